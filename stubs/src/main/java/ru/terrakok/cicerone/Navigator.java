// Replacement: Cicerone-style Navigator (applies commands to the screen), unserved.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}

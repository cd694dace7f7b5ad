// Replacement: Cicerone-style navigation command (ru.terrakok.cicerone.commands.Command), unserved.
package ru.terrakok.cicerone.commands;

public interface Command {
}

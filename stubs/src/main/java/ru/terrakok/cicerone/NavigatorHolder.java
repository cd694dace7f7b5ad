// Replacement: Cicerone-style NavigatorHolder with its command buffer, unserved.
package ru.terrakok.cicerone;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.commands.Command;

/** Commands sent while no navigator is set wait here and are applied when one is set. */
public class NavigatorHolder {
    private final List<Command[]> pending = new ArrayList<>();
    private Navigator navigator;

    /** Sets the navigator and applies the commands that waited for it. */
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pending.isEmpty() && this.navigator != null) {
            this.navigator.applyCommands(pending.remove(0));
        }
    }

    /** Removes the navigator; commands wait until the next one is set. */
    public void removeNavigator() {
        navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}

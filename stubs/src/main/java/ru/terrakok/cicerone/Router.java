// Replacement: Cicerone-style Router, unserved.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

/**
 * Only navigateTo and exit are here; Cicerone's Router also replaces screens and sets new roots.
 */
public class Router {
    NavigatorHolder holder = new NavigatorHolder();

    /** Sends the commands to the navigator, or keeps them until one is set. */
    protected void executeCommands(Command[] commands) {
        holder.executeCommands(commands);
    }

    /** Opens the screen with this key on top of the current one. */
    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    /** Opens the screen with this key and data on top of the current one. */
    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Command[]{new Forward(screenKey, data)});
    }

    /** Leaves the current screen. */
    public void exit() {
        executeCommands(new Command[]{new Back()});
    }
}

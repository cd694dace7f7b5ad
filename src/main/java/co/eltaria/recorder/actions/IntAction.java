/*
 * Command carrying one int, created by ActionCreator.dispatchInt and read through getValue.
 */
package co.eltaria.recorder.actions;

import ru.terrakok.cicerone.commands.Command;

public class IntAction implements Command {

    private int value;

    public IntAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

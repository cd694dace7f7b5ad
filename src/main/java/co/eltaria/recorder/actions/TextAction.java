/*
 * Immutable command carrying one string, created by ActionCreator.dispatchText and read through
 * getText.
 */
package co.eltaria.recorder.actions;

import ru.terrakok.cicerone.commands.Command;

public class TextAction implements Command {

    private final String text;

    public TextAction(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

package co.eltaria.recorder.actions;

import e.a.a.b.c_2;

/**
 * Holds one string as given, including null.
 */
public class TextAction implements c_2 {

    private final String text;

    public TextAction(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

package co.eltaria.recorder.actions;

import e.a.a.b.c_2;

public class IntAction implements c_2 {

    /**
     * Not final, but nothing here reassigns it after construction.
     */
    private int value;

    public IntAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

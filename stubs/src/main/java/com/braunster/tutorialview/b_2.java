// Replacement: one tutorial step (braunster tutorialview), unserved; a view to highlight with a title and text.
package com.braunster.tutorialview;

import android.view.View;

public class b_2 {
    final View anchor;
    final String title;
    final String text;
    final int padding;
    final boolean animateIn;
    boolean animateOut;

    /** animateIn: the overlay fades in when this step appears. */
    public b_2(View anchor, String title, String text, int padding, boolean animateIn) {
        this.anchor = anchor;
        this.title = title;
        this.text = text;
        this.padding = padding;
        this.animateIn = animateIn;
    }

    /** animateOut: the overlay fades out when this step is tapped away. */
    public b_2 a(boolean animateOut) {
        this.animateOut = animateOut;
        return this;
    }
}

// Replacement: one tutorial step (braunster tutorialview), unserved; a view to highlight with a title and text.
package com.braunster.tutorialview;

import android.view.View;

public class Tutorial {
    final View anchor;
    final String title;
    final String text;
    final int padding;
    final boolean animateIn;
    boolean animateOut;

    /** animateIn: the overlay fades in when this step appears. */
    public Tutorial(View anchor, String title, String text, int padding, boolean animateIn) {
        this.anchor = anchor;
        this.title = title;
        this.text = text;
        this.padding = padding;
        this.animateIn = animateIn;
    }

    /** animateOut: the overlay fades out when this step is tapped away. */
    public Tutorial setAnimateOut(boolean animateOut) {
        this.animateOut = animateOut;
        return this;
    }
}

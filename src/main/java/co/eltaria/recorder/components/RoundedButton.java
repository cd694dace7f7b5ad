/*
 * Button whose background color can be set from a layout attribute or from code. The background is
 * expected to be a GradientDrawable, because setRoundedButtonColor casts it and replaces its fill
 * color. All three constructors run applyAttributes after the superclass constructor.
 */
package co.eltaria.recorder.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import co.eltaria.recorder.R;
import co.eltaria.recorder.Styleables;

public class RoundedButton extends AppCompatButton {

    public RoundedButton(Context context) {
        super(context);
        applyAttributes(null);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public RoundedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.Attrs.RoundedButtonAttrs);
            // Only attributes actually present in the XML are visited. Without the color
            // attribute, the background keeps the color it was inflated with.
            int indexCount = typedArray.getIndexCount();
            try {
                for (int i = 0; i < indexCount; i++) {
                    int attr = typedArray.getIndex(i);
                    switch (attr) {
                        case 0:
                            // Index 0 is the button color attribute; the accent color is only the
                            // default handed to getColor.
                            int color = typedArray.getColor(attr, ContextCompat.getColor(getContext(), R.color.colorAccent));
                            setRoundedButtonColor(color);
                            break;
                    }
                }
            } finally {
                // Runs even if the cast in setRoundedButtonColor throws, so the typed array is
                // always returned.
                typedArray.recycle();
            }
        }
    }

    public void setRoundedButtonColor(int color) {
        ((GradientDrawable) getBackground()).setColor(color);
    }
}

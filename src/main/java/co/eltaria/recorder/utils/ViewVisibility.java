/*
 * Sets one visibility value on every view in a list through a shared ButterKnife setter, which
 * ignores the index ButterKnife passes in.
 */
package co.eltaria.recorder.utils;

import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public class ViewVisibility {

    private static final ButterKnife.Setter<View, Integer> visibilitySetter = (view, value, index)
            -> view.setVisibility(value);

    public static void setVisibility(List<View> views, int visibility) {
        ButterKnife.apply(views, visibilitySetter, visibility);
    }

}

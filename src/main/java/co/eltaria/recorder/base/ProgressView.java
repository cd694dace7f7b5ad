/*
 * Lets a presenter show or hide a blocking progress message, given by string resource id, through
 * its view.
 */
package co.eltaria.recorder.base;

import com.arellomobile.mvp.MvpView;

/**
 * A view that can show a blocking progress message while its presenter works.
 */
public interface ProgressView extends MvpView {
    void toggleLoading(boolean visible, int textId);
}

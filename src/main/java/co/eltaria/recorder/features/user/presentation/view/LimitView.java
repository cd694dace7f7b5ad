package co.eltaria.recorder.features.user.presentation.view;

import com.arellomobile.mvp.MvpView;

/**
 * Adds no methods beyond those inherited from MvpView.
 */
public interface LimitView extends MvpView {
}

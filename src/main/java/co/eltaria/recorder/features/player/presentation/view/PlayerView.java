/*
 * Declares the player view's single command, initializeAdvert, which receives an upgrade flag from
 * the presenter.
 */
package co.eltaria.recorder.features.player.presentation.view;

import com.arellomobile.mvp.MvpView;

public interface PlayerView extends MvpView {

    /**
     * When false, PlayerFragment loads its own native ad chain. When true, it only hides the
     * loading spinner.
     */
    void initializeAdvert(boolean isUpgraded);
}

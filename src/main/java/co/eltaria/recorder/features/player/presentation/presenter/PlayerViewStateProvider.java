/*
 * Supplies the MVP library with the player screen's view state: a PlayerViewState, which stores
 * initializeAdvert calls and replays the last one to views that attach later.
 */
package co.eltaria.recorder.features.player.presentation.presenter;

import co.eltaria.recorder.features.player.presentation.view.PlayerViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies a new PlayerViewState on every call.
 */
public class PlayerViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlayerViewState();
    }
}

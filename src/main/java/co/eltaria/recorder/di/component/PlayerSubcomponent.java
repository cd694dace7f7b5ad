/*
 * Exposes the PlayerPresenter, one per subcomponent instance that AppComponentImpl creates.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.player.presentation.presenter.PlayerPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface PlayerSubcomponent {
    PlayerPresenter getPresenter();
}

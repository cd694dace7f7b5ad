/*
 * Exposes the InfoPresenter, built per NumberModule by AppComponentImpl's infoComponent accessor.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface InfoSubcomponent {
    InfoPresenter getPresenter();
}

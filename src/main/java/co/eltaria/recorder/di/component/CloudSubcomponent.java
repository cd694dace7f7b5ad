/*
 * Child graph of AppComponent that exposes the two cloud presenters. DataComponentHolder caches
 * one instance of it until resetCloudComponent is called.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsPresenter;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface CloudSubcomponent {
    CloudSettingsPresenter getSettingsPresenter();
    CloudStatusPresenter getStatusPresenter();
}

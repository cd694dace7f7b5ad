/*
 * Exposes the SettingsPresenter, built over a settings repository backed by record preferences.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface SettingsSubcomponent {
    SettingsPresenter getPresenter();
}

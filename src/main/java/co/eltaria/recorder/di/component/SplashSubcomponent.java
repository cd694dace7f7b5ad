/*
 * Exposes the SplashPresenter, which AppComponentImpl builds with ads, billing and user
 * preferences.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.splash.presenter.SplashPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface SplashSubcomponent {
    SplashPresenter getPresenter();
}

/*
 * Exposes the IgnorePresenter, which AppComponentImpl builds over the shared contact cache.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.ignore.presentation.mvp.IgnorePresenter;

import dagger.Subcomponent;

@Subcomponent
public interface IgnoreSubcomponent {
    IgnorePresenter getPresenter();
}

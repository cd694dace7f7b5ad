/*
 * Exposes the PermissionsPresenter, which AppComponentImpl builds from the shared action creator
 * alone.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface PermissionsSubcomponent {
    PermissionsPresenter getPresenter();
}

/*
 * User subcomponent: getPresenter returns one cached UpgradePresenter per instance, while
 * getLimitPresenter builds a new LimitPresenter on every call.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.user.presentation.presenter.LimitPresenter;
import co.eltaria.recorder.features.user.presentation.presenter.UpgradePresenter;

import dagger.Subcomponent;

@Subcomponent
public interface UserSubcomponent {
    UpgradePresenter getPresenter();

    LimitPresenter getLimitPresenter();
}

/*
 * Builds CloudStatusPresenter instances from a router provider and a cloud sync manager provider;
 * get() and createPresenter() each read both providers and construct a new presenter on every
 * call.
 */
package co.eltaria.recorder.features.cloud.presentation.presenter;

import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudStatusPresenterFactory implements Factory<CloudStatusPresenter> {
    private final Provider<ActionCreator> routerProvider;
    private final Provider<CloudSyncManager> cloudManagerProvider;

    public CloudStatusPresenterFactory(
            Provider<ActionCreator> routerProvider,
            Provider<CloudSyncManager> cloudManagerProvider) {
        this.routerProvider = routerProvider;
        this.cloudManagerProvider = cloudManagerProvider;
    }

    @Override
    public CloudStatusPresenter get() {
        return createPresenter();
    }

    public CloudStatusPresenter createPresenter() {
        return new CloudStatusPresenter(routerProvider.get(), cloudManagerProvider.get());
    }

    public static CloudStatusPresenterFactory create(
            Provider<ActionCreator> routerProvider,
            Provider<CloudSyncManager> cloudManagerProvider) {
        // Only wraps the two providers in a new factory; no provider is read until get() or
        // createPresenter() runs.
        return new CloudStatusPresenterFactory(routerProvider, cloudManagerProvider);
    }
}

/*
 * Builds CloudSettingsPresenter instances from four injection providers: the router, the cloud
 * sync manager, the sync request listener and the ad manager. Both get() and createPresenter()
 * read each provider once and call the presenter's constructor, so every call yields a fresh
 * presenter; the static create method only wraps the providers in a new factory.
 */
package co.eltaria.recorder.features.cloud.presentation.presenter;

import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudSettingsPresenterFactory implements Factory<CloudSettingsPresenter> {
    private final Provider<ActionCreator> routerProvider;
    private final Provider<CloudSyncManager> cloudManagerProvider;
    private final Provider<SyncRequestListener> cloudSyncProvider;
    private final Provider<InterstitialAds> adManagerProvider;

    public CloudSettingsPresenterFactory(
            Provider<ActionCreator> routerProvider,
            Provider<CloudSyncManager> cloudManagerProvider,
            Provider<SyncRequestListener> cloudSyncProvider,
            Provider<InterstitialAds> adManagerProvider) {
        this.routerProvider = routerProvider;
        this.cloudManagerProvider = cloudManagerProvider;
        this.cloudSyncProvider = cloudSyncProvider;
        this.adManagerProvider = adManagerProvider;
    }

    @Override
    public CloudSettingsPresenter get() {
        return createPresenter();
    }

    public CloudSettingsPresenter createPresenter() {
        // Argument order must follow the presenter constructor (router, manager, listener, ads),
        // which differs from the presenter's field order where the ad manager comes before the
        // listener.
        return new CloudSettingsPresenter(
                routerProvider.get(), cloudManagerProvider.get(), cloudSyncProvider.get(), adManagerProvider.get());
    }

    public static CloudSettingsPresenterFactory create(
            Provider<ActionCreator> routerProvider,
            Provider<CloudSyncManager> cloudManagerProvider,
            Provider<SyncRequestListener> cloudSyncProvider,
            Provider<InterstitialAds> adManagerProvider) {
        return new CloudSettingsPresenterFactory(routerProvider, cloudManagerProvider, cloudSyncProvider, adManagerProvider);
    }
}

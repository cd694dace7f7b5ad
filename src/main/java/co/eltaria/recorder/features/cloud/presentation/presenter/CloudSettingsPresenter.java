package co.eltaria.recorder.features.cloud.presentation.presenter;

import a.b.b.b_2;
import a.b.b.c_2;

import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.cloud.presentation.view.CloudSettingsView;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;
import com.appbid.AppBid;

import javax.inject.Inject;

/**
 * Presenter for the settings screen: it passes toggles to CloudSyncManager and pushes the
 * manager's three streams to the view.
 */
public class CloudSettingsPresenter extends MvpPresenter<CloudSettingsView> {
    private final ActionCreator router;
    private final CloudSyncManager cloudManager;
    private final InterstitialAds adManager;
    private final SyncRequestListener cloudSync;

    private final b_2 subscriptions = new b_2();

    @Inject public CloudSettingsPresenter(ActionCreator router, CloudSyncManager cloudManager,
                                          SyncRequestListener cloudSync, InterstitialAds adManager) {
        this.router = router;
        this.cloudManager = cloudManager;
        this.cloudSync = cloudSync;
        this.adManager = adManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Each subscription goes into the same subscriptions container, so the single
        // subscriptions.c() call in onDestroy() covers all three.
        c_2 typeSubscription = cloudManager.observeState()
                .b(a.b.i.a_2.b())
                .a(a.b.a.b.a_2.a())
                .d(getViewState()::updateCloudType);
        subscriptions.a(typeSubscription);

        c_2 statusSubscription = cloudManager.observeStatus()
                .b(a.b.i.a_2.b())
                .a(a.b.a.b.a_2.a())
                .d(getViewState()::updateSyncStatus);
        subscriptions.a(statusSubscription);

        c_2 settingsSubscription = cloudManager.observeSettings()
                .b(a.b.i.a_2.b())
                .a(a.b.a.b.a_2.a())
                .b(getViewState()::initializeSettings);
        subscriptions.a(settingsSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order here is super.onDestroy(), then subscriptions, then the data component release, which
        // CloudStatusPresenter also performs.
        subscriptions.c();
        DataComponentHolder.resetCloudComponent();
    }

    public void initAds() {
        // leave right away when no ad can be shown, otherwise once the ad is closed
        AppBid.setAdListener(adManager.createAdListener(router::goBack));

        // The listener is set before this check, so it is already in place when showAd() runs.
        if (adManager.canShow()) {
            adManager.showAd();
        } else {
            router.goBack();
        }
    }

    public void setWifiOnly(boolean wifiOnly) {
        cloudManager.setWifiOnly(wifiOnly);
    }

    /**
     * The value goes straight to selectCloudType with no range check here.
     */
    public void setCloudType(int type) {
        cloudManager.selectCloudType(type);
    }

    public void setAutoUpload(boolean checked) {
        cloudManager.setSyncEnabled(checked);
    }

    public void onCloudTypeClick() {
        getViewState().showCloudTypeDialog();
    }

    /**
     * This call always passes force = true and never turns sync off.
     */
    public void syncNow() {
        cloudSync.onSyncRequested(true);
    }
}

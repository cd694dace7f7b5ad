package co.eltaria.recorder.features.cloud.presentation.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

    private final CompositeDisposable subscriptions = new CompositeDisposable();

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
        // subscriptions.clear() call in onDestroy() covers all three.
        Disposable typeSubscription = cloudManager.observeState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateCloudType);
        subscriptions.add(typeSubscription);

        Disposable statusSubscription = cloudManager.observeStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateSyncStatus);
        subscriptions.add(statusSubscription);

        Disposable settingsSubscription = cloudManager.observeSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::initializeSettings);
        subscriptions.add(settingsSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order here is super.onDestroy(), then subscriptions, then the data component release, which
        // CloudStatusPresenter also performs.
        subscriptions.clear();
        DataComponentHolder.resetCloudComponent();
    }

    public void showAdThenGoBack() {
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

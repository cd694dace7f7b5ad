/*
 * Drives the player screen's side actions: leaving the screen with an optional rate-us prompt or
 * interstitial ad, sharing a file, and opening the editor for an item. It also tells the view's
 * initializeAdvert whether the user is upgraded. Navigation and file dispatch go through
 * ActionCreator, and the presenter keeps no mutable state of its own.
 */
package co.eltaria.recorder.features.player.presentation.presenter;

import android.support.v4.app.FragmentActivity;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.data.support.RateUsHelper;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.player.presentation.view.PlayerView;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.models.AudioItem;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;
import com.appbid.AppBid;

import java.io.File;

import javax.inject.Inject;

public class PlayerPresenter extends MvpPresenter<PlayerView> {

    private final ActionCreator navigator;
    private final UpgradeManager userManager;
    private final RateUsHelper rateUsHelper;
    private final InterstitialAds adLoader;

    @Inject
    public PlayerPresenter(ActionCreator navigator, UpgradeManager userManager, RateUsHelper rateUsHelper, InterstitialAds adLoader) {
        this.navigator = navigator;
        this.userManager = userManager;
        this.rateUsHelper = rateUsHelper;
        this.adLoader = adLoader;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player component in DataComponentHolder after the base teardown.
        DataComponentHolder.resetPlayerComponent();
    }

    public void showInterstitialAd(FragmentActivity activity) {
        // Navigates back before any prompt or ad is shown.
        navigator.back();
        // The ad path runs only when showEverySecond returns false; a true result skips the ad
        // entirely.
        if (!rateUsHelper.showEverySecond(activity)) {
            AppBid.setAdListener(adLoader.createAdListener(null));

            // The listener is set before canShow is checked, so it is in place even when no ad is
            // shown.
            if (adLoader.canShow()) {
                adLoader.showAd();
            }
        }
    }

    public void shareFile(File file) {
        // Shares with the wildcard audio MIME type and passes the share string resource id along
        // with it.
        navigator.dispatchFileWithType(file, "audio/*", R.string.share);
    }

    public void openEditor(AudioItem item) {
        navigator.navigateTo("editor", item);
    }

    public void initializeAdvert() {
        // Reports the upgrade state to the view through initializeAdvert.
        getViewState().initializeAdvert(userManager.isUpgraded());
    }

    public void showRateUs(FragmentActivity activity) {
        // Ignores the boolean that showInterstitialAd branches on.
        rateUsHelper.showEverySecond(activity);
    }
}

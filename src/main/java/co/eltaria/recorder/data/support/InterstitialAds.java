package co.eltaria.recorder.data.support;

import com.appbid.AdListener;
import com.appbid.AppBid;

import co.eltaria.recorder.features.user.UpgradeManager;

import timber.log.Timber;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decides when an interstitial ad may be shown and shows it.
 */
@Singleton
public class InterstitialAds {

    private final long intervalMillis;
    private final UpgradeManager userAccess;

    /**
     * Zero means never shown, so the interval check passes on the first call for any realistic
     * interval.
     */
    private long lastShownTime = 0;

    @Inject
    InterstitialAds(long intervalMillis, UpgradeManager userAccess) {
        this.intervalMillis = intervalMillis;
        this.userAccess = userAccess;
    }

    /**
     * Return true if can be shown interstitial now.
     * Acceptable as main method for check a next interstitial ad.
     */
    public boolean canShow() {
        // Order matters: upgraded users stop here, so no ad load is ever started for them. A
        // missing ad starts a load and returns false before the interval is checked.
        return !userAccess.isUpgraded() && ensureAdLoaded() && hasIntervalPassed();
    }

    private boolean hasIntervalPassed() {
        // Remaining wait is logged in whole seconds and goes negative once due. For example,
        // interval 60000 and elapsed 75000 log 60 - 75 = -15.
        Timber.d("You need wait: %s", (intervalMillis / 1000) - (System.currentTimeMillis() - this.lastShownTime) / 1000);
        // Strictly greater: at exactly intervalMillis since the last show, this still returns
        // false.
        return (System.currentTimeMillis() - this.lastShownTime) > intervalMillis;
    }

    /**
     * Return true if current ad is ready to show. If it's not so return false and reload next ad
     */
    private boolean ensureAdLoaded() {
        if (AppBid.isLoaded()) return true;

        AppBid.load(); // load ad if it's not loaded
        return false;
    }

    public void showAd() {
        // The time is taken before showing, so the interval runs from the show request, not from
        // when the ad is closed.
        markShown();
        AppBid.showLoadedAd();
    }

    public void markShown() {
        this.lastShownTime = System.currentTimeMillis();
    }


    public AdListener createAdListener(final ClosedCallback callback) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                Timber.d("AdListener/ onAdLoaded");
            }

            @Override
            public void onAdFailed() {
                Timber.d("AdListener/ onAdFailed");
            }

            @Override
            public void onAdOpened() {
                Timber.d("AdListener/ onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Timber.d("AdListener/ onAdClicked");
            }

            @Override
            public void onAdClosed() {
                Timber.d("AdListener/ onAdClosed");
                AppBid.setAdListener(null); // resets callback
                AppBid.load(); // reload for preload next ad
                // The callback is optional; null is accepted and simply skipped.
                if (callback != null) callback.onDone();
            }
        };
    }

    public interface ClosedCallback {
        void onDone();
    }
}

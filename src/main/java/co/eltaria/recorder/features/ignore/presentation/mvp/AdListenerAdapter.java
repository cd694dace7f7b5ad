/*
 * Bridges the interstitial close callback to navigation. When the ad reports done, onDone exits
 * through the router, which is how showAdThenExit leaves the screen after a shown ad.
 */
package co.eltaria.recorder.features.ignore.presentation.mvp;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.support.InterstitialAds;

final class AdListenerAdapter implements InterstitialAds.ClosedCallback {

    private final ActionCreator router;

    private AdListenerAdapter(ActionCreator router) {
        this.router = router;
    }

    static InterstitialAds.ClosedCallback create(ActionCreator router) {
        return new AdListenerAdapter(router);
    }

    @Override
    public void onDone() {
        router.exit();
    }
}

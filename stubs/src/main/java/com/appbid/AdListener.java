// Stand-in: AppBid interstitial ad listener (AppBid SDK), not served.
package com.appbid;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed();

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}

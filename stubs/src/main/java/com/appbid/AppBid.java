// Stand-in: AppBid interstitial ads (AppBid SDK), not served; no ad ever loads (no fill).
package com.appbid;

import android.content.Context;
import android.util.Log;

public final class AppBid {

    private static final String TAG = "AppBid";
    private static AdListener listener;

    private AppBid() {
    }

    public static void initialize(Context context, String appId) {
        Log.d(TAG, "initialize " + appId);
    }

    /** Asks for an ad; there is never one, so the listener hears onAdFailed. */
    public static void load() {
        Log.d(TAG, "load: no fill");
        if (listener != null) listener.onAdFailed();
    }

    public static boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing shows; the listener hears onAdClosed so a waiting flow goes on. */
    public static void showLoadedAd() {
        if (listener != null) listener.onAdClosed();
    }

    public static void setAdListener(AdListener adListener) {
        listener = adListener;
    }
}

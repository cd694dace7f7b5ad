// Stand-in: Google Mobile Ads listener (com.google.android.gms.ads), not served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}

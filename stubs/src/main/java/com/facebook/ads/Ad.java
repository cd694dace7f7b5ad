// Stand-in: Facebook Audience Network ad (com.facebook.ads), not served.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}

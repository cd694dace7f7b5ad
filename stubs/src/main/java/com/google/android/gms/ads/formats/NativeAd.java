// Stand-in: Google Mobile Ads native ad (com.google.android.gms.ads.formats), not served; none is ever loaded.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

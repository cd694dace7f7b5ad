// Stand-in: Facebook Audience Network native ad (com.facebook.ads), not served; every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    /** An ad image; none is ever loaded. */
    public static class Image {
    }

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // onError runs synchronously inside loadAd, before it returns, where the SDK reports load
        // results later and asynchronously.
        if (listener != null) listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill for " + placementId));
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    /** Shows the image in the view; with no image it clears the view. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(null);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }
}

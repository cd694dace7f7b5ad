/*
 * Wraps a Facebook native ad as an AdProvider. The constructor sets this object as the ad's
 * listener, and load starts the request. onAdLoaded then signals onReady and onError signals
 * onFailed, so display, and with it createView, runs only after a successful load. createView
 * binds the loaded title, social context, body, call to action, icon and media into an inflated
 * layout.
 */
package co.eltaria.recorder.data.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.eltaria.recorder.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FacebookAd extends AdProvider implements AdListener {

    private NativeAd nativeAd;

    public FacebookAd(String unitId, Context context, FrameLayout container, Listener listener) {
        super(unitId, context, container, listener);

        // One NativeAd per provider, created up front so that load, the callbacks and createView
        // all work on the same ad object.
        nativeAd = new NativeAd(context, unitId);
        nativeAd.setAdListener(this);
    }

    @Override
    public void load() {
        nativeAd.loadAd();
    }

    @Override
    public View createView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The container is passed as parent only for layout params; attachToRoot false leaves
        // adding the view to AdProvider.attachView.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.view_fb_native_ad, container, false);

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBody());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // The icon goes through the SDK's static download helper, while the MediaView is given the
        // whole ad to render its media.
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
        nativeAdMedia.setNativeAd(nativeAd);

        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is built from the same ad and placed in the layout's own slot for it.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);

        // Only the title and the call-to-action button are registered as clickable views for the
        // ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(container, clickableViews);

        return adView;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Logs the SDK message and code before notifying the listener, which in AdChain means
        // trying the next provider.
        Log.v(TAG, "onFacebookError - " + error.getErrorMessage() + ", code - " + error.getErrorCode());

        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Clicks and impressions are not forwarded to the listener.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}

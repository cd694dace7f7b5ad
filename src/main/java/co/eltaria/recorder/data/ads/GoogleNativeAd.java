/*
 * Wraps an AdMob native ad loader as an AdProvider that accepts either app-install or content ads.
 * The constructor sets up one AdLoader.Builder with this object as the callback for both formats
 * and adds a failure listener. Each load builds a fresh AdLoader, and whichever format arrives is
 * stored and reported as onReady. createView later picks the matching layout by the stored ad's
 * runtime type and binds its assets.
 */
package co.eltaria.recorder.data.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import co.eltaria.recorder.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class GoogleNativeAd extends AdProvider implements NativeAppInstallAd.OnAppInstallAdLoadedListener,
        NativeContentAd.OnContentAdLoadedListener {

    /**
     * Kept as a builder so each load call builds a new AdLoader with the same callbacks.
     */
    private AdLoader.Builder loaderBuilder;

    /**
     * Last ad delivered by either format callback. It is null until the first successful load, so
     * an earlier createView returns null and display reports onFailed.
     */
    private NativeAd nativeAd;

    public GoogleNativeAd(String unitId, Context context, FrameLayout container, Listener listener) {
        super(unitId, context, container, listener);

        loaderBuilder = new AdLoader.Builder(context, unitId);
        loaderBuilder.forContentAd(this);
        loaderBuilder.forAppInstallAd(this);

        // Load failures for either format arrive here and become onFailed, letting AdChain move
        // on.
        loaderBuilder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.v(TAG, "onAdFailedToLoad - " + errorCode);

                if (listener != null) {
                    listener.onFailed();
                }
            }

        });
    }

    @Override
    public void load() {
        // Sends a default AdRequest with nothing added to its builder.
        loaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View createView() {
        if (nativeAd == null) {
            return null;
        }

        View result = null;
        // Chooses the layout by runtime type. An ad of neither type leaves result null, which
        // display also treats as a failure.
        if (nativeAd instanceof NativeAppInstallAd) {
            result = inflateAppInstallAd((NativeAppInstallAd) nativeAd);
        } else if (nativeAd instanceof NativeContentAd) {
            result = inflateContentAd((NativeContentAd) nativeAd);
        }

        return result;
    }

    private View inflateAppInstallAd(NativeAppInstallAd nativeAppInstallAd) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false: attachView adds the view after clearing the container's children.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.view_ad_app_install, container, false);

        // Each asset view is registered with the ad view and then read back through its getter to
        // set its text or image.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
        adView.setImageView(mainImageView);
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        // Only the first image is shown; a null or empty list leaves the main image unset.
        if (images != null && !images.isEmpty()) {
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // A missing rating hides the stars with INVISIBLE, which keeps their space in the layout.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The ad is bound last, after all asset views have been set and filled.
        adView.setNativeAd(nativeAppInstallAd);
        return adView;
    }

    private View inflateContentAd(NativeContentAd nativeContentAd) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout.view_ad_content, container, false);

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Same first-image rule as for app-install ads.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(nativeContentAd);
        return adView;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        // Overwrites any earlier ad, so createView always shows the most recent delivery of either
        // format.
        nativeAd = appInstallAd;

        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        nativeAd = contentAd;

        if (listener != null) {
            listener.onReady();
        }
    }

}

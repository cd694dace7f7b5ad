/*
 * Runs a fallback chain of native ad providers that all draw into one container. loadCurrent
 * starts the provider at currentIndex, and that provider's onReady makes the same provider
 * display. Each onFailed moves to the next provider, and a failure of the last one is reported
 * once through ChainListener.onAllFailed.
 */
package co.eltaria.recorder.data.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AdChain implements AdProvider.Listener {

    private Activity activity;

    private FrameLayout container;

    private List<AdProvider> providers;

    private ChainListener listener;

    /**
     * Index into providers of the provider being tried. Only onFailed changes it, and only upward,
     * so after a fallback loadCurrent reloads the later provider.
     */
    private int currentIndex = 0;

    public AdChain(Activity activity, FrameLayout container, ChainListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;

        this.currentIndex = 0;

        initProviders();
    }

    private void initProviders() {
        providers = new ArrayList<>();

        FacebookAd fbAd = new FacebookAd("YOUR_FACEBOOK_PLACEMENT_ID", activity, container, this);
        GoogleNativeAd googleAd = new GoogleNativeAd("YOUR_ADMOB_AD_UNIT_ID", activity, container, this);

        // Order sets priority: index 0 is tried first and index 1 only after it fails.
        providers.add(0, fbAd);
        providers.add(1, googleAd);
    }

    public void loadCurrent() {
        providers.get(currentIndex).load();
    }

    @Override
    public void onDisplayed() {
        if (listener != null) {
            listener.onDisplayed();
        }
    }

    @Override
    public void onReady() {
        providers.get(currentIndex).display();
    }

    @Override
    public void onFailed() {
        // With two providers, a failure at index 0 moves to 1 and loads it, and a failure at index
        // 1 ends the chain.
        if (currentIndex == providers.size() - 1) {
            if (listener != null) {
                listener.onAllFailed();
            }
        } else {
            currentIndex++;

            providers.get(currentIndex).load();
        }
    }

    public interface ChainListener {

        void onDisplayed();

        void onAllFailed();

    }

}

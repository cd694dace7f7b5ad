/*
 * Base for ad sources that load asynchronously and then render into a shared FrameLayout.
 * Subclasses implement load and createView and report to a Listener, while display turns the built
 * view into either onDisplayed or onFailed.
 */
package co.eltaria.recorder.data.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AdProvider {

    protected static final String TAG = "c";

    protected String unitId;

    protected FrameLayout container;

    protected Context context;

    protected Listener listener;

    public AdProvider(String unitId, Context context, FrameLayout container, Listener listener) {
        this.unitId = unitId;
        this.container = container;
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null view reports onFailed. A null container makes attachView report onFailed and skips
     * onDisplayed, so the listener hears one outcome per call.
     */
    public void display() {
        View adView = createView();

        if (adView != null) {
            attachView(adView);

            if (listener != null && container != null) {
                listener.onDisplayed();
            }
        } else {
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    private void attachView(View view) {
        if (container == null) {
            if (listener != null) {
                listener.onFailed();
            }

            return;
        }

        // Clearing first leaves only this ad in the container, replacing any earlier one.
        container.removeAllViews();
        container.addView(view);
    }

    public abstract void load();

    public abstract View createView();

    public interface Listener {

        void onReady();

        void onDisplayed();

        void onFailed();

    }

}

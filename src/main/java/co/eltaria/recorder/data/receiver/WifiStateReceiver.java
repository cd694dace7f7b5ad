/*
 * Tracks whether Wi-Fi is enabled. Each Wi-Fi state broadcast rereads the flag from WifiManager
 * and pushes it into a BehaviorRelay, and observeWifiState exposes that relay. updateEnabledState
 * must run at least once before observeWifiState, because that first call creates the relay.
 */
package co.eltaria.recorder.data.receiver;

import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Observable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import timber.log.Timber;

public class WifiStateReceiver extends BroadcastReceiver {

    private WifiManager wifiManager;
    private BehaviorRelay<Boolean> stateRelay;

    public static IntentFilter wifiStateFilter() {
        return new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // The application context is used, so the cached WifiManager is not tied to a
                // short-lived receiver context.
                updateEnabledState(context.getApplicationContext());
            }
        }
    }

    public boolean updateEnabledState(Context context) {
        boolean enabled = isWifiEnabled(context);
        // The first call seeds the relay with the current value, so later subscribers get it at
        // once; after that, each call pushes a new value.
        if (stateRelay == null) {
            stateRelay = BehaviorRelay.createDefault(enabled);
        } else {
            stateRelay.accept(enabled);
        }
        Timber.d("WIFI/ enabled %s", enabled);
        return enabled;
    }

    public boolean isWifiEnabled(Context context) {
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        // If no WifiManager can be obtained, Wi-Fi is reported as disabled.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public Observable<Boolean> observeWifiState() {
        // Repeated equal values are dropped: the sequence true, true, false reaches subscribers as
        // true, false.
        return stateRelay.distinctUntilChanged();
    }
}

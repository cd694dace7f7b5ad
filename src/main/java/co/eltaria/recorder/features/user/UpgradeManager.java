/*
 * Tracks a stored record limit counter against a fixed threshold and grants access when the user
 * is upgraded or the counter is still below that threshold. A relay republishes the counter, and
 * observers get it as a percentage, or -2 once billing reports premium. Adding to the counter is
 * skipped for upgraded users and fires an analytics event once when the threshold is crossed.
 */
package co.eltaria.recorder.features.user;

import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Observable;

import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.data.preferences.UserPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class UpgradeManager {

  private static final int LIMIT_SIMPLE = 54000;

  private final UserPreferences preferences;
  private final BillingManager billing;
  private final BehaviorRelay<Integer> coinsRelay;
  private final CompositeAnalytics tracker;

  @Inject
  public UpgradeManager(UserPreferences preferences, BillingManager billing,
      CompositeAnalytics tracker) {
    this.preferences = preferences;
    this.billing = billing;
    coinsRelay = BehaviorRelay.createDefault(preferences.getRecordLimit());
    this.tracker = tracker;
  }

  /**
   * At 53999 access is granted. At 54000 it is granted only if upgraded.
   */
  public boolean hasAccess() {
    return isUpgraded() || preferences.getRecordLimit() < LIMIT_SIMPLE;
  }

  public boolean isUpgraded() {
    return billing.isPremium();
  }

  /**
   * The percent is truncated: 27000 gives 50 and 54500 gives 100. isUpgraded is re-evaluated on
   * every emission.
   */
  public Observable<Integer> observeProgress() {
    return coinsRelay.map(coins -> coins / (double) LIMIT_SIMPLE)
        .map(percent -> (int) (percent * 100.0))
        .map(coins -> isUpgraded() ? -2 : coins);
  }

  public void publishCoins() {
    coinsRelay.accept(preferences.getRecordLimit());
  }

  public void addCoins(int coins) {
    if (isUpgraded()) return;
    int newValue = preferences.getRecordLimit() + coins;
    preferences.setRecordLimit(newValue);
    publishCoins();
    // The event fires only while the trigger flag is set, and clearing it keeps later additions
    // from repeating the event.
    if (newValue > LIMIT_SIMPLE && preferences.isLimitPassedTriggered()) {
      tracker.trackRecordingLimitPassed();
      preferences.setLimitPassedTriggered(false);
    }
  }
}

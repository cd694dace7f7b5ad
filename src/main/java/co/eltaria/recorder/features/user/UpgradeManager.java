package co.eltaria.recorder.features.user;

import a.b.j_2;

import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.data.preferences.UserPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class UpgradeManager {

  private static final int LIMIT_SIMPLE = 54000;

  private final UserPreferences preferences;
  private final BillingManager billing;
  private final com.d.b.b_2<Integer> coinsRelay;
  private final CompositeAnalytics tracker;

  @Inject
  public UpgradeManager(UserPreferences preferences, BillingManager billing,
      CompositeAnalytics tracker) {
    this.preferences = preferences;
    this.billing = billing;
    coinsRelay = com.d.b.b_2.b(preferences.getRecordLimit());
    this.tracker = tracker;
  }

  public boolean hasAccess() {
    return isUpgraded() || preferences.getRecordLimit() < LIMIT_SIMPLE;
  }

  public boolean isUpgraded() {
    return billing.isPremium();
  }

  public j_2<Integer> observeProgress() {
    return coinsRelay.d(coins -> coins / (double) LIMIT_SIMPLE)
        .d(percent -> (int) (percent * 100.0))
        .d(coins -> isUpgraded() ? -2 : coins);
  }

  public void publishCoins() {
    coinsRelay.a(preferences.getRecordLimit());
  }

  public void addCoins(int coins) {
    if (isUpgraded()) return;
    int newValue = preferences.getRecordLimit() + coins;
    preferences.setRecordLimit(newValue);
    publishCoins();
    if (newValue > LIMIT_SIMPLE && preferences.isLimitPassedTriggered()) {
      tracker.trackRecordingLimitPassed();
      preferences.setLimitPassedTriggered(false);
    }
  }
}

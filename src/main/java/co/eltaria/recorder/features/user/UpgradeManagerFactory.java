/*
 * Builds UpgradeManager for dependency injection from providers for preferences, billing and
 * analytics.
 */
package co.eltaria.recorder.features.user;

import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.data.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeManagerFactory implements Factory {
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<BillingManager> billingProvider;

  private final Provider<CompositeAnalytics> trackerProvider;

  public UpgradeManagerFactory(Provider<UserPreferences> preferencesProvider, Provider<BillingManager> billingProvider, Provider<CompositeAnalytics> trackerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.billingProvider = billingProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Exposes newInstance through the untyped Factory interface, returning Object.
   */
  @Override
  public Object get() {
    return newInstance();
  }
  /**
   * Every call builds a new UpgradeManager whose relay starts from the record limit stored at that
   * moment.
   */
  public UpgradeManager newInstance() {
    return new UpgradeManager(preferencesProvider.get(), billingProvider.get(), trackerProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor.
   */
  public static UpgradeManagerFactory create(Provider<UserPreferences> preferencesProvider, Provider<BillingManager> billingProvider, Provider<CompositeAnalytics> trackerProvider) {
    return new UpgradeManagerFactory(preferencesProvider, billingProvider, trackerProvider);
  }
}

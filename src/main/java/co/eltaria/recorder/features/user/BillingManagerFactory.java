/*
 * Builds BillingManager for dependency injection from a context provider and a preferences
 * provider.
 */
package co.eltaria.recorder.features.user;

import android.content.Context;

import co.eltaria.recorder.data.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public BillingManagerFactory(
      Provider<Context> contextProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }
  /**
   * Every call constructs a new BillingManager, which in turn creates its own billing processor
   * and calls c() on it.
   */
  public BillingManager newInstance() {
    return new BillingManager(contextProvider.get(), preferencesProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor.
   */
  public static BillingManagerFactory create(Provider<Context> contextProvider, Provider<UserPreferences> preferencesProvider) {
    return new BillingManagerFactory(contextProvider, preferencesProvider);
  }
}

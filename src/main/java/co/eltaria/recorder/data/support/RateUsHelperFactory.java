/*
 * Builds RateUsHelper from two providers: a Context, used for the dialog's enabled flag, and
 * ShownPreferences, which keeps the shown counters and last-shown time.
 */
package co.eltaria.recorder.data.support;

import android.content.Context;

import co.eltaria.recorder.data.preferences.ShownPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsHelperFactory implements Factory<RateUsHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ShownPreferences> rateUsStorageProvider;

  public RateUsHelperFactory(
      Provider<Context> contextProvider,
      Provider<ShownPreferences> rateUsStorageProvider) {  
    this.contextProvider = contextProvider;
    this.rateUsStorageProvider = rateUsStorageProvider;
  }

  @Override
  public RateUsHelper get() {  
    // Each call yields a new helper with its own rating and dialog fields; both providers are read
    // at this moment.
    return new RateUsHelper(contextProvider.get(), rateUsStorageProvider.get());
  }

  public static RateUsHelperFactory create(
      Provider<Context> contextProvider,
      Provider<ShownPreferences> rateUsStorageProvider) {  
    return new RateUsHelperFactory(contextProvider, rateUsStorageProvider);
  }
}

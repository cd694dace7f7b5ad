/*
 * Supplies InterstitialAds from two providers: the Long becomes the minimum gap in milliseconds
 * between shown ads, and the UpgradeManager lets InterstitialAds skip ads for upgraded users.
 */
package co.eltaria.recorder.data.support;

import dagger.internal.Factory;

import co.eltaria.recorder.features.user.UpgradeManager;

import javax.inject.Provider;

public final class InterstitialAdsFactory implements Factory<InterstitialAds> {
  private final Provider<Long> intervalProvider;

  private final Provider<UpgradeManager> userAccessProvider;

  public InterstitialAdsFactory(
      Provider<Long> intervalProvider,
      Provider<UpgradeManager> userAccessProvider) {  
    this.intervalProvider = intervalProvider;
    this.userAccessProvider = userAccessProvider;
  }

  @Override
  public InterstitialAds get() {  
    // The provided Long is unboxed into the long constructor parameter, so a null from
    // intervalProvider throws NullPointerException here.
    return new InterstitialAds(
        intervalProvider.get(), userAccessProvider.get());
  }

  public static InterstitialAdsFactory create(
      Provider<Long> intervalProvider,
      Provider<UpgradeManager> userAccessProvider) {  
    return new InterstitialAdsFactory(intervalProvider, userAccessProvider);
  }
}

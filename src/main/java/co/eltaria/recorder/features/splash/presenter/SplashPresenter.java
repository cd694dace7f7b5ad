/*
 * Runs the splash screen. A timed progress stream runs for about six seconds and then opens the
 * main screen, while ad and billing callbacks may show an interstitial first. Three events can
 * navigate: the progress completing, a progress error, and an ad closing. The navigating flag lets
 * only the first of them dispatch. The flag fields are shared state, refreshed from billing, the
 * ad manager and preferences before every ad decision. The presenter registers as the billing
 * listener when it is built and unregisters in onDestroy.
 */
package co.eltaria.recorder.features.splash.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.splash.view.SplashView;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;
import com.appbid.AdListener;
import com.appbid.AppBid;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashPresenter extends MvpPresenter<SplashView> implements BillingManager.BillingListener,
    AdListener {

  private static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
  /**
   * Each progress ratio reads this value, but tickCount below is computed from it only once, at
   * class initialization.
   */
  private static int timeoutMillis = 6000;

  /**
   * 6000 / 33 truncates to 181, so ticks 0..180 are emitted. The last percent is 180*33/6000 =
   * 0.99, shown as 99 before completion navigates.
   */
  private static final int tickCount = timeoutMillis / 33;

  private final ActionCreator router;
  private final InterstitialAds adManager;
  private final BillingManager billing;
  private final UserPreferences preferences;
  private Disposable progressSubscription;

  /**
   * Set when navigation starts, so a late ad or billing callback cannot show an ad after the
   * splash has handed over.
   */
  private boolean splashDone = false;
  private boolean navigating = false;
  private boolean billingRequired = false;
  private boolean adsAvailable = false;
  private boolean upgraded = false;

  @Inject
  public SplashPresenter(ActionCreator router, InterstitialAds adManager, BillingManager billing,
      UserPreferences preferences) {
    this.router = router;
    this.adManager = adManager;
    this.billing = billing;
    // BillingManager keeps a single listener, and onDestroy clears it so the manager stops calling
    // into a destroyed presenter.
    billing.setListener(this);
    this.preferences = preferences;
  }

  @Override protected void onFirstViewAttach() {
    super.onFirstViewAttach();
    AppBid.setAdListener(this);
    // An ad is shown at once only if the ad manager allows it. The progress timer starts either
    // way, so the countdown runs behind any ad.
    if (adManager.canShow()){
      adManager.markShown();
      AppBid.showLoadedAd();
    }

    startProgress();
  }

  /**
   * Returns true only when an ad was requested. The check argument is passed on to refreshFlags to
   * enable the preference fallback.
   */
  private boolean showAdsIfReady(boolean check) {
    refreshFlags(check);
    boolean haveAds = !splashDone && billingRequired && adsAvailable && !upgraded;
    if (haveAds) adManager.showAd();
    return haveAds;
  }

  /**
   * When firstCheck is true and billing is unavailable, upgraded comes from the stored preference.
   * Otherwise it is the purchase result, which is false whenever purchases were not confirmed.
   */
  private void refreshFlags(boolean firstCheck) {
    billingRequired = billing.isAvailable();
    upgraded = billing.checkPurchases();
    adsAvailable = adManager.canShow();
    if (firstCheck && !billingRequired) upgraded = !preferences.isSimpleUser();
    Timber.d("Splash/ check billing %s ads %s upgraded %s", billingRequired, adsAvailable,
        upgraded);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    billing.setListener(null);
    stopProgress();
  }

  public void handleBackPress() {
    router.dispatchBack();
    stopProgress();
  }

  public void startProgress() {
    // Each tick becomes elapsed milliseconds, then a ratio of the timeout, then a rounded percent.
    // For example, tick 90 gives 2970 ms, then 0.495, then 50. Results arrive on the main thread.
    progressSubscription =
        Observable.intervalRange(0L, tickCount, 0L, 33L, timeUnit).map(tick -> tick * 33L).map(scaled -> scaled / (double) timeoutMillis)
            .map(ratio -> (int) Math.round(ratio * 100.0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showProgress, this::onProgressError, this::onProgressFinished);
  }

  private void showProgress(int percent) {
    getViewState().updateProgress(percent);
  }

  private void onProgressFinished() {
    navigateToMain();
  }

  private void onProgressError(Throwable e) {
    Timber.e(e);
    // If an ad was shown, this path does not navigate.
    if (!showAdsIfReady(true))
      navigateToMain();
  }

  private void navigateToMain() {
    if (navigating) return;
    navigating = true;
    splashDone = true;
    router.dispatchNavigation("main", false);
    stopProgress();
  }

  private void stopProgress() {
    // Called on every exit path (navigation, back press and destroy), even when no subscription
    // exists.
    DataComponentHolder.resetSplashComponent();
    if (progressSubscription != null && !progressSubscription.isDisposed()) {
      progressSubscription.dispose();
      progressSubscription = null;
    }
  }

  /**
   * AdListener.
   */

  @Override public void onAdLoaded() {
    // A newly loaded ad is shown only while the splash is active and the billing and ad checks
    // allow it.
    Timber.d("AdListener/ onAdLoaded");
    showAdsIfReady(false);
  }

  @Override public void onAdFailed() {
    Timber.d("AdListener/ onAdFailed");
  }

  @Override public void onAdOpened() {
    Timber.d("AdListener/ onAdOpened");
  }

  @Override public void onAdClicked() {
    Timber.d("AdListener/ onAdClicked");
  }

  @Override public void onAdClosed() {
    Timber.d("AdListener/ onAdClosed");
    // Closing the ad ends the splash. The reload prepares the next ad.
    navigateToMain();
    AppBid.load();
  }

  /**
   * BillingListener.
   */

  @Override public void onBillingChanged() {
    // BillingManager invokes this from its e() callback, so the ad decision is re-evaluated with
    // fresh purchase state.
    showAdsIfReady(false);
  }
}

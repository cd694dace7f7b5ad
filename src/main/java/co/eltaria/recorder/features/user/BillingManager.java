/*
 * Wraps a single billing processor for the app. It creates and starts the processor in the
 * constructor and answers availability and premium questions from it. The last confirmed purchase
 * state is mirrored into UserPreferences, which isPremium falls back to whenever billing is
 * unavailable. Processor callbacks arrive through the a, d and e overrides, and only e is
 * forwarded to the single registered BillingListener.
 */
package co.eltaria.recorder.features.user;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.eltaria.recorder.data.preferences.UserPreferences;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.c_2;

import timber.log.Timber;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class BillingManager implements c_2.b_2 {

  private final Context context;
  private final UserPreferences preferences;
  private BillingListener listener;
  private final c_2 billingProcessor;

  @Inject public BillingManager(Context context, UserPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
    billingProcessor = c_2.a(context, "", this);
    billingProcessor.c();
  }

  /**
   * Returns true only when all three processor checks pass. Any exception during them is logged
   * and treated as unavailable.
   */
  public boolean isAvailable() {
    boolean available = false;
    try {
      boolean initialized = billingProcessor.d();
      Timber.v("SUB/ isInitialized %s", initialized);
      boolean serviceAvailability = c_2.a(context);
      Timber.v("SUB/ serviceAvailability %s", serviceAvailability);
      boolean purchaseAvailability = billingProcessor.f();
      Timber.v("SUB/ purchaseAvailability %s", purchaseAvailability);
      available = initialized && serviceAvailability && purchaseAvailability;
    } catch (Exception e) {
      Timber.e(e);
    }
    return available;
  }

  public boolean isPremium() {
    if (isAvailable()) {
      return checkPurchases();
    } else {

      return !preferences.isSimpleUser();
    }
  }

  /**
   * The preference is written only when the first processor result is true, so an unconfirmed
   * check leaves the stored flag unchanged and returns false.
   */
  public boolean checkPurchases() {
    boolean purchaseChecked = billingProcessor.e();
    boolean purchased = billingProcessor.b("");
    if (purchaseChecked) preferences.setSimpleUser(!purchased);
    Timber.d("SUB/ Upgraded loaded %s purchased %s", purchaseChecked, purchased);
    return purchaseChecked && purchased;
  }

  public boolean startPurchase(Activity activity) {
    return billingProcessor.a(activity, "");
  }

  /**
   * Billing.
   */

  @Override public void a(int errorCode, @Nullable Throwable error) {
    Timber.e(error);
    com.crashlytics.android.Crashlytics.logException(error);
  }

  @Override public void a(@NonNull String productId, @Nullable TransactionDetails details) {
  }

  @Override public void d() {
  }

  @Override public void e() {
    if (listener != null) listener.onBillingChanged();
  }

  /**
   * Replaces any previous listener. Passing null stops forwarding.
   */
  public void setListener(BillingListener listener) {
    this.listener = listener;
  }

  public interface BillingListener {
    void onBillingChanged();
  }
}

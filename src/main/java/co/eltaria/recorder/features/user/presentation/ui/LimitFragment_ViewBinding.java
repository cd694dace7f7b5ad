/*
 * Binds LimitFragment to its inflated layout. The constructor looks up the progress circle and the
 * back and upgrade-now buttons, stores the circle into the fragment's field, and attaches
 * debouncing click listeners that call onBackPressed and onUpgradeClicked. unbind reverses this
 * once, detaching the listeners and dropping the view and target references.
 */
package co.eltaria.recorder.features.user.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;
import co.eltaria.recorder.components.CircleProgressPercent;

public class LimitFragment_ViewBinding implements Unbinder {
  private LimitFragment target;

  private View backButton;

  private View upgradeNowButton;

  @UiThread
  public LimitFragment_ViewBinding(final LimitFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent, so fmt_limit must contain
    // storage_circle, btn_back and btn_upgrade_now.
    target.progressLimit = Utils.findRequiredViewAsType(source, R.id.storage_circle, "field 'progressLimit'", CircleProgressPercent.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade_now, "method 'onUpgradeClicked'");
    upgradeNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitFragment target = this.target;
    // A null target marks an earlier unbind, so a repeated call fails loudly instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLimit = null;

    backButton.setOnClickListener(null);
    backButton = null;
    upgradeNowButton.setOnClickListener(null);
    upgradeNowButton = null;
  }
}

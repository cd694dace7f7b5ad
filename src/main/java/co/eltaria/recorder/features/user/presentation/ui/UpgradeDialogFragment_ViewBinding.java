/*
 * Binds UpgradeDialogFragment's two buttons: btn_upgrade calls onUpgradeClicked and btn_dismiss
 * calls onBackPressed, each through a debouncing click listener. unbind detaches both exactly
 * once. Unlike LimitFragment_ViewBinding, it assigns no fields of the fragment.
 */
package co.eltaria.recorder.features.user.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class UpgradeDialogFragment_ViewBinding implements Unbinder {
  private UpgradeDialogFragment target;

  private View upgradeButton;

  private View dismissButton;

  @UiThread
  public UpgradeDialogFragment_ViewBinding(final UpgradeDialogFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if fmt_dialog_upgrade_premium lacks either button id.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onUpgradeClicked'");
    upgradeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onBackPressed'");
    dismissButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first unbind, so any repeated call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    upgradeButton.setOnClickListener(null);
    upgradeButton = null;
    dismissButton.setOnClickListener(null);
    dismissButton = null;
  }
}

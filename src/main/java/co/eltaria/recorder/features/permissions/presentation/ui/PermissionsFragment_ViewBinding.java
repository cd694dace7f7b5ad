/*
 * Attaches the continue button in PermissionsFragment's layout to onContinueClicked and detaches
 * it on unbind.
 */
package co.eltaria.recorder.features.permissions.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class PermissionsFragment_ViewBinding implements Unbinder {
  private PermissionsFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View continueButton;

  @UiThread
  public PermissionsFragment_ViewBinding(final PermissionsFragment target, View source) {
    this.target = target;

    continueButton = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueClicked'");
    // The debouncing listener ignores clicks that follow too closely after one it has handled, so
    // rapid taps call onContinueClicked once.
    continueButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}

/*
 * Binds the header row's TextView with id header into CallsAdapter.HeaderViewHolder.date and
 * clears it again on unbind, which throws IllegalStateException if called twice.
 */
package co.eltaria.recorder.main.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class CallsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CallsAdapter.HeaderViewHolder target;

  @UiThread
  public CallsAdapter$HeaderViewHolder_ViewBinding(CallsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.header, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallsAdapter.HeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the field makes a second unbind fail at the null check above.
    this.target = null;

    target.date = null;
  }
}

/*
 * Binds CallsFragment's RecyclerView and its two empty-state views, and unbind drops both
 * references again; unbinding twice throws IllegalStateException.
 */
package co.eltaria.recorder.main.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class CallsFragment_ViewBinding implements Unbinder {
  private CallsFragment target;

  @UiThread
  public CallsFragment_ViewBinding(CallsFragment target, View source) {
    this.target = target;

    target.callsList = Utils.findRequiredViewAsType(source, R.id.list, "field 'callsList'", RecyclerView.class);
    // Both views are required. Either one missing is reported under the emptyView field name,
    // since both share one list field.
    target.emptyView = Utils.listOf(new View[] {
        Utils.findRequiredView(source, R.id.empty_text, "field 'emptyView'"), 
        Utils.findRequiredView(source, R.id.empty_image, "field 'emptyView'") 
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a second unbind is rejected.
    this.target = null;

    target.callsList = null;
    target.emptyView = null;
  }
}

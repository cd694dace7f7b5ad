/*
 * Binds a HeaderViewHolder's date field to the header TextView of its row and clears it on unbind.
 * A second unbind throws because the target is nulled on the first.
 */
package co.eltaria.recorder.features.info.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class InfoAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private InfoAdapter.HeaderViewHolder target;

  @UiThread
  public InfoAdapter$HeaderViewHolder_ViewBinding(final InfoAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;
    // The field is named date but takes the view with id header.
    target.date = Utils.findRequiredViewAsType(source, R.id.header, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoAdapter.HeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.date = null;
  }
}

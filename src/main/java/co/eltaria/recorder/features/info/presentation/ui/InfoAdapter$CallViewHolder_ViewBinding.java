/*
 * Binds a CallViewHolder to its row layout. The constructor looks up each required view by id and
 * stores it in the holder's fields, then loads the incoming and outgoing call icons from the row's
 * context. unbind clears the view fields and the stored target, so a second call throws instead of
 * running twice.
 */
package co.eltaria.recorder.features.info.presentation.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class InfoAdapter$CallViewHolder_ViewBinding implements Unbinder {
  private InfoAdapter.CallViewHolder target;

  @UiThread
  public InfoAdapter$CallViewHolder_ViewBinding(final InfoAdapter.CallViewHolder target,
      View source) {
    this.target = target;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the row layout or the view has another type.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", ViewGroup.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'type'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.btnPlay = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay'");
    target.btnShare = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    Context context = source.getContext();
    target.incoming = ContextCompat.getDrawable(context, R.drawable.ic_call_incoming);
    target.outgoing = ContextCompat.getDrawable(context, R.drawable.ic_call_outgoing);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoAdapter.CallViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The drawable fields are not cleared here; only view references are released.
    this.target = null;
    target.frame = null;
    target.type = null;
    target.time = null;
    target.duration = null;
    target.btnPlay = null;
    target.btnShare = null;
  }
}

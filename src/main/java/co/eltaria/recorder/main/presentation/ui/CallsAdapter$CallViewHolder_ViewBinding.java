/*
 * Wires a CallsAdapter.CallViewHolder to its item layout. The constructor looks up each required
 * child view by id, casts it to the field's type, then loads five drawables from the source view's
 * context into the holder. unbind clears the view fields and the stored target, and a second
 * unbind throws IllegalStateException, so each binding can be released only once.
 */
package co.eltaria.recorder.main.presentation.ui;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class CallsAdapter$CallViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private CallsAdapter.CallViewHolder target;

  @UiThread
  public CallsAdapter$CallViewHolder_ViewBinding(CallsAdapter.CallViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with the quoted field description when the id is missing
    // or the view has another type, so a layout lacking any of these eight ids cannot be bound.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", ViewGroup.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CircleImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'type'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);

    // The drawables come from the inflated view's own context rather than from a separately passed
    // one.
    Context context = source.getContext();
    target.incoming = ContextCompat.getDrawable(context, R.drawable.ic_call_incoming);
    target.outgoing = ContextCompat.getDrawable(context, R.drawable.ic_call_outgoing);
    target.photoholder = ContextCompat.getDrawable(context, R.drawable.photo_placeholder);
    target.defaultBackground = ContextCompat.getDrawable(context, R.drawable.background_call);
    target.selectedBackground = ContextCompat.getDrawable(context, R.drawable.background_call_selected);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallsAdapter.CallViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the eight view references are cleared; the five drawables stay on the holder after
    // unbind.
    target.frame = null;
    target.photo = null;
    target.type = null;
    target.name = null;
    target.time = null;
    target.duration = null;
    target.btnPlay = null;
    target.btnShare = null;
  }
}

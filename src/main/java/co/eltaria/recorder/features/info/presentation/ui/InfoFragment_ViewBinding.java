/*
 * Wires an InfoFragment to its inflated layout. The constructor looks up eleven views by id, casts
 * each to its expected type and stores it in the fragment's fields, then loads a color array and a
 * placeholder drawable through the layout's Context. unbind nulls those eleven view fields and the
 * held target, so it must come after the constructor and be called only once.
 */
package co.eltaria.recorder.features.info.presentation.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

import com.sdsmdg.kd.trianglify.views.TrianglifyView;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type, so the layout must contain all eleven ids.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CircleImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // recordingsList is bound to the id list, not to an id spelled like the field.
    target.recordingsList = Utils.findRequiredViewAsType(source, R.id.list, "field 'recordingsList'", RecyclerView.class);
    target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'toolbarContent'", ViewGroup.class);
    target.statOutgoing = Utils.findRequiredViewAsType(source, R.id.stat_value_outgoing, "field 'statOutgoing'", TextView.class);
    target.statAll = Utils.findRequiredViewAsType(source, R.id.stat_value_all, "field 'statAll'", TextView.class);
    target.statIncoming = Utils.findRequiredViewAsType(source, R.id.stat_value_incoming, "field 'statIncoming'", TextView.class);
    target.statBackground = Utils.findRequiredViewAsType(source, R.id.stat_background, "field 'statBackground'", TrianglifyView.class);
    // Resources are read through the source view's Context rather than through the fragment.
    Context context = source.getContext();
    target.backgroundColors = context.getResources().getIntArray(R.array.triangle_colors);
    target.placeholder = ContextCompat.getDrawable(context, R.drawable.photo_placeholder_back);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so a second unbind call sees
    // null and throws.
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; backgroundColors and placeholder keep their values after
    // unbind.
    target.photo = null;
    target.appbar = null;
    target.name = null;
    target.number = null;
    target.title = null;
    target.recordingsList = null;
    target.toolbarContent = null;
    target.statOutgoing = null;
    target.statAll = null;
    target.statIncoming = null;
    target.statBackground = null;
  }
}

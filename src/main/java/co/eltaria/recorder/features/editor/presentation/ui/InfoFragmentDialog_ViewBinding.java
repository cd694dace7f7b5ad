/*
 * Connects the info dialog fragment to its layout. The constructor stores four text views in the
 * fragment and wires the OK button to onOkClicked through a debouncing click listener. unbind
 * clears those fields, detaches the listener and throws if it is called again.
 */
package co.eltaria.recorder.features.editor.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class InfoFragmentDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as already cleared.
   */
  private InfoFragmentDialog target;

  private View okView;

  @UiThread
  public InfoFragmentDialog_ViewBinding(final InfoFragmentDialog target, View source) {
    this.target = target;

    View view;
    target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", TextView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artist'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.duration, "field 'length'", TextView.class);
    // The OK button has no field on the fragment, so its view is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked();
      }
    });
  }

  /**
   * Clearing target before the fields makes a repeated unbind throw rather than touch nulled
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.path = null;
    target.artist = null;
    target.info = null;
    target.length = null;

    // The listener captures the fragment, so it is detached before the view reference is dropped.
    okView.setOnClickListener(null);
    okView = null;
  }
}

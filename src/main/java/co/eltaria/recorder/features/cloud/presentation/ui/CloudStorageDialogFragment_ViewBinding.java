/*
 * Attaches CloudStorageDialogFragment's three radio buttons. Each is found by id, cast to
 * RadioButton into the fragment's field, and given a click listener that passes the clicked view
 * to onButtonClicked, which tells the buttons apart by id. unbind nulls those fields and removes
 * the listeners, and it can run only once.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class CloudStorageDialogFragment_ViewBinding implements Unbinder {
  private CloudStorageDialogFragment target;

  private View btnNoneView;

  private View btnGoogleView;

  private View btnDropboxView;

  @UiThread
  public CloudStorageDialogFragment_ViewBinding(final CloudStorageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_none, "field 'btnNone' and method 'onButtonClicked'");
    target.btnNone = Utils.castView(view, R.id.btn_none, "field 'btnNone'", RadioButton.class);
    btnNoneView = view;
    // All three listeners call the same handler with the clicked view; the debounce drops a second
    // tap that lands before the first is handled, so a double tap reports once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "field 'btnGoogle' and method 'onButtonClicked'");
    target.btnGoogle = Utils.castView(view, R.id.btn_google, "field 'btnGoogle'", RadioButton.class);
    btnGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dropbox, "field 'btnDropbox' and method 'onButtonClicked'");
    target.btnDropbox = Utils.castView(view, R.id.btn_dropbox, "field 'btnDropbox'", RadioButton.class);
    btnDropboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStorageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first; the local view fields still hold the buttons for removing
    // their listeners.
    target.btnNone = null;
    target.btnGoogle = null;
    target.btnDropbox = null;

    btnNoneView.setOnClickListener(null);
    btnNoneView = null;
    btnGoogleView.setOnClickListener(null);
    btnGoogleView = null;
    btnDropboxView.setOnClickListener(null);
    btnDropboxView = null;
  }
}

/*
 * Binds CloudSetupFragment's skip and cloud buttons to its onBackPressed and onCloudClicked
 * handlers. Neither button has a field in the fragment, so the views are kept here only so unbind
 * can remove their listeners; unbind can run only once.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class CloudSetupFragment_ViewBinding implements Unbinder {
  private CloudSetupFragment target;

  private View btnSkipView;

  private View btnCloudView;

  @UiThread
  public CloudSetupFragment_ViewBinding(final CloudSetupFragment target, View source) {
    this.target = target;

    View view;
    // Fails if btn_skip is absent from the layout; the message names the method it feeds.
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onBackPressed'");
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cloud, "method 'onCloudClicked'");
    btnCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloudClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSetupFragment target = this.target;
    // Refuses a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnCloudView.setOnClickListener(null);
    btnCloudView = null;
  }
}

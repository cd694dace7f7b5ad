/*
 * Connects CloudSettingsFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the fragment's fields, wires the switch and click listeners to the
 * fragment's handlers, and loads the colors, drawables and strings the fragment uses. Views that
 * carry listeners are also kept in fields here so unbind can detach them. unbind nulls the
 * fragment's view fields and removes the listeners, and it can run only once per instance.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

import com.kyleduo.switchbutton.SwitchButton;

public class CloudSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private CloudSettingsFragment target;

  /**
   * These copies let unbind remove the listeners after the fragment's own view fields have been
   * nulled.
   */
  private View switchCloudSyncView;

  private View btnSyncView;

  private View btnBackView;

  private View btnCloudView;

  private View btnWifiView;

  @UiThread
  public CloudSettingsFragment_ViewBinding(final CloudSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.switch_cloud, "field 'switchCloudSync' and method 'onSyncChanged'");
    target.switchCloudSync = Utils.castView(view, R.id.switch_cloud, "field 'switchCloudSync'", SwitchButton.class);
    switchCloudSyncView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Fires on every checked change, including the fragment's own setChecked calls, not only on
      // user taps.
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSyncChanged(isChecked);
      }
    });
    target.switchWifi = Utils.findRequiredViewAsType(source, R.id.switch_wifi, "field 'switchWifi'", SwitchButton.class);
    target.progressSync = Utils.findRequiredViewAsType(source, R.id.progress_sync, "field 'progressSync'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_sync, "field 'btnSync' and method 'onSyncClicked'");
    target.btnSync = view;
    btnSyncView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after a
    // handled click, so rapid taps start one sync.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked();
      }
    });
    target.textSync = Utils.findRequiredViewAsType(source, R.id.text_sync, "field 'textSync'", TextView.class);
    target.stateSync = Utils.findRequiredViewAsType(source, R.id.text_sync_state, "field 'stateSync'", TextView.class);
    target.imageSync = Utils.findRequiredViewAsType(source, R.id.icon_sync, "field 'imageSync'", ImageView.class);
    target.cloudType = Utils.findRequiredViewAsType(source, R.id.subtext_cloud, "field 'cloudType'", TextView.class);
    // btn_back has no field in the fragment, so only its listener is bound and the view is kept
    // only here.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cloud, "method 'onCloudStorageClicked'");
    btnCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloudStorageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi, "method 'onWifiChanged'");
    btnWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWifiChanged();
      }
    });
    // Resources are resolved once, at bind time, from the layout's context; ContextCompat loads
    // colors and drawables the same way across API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorDisabled = ContextCompat.getColor(context, R.color.offBack);
    target.colorEnabled = ContextCompat.getColor(context, R.color.grayText);
    target.icEnabled = ContextCompat.getDrawable(context, R.drawable.ic_sync);
    target.icDisabled = ContextCompat.getDrawable(context, R.drawable.ic_sync_disabled);
    target.syncIdle = res.getString(R.string.synchronize);
    target.syncedSuccess = res.getString(R.string.sync_state_synced);
    target.syncedNot = res.getString(R.string.sync_state_not_synced);
    target.syncRunning = res.getString(R.string.synchronization);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSettingsFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first; the local view fields below still hold the views for
    // removing their listeners.
    target.switchCloudSync = null;
    target.switchWifi = null;
    target.progressSync = null;
    target.btnSync = null;
    target.textSync = null;
    target.stateSync = null;
    target.imageSync = null;
    target.cloudType = null;

    ((CompoundButton) switchCloudSyncView).setOnCheckedChangeListener(null);
    switchCloudSyncView = null;
    btnSyncView.setOnClickListener(null);
    btnSyncView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCloudView.setOnClickListener(null);
    btnCloudView = null;
    btnWifiView.setOnClickListener(null);
    btnWifiView = null;
  }
}

/*
 * Wires SettingsFragment's views. The constructor assigns the two switches and the method
 * TextView, attaches debouncing click listeners that call the fragment's five click handlers, and
 * resolves the two method strings from resources. unbind() nulls the view fields and detaches
 * every listener. It can run only once and throws on a second call.
 */
package co.eltaria.recorder.features.settings.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View incomingButton;
  private View outgoingButton;
  private View recordButton;
  private View privacyButton;
  private View backButton;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field in that error.
    target.incomingSwitch = Utils.findRequiredViewAsType(source, R.id.switch_incoming, "field 'incomingSwitch'", SwitchButton.class);
    target.outgoingSwitch = Utils.findRequiredViewAsType(source, R.id.switch_outgoing, "field 'outgoingSwitch'", SwitchButton.class);
    target.recordMethod = Utils.findRequiredViewAsType(source, R.id.subtext_record, "field 'recordMethod'", TextView.class);
    // The row containing the incoming switch, not the switch itself, receives the click.
    View view = Utils.findRequiredView(source, R.id.btn_incoming, "method 'onIncomingClicked'");
    incomingButton = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap toggles only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIncomingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outgoing, "method 'onOutgoingClicked'");
    outgoingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOutgoingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onRecordClicked'");
    recordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRecordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onPrivacyClicked'");
    privacyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
      }
    });
    // The strings are read once, from the source view's context when binding happens, and are not
    // refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mediaMethod = res.getString(R.string.media_method);
    target.audioMethod = res.getString(R.string.audio_method);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomingSwitch = null;
    target.outgoingSwitch = null;
    target.recordMethod = null;

    // Detaching each listener drops the reference to the fragment that its anonymous class holds.
    incomingButton.setOnClickListener(null);
    incomingButton = null;
    outgoingButton.setOnClickListener(null);
    outgoingButton = null;
    recordButton.setOnClickListener(null);
    recordButton = null;
    privacyButton.setOnClickListener(null);
    privacyButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}

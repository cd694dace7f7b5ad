/*
 * Wires RecordSettingDialogFragment's views. The constructor finds both radio buttons, assigns
 * them to the fragment's fields and routes their clicks to onButtonClicked through debouncing
 * listeners. unbind() reverses this and can run only once.
 */
package co.eltaria.recorder.features.settings.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class RecordSettingDialogFragment_ViewBinding implements Unbinder {
	private RecordSettingDialogFragment target;

	private View mediaButtonView;
	private View audioButtonView;

	@UiThread
	public RecordSettingDialogFragment_ViewBinding(RecordSettingDialogFragment target, View source) {
		this.target = target;

		// findRequiredView throws if the id is missing from the layout; the string names the field
		// and method in that error.
		View view = Utils.findRequiredView(source, R.id.btn_media_method, "field 'btnMedia' and method 'onButtonClicked'");
		target.btnMedia = Utils.castView(view, R.id.btn_media_method, "field 'btnMedia'", RadioButton.class);
		mediaButtonView = view;
		// The debouncing listener drops rapid repeat clicks, so a double tap reports one
		// selection.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onButtonClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_audio_method, "field 'btnAudio' and method 'onButtonClicked'");
		target.btnAudio = Utils.castView(view, R.id.btn_audio_method, "field 'btnAudio'", RadioButton.class);
		audioButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onButtonClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RecordSettingDialogFragment target = this.target;
		// A second unbind() throws, because the target was cleared by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnMedia = null;
		target.btnAudio = null;

		// Clearing the listeners stops the views from keeping references to the fragment after
		// unbind.
		mediaButtonView.setOnClickListener(null);
		mediaButtonView = null;
		audioButtonView.setOnClickListener(null);
		audioButtonView = null;
	}
}

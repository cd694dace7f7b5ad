/*
 * Shows a dialog with two radio buttons for choosing the recording method, where media is 0 and
 * audio is 1. newInstance stores the current method in the arguments. onCreateView binds the
 * buttons, checks the matching one and sets their layout direction. A click on either button
 * reports the chosen code to the listener passed to show() and then dismisses the dialog.
 */
package co.eltaria.recorder.features.settings.presentation.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.utils.LocaleUtils;

public class RecordSettingDialogFragment extends AppCompatDialogFragment {
	private RecordSettingListener listener;
	private Unbinder unbinder;

	@BindView(R.id.btn_media_method) RadioButton btnMedia;
	@BindView(R.id.btn_audio_method) RadioButton btnAudio;

	/**
	 * Stays 0 when the arguments lack the key, so the media button is checked by default.
	 */
	private int selectedMethod = 0;

	public static RecordSettingDialogFragment newInstance(int method) {
		RecordSettingDialogFragment fragment = new RecordSettingDialogFragment();
		Bundle args = new Bundle();
		// Key read back by restoreSelection.
		args.putInt("method", method);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fmt_dialog_record_method, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Must run after ButterKnife.bind, because it uses btnMedia and btnAudio.
		restoreSelection();
		updateLayoutDirection();
		return view;
	}

	private void updateLayoutDirection() {
		// setTextAlignment needs API 17 (JELLY_BEAN_MR1); older devices only get the
		// layout-direction change.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			btnMedia.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
			btnAudio.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
			// The direction is the opposite of the locale's: an RTL locale lays the buttons out
			// LTR, and any other locale lays them out RTL.
			if (LocaleUtils.isRtl()) {
				setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_LTR);
			} else {
				setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_RTL);
			}
		} else {
			setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_RTL);
		}
	}

	private void setLayoutDirection(int direction) {
		ViewCompat.setLayoutDirection(btnMedia, direction);
		ViewCompat.setLayoutDirection(btnAudio, direction);
	}

	private void restoreSelection() {
		if (getArguments() != null && getArguments().containsKey("method")) {
			selectedMethod = getArguments().getInt("method");
		}
		// A value other than 0 or 1 leaves both buttons unchecked.
		switch (selectedMethod) {
			case 0:
				btnMedia.setChecked(true);
				break;
			case 1:
				btnAudio.setChecked(true);
				break;
			default:
				break;
		}
	}


	@Override
	public void onResume() {
		//noinspection ConstantConditions
		android.view.ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		//noinspection ConstantConditions
		getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
		super.onResume();
	}

	public void show(FragmentManager manager, String tag, RecordSettingListener listener) {
		// The listener is held only in a field and not in the arguments, so an instance the system
		// recreates has a null listener and a click only dismisses.
		setListener(listener);
		super.show(manager, tag);
	}


	public void setListener(RecordSettingListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * No ids are given here; the binding class attaches this handler to both radio buttons.
	 */
	@OnClick
	public void onButtonClicked(View button) {
		if (listener != null) {
			// The audio button maps to 1 and any other id maps to 0, which matches the codes used
			// in restoreSelection.
			listener.onMethodSelected(button.getId() == R.id.btn_audio_method ? 1 : 0);
		}
		dismiss();
	}

	public interface RecordSettingListener {

		void onMethodSelected(int method);
	}
}

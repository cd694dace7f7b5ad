/*
 * Settings screen that implements SettingsView and the method dialog's listener. Clicks are
 * forwarded to SettingsPresenter, and the presenter updates the switches and the method text
 * through the view callbacks. The record-method TextView's tag holds the current method code;
 * setRecordMethod writes it and onRecordClicked reads it to preselect the dialog.
 */
package co.eltaria.recorder.features.settings.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenter;
import co.eltaria.recorder.features.settings.presentation.view.SettingsView;
import co.eltaria.recorder.actions.BackPressListener;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingsFragment extends BaseProgressFragment implements BackPressListener, SettingsView, RecordSettingDialogFragment.RecordSettingListener {
	@BindView(R.id.switch_incoming)
	SwitchButton incomingSwitch;
	@BindView(R.id.switch_outgoing)
	SwitchButton outgoingSwitch;
	@BindView(R.id.subtext_record)
	TextView recordMethod;
	/**
	 * Filled from resources by the binding class; setRecordMethod chooses between these two
	 * strings.
	 */
	@BindString(R.string.media_method) String mediaMethod;
	@BindString(R.string.audio_method) String audioMethod;

	private Unbinder unbinder;

	public static SettingsFragment newInstance() {
		SettingsFragment fragment = new SettingsFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	/**
	 * Package-private so SettingsFragmentPresenterBinder can assign it directly.
	 */
	SettingsPresenter presenter;

	/**
	 * Takes the presenter from the settings component in DataComponentHolder, which the presenter
	 * resets in onDestroy.
	 */
	public SettingsPresenter providePresenter() {
		return DataComponentHolder.getSettingsComponent().getPresenter();
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fmt_settings, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Seeds the tag with 0, so opening the dialog before settings load preselects the media
		// method; setRecordMethod overwrites it later.
		recordMethod.setTag(0);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick(R.id.btn_incoming)
	public void onIncomingClicked() {
		// Sends the opposite of the switch's current state; the switch itself changes only when
		// the presenter calls setIncomingChecked.
		presenter.onIncomingToggled(!incomingSwitch.isChecked());
	}

	@OnClick(R.id.btn_outgoing)
	public void onOutgoingClicked() {
		presenter.onOutgoingToggled(!outgoingSwitch.isChecked());
	}

	@OnClick(R.id.btn_record)
	public void onRecordClicked() {
		// The tag holds a boxed Integer written by onCreateView or setRecordMethod, so the cast
		// unboxes it.
		RecordSettingDialogFragment.newInstance((int)recordMethod.getTag())
				.show(getChildFragmentManager(), "record_method", this);
	}

	@OnClick(R.id.btn_privacy)
	public void onPrivacyClicked() {
		presenter.openPrivacyPolicy();
	}

	@Override
	@OnClick(R.id.btn_back)
	public void onBackPressed() {
		presenter.navigateBack();
	}

	@Override
	public void setIncomingChecked(boolean checked) {
		incomingSwitch.setChecked(checked);
	}

	@Override
	public void setOutgoingChecked(boolean checked) {
		outgoingSwitch.setChecked(checked);
	}

	@Override
	public void setRecordMethod(int method) {
		recordMethod.setTag(method);
		// Any value other than 1 shows the media text, matching the media-recorder fallback in
		// RecordController.createRecorder.
		if (method != 1) {
			recordMethod.setText(mediaMethod);
		} else {
			recordMethod.setText(audioMethod);
		}
	}

	@Override
	public void onMethodSelected(int method) {
		// The presenter saves the choice and calls setRecordMethod, which updates both the tag and
		// the text.
		presenter.onRecordMethodChanged(method);
	}
}

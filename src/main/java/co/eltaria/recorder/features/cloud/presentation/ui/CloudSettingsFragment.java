/*
 * Shows and edits the cloud sync settings. The presenter pushes saved settings, the chosen cloud
 * type and the sync status into the views through the CloudSettingsView callbacks, and taps on the
 * switches and buttons go back to the presenter. The cloud-type label also stores the current type
 * as an Integer tag: updateCloudType writes it, and showCloudTypeDialog reads it to preselect the
 * dialog, so updateCloudType has to run before the dialog is opened. A type chosen in the dialog
 * comes back through onCloudTypeSelected and is passed on to the presenter. View fields are bound
 * in onCreateView and released in onDestroyView.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.cloud.model.SyncSettings;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsPresenter;
import co.eltaria.recorder.features.cloud.presentation.view.CloudSettingsView;
import co.eltaria.recorder.actions.BackPressListener;

import com.kyleduo.switchbutton.SwitchButton;

public class CloudSettingsFragment extends BaseProgressFragment implements BackPressListener,
        CloudSettingsView, CloudStorageDialogFragment.CloudTypeListener {

    /**
     * Receives every user action from this screen; createPresenter returns the instance held by
     * the cloud component.
     */
    CloudSettingsPresenter presenter;

    @BindView(R.id.switch_cloud)
    SwitchButton switchCloudSync;

    @BindView(R.id.switch_wifi)
    SwitchButton switchWifi;

    @BindView(R.id.progress_sync)
    ProgressBar progressSync;

    @BindView(R.id.btn_sync)
    View btnSync;

    @BindView(R.id.text_sync)
    TextView textSync;

    @BindView(R.id.text_sync_state)
    TextView stateSync;

    @BindView(R.id.icon_sync)
    ImageView imageSync;

    @BindView(R.id.subtext_cloud)
    TextView cloudType;

    /**
     * Text color of the sync label while a manual sync cannot be started; colorEnabled is used in
     * every other state.
     */
    @BindColor(R.color.offBack)
    int colorDisabled;

    @BindColor(R.color.grayText)
    int colorEnabled;

    /**
     * Sync icons swapped by updateSyncView: icEnabled when a manual sync is possible, icDisabled
     * when it is not.
     */
    @BindDrawable(R.drawable.ic_sync)
    Drawable icEnabled;

    @BindDrawable(R.drawable.ic_sync_disabled)
    Drawable icDisabled;

    /**
     * Four labels chosen by updateSyncView: syncIdle and syncRunning for the button text,
     * syncedSuccess and syncedNot for the state line under it.
     */
    @BindString(R.string.synchronize)
    String syncIdle;

    @BindString(R.string.sync_state_synced)
    String syncedSuccess;

    @BindString(R.string.sync_state_not_synced)
    String syncedNot;

    @BindString(R.string.synchronization)
    String syncRunning;

    private Unbinder unbinder;

    public static CloudSettingsFragment newInstance() {

        CloudSettingsFragment fragment = new CloudSettingsFragment();
        // The bundle is empty but is still set, so getArguments returns a non-null bundle.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public CloudSettingsPresenter createPresenter() {
        // Fetches the settings presenter from the cloud component held by DataComponentHolder.
        return DataComponentHolder.getCloudComponent().getSettingsPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_settings_cloud, container, false);
        // Binding fills the annotated fields and attaches the click and check listeners; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys "sync_enabled" and "wifi_only" are read back in onViewStateRestored, so
        // renaming one means renaming both. On the back stack the view is gone and nothing is put.
        if (switchCloudSync != null) {
            outState.putBoolean("sync_enabled", switchCloudSync.isChecked());
            outState.putBoolean("wifi_only", switchWifi.isChecked());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // With no saved bundle, as on first creation, the switches keep their layout or
        // initializeSettings values; a missing key restores false.
        if (savedInstanceState != null) {
            switchWifi.setChecked(savedInstanceState.getBoolean("wifi_only", false));
            switchCloudSync.setChecked(savedInstanceState.getBoolean("sync_enabled", false));
        }
    }

    @Override
    public void initializeSettings(SyncSettings syncSettings) {
        // switchCloudSync has a checked-change listener, so changing it here also calls
        // onSyncChanged and presenter.setAutoUpload; switchWifi has none, so its change stays in
        // the view.
        switchCloudSync.setChecked(syncSettings.isAutoSync());
        switchWifi.setChecked(syncSettings.isWifiOnly());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the listeners, which is why onSaveInstanceState
        // checks switchCloudSync before reading the switches.
        unbinder.unbind();
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        // Serves both the BackPressListener callback and clicks on btn_back.
        presenter.showAdThenGoBack();
    }

    @OnClick(R.id.btn_cloud)
    public void onCloudStorageClicked() {
        presenter.onCloudTypeClick();
    }

    @OnCheckedChanged(R.id.switch_cloud)
    public void onSyncChanged(boolean isChecked) {
        presenter.setAutoUpload(isChecked);
    }

    @OnClick(R.id.btn_wifi)
    public void onWifiChanged() {
        // Taps arrive on the row button, not on the switch, so the switch is flipped by hand and
        // the new value is reported; for example, unchecked becomes checked and calls
        // setWifiOnly(true).
        boolean isWifiChecked = !switchWifi.isChecked();
        switchWifi.setChecked(isWifiChecked);
        presenter.setWifiOnly(isWifiChecked);
    }

    @OnClick(R.id.btn_sync)
    public void onSyncClicked() {
        presenter.syncNow();
    }

    @Override
    public void updateCloudType(int type) {
        // the current type is kept in the view's tag so the previous one can be compared
        Object tag = cloudType.getTag();
        // Null on the first call, so updateSwitch sees no previous type.
        Integer prevType = tag != null ? (Integer) tag : null;
        cloudType.setTag(type);
        final int stringRes;

        // Type 1 shows the Google Drive label and 2 the Dropbox label; 0 and any other value show
        // "none", while the tag keeps the raw value.
        switch (type) {
            case 1:
                stringRes = R.string.google_drive;
                break;
            case 2:
                stringRes = R.string.dropbox;
                break;
            case 0:
            default:
                stringRes = R.string.none;
                break;
        }

        cloudType.setText(stringRes);
        updateSwitch(prevType, type);
    }

    @Override
    public void updateSyncStatus(int status) {
        // Status 1 shows progress and 0 disables the button; 2 and 3 enable it with the not-synced
        // or synced label. Any other value leaves the row unchanged.
        switch (status) {
            case 1:
                updateSyncView(true, false, null);
                break;
            case 0:
                updateSyncView(false, false, null);
                break;
            case 2:
                updateSyncView(false, true, syncedNot);
                break;
            case 3:
                updateSyncView(false, true, syncedSuccess);
                break;
        }
    }

    /**
     * isRunning wins over isEnabled: while running, the button keeps its clickable state and the
     * state line is hidden. stateString is shown only when the row is idle and enabled.
     */
    private void updateSyncView(boolean isRunning, boolean isEnabled, String stateString) {
        if (isRunning) {
            imageSync.setVisibility(View.INVISIBLE);
            progressSync.setVisibility(View.VISIBLE);
            stateSync.setVisibility(View.INVISIBLE);
            textSync.setText(syncRunning);
            textSync.setTextColor(colorEnabled);
        } else {
            imageSync.setVisibility(View.VISIBLE);
            progressSync.setVisibility(View.INVISIBLE);
            textSync.setText(syncIdle);
            if (isEnabled) {
                btnSync.setClickable(true);
                imageSync.setImageDrawable(icEnabled);
                stateSync.setVisibility(View.VISIBLE);
                stateSync.setText(stateString);
                textSync.setTextColor(colorEnabled);
            } else {
                btnSync.setClickable(false);
                imageSync.setImageDrawable(icDisabled);
                stateSync.setVisibility(View.INVISIBLE);
                textSync.setTextColor(colorDisabled);
            }
        }
    }

    private void updateSwitch(Integer prevType, int type) {
        // Type 0 forces auto sync off and makes the switch untouchable; unchecking it reaches the
        // presenter through onSyncChanged. Moving from 0 to 2 checks the switch, but moving from 1
        // to 2, or a first call with a null prevType, leaves it as it is.
        if (type == 0) {
            switchCloudSync.setChecked(false);
            switchCloudSync.setFocusable(false);
            switchCloudSync.setClickable(false);
        } else {
            switchCloudSync.setFocusable(true);
            switchCloudSync.setClickable(true);
            if (prevType != null && prevType == 0) {
                switchCloudSync.setChecked(true);
            }
        }
    }

    @Override
    public void showCloudTypeDialog() {
        // Unboxes the tag written by updateCloudType to preselect the current type; this fragment
        // is the listener, so the choice returns through onCloudTypeSelected.
        CloudStorageDialogFragment
                .newInstance((int) cloudType.getTag())
                .showDialog(getChildFragmentManager(), "cloud type", this);
    }

    @Override
    public void onCloudTypeSelected(int cloudType) {
        presenter.setCloudType(cloudType);
    }
}

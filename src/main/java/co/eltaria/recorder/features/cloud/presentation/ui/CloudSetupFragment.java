/*
 * Cloud setup screen that offers to pick a cloud storage type or to skip. The skip button and the
 * back action both ask the presenter to open the main screen. The cloud button goes to the
 * presenter's onCloudTypeClick, and showCloudTypeDialog opens the storage picker, whose choice
 * returns through onCloudTypeSelected to the presenter.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenter;
import co.eltaria.recorder.features.cloud.presentation.view.CloudTypeDialogView;

public class CloudSetupFragment extends BaseProgressFragment implements BackPressListener,
        CloudTypeDialogView, CloudStorageDialogFragment.CloudTypeListener {

    CloudStatusPresenter presenter;

    private Unbinder unbinder;

    public static CloudSetupFragment newInstance() {

        CloudSetupFragment fragment = new CloudSetupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public CloudStatusPresenter createPresenter() {
        // Uses the status presenter from the cloud component, not the settings presenter.
        return DataComponentHolder.getCloudComponent().getStatusPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_setup_cloud, container, false);
        // Keeps the Unbinder so onDestroyView can detach the click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    @OnClick(R.id.btn_skip)
    public void onBackPressed() {
        // Both skipping and going back leave setup for the main screen.
        presenter.openMainScreen();
    }

    @OnClick(R.id.btn_cloud)
    public void onCloudClicked() {
        presenter.onCloudTypeClick();
    }

    @Override
    public void showCloudTypeDialog() {
        // Always preselects type 0 because this screen has no current type; the dialog reports the
        // choice back to this fragment.
        CloudStorageDialogFragment
                .newInstance(0)
                .showDialog(getChildFragmentManager(), "cloud setup type", this);
    }

    @Override
    public void onCloudTypeSelected(int cloudType) {
        presenter.setCloudType(cloudType);
    }
}

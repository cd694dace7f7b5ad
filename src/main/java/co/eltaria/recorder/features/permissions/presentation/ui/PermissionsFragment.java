/*
 * Shows the permissions screen and hands user actions to PermissionsPresenter. A continue click
 * asks the presenter to check permissions, and the presenter calls back into checkPermissions
 * here. The callback passed to PermissionUtils then leads the presenter to open the main screen,
 * while back presses go to the presenter's goBack. View bindings are made in onCreateView and
 * released in onDestroyView.
 */
package co.eltaria.recorder.features.permissions.presentation.ui;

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
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsPresenter;
import co.eltaria.recorder.features.permissions.presentation.view.PermissionsView;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.utils.PermissionUtils;

public class PermissionsFragment extends BaseProgressFragment implements
        BackPressListener, PermissionsView {
    /**
     * Package-private so the presenter binder in this package can assign it; it stays null until that
     * binding runs.
     */
    PermissionsPresenter presenter;

    private Unbinder unbinder;

    public static PermissionsFragment newInstance() {
        PermissionsFragment fragment = new PermissionsFragment();
        // An empty arguments Bundle is attached, so getArguments is non-null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public PermissionsPresenter createPresenter() {
        // Obtains the presenter from the permissions component rather than constructing it.
        return DataComponentHolder.getPermissionsComponent().getPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned view is added to the container by the
        // fragment machinery.
        View view = inflater.inflate(R.layout.fmt_permissions, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the continue button listener set by the binding; onCreateView must have run
        // first, or unbinder is null.
        unbinder.unbind();
    }

    /**
     * No id is given here; the generated binding attaches this to btn_continue.
     */
    @OnClick
    public void onContinueClicked() {
        presenter.checkPermissions();
    }

    @Override
    public void onBackPressed() {
        presenter.goBack();
    }

    @Override
    public void checkPermissions() {
        // The main screen opens only through the callback given to PermissionUtils.requestPermissions.
        // getActivity() is null once the fragment is detached.
        PermissionUtils.requestPermissions(getActivity(), () -> presenter.openMainScreen());
    }
}

/*
 * Full-screen, title-less dialog offering a premium upgrade. Its presenter comes from the user
 * component via createPresenter and is assigned into the package-private field from outside. A tap
 * on upgrade starts the purchase through UpgradePresenter and clears the active flag. When the
 * fragment next resumes with that flag cleared, it dismisses itself instead of resizing its
 * window. The dismiss button and back press both simply dismiss.
 */
package co.eltaria.recorder.features.user.presentation.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.user.presentation.presenter.UpgradePresenter;
import co.eltaria.recorder.features.user.presentation.view.UpgradeView;
import co.eltaria.recorder.actions.BackPressListener;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;

public class UpgradeDialogFragment extends MvpAppCompatDialogFragment implements BackPressListener,
        UpgradeView {

    /**
     * Not private, because UpgradeDialogFragmentPresenterBinder assigns this field directly.
     */
    UpgradePresenter presenter;

    private Unbinder unbinder;
    /**
     * Starts true and is set false only by an upgrade click. onResume reads it to decide whether
     * to dismiss.
     */
    private boolean active = true;

    public static UpgradeDialogFragment newInstance() {
        UpgradeDialogFragment fragment = new UpgradeDialogFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public UpgradePresenter createPresenter() {
        return DataComponentHolder.getUserComponent().getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment.setStyle has to run before the dialog is created, which is why it sits in
        // onCreate rather than onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_dialog_upgrade_premium, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Close the dialog once the user comes back after starting the upgrade
        if (!active) {
            dismiss();
            return;
        }

        // The dialog's window exists by onResume, so its size is set here. MATCH_PARENT on both
        // axes with a transparent background lets the layout fill the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick
    public void onUpgradeClicked() {
        // isAdded stops a late click from reaching the presenter after the fragment has left its
        // activity, when getActivity would be null. active is cleared whether or not startPurchase
        // succeeded, since the presenter returns no result.
        if (isAdded()) {
            presenter.startUpgrade(getActivity());
            active = false;
        }
    }

    @OnClick
    @Override
    public void onBackPressed() {
        dismiss();
    }
}

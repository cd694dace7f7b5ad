/*
 * Dialog with three radio buttons for choosing no cloud, Google Drive or Dropbox, coded as 0, 1
 * and 2. newInstance stores the starting type in the arguments. onCreateView checks the matching
 * button and sets the buttons' text alignment and layout direction, and onResume stretches the
 * dialog window to full width. A click on any button is mapped to its type, passed to the listener
 * set through showDialog or setListener, and then the dialog is dismissed.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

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
import android.view.WindowManager;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.utils.LocaleUtils;

public class CloudStorageDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.btn_none)
    RadioButton btnNone;

    @BindView(R.id.btn_google)
    RadioButton btnGoogle;

    @BindView(R.id.btn_dropbox)
    RadioButton btnDropbox;

    private Unbinder unbinder;
    /**
     * Held only in memory and may be null, in which case a click just dismisses the dialog.
     */
    private CloudTypeListener listener;
    /**
     * Stays 0 when the arguments lack the key; a value other than 0, 1 or 2 leaves every button
     * unchecked.
     */
    private int selectedCloudType = 0;

    public static CloudStorageDialogFragment newInstance(int cloudType) {
        CloudStorageDialogFragment fragment = new CloudStorageDialogFragment();
        Bundle args = new Bundle();
        // The "cloud type" key is read back in checkCloudTypeButton.
        args.putInt("cloud type", cloudType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_dialog_cloud_storage, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both calls must follow bind because they use the bound buttons.
        checkCloudTypeButton();
        applyLayoutDirection();
        return view;
    }

    private void applyLayoutDirection() {
        int layoutDirection;
        // From API 17 the text is aligned to the view's end and the direction is set opposite to
        // the locale's, so an RTL locale gives LTR buttons and any other gives RTL. Older versions
        // always get RTL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            btnNone.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            btnGoogle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            btnDropbox.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            layoutDirection = LocaleUtils.isRtl()
                    ? View.LAYOUT_DIRECTION_LTR
                    : View.LAYOUT_DIRECTION_RTL;

        } else {
            layoutDirection = View.LAYOUT_DIRECTION_RTL;
        }
        setLayoutDirection(layoutDirection);
    }

    private void setLayoutDirection(int layoutDirection) {
        // ViewCompat applies the direction only where the platform supports it.
        ViewCompat.setLayoutDirection(btnNone, layoutDirection);
        ViewCompat.setLayoutDirection(btnGoogle, layoutDirection);
        ViewCompat.setLayoutDirection(btnDropbox, layoutDirection);
    }

    private void checkCloudTypeButton() {

        // Without arguments or without the key, selectedCloudType keeps its previous value.
        if (getArguments() != null && getArguments().containsKey("cloud type")) {
            selectedCloudType = getArguments().getInt("cloud type");
        }

        switch (selectedCloudType) {
            case 1:
                btnGoogle.setChecked(true);
                break;
            case 2:
                btnDropbox.setChecked(true);
                break;
            case 0:
                btnNone.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {

        // The window attributes are changed before super.onResume so the dialog spans the screen
        // width and wraps its content height; getDialog has to return a dialog here.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    public void showDialog(FragmentManager fragmentManager, String tag, CloudTypeListener listener) {
        // The listener is stored before show, so it is in place by the time a button can be
        // clicked.
        setListener(listener);
        super.show(fragmentManager, tag);
    }

    public void setListener(CloudTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_none, R.id.btn_google, R.id.btn_dropbox})
    public void onButtonClicked(View view) {
        int cloudType;
        // btn_google maps to 1 and btn_dropbox to 2; btn_none or any other id maps to 0.
        switch (view.getId()) {
            case R.id.btn_google:
                cloudType = 1;
                break;
            case R.id.btn_dropbox:
                cloudType = 2;
                break;
            case R.id.btn_none:
            default:
                cloudType = 0;
                break;
        }
        if (listener != null) {
            listener.onCloudTypeSelected(cloudType);
        }
        dismiss();
    }

    /**
     * Both cloud fragments implement this to receive the chosen type.
     */
    public interface CloudTypeListener {
        void onCloudTypeSelected(int cloudType);
    }
}

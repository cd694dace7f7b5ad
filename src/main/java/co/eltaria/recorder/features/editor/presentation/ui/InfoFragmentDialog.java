/*
 * Shows four strings in a full-width dialog: a path, an artist, free-form info and a length.
 * newInstance stores them in the fragment's argument bundle under fixed keys. When the view is
 * created, onCreateView binds the text views, copies the arguments into fields and writes them
 * into the views. onResume resizes the dialog window, and the OK button dismisses it.
 */
package co.eltaria.recorder.features.editor.presentation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eltaria.recorder.R;

public class InfoFragmentDialog extends AppCompatDialogFragment {

  @BindView(R.id.path) TextView path;
  @BindView(R.id.artist) TextView artist;
  @BindView(R.id.info) TextView info;
  @BindView(R.id.duration) TextView length;

  private String pathText;
  private String artistText;
  private String infoText;
  private String lengthText;

  /**
   * Values go into the argument bundle rather than fields so that they survive the framework
   * recreating the fragment. Any of them may be null.
   */
  public static InfoFragmentDialog newInstance(final String path, final String artist,
      final String info, final String length) {
    InfoFragmentDialog fragment = new InfoFragmentDialog();

    Bundle args = new Bundle();
    args.putString("path", path);
    args.putString("artist", artist);
    args.putString("info", info);
    args.putString("length", length);

    fragment.setArguments(args);

    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fmt_dialog_info, container, false);
    // Binding must come before populateViews; otherwise the TextView fields are still null when
    // their text is set.
    ButterKnife.bind(this, view);

    loadArguments();

    populateViews();

    return view;
  }

  /**
   * A missing bundle or key leaves the matching text field unchanged, which is null on a fresh
   * instance.
   */
  private void loadArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("path")) {
        pathText = args.getString("path");
      }

      if (args.containsKey("artist")) {
        artistText = args.getString("artist");
      }

      if (args.containsKey("info")) {
        infoText = args.getString("info");
      }

      if (args.containsKey("length")) {
        lengthText = args.getString("length");
      }
    }
  }

  private void populateViews() {
    path.setText(pathText);
    artist.setText(artistText);
    info.setText(infoText);
    length.setText(lengthText);
  }

  /**
   * Window size is set here, once the dialog window exists, so the dialog spans the screen width
   * and its height follows the content.
   */
  @Override public void onResume() {
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    getDialog().getWindow().setAttributes(params);
    super.onResume();
  }

  @OnClick(R.id.btn_ok)
  public void onOkClicked() {
    dismiss();
  }
}

/*
 * Connects PlayerFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the fragment's fields, attaches debounced click listeners that call the
 * fragment's handlers, and loads the colour array from resources. unbind reverses this by nulling
 * the fragment's view fields and removing each listener, so the fragment holds no references to
 * the old view hierarchy. PlayerFragment gets this binding from ButterKnife.bind in onCreateView
 * and unbinds it in onDestroyView, and a binding can be unbound only once.
 */
package co.eltaria.recorder.features.player.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

import com.sdsmdg.kd.trianglify.views.TrianglifyView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private PlayerFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewPlayPause;

  private View viewShare;

  private View viewEdit;

  private View viewBack;

  @UiThread
  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onPlayPauseClicked'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    viewPlayPause = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid repeated
    // taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClicked();
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.audioTitle = Utils.findRequiredViewAsType(source, R.id.title_audio, "field 'audioTitle'", TextView.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.tvRecordingLength = Utils.findRequiredViewAsType(source, R.id.tv_recording_length, "field 'tvRecordingLength'", TextView.class);
    target.seekbarPlay = Utils.findRequiredViewAsType(source, R.id.seekbar_play, "field 'seekbarPlay'", SeekBar.class);
    target.adLoading = Utils.findRequiredViewAsType(source, R.id.pbAdLoading, "field 'adLoading'", ProgressBar.class);
    target.nativeAd = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'nativeAd'", FrameLayout.class);
    target.equalizer = Utils.findRequiredViewAsType(source, R.id.equalizer_view, "field 'equalizer'", EqualizerView.class);
    target.trianglifyView = Utils.findRequiredViewAsType(source, R.id.trianglify_background, "field 'trianglifyView'", TrianglifyView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEditClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from resources rather than from a view, as the palette for the fragment's triangle
    // background.
    target.colors = res.getIntArray(R.array.triangle_colors);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayPause = null;
    target.toolbarTitle = null;
    target.audioTitle = null;
    target.tvCurrentProgress = null;
    target.tvRecordingLength = null;
    target.seekbarPlay = null;
    target.adLoading = null;
    target.nativeAd = null;
    target.equalizer = null;
    target.trianglifyView = null;

    // Removing the listeners leaves the old views with no reference to the fragment.
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}

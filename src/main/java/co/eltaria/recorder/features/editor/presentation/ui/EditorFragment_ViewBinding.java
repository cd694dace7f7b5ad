/*
 * Connects the editor fragment to its inflated layout. The constructor looks up each required view
 * by id and stores it, typed, in a field of the fragment. It gives the buttons click listeners
 * that call the matching fragment methods, and it loads four zoom icons from the layout's context.
 * unbind must be called once, after which the fragment no longer holds those views. Calling unbind
 * a second time throws IllegalStateException, because the target reference is cleared on the first
 * call.
 */
package co.eltaria.recorder.features.editor.presentation.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

/**
 * Holds one extra View reference per button whose handler is a method, so unbind can detach
 * exactly the listeners the constructor attached.
 */
public class EditorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private EditorFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment itself has no field for most of
   * these buttons.
   */
  private View playView;

  private View zoomInView;

  private View zoomOutView;

  private View tutorialView;

  private View saveView;

  private View markStartView;

  private View markEndView;

  private View minusStartView;

  private View plusStartView;

  private View minusEndView;

  private View plusEndView;

  private View prevView;

  private View nextView;

  private View infoView;

  private View backView;

  /**
   * Must run on the UI thread after the layout is inflated. Each findRequired call throws if the
   * id is absent from source, and the quoted description names the field or method in that error.
   */
  @UiThread
  public EditorFragment_ViewBinding(final EditorFragment target, View source) {
    this.target = target;

    View view;
    target.waveformView = Utils.findRequiredViewAsType(source, R.id.waveform, "field 'waveformView'", WaveformView.class);
    target.startMarker = Utils.findRequiredViewAsType(source, R.id.startmarker, "field 'startMarker'", MarkerView.class);
    target.endMarker = Utils.findRequiredViewAsType(source, R.id.endmarker, "field 'endMarker'", MarkerView.class);
    target.startText = Utils.findRequiredViewAsType(source, R.id.starttext, "field 'startText'", AppCompatEditText.class);
    target.endText = Utils.findRequiredViewAsType(source, R.id.endtext, "field 'endText'", AppCompatEditText.class);
    target.selectedLength = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'selectedLength'", TextView.class);
    target.titleAudio = Utils.findRequiredViewAsType(source, R.id.title_audio, "field 'titleAudio'", TextView.class);
    target.durationSec = Utils.findRequiredViewAsType(source, R.id.duration_sec, "field 'durationSec'", TextView.class);
    target.startSec = Utils.findRequiredViewAsType(source, R.id.starttext_sec, "field 'startSec'", TextView.class);
    target.endSec = Utils.findRequiredViewAsType(source, R.id.endtext_sec, "field 'endSec'", TextView.class);
    // A view that is both a field and a click target is looked up once with a generic find and
    // then cast. The cast fails with the field description if the layout declares a different
    // widget type.
    view = Utils.findRequiredView(source, R.id.play, "field 'playButton' and method 'onPlayClicked'");
    target.playButton = Utils.castView(view, R.id.play, "field 'playButton'", ImageView.class);
    playView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onPlayClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoomIn' and method 'waveformZoomIn'");
    target.zoomIn = Utils.castView(view, R.id.zoom_in, "field 'zoomIn'", ImageView.class);
    zoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waveformZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoomOut' and method 'waveformZoomOut'");
    target.zoomOut = Utils.castView(view, R.id.zoom_out, "field 'zoomOut'", ImageView.class);
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waveformZoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tutorial, "method 'onHelpClicked'");
    tutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.mark_start, "method 'onMarkStartClicked'");
    markStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMarkStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mark_end, "method 'onMarkEndClicked'");
    markEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMarkEndClicked();
      }
    });
    // The minus and plus buttons for the start share one handler. The clicked view is passed
    // through so the fragment can tell which button fired.
    view = Utils.findRequiredView(source, R.id.minus_start, "method 'onStartPlusMinusClicked'");
    minusStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartPlusMinusClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_start, "method 'onStartPlusMinusClicked'");
    plusStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartPlusMinusClicked(v);
      }
    });
    // The end adjusters follow the same pattern as the start ones, with both sharing
    // onEndPlusMinusClicked and receiving the clicked view.
    view = Utils.findRequiredView(source, R.id.minus_end, "method 'onEndPlusMinusClicked'");
    minusEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndPlusMinusClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_end, "method 'onEndPlusMinusClicked'");
    plusEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndPlusMinusClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev, "method 'onPrevClicked'");
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrevClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'onInfoClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    // Drawables are resolved through the layout's context. ContextCompat picks the right lookup
    // for the running API level.
    Context context = source.getContext();
    target.zoomInOn = ContextCompat.getDrawable(context, R.drawable.ic_zoom_in);
    target.zoomInOff = ContextCompat.getDrawable(context, R.drawable.ic_zoom_in_gray);
    target.zoomOutOn = ContextCompat.getDrawable(context, R.drawable.ic_zoom_out);
    target.zoomOutOff = ContextCompat.getDrawable(context, R.drawable.ic_zoom_out_gray);
  }

  /**
   * Clears the target first so that a second call fails fast instead of dereferencing views that
   * are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment does not keep the destroyed view hierarchy alive. The
    // four zoom drawables are left assigned.
    target.waveformView = null;
    target.startMarker = null;
    target.endMarker = null;
    target.startText = null;
    target.endText = null;
    target.selectedLength = null;
    target.titleAudio = null;
    target.durationSec = null;
    target.startSec = null;
    target.endSec = null;
    target.playButton = null;
    target.zoomIn = null;
    target.zoomOut = null;

    // Each anonymous listener captures the fragment, so the listeners are removed before the
    // references are dropped. Otherwise a view outliving the fragment would still call into it.
    playView.setOnClickListener(null);
    playView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
    tutorialView.setOnClickListener(null);
    tutorialView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    markStartView.setOnClickListener(null);
    markStartView = null;
    markEndView.setOnClickListener(null);
    markEndView = null;
    minusStartView.setOnClickListener(null);
    minusStartView = null;
    plusStartView.setOnClickListener(null);
    plusStartView = null;
    minusEndView.setOnClickListener(null);
    minusEndView = null;
    plusEndView.setOnClickListener(null);
    plusEndView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Provides a draggable, focusable image used as a selection marker. It turns touch, focus, draw
 * and directional-key events into MarkerListener callbacks, passing itself so one listener can
 * serve several markers. Touch positions are reported in raw screen X. Held left or right keys
 * produce nudges whose step size grows with the repeat count, and a key release resets that count.
 */
package co.eltaria.recorder.features.editor.presentation.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * MarkerView is an ImageView that is able to detect user gestures
 * to enable the user to drag the marker around.
 */
public class MarkerView extends ImageView {

  /**
   * Null until setListener is called; touch handling calls it without a null check, unlike the
   * focus, draw and key paths.
   */
  private MarkerListener listener;
  /**
   * Counts key-down events since the last key-up and drives the nudge acceleration.
   */
  private int keyRepeatCount;

  /**
   * Made focusable so d-pad keys are delivered to the marker.
   */
  public MarkerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFocusable(true);
    keyRepeatCount = 0;
    listener = null;
  }

  public void setListener(MarkerListener listener) {
    this.listener = listener;
  }

  /**
   * Raw screen X is used because the marker itself moves while it is dragged, which would shift
   * view-relative coordinates. Returning true for every action keeps the move and up events coming
   * to this view.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Requesting focus triggers onFocusChanged, so onMarkerFocus fires before onMarkerDown.
        requestFocus();
        listener.onMarkerDown(this, event.getRawX());
        break;
      case MotionEvent.ACTION_UP:
        listener.onMarkerUp(this);
        break;
      case MotionEvent.ACTION_MOVE:
        listener.onMarkerMove(this, event.getRawX());
        break;
    }
    return true;
  }

  @Override protected void onFocusChanged(boolean gainFocus, int direction,
      Rect previouslyFocusedRect) {
    if (gainFocus && listener != null) {
      listener.onMarkerFocus(this);
    }
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
  }

  /**
   * The listener is told after every redraw of the marker.
   */
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (listener != null) {
      listener.onMarkerRedraw();
    }
  }

  /**
   * The step size grows with the square root of the repeat count, using integer division. Counts 1
   * and 2 give 1 step, count 6 gives sqrt(4) = 2, and count 16 gives sqrt(9) = 3.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    keyRepeatCount++;
    int steps = (int) Math.sqrt(keyRepeatCount / 2 + 1);
    if (listener != null) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        listener.onMarkerNudgeLeft(this, steps);
        return true;
      } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
        listener.onMarkerNudgeRight(this, steps);
        return true;
      } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
        listener.onMarkerClick(this);
        return true;
      }
    }
    // Other keys, and any key when no listener is set, fall through to default handling.
    return super.onKeyDown(keyCode, event);
  }

  /**
   * A key release resets the acceleration for whichever key is next held.
   */
  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    keyRepeatCount = 0;
    if (listener != null) {
      listener.onKeyReleased();
    }
    return super.onKeyUp(keyCode, event);
  }

  public interface MarkerListener {
    void onMarkerClick(MarkerView view);

    void onKeyReleased();

    void onMarkerDown(MarkerView markerView, float x);

    void onMarkerFocus(MarkerView markerView);

    void onMarkerMove(MarkerView markerView, float x);

    void onMarkerNudgeLeft(MarkerView markerView, int steps);

    void onMarkerNudgeRight(MarkerView markerView, int steps);

    void onMarkerRedraw();

    void onMarkerUp(MarkerView markerView);
  }
}

/*
 * Draws a zoomable, scrollable waveform with a highlighted selection and a playback line.
 * setSoundFile supplies per-zoom gains, frame counts, frame lengths and lead-ins. Height per frame
 * is computed lazily for the current zoom level and dropped whenever the level or the sound
 * changes. Selection edges, scroll offset and playback position are absolute pixel columns at the
 * current zoom, and the conversion helpers map them to and from time. Touches, flings and
 * horizontal pinches are forwarded to a WaveformListener, which must be set before any touch
 * arrives.
 */
package co.eltaria.recorder.features.editor.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.editor.model.SoundFile;

/**
 * WaveformView is an Android view that displays a visual representation
 * of an audio waveform at the current zoom level, using the gains
 * provided by a SoundFile.
 *
 * Touch, fling and pinch events are forwarded to a listener interface.
 * The class that embeds this view should add itself as a listener and
 * make the appropriate changes to the selection state when these events occur.
 *
 * This class also has some helper functions for coordinate space conversion.
 */
public class WaveformView extends View {

  /**
   * Fraction of half the view height that a gain of 1.0 reaches.
   */
  private final double scaleFactor = 0.83;
  /**
   * Fraction of half the height used as the smallest drawn bar, so that quiet frames stay visible.
   */
  private final double minFraction = 0.05;
  private WaveformListener listener;
  private GestureDetector gestureDetector;
  private ScaleGestureDetector scaleDetector;
  private boolean loaded;
  private int numZoomLevels;
  private int sampleRate;
  private int samplesPerFrame;
  /**
   * Per zoom level, a multiplier that every time-to-pixel conversion applies alongside sampleRate
   * and samplesPerFrame.
   */
  private double[] frameLengths;
  /**
   * Pixel column shown at the left edge; a negative value is drawn as 0.
   */
  private int offset;
  /**
   * Per zoom level, a lead-in converted to pixels by getFakePixels and included in start and end.
   */
  private int[] leadIns;
  /**
   * Indexed as level, then frame; each gain is multiplied by halfHeight in computeHeights.
   */
  private double[][] zoomGains;
  private int zoomLevel;
  private int[] framesPerZoom;
  /**
   * -100 keeps the playback line hidden, since onDraw only draws positions greater than the
   * offset.
   */
  private int playbackPosition;
  /**
   * Selection edges as absolute pixel columns, not screen positions.
   */
  private int start;
  private int end;
  private int minHeight;
  private int doubleStepPixels;
  private int stepPixels;
  private Paint grayPaint;
  private Paint centerPaint;
  private Paint playbackPaint;
  private Paint timecodePaint;
  /**
   * Half-heights per frame for the current zoom level; null means computeHeights runs on the next
   * draw.
   */
  private int[] cachedHeights;
  private Paint dashedPaint;
  private Paint primaryPaint;
  private Paint dividerPaint;
  /**
   * Horizontal pinch span at the last zoom step, used as the reference for the next step.
   */
  private float lastSpan;

  public WaveformView(Context context, AttributeSet attrs) {
    super(context, attrs);

    loaded = false;

    setFocusable(false);

    final Resources res = getResources();
    // Zigzag grid spacing; each contour point is doubleStepPixels apart, with a midpoint at
    // stepPixels.
    stepPixels = (int) res.getDimension(R.dimen.step);
    doubleStepPixels = stepPixels * 2;
    grayPaint = new Paint();
    grayPaint.setAntiAlias(false);
    grayPaint.setColor(res.getColor(R.color.dark_gray));
    dashedPaint = new Paint();
    dashedPaint.setAntiAlias(false);
    dashedPaint.setStrokeWidth(res.getDimension(R.dimen.waveform_line));
    dashedPaint.setColor(res.getColor(R.color.white));
    // Dash pattern of 3 pixels drawn and 2 skipped.
    dashedPaint.setPathEffect(new DashPathEffect(new float[] { 3, 2 }, 0));
    primaryPaint = new Paint();
    primaryPaint.setAntiAlias(false);
    primaryPaint.setColor(res.getColor(R.color.colorPrimary));
    dividerPaint = new Paint();
    dividerPaint.setAntiAlias(true);
    dividerPaint.setStrokeWidth(res.getDimension(R.dimen.border_width));
    dividerPaint.setPathEffect(new DashPathEffect(new float[] { 3, 2 }, 0));
    dividerPaint.setColor(res.getColor(R.color.gray_vertical_divider));
    playbackPaint = new Paint();
    playbackPaint.setAntiAlias(false);
    playbackPaint.setColor(res.getColor(R.color.blue));
    playbackPaint.setStrokeWidth(res.getDimension(R.dimen.border_width));
    timecodePaint = new Paint();
    timecodePaint.setTextSize(12);
    timecodePaint.setAntiAlias(true);
    timecodePaint.setColor(res.getColor(R.color.white));
    timecodePaint.setShadowLayer(2, 1, 1, res.getColor(R.color.timecode_shadow));
    centerPaint = new Paint();
    centerPaint.setAntiAlias(true);
    centerPaint.setStrokeWidth(res.getDimension(R.dimen.center_width));
    centerPaint.setPathEffect(new DashPathEffect(new float[] { 3, 2 }, 0));
    centerPaint.setColor(res.getColor(R.color.white));

    // Only horizontal fling velocity is passed on.
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        listener.onFling(vx);
        return true;
      }
    });

    scaleDetector =
        new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

          @Override
          public boolean onScaleBegin(ScaleGestureDetector d) {
            // Only the horizontal span is tracked, so vertical pinching does not zoom.
            lastSpan = Math.abs(d.getCurrentSpanX());
            return true;
          }

          @Override
          public boolean onScale(ScaleGestureDetector d) {
            float currentX = Math.abs(d.getCurrentSpanX());
            // Each 40-pixel change in span fires one zoom step and resets the reference. A span
            // growing from 100 to 145 zooms in once, and reaching 190 zooms in again.
            if (currentX - lastSpan > 40) {
              listener.waveformZoomIn();
              lastSpan = currentX;
            }
            if (currentX - lastSpan < -40) {
              listener.waveformZoomOut();
              lastSpan = currentX;
            }
            return true;
          }

          @Override
          public void onScaleEnd(ScaleGestureDetector d) {
          }
        });

    framesPerZoom = null;
    zoomGains = null;
    cachedHeights = null;
    offset = 0;
    playbackPosition = -100;
    start = 0;
    end = 0;
  }

  @Override protected void onFocusChanged(boolean gainFocus, int direction,
      Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // The scale detector sees every event before the gesture detector, so pinches are tracked even
    // when a fling consumes the event.
    scaleDetector.onTouchEvent(event);

    // When the gesture detector reports an event as handled, such as a fling on release, the plain
    // down, up and move callbacks are skipped for it.
    if (gestureDetector.onTouchEvent(event)) {
      return true;
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        listener.onDown(event.getX());
        break;
      case MotionEvent.ACTION_UP:
        listener.onUp(event.getX());
        break;
      case MotionEvent.ACTION_MOVE:
        listener.onMove(event.getX());
        break;
    }
    return true;
  }

  public boolean isLoaded() {
    return loaded;
  }

  /**
   * Keeps the sound file's arrays and levels but not start, end or offset, which the caller sets
   * separately. Clearing the cache forces heights to be rebuilt for the new data.
   */
  public void setSoundFile(SoundFile soundFile) {
    loaded = true;

    sampleRate = soundFile.getSampleRate();
    samplesPerFrame = soundFile.getSamplesPerFrame();
    framesPerZoom = soundFile.getFramesPerZoom();
    leadIns = soundFile.getLeadIns();
    zoomGains = soundFile.getZoomGains();
    frameLengths = soundFile.getFrameLengths();

    zoomLevel = soundFile.getZoomLevel();
    numZoomLevels = soundFile.getNumZoomLevels();

    cachedHeights = null;
  }

  public int getZoomLevel() {
    return zoomLevel;
  }

  /**
   * Lower levels are more zoomed in. The loop moves one level at a time so that each zoomIn or
   * zoomOut remaps the selection for that step.
   */
  public void setZoomLevel(int zoomLevel) {
    while (this.zoomLevel > zoomLevel) {
      zoomIn();
    }
    while (this.zoomLevel < zoomLevel) {
      zoomOut();
    }
  }

  public boolean canZoomIn() {
    return zoomLevel > 0;
  }

  public void zoomIn() {
    if (!canZoomIn()) {
      return;
    }
    // The lead-in of the old level is removed before converting to time, and the new level's
    // lead-in is added after. getFakePixels depends on zoomLevel, so the order around the
    // decrement matters.
    double startSeconds = pixelsToSeconds(start - getFakePixels());
    double endSeconds = pixelsToSeconds(end - getFakePixels());
    zoomLevel--;
    start = scaledToPixels(startSeconds) + getFakePixels();
    end = scaledToPixels(endSeconds) + getFakePixels();
    cachedHeights = null;
    // Centres the selection on screen. With start 200, end 600 and width 400, offset becomes 200,
    // so the midpoint at 400 lands on screen column 200. Only the left side is clamped.
    offset = (start + end - getMeasuredWidth()) / 2;
    if (offset < 0) offset = 0;
    invalidate();
  }

  public boolean canZoomOut() {
    return zoomLevel < numZoomLevels - 1;
  }

  public void zoomOut() {
    if (!canZoomOut()) {
      return;
    }
    // Same remapping as zoomIn, but toward a higher level.
    double startSeconds = pixelsToSeconds(start - getFakePixels());
    double endSeconds = pixelsToSeconds(end - getFakePixels());
    zoomLevel++;
    start = scaledToPixels(startSeconds) + getFakePixels();
    end = scaledToPixels(endSeconds) + getFakePixels();
    cachedHeights = null;
    offset = (start + end - getMeasuredWidth()) / 2;
    if (offset < 0) offset = 0;
    invalidate();
  }

  public int getFrameCount() {
    return framesPerZoom[zoomLevel];
  }

  public int getOffsetPixels() {
    return getFakePixels();
  }

  /**
   * Does not apply frameLengths, so the result is at the base frame size. At 44100 Hz with 1024
   * samples per frame, 1 second is 43.07, which rounds to 43.
   */
  public int secondsToPixels(double seconds) {
    double deltaPixels = seconds * sampleRate / samplesPerFrame;
    return (int) (deltaPixels + 0.5);
  }

  /**
   * The pixel is multiplied and divided by the same ratio, so the result equals pixel apart from
   * floating rounding, rounded half up.
   */
  public int snapToPixel(int pixel) {
    return (int) (1d * (pixel * samplesPerFrame * 1d / sampleRate) * sampleRate / samplesPerFrame
        + 0.5);
  }

  /**
   * Inverse of pixelsToSeconds at the same zoom level; both include frameLengths[zoomLevel].
   */
  public int scaledToPixels(double scaled) {
    double deltaPixels = frameLengths[zoomLevel] * scaled * sampleRate / samplesPerFrame;
    return (int) (deltaPixels + 0.5);
  }

  public double pixelsToSeconds(int pixel) {
    return (pixel * (double) samplesPerFrame / (sampleRate * frameLengths[zoomLevel]));
  }

  /**
   * Rounds half up. At 44100 Hz, 1024 samples per frame and a frame length of 1.0, 1000 ms gives
   * 43.07, which becomes 43 pixels.
   */
  public int millisToPixels(int millis) {
    double deltaFrames = millis * 1d * sampleRate * frameLengths[zoomLevel];
    return (int) (deltaFrames / (1000d * samplesPerFrame) + 0.5);
  }

  /**
   * At the same rates, 43 pixels gives 998.46 ms, which becomes 998 after adding 0.5 and
   * truncating. A round trip can therefore drift by a few milliseconds.
   */
  public int pixelsToMillis(int pixel) {
    return (int) ((pixel * (1000 * (double) samplesPerFrame) / (sampleRate * frameLengths[zoomLevel])) + .5);
  }

  /**
   * Does not invalidate; the caller must request a redraw to see the change.
   */
  public void setParameters(int start, int end, int offset) {
    this.start = start;
    this.end = end;
    this.offset = offset;
  }

  /**
   * Returns 0 until a sound file has supplied frameLengths; after that, returns the current
   * level's lead-in in pixels.
   */
  public int getFakePixels() {
    if (frameLengths == null) return 0;
    return snapToPixel(leadIns[zoomLevel]);
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }

  public int getOffset() {
    return offset;
  }

  /**
   * Like setParameters, this needs an explicit invalidate to show.
   */
  public void setPlayback(int pos) {
    playbackPosition = pos;
  }

  public void setListener(WaveformListener listener) {
    this.listener = listener;
  }

  protected void drawVerticalLine(final Canvas canvas, final int x, final int top, final int bottom,
      final Paint paint) {
    canvas.drawLine(x, top, x, bottom, paint);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!loaded) {
      return;
    }

    // Heights are rebuilt lazily here, so they use the measured height at draw time.
    if (cachedHeights == null) computeHeights();

    final int widthPixels = getMeasuredWidth();
    final int heightPixels = getMeasuredHeight();

    int startOffset = (offset <= 0) ? 0 : offset;
    // Columns of waveform left after the offset; drawing stops at the smaller of this and the view
    // width.
    final int maxDrawArea = cachedHeights.length - startOffset;
    final int centerY = heightPixels / 2;
    final int drawingWidth = (maxDrawArea > widthPixels) ? widthPixels : maxDrawArea;
    // Rounds the offset down to the zigzag grid so the contour does not shift shape while
    // scrolling. With doubleStepPixels 8, offset 21 gives 16.
    final int startOffsetPixels = (startOffset / doubleStepPixels) * doubleStepPixels;
    int halfHeights = 0;

    // Fill the area outside the selection
    for (int pixelNumber = 0; pixelNumber < drawingWidth; pixelNumber++) {

      // Columns inside the selection are left unpainted, so the background shows through there.
      int pixelNumberPlusStartOffset = pixelNumber + startOffset;

      if (pixelNumberPlusStartOffset < start || pixelNumberPlusStartOffset > end) {
        // Outside the selected area
        drawVerticalLine(canvas, pixelNumber, 0, heightPixels, primaryPaint);
      }
    }

    // Draw the waveform contour as a zigzag line, one segment pair per double step
    for (int pixelNumber = doubleStepPixels; pixelNumber
        < drawingWidth; pixelNumber += doubleStepPixels) {

      // Starting the loop at one double step keeps the previous grid index non-negative. Each pass
      // draws a dip from the previous point above the centre to a midpoint below it, then back up
      // to the current point.
      int startOffsetPixelsPlusPixelNumber = startOffsetPixels + pixelNumber;
      int startOffsetPixelsPlusPixelNumberMinusStartOffset = startOffsetPixelsPlusPixelNumber - startOffset;

      int startOffsetPixelsPlusPixelNumberPlusStepPixels =
          pixelNumber + stepPixels + startOffsetPixels;
      int startOffsetPixelsPlusPixelNumberPlusStepPixelsMinusStartOffset = startOffsetPixelsPlusPixelNumberPlusStepPixels - startOffset;

      int startOffsetPixelsPlusPixelNumberPlusDoubleStepPixels =
          pixelNumber + doubleStepPixels + startOffsetPixels;
      int startOffsetPixelsPlusPixelNumberPlusDoubleStepPixelsMinusStartOffset =
          startOffsetPixelsPlusPixelNumberPlusDoubleStepPixels - startOffset;

      // Skips a pair of segments whose right end would pass the drawn width.
      if (startOffsetPixelsPlusPixelNumberPlusDoubleStepPixelsMinusStartOffset > drawingWidth) {
        continue;
      }

      halfHeights = cachedHeights[startOffsetPixelsPlusPixelNumber - doubleStepPixels];
      int lineOne1 = centerY - halfHeights;
      int lineOne2 = cachedHeights[startOffsetPixelsPlusPixelNumber];
      double lineOne2p = cachedHeights[startOffsetPixelsPlusPixelNumber];
      // Frames at the minimum height dip 1.5 times as far below the centre, which makes
      // near-silence easier to see.
      if (lineOne2 == minHeight) {
        lineOne2p *= 1.5;
      }
      int lineOne2d = (int) (centerY + 1 * lineOne2p);

      canvas.drawLine(startOffsetPixelsPlusPixelNumberMinusStartOffset, lineOne1,
          startOffsetPixelsPlusPixelNumberPlusStepPixelsMinusStartOffset, lineOne2d, dashedPaint);
      canvas.drawLine(startOffsetPixelsPlusPixelNumberPlusStepPixelsMinusStartOffset, lineOne2d,
          startOffsetPixelsPlusPixelNumberPlusDoubleStepPixelsMinusStartOffset, centerY - lineOne2,
          dashedPaint);
    }

    // Draw remaining empty area
    for (int pixelNumber = drawingWidth; pixelNumber < widthPixels; pixelNumber++) {
      // Columns beyond the end of the waveform are filled with the outside colour.
      drawVerticalLine(canvas, pixelNumber, 0, heightPixels, primaryPaint);
    }

    // Draw horizontal center line
    canvas.drawLine(0, centerY, widthPixels, centerY, centerPaint);

    // Draw playback position
    if ((playbackPosition - startOffset) < drawingWidth) {
      // The playback line is drawn only when it falls strictly between the left edge and the drawn
      // width.
      if (playbackPosition - startOffset > 0) {
        canvas.drawLine(playbackPosition - startOffset, 0, playbackPosition - startOffset,
            heightPixels, playbackPaint);
      }
    }

    // Draw vertical lines marking selection
    canvas.drawLine(start - offset + 0.5f, 0, start - offset + 0.5f, heightPixels, dividerPaint);
    canvas.drawLine(end - offset + 0.5f, 0, end - offset + 0.5f, heightPixels, dividerPaint);

    // Called after every completed draw; it is skipped only when no sound file is loaded.
    if (listener != null) {
      listener.onDrawn();
    }
  }

  /**
   * Computes the line heights for the current zoom level.
   */
  private void computeHeights() {
    // For a view 200 pixels high, halfHeight is 82 and minHeight is 5. A gain of 0.5 gives 41, and
    // a gain of 0.03 gives 2, which is raised to 5.
    int halfHeight = (int) (((getMeasuredHeight() / 2) * scaleFactor) - 1);
    minHeight = (int) (((getMeasuredHeight() / 2) * minFraction));
    cachedHeights = new int[framesPerZoom[zoomLevel]];

    for (int i = 0; i < framesPerZoom[zoomLevel]; i++) {
      int smoothedHeight = (int) (zoomGains[zoomLevel][i] * halfHeight);
      // Only negative results become 0; zero and small positive gains are raised to minHeight.
      if (smoothedHeight < 0) {
        smoothedHeight = 0;
      } else if (smoothedHeight < minHeight) {
        smoothedHeight = minHeight;
      }

      cachedHeights[i] = smoothedHeight;
    }
  }

  /**
   * Interface for listening to events from this WaveformView.
   */
  public interface WaveformListener {
    void waveformZoomIn();

    void waveformZoomOut();

    void onMove(float x);

    void onUp(float x);

    void onDown(float x);

    void onFling(float velocity);

    void onDrawn();
  }
}

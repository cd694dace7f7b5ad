/*
 * Built once from the reader's per-frame gains. The constructor precomputes every zoom level's
 * pixel table, so drawing only indexes arrays. Each table holds the lead-in followed by one value
 * per pixel, scaled into 0 to 1 by the loudest frame. All getters return the stored arrays
 * themselves, so a caller that writes into one changes it for every other reader.
 */
package co.eltaria.recorder.features.editor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A recording read into frames of samplesPerFrame samples, one gain per frame, plus the per-zoom
 * tables WaveformView draws from. Zoom level 0 is the most zoomed in (4 pixels per frame); each
 * further level halves it, down to the level where the whole recording fits FIT_PIXELS. Every
 * level starts with a lead-in of LEAD_IN_FRAMES silent frames, whose pixel width
 * getLeadIns() holds per level (WaveformView reads it as its fake pixels).
 */
public class SoundFile {
  private static final int LEAD_IN_FRAMES = 8;
  private static final int FIT_PIXELS = 1000;

  private final String path;
  private final String format;
  private final int sampleRate;
  private final int channels;
  private final int samplesPerFrame;
  // Byte offset and size of each frame in the file (MP3); null for formats cut by time.
  private final long[] frameOffsets;
  /**
   * Parallel to frameOffsets, with the same null rule.
   */
  private final int[] frameSizes;
  private final double[] gains;

  private final int numZoomLevels;
  private final double[] frameLengths;
  private final int[] framesPerZoom;
  private final int[] leadIns;
  private final double[][] zoomGains;

  public SoundFile(String path, String format, int sampleRate, int channels, int samplesPerFrame,
      long[] frameOffsets, int[] frameSizes, double[] gains) {
    this.path = path;
    this.format = format;
    this.sampleRate = sampleRate;
    this.channels = channels;
    this.samplesPerFrame = samplesPerFrame;
    this.frameOffsets = frameOffsets;
    this.frameSizes = frameSizes;
    this.gains = gains;

    int frames = gains.length;
    double max = 0;
    for (double gain : gains) max = Math.max(max, gain);
    List<Double> lengths = new ArrayList<>();
    // Halves pixels per frame until the whole recording fits in 1000 pixels or the step drops
    // below 1/1024. For example, 1000 frames give 4, 2 and 1 pixels per frame, three levels. The
    // smallest step ever added is 1/2048, so there are at most 14 levels.
    for (double length = 4; ; length /= 2) {
      lengths.add(length);
      if (frames * length <= FIT_PIXELS || length < 1d / 1024) break;
    }
    numZoomLevels = lengths.size();
    frameLengths = new double[numZoomLevels];
    framesPerZoom = new int[numZoomLevels];
    leadIns = new int[numZoomLevels];
    zoomGains = new double[numZoomLevels][];
    for (int level = 0; level < numZoomLevels; level++) {
      double length = lengths.get(level);
      int pixels = (int) Math.ceil(frames * length);
      frameLengths[level] = length;
      // Lead-in pixels scale with the level: 32 at 4 pixels per frame, 8 at 1, and 0 from 1/32
      // down.
      leadIns[level] = (int) Math.round(LEAD_IN_FRAMES * length);
      framesPerZoom[level] = leadIns[level] + pixels;
      zoomGains[level] = new double[framesPerZoom[level]];
      for (int x = 0; x < pixels; x++) {
        // Each pixel shows the loudest frame it covers, relative to the loudest frame overall.
        int from = (int) (x / length);
        int to = Math.min(frames, Math.max(from + 1, (int) ((x + 1) / length)));
        double peak = 0;
        for (int i = from; i < to; i++) peak = Math.max(peak, gains[i]);
        // With all gains zero, every pixel stays at 0 rather than dividing by zero.
        zoomGains[level][leadIns[level] + x] = max > 0 ? peak / max : 0;
      }
    }
  }

  public String getPath() {
    return path;
  }

  public String getFormat() {
    return format;
  }

  public int getChannels() {
    return channels;
  }

  /**
   * The gain count is the frame count, for MP3 and codec-read files alike.
   */
  public int getNumFrames() {
    return gains.length;
  }

  public long[] getFrameOffsets() {
    return frameOffsets;
  }

  public int[] getFrameSizes() {
    return frameSizes;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public int getSamplesPerFrame() {
    return samplesPerFrame;
  }

  public int[] getFramesPerZoom() {
    return framesPerZoom;
  }

  /**
   * Lead-in width in pixels per zoom level.
   */
  public int[] getLeadIns() {
    return leadIns;
  }

  public double[][] getZoomGains() {
    return zoomGains;
  }

  /**
   * Pixels per frame per zoom level.
   */
  public double[] getFrameLengths() {
    return frameLengths;
  }

  /**
   * Starts at the most zoomed-out level, where the whole recording is in view.
   */
  public int getZoomLevel() {
    return numZoomLevels - 1;
  }

  public int getNumZoomLevels() {
    return numZoomLevels;
  }
}

/*
 * Turns a recording file into a SoundFile of per-frame gains and writes a chosen frame range out
 * as a new file. read checks the extension and size before parsing. MP3 is parsed fully in memory
 * and keeps each frame's byte offset and size, while other audio is decoded by the platform codec
 * and keeps none. write uses that difference to choose between a byte-exact frame copy and a
 * time-based remux. A Progress callback lets the caller stop a long read.
 */
package co.eltaria.recorder.features.editor.audio;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import co.eltaria.recorder.features.editor.model.SoundFile;
import co.eltaria.recorder.utils.StoragePaths;

import de.sciss.jump3r.lowlevel.LameDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Reads recordings into frames and gains and writes trimmed copies. MP3 (what AudioRecordMethod
 * writes) is split at its frame headers and decoded with jump3r for the gains; a trimmed copy is
 * the chosen frames copied as they are. 3gp (what MediaRecorderMethod writes) is decoded with
 * MediaCodec in frames of 1024 samples and copied by time through MediaMuxer.
 */
public class AudioRepository {
  /**
   * Files over 64 MiB are refused, which keeps readMp3's whole-file, int-indexed byte array small.
   */
  private static final long MAX_BYTES = 64L * 1024 * 1024;
  private static final int AAC_FRAME = 1024;
  /**
   * Indexed by a header's 4-bit bitrate field; header rejects indexes 0 and 15, so neither entry
   * is used.
   */
  private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
  private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
  /**
   * MPEG-1 rates, indexed by the 2-bit rate field. header shifts them down for MPEG-2 and
   * MPEG-2.5, so index 0 gives 44100, 22050 or 11025 Hz.
   */
  private static final int[] RATES = {44100, 48000, 32000};

  private final Context context;

  /**
   * Told the percent read so far; returning false stops reading, and read then returns null.
   */
  public interface Progress {
    boolean onProgress(int percent);
  }

  @Inject
  public AudioRepository(Context context) {
    this.context = context;
  }

  public SoundFile read(String path, Progress progress) throws IOException {
    String extension = StoragePaths.getExtension(path).toLowerCase(Locale.US);
    if (!extension.equals(".mp3") && !extension.equals(".3gp")) {
      throw new IOException("extension is not supported");
    }
    File file = new File(path);
    if (file.length() > MAX_BYTES) {
      throw new IOException("File too big");
    }
    return extension.equals(".mp3") ? readMp3(file, progress) : readCodec(file, progress);
  }

  /**
   * A free name beside the original: "name_1.ext", "name_2.ext" and so on.
   */
  public File uniqueFile(String path) throws IOException {
    File parent = new File(path).getParentFile();
    for (int i = 1; i < 100; i++) {
      File file = new File(parent,
          StoragePaths.getBaseName(path) + "_" + i + StoragePaths.getExtension(path));
      if (!file.exists()) return file;
    }
    throw new IOException("no unique file name");
  }

  /**
   * Writes frames startFrame (inclusive) to endFrame (exclusive) of the sound to out.
   */
  public void write(SoundFile sound, File out, int startFrame, int endFrame) throws IOException {
    endFrame = Math.min(endFrame, sound.getNumFrames());
    if (sound.getFrameOffsets() == null) {
      writeCodec(sound, out, startFrame, endFrame);
      return;
    }
    try (RandomAccessFile input = new RandomAccessFile(sound.getPath(), "r");
        FileOutputStream output = new FileOutputStream(out)) {
      // 2048 bytes covers any frame a header allows: the largest, MPEG-1 at 320 kbps and 32000 Hz,
      // is 144000 × 320 / 32000 + 1 = 1441 bytes.
      byte[] frame = new byte[2048];
      // A negative start counts from 0, and a start at or after the end leaves the output file
      // empty.
      for (int i = Math.max(0, startFrame); i < endFrame; i++) {
        // Frames are copied unchanged from their recorded offsets, so the ID3 tag and any
        // Xing/Info frame are left out.
        input.seek(sound.getFrameOffsets()[i]);
        input.readFully(frame, 0, sound.getFrameSizes()[i]);
        output.write(frame, 0, sound.getFrameSizes()[i]);
      }
    }
  }

  private SoundFile readMp3(File file, Progress progress) throws IOException {
    byte[] data = new byte[(int) file.length()];
    try (InputStream input = new FileInputStream(file)) {
      int read = 0;
      while (read < data.length) {
        int count = input.read(data, read, data.length - read);
        if (count < 0) break;
        read += count;
      }
    }
    // An ID3v2 tag in front holds its size in four 7-bit bytes.
    int pos = 0;
    if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
      // Each size byte contributes 7 bits: bytes 0, 0, 2, 1 give 2 << 7 | 1 = 257, so the search
      // for frames starts at 10 + 257 = 267.
      pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
    }
    List<Integer> offsets = new ArrayList<>();
    List<Integer> sizes = new ArrayList<>();
    int[] first = null;
    // Scans one byte at a time until a header validates, then jumps by that frame's length. A last
    // frame cut short by the end of the file is dropped.
    while (pos + 4 <= data.length) {
      int[] header = header(data, pos);
      if (header == null) {
        pos++;
        continue;
      }
      if (pos + header[0] > data.length) break;
      // The LAME tag frame ("Xing"/"Info") holds no audio and describes the whole file.
      String tag = new String(data, pos + header[4], Math.min(4, data.length - pos - header[4]), "ISO-8859-1");
      if (!tag.equals("Xing") && !tag.equals("Info")) {
        // The first audio frame's sample rate, samples per frame and channel count are used for
        // the whole file.
        if (first == null) first = header;
        offsets.add(pos);
        sizes.add(header[0]);
      }
      pos += header[0];
    }
    if (first == null) throw new IOException("no MP3 frames in " + file);

    int frames = offsets.size();
    long[] frameOffsets = new long[frames];
    int[] frameSizes = new int[frames];
    for (int i = 0; i < frames; i++) {
      frameOffsets[i] = offsets.get(i);
      frameSizes[i] = sizes.get(i);
    }
    // jump3r hands over one frame of the first channel per call, as 16-bit little-endian samples.
    double[] gains = new double[frames];
    LameDecoder decoder = new LameDecoder(file.getPath());
    ByteBuffer pcm = ByteBuffer.allocate(2 * 1152);
    byte[] samples = pcm.array();
    int last = -1;
    try {
      for (int i = 0; i < frames; i++) {
        // Zeroed first so that, in a frame the decoder fills only partly, the unfilled remainder
        // reads as silence.
        Arrays.fill(samples, (byte) 0);
        decoder.decode(pcm, true);
        double sum = 0;
        // Gain is the root mean square over samples per frame: a frame of 3, −4 and then zeros
        // over 1152 samples gives sqrt(25 / 1152) ≈ 0.147.
        for (int s = 0; s < first[2]; s++) {
          short value = (short) ((samples[2 * s] & 0xff) | (samples[2 * s + 1] << 8));
          sum += value * (double) value;
        }
        gains[i] = Math.sqrt(sum / first[2]);
        // A percent is reported only when its whole value changes. With 250 frames, the third
        // frame is the first to report 1.
        int percent = (i + 1) * 100 / frames;
        if (percent != last && !progress.onProgress(last = percent)) return null;
      }
    } finally {
      decoder.close();
    }
    return new SoundFile(file.getPath(), "MP3", first[1], first[3], first[2], frameOffsets,
        frameSizes, gains);
  }

  /**
   * For an MPEG audio Layer III header at p: {frame bytes, sample rate, samples per frame,
   * channels, end of header and side info}; null when there is none.
   */
  private static int[] header(byte[] d, int p) {
    if ((d[p] & 0xff) != 0xff || (d[p + 1] & 0xe0) != 0xe0) return null;
    int version = (d[p + 1] >> 3) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
    int layer = (d[p + 1] >> 1) & 3;
    int bitrate = (d[p + 2] >> 4) & 15;
    int rate = (d[p + 2] >> 2) & 3;
    // Rejects the reserved version, any layer other than Layer III, bitrate indexes 0 and 15, and
    // rate index 3.
    if (version == 1 || layer != 1 || bitrate == 0 || bitrate == 15 || rate == 3) return null;
    boolean mpeg1 = version == 3;
    int sampleRate = RATES[rate] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
    int kbps = (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[bitrate];
    int channels = ((d[p + 3] >> 6) & 3) == 3 ? 1 : 2;
    // Frame length in bytes, plus one for the padding bit: MPEG-1 at 128 kbps and 44100 Hz gives
    // 144000 × 128 / 44100 = 417, or 418 when padded.
    int bytes = (mpeg1 ? 144000 : 72000) * kbps / sampleRate + ((d[p + 2] >> 1) & 1);
    // Four header bytes, plus two for a CRC when the protection bit is 0, plus side info sized by
    // version and channel count. MPEG-1 stereo without a CRC gives 4 + 32 = 36, where the
    // Xing/Info check looks.
    int sideInfo = 4 + ((d[p + 1] & 1) == 0 ? 2 : 0)
        + (mpeg1 ? (channels == 1 ? 17 : 32) : (channels == 1 ? 9 : 17));
    return new int[] {bytes, sampleRate, mpeg1 ? 1152 : 576, channels, sideInfo};
  }

  private SoundFile readCodec(File file, Progress progress) throws IOException {
    MediaExtractor extractor = new MediaExtractor();
    extractor.setDataSource(context, Uri.fromFile(file), null);
    MediaFormat format = extractor.getTrackFormat(0);
    extractor.selectTrack(0);
    int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    long durationUs = format.getLong(MediaFormat.KEY_DURATION);
    MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
    codec.configure(format, null, null, 0);
    codec.start();

    List<Double> gains = new ArrayList<>();
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    int stride = channels;
    double sum = 0;
    int count = 0;
    int last = -1;
    boolean inputDone = false;
    try {
      while (true) {
        if (!inputDone) {
          // Waits up to 10 ms for a free input buffer; when none comes, the loop goes on to drain
          // output so the decoder can free one.
          int in = codec.dequeueInputBuffer(10000);
          if (in >= 0) {
            int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
            // A negative size means no samples remain, so an empty buffer flagged end of stream is
            // queued to let the decoder drain and finish.
            inputDone = size < 0;
            codec.queueInputBuffer(in, 0, Math.max(size, 0), inputDone ? 0 : extractor.getSampleTime(),
                inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            extractor.advance();
          }
        }
        int out = codec.dequeueOutputBuffer(info, 10000);
        if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
          stride = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        } else if (out >= 0) {
          // The gain of each 1024 samples of the first channel.
          ShortBuffer pcm = codec.getOutputBuffer(out).order(ByteOrder.nativeOrder()).asShortBuffer();
          // Reads only the first channel of each interleaved group; with stride 2, the values at
          // 0, 2, 4 and onward are used.
          for (int i = 0; i + stride <= pcm.remaining(); i += stride) {
            sum += pcm.get(i) * (double) pcm.get(i);
            // sum and count carry across output buffers, so one 1024-sample block may span two
            // buffers. Samples left over after the last full block at end of stream are not
            // counted.
            if (++count == AAC_FRAME) {
              gains.add(Math.sqrt(sum / count));
              sum = 0;
              count = 0;
            }
          }
          codec.releaseOutputBuffer(out, false);
          if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
          // Percent is the buffer timestamp over the track duration, capped at 100, with Math.max
          // guarding a zero duration; 3 s into a 12 s track gives 25.
          int percent = (int) Math.min(100, 100 * info.presentationTimeUs / Math.max(1, durationUs));
          if (percent != last && !progress.onProgress(last = percent)) return null;
        }
      }
    } finally {
      codec.stop();
      codec.release();
      extractor.release();
    }
    if (gains.isEmpty()) throw new IOException("no audio in " + file);
    double[] frameGains = new double[gains.size()];
    for (int i = 0; i < frameGains.length; i++) frameGains[i] = gains.get(i);
    return new SoundFile(file.getPath(), format.getString(MediaFormat.KEY_MIME), sampleRate,
        channels, AAC_FRAME, null, null, frameGains);
  }

  private void writeCodec(SoundFile sound, File out, int startFrame, int endFrame) throws IOException {
    // Frames become microseconds: frame 100 at 1024 samples and 8000 Hz starts at 1,000,000 × 100
    // × 1024 / 8000 = 12,800,000 µs.
    long startUs = 1000000L * startFrame * sound.getSamplesPerFrame() / sound.getSampleRate();
    long endUs = 1000000L * endFrame * sound.getSamplesPerFrame() / sound.getSampleRate();
    MediaExtractor extractor = new MediaExtractor();
    extractor.setDataSource(context, Uri.fromFile(new File(sound.getPath())), null);
    MediaFormat format = extractor.getTrackFormat(0);
    extractor.selectTrack(0);
    // Copying without re-encoding must begin on a sync sample, so the cut starts at the one
    // nearest startUs and can begin a little before or after the chosen frame.
    extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    MediaMuxer muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    int track = muxer.addTrack(format);
    muxer.start();
    ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    long firstUs = -1;
    try {
      // Stops at end of stream or at the first sample timed at or after endUs, so endFrame is
      // exclusive here too.
      while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() < endUs) {
        if (firstUs < 0) firstUs = extractor.getSampleTime();
        info.offset = 0;
        info.presentationTimeUs = extractor.getSampleTime() - firstUs;
        info.flags = extractor.getSampleFlags();
        muxer.writeSampleData(track, buffer, info);
        extractor.advance();
      }
      muxer.stop();
    } finally {
      muxer.release();
      extractor.release();
    }
  }
}

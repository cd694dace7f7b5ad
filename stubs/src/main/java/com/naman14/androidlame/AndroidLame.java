// Replacement: AndroidLame (naman14, a native LAME binding), unserved; encodes PCM to MP3 with jump3r, the pure-Java LAME.
package com.naman14.androidlame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

public class AndroidLame {

    private final LameEncoder encoder;
    private final int channels;

    AndroidLame(LameBuilder builder) {
        channels = builder.outChannels == 1 ? 1 : 2;
        Map<String, Object> props = new HashMap<>();
        props.put(LameEncoder.P_BITRATE, builder.outBitrate);
        props.put(LameEncoder.P_CHMODE, channels == 1 ? "mono" : "jointstereo");
        // Quality is fixed at middle and VBR is off here, whatever the caller wants, whereas the
        // naman14 library passes the builder's quality and VBR settings on to native LAME.
        props.put(LameEncoder.P_QUALITY, LameEncoder.QUALITY_MIDDLE);
        props.put(LameEncoder.P_VBR, false);
        AudioFormat source = new AudioFormat(builder.inSampleRate, 16, channels, true, false);
        float outRate = builder.outSampleRate > 0 ? builder.outSampleRate : AudioSystem.NOT_SPECIFIED;
        AudioFormat target = new AudioFormat(LameEncoder.MPEG1L3, outRate, AudioSystem.NOT_SPECIFIED, channels,
                AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false, props);
        encoder = new LameEncoder(source, target);
    }

    /**
     * Encodes samples [0, samples) of left and right (mixed to one channel for mono output) into
     * mp3buf; returns the number of MP3 bytes written.
     */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * 2 * channels];
        for (int i = 0, p = 0; i < samples; i++) {
            if (channels == 1) {
                p = put(pcm, p, (left[i] + right[i]) / 2);
            } else {
                p = put(pcm, p, left[i]);
                p = put(pcm, p, right[i]);
            }
        }
        int chunk = encoder.getPCMBufferSize();
        byte[] out = new byte[(int) (1.25 * chunk / 2) + 7200];
        int written = 0;
        for (int off = 0; off < pcm.length; off += chunk) {
            int n = encoder.encodeBuffer(pcm, off, Math.min(chunk, pcm.length - off), out);
            System.arraycopy(out, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    /** Writes the encoder's last frames into mp3buf; returns the number of bytes. */
    public int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    private static int put(byte[] pcm, int p, int sample) {
        pcm[p] = (byte) (sample & 0xFF);
        pcm[p + 1] = (byte) ((sample >> 8) & 0xFF);
        return p + 2;
    }
}

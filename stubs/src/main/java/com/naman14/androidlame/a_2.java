// Replacement: LameBuilder (naman14 AndroidLame), unserved; keeps the encoder settings and builds AndroidLame.
package com.naman14.androidlame;

public class a_2 {
    int inSampleRate = 44100;
    int outSampleRate = 0;
    int outChannels = 2;
    int outBitrate = 128;

    /** Sample rate of the PCM given to encode. */
    public a_2 a(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    /** Sample rate of the MP3 (0: LAME chooses). */
    public a_2 b(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    /** Bitrate of the MP3 in kbps. */
    public a_2 c(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    /** Channels of the MP3 (1 mono, 2 stereo). */
    public a_2 d(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public AndroidLame a() {
        return new AndroidLame(this);
    }
}

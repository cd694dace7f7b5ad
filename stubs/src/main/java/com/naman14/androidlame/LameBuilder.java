// Replacement: LameBuilder (naman14 AndroidLame), unserved; keeps the encoder settings and builds AndroidLame.
package com.naman14.androidlame;

/**
 * Only sample rates, output channels and bitrate can be set here; the naman14 LameBuilder also
 * sets quality, channel mode and VBR.
 */
public class LameBuilder {
    int inSampleRate = 44100;
    int outSampleRate = 0;
    int outChannels = 2;
    int outBitrate = 128;

    /** Sample rate of the PCM given to encode. */
    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    /** Sample rate of the MP3 (0: LAME chooses). */
    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    /** Bitrate of the MP3 in kbps. */
    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    /** Channels of the MP3 (1 mono, 2 stereo). */
    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}

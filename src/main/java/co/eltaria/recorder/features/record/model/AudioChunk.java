package co.eltaria.recorder.features.record.model;

/**
 * Groups a PCM buffer, a payload buffer and a length; all are public and mutable, with no checks
 * between them.
 */
public class AudioChunk {

    public byte[] pcm;
    public byte[] payload;
    public int length;

    public AudioChunk(byte[] pcm, byte[] payload, int length) {
        this.pcm = pcm;
        this.payload = payload;
        this.length = length;
    }

}

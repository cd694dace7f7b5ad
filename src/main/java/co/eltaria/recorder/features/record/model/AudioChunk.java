package co.eltaria.recorder.features.record.model;

/**
 * Holder for one piece of audio. The fields are public and mutable, and length is kept apart from
 * the payload array.
 */
public class AudioChunk {

    public byte[] header;
    public byte[] payload;
    public int length;

    public AudioChunk(byte[] header, byte[] payload, int length) {
        this.header = header;
        this.payload = payload;
        this.length = length;
    }

}

package co.eltaria.recorder.features.record.data;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.annotation.Nullable;

import co.eltaria.recorder.features.record.model.AudioChunk;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import timber.log.Timber;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Records mono 16-bit PCM with AudioRecord and encodes it to MP3 on a background thread. Chunks
 * reach Mp3Storage through a subject.
 */
@Singleton
public class AudioRecordMethod extends RecordMethod {

    /**
     * IDLE -> INITIALIZING (start) -> RECORDING (thread running). STOPPING is set by stop(), and
     * resetState always returns to IDLE.
     */
    private static final int IDLE = 0;
    private static final int INITIALIZING = 1;
    private static final int STOPPING = 2;
    private static final int RECORDING = 3;

    private volatile int state = IDLE;

    /**
     * Tried in this order. The first rate that yields an initialized AudioRecord is used.
     */
    private final int[] supportedRates = new int[]{
            44100,
            22050,
            11025,
            16000,
            8000
    };
    private int preferredRate = 44100;
    private int sampleRate;
    private int bufferSize;

    private AndroidLame encoder;
    private byte[] pcmBuffer;

    private AudioRecord audioRecord;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Object lock = new Object();
    private final Mp3Storage storage;
    private final AtomicBoolean paused = new AtomicBoolean(false);
    private PublishProcessor<AudioChunk> dataSubject;

    @Inject public AudioRecordMethod(Mp3Storage storage) {
        this.storage = storage;
    }

    @Override public void start() {
        // A start while a session is active, or still stopping, is ignored.
        if (state != IDLE) return;
        // Resetting to 44100 makes findRecorder walk the whole supportedRates list.
        preferredRate = 44100;
        state = INITIALIZING;
        startPipeline();
    }

    private void startPipeline() {
        dataSubject = PublishProcessor.create();
        createRecordingObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(dataSubject);

        Disposable subscription = dataSubject.onBackpressureBuffer().observeOn(Schedulers.io())
                .subscribeWith(new DisposableSubscriber<AudioChunk>() {

                    @Override public void onNext(AudioChunk chunk) {
                        handleChunk(chunk);
                    }

                    void handleChunk(AudioChunk chunk) {
                        // Only positive lengths reach storage, so an encoder call that produced no
                        // bytes writes nothing.
                        if (chunk.length > 0) storage.writeChunk(chunk.payload, chunk.length);
                    }

                    @Override public void onError(Throwable e) {
                        Timber.d("Recorder/ AudioMethod: ERROR");
                        // IDLE is set before the file is discarded, so a caller blocked in stop()
                        // may resume before the discard finishes.
                        resetState();
                        storage.discardRecording();
                        reportError("recordDataProcessor", e);
                        if (errorListener != null) errorListener.onStateChanged(1);
                    }

                    @Override public void onComplete() {
                        Timber.d("Recorder/ AudioMethod: complete");
                        // The file is saved before resetState, so stop() does not return until the
                        // recording has been handed to storage.
                        storage.finishRecording(progress);
                        resetState();
                    }

                });
        disposables.add(subscription);
    }

    /**
     * Sets IDLE and wakes every thread waiting in stop().
     */
    private void resetState() {
        synchronized (lock) {
            state = IDLE;
            lock.notifyAll();
        }
        disposables.clear();
    }

    private Flowable<AudioChunk> createRecordingObservable() {
        return Flowable.create(emitter -> {
            audioRecord = findRecorder();
            if (audioRecord == null) throw new RuntimeException("Supported rate is not found");

            // Example at 44100 Hz: 44100 * 2 * 5 = 441000 shorts.
            short[] shortChunk = new short[sampleRate * 2 * 5];
            // Example at 44100 Hz: 7200 + 441000 * 2 * 1.25 = 1109700 bytes.
            byte[] mp3Chunk = new byte[(int) (7200 + shortChunk.length * 2 * 1.25)];
            // Opens the MP3 output stream. It must run before any chunk is written, or writeChunk
            // drops the data.
            storage.openRecordFile();
            encoder = new LameBuilder()
                    .setInSampleRate(sampleRate)
                    .setOutChannels(1)
                    .setOutBitrate(32)
                    .setOutSampleRate(sampleRate)
                    .build();
            try {
                // If stop() already moved the state to STOPPING, it stays there. The loop then
                // runs once and exits.
                if (state == INITIALIZING) state = RECORDING;
                audioRecord.startRecording();
                Timber.d("Recorder/ AudioMethod: Started");
                while (true) {
                    // While paused, nothing is read or emitted, but the state check below still
                    // runs, so stop works during a pause.
                    if (!paused.get()) {
                        // Reads at most bufferSize samples into a buffer of sampleRate * 10
                        // samples.
                        int readSize = audioRecord.read(shortChunk, 0, bufferSize);

                        // Copy samples into the PCM buffer as little-endian bytes
                        for (int j = 0; j < bufferSize / 2; j++) {
                            pcmBuffer[j * 2] = (byte) (shortChunk[j] & 0x00FF);
                            pcmBuffer[j * 2 + 1] = (byte) ((shortChunk[j] >> 8) & 0x00FF);
                        }
                        // A negative readSize is an AudioRecord error code. The finally block
                        // still flushes and releases.
                        if (readSize < 0) {
                            emitter.onError(new Throwable("Record failure"));
                            break;
                        }

                        int encResult = encoder.encode(shortChunk, shortChunk, readSize, mp3Chunk);
                        // A copy per chunk: mp3Chunk is refilled while this one waits to be written.
                        emitter.onNext(new AudioChunk(pcmBuffer, Arrays.copyOf(mp3Chunk, encResult), encResult));
                    }
                    if (state != RECORDING) break;
                }
            } finally {
                // Runs on every exit, including an exception. The flushed bytes go through the
                // subject too, so they are written after the chunks still queued.
                int flushResult = encoder.flush(mp3Chunk);
                if (flushResult > 0) emitter.onNext(new AudioChunk(pcmBuffer, Arrays.copyOf(mp3Chunk, flushResult), flushResult));
                audioRecord.release();
            }
            emitter.onComplete();
        }, BackpressureStrategy.DROP);
    }

    @Nullable private AudioRecord findRecorder() {
        AudioRecord recorder = null;

        // Only the default rate scans the list. Any other preferredRate is tried alone.
        if (preferredRate == 44100) {
            for (int rate : supportedRates) {
                // A recorder that failed to initialize is released before the next rate is tried.
                if (recorder != null) recorder.release();
                recorder = buildRecorder(rate);
                if (recorder != null && recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    break;
                }
            }
        } else {
            recorder = buildRecorder(preferredRate);
        }

        // Returns null when no rate initialized, after releasing the rejected recorder. The caller
        // turns that into the error path.
        if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            if (recorder != null) recorder.release();
            return null;
        }
        Timber.d("RecorderController created: buffer %s rate %s", bufferSize, sampleRate);
        return recorder;
    }

    @Nullable private AudioRecord buildRecorder(int rate) {
        try {
            // getMinBufferSize returns a negative error code when the rate or format is
            // unsupported.
            bufferSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize < 0) throw new RuntimeException("Min buffer");

            // bufferSize, pcmBuffer and sampleRate are overwritten on every attempt. They match
            // the returned recorder only because the scan stops at the first success.
            pcmBuffer = new byte[bufferSize];
            sampleRate = rate;

            // The AudioRecord buffer is twice the reported minimum.
            return new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Blocks the caller until the recording thread's complete or error handler sets IDLE.
     */
    @Override public void stop() {
        if (state != IDLE) {
            synchronized (lock) {
                int s = state;
                if (s == INITIALIZING || s == RECORDING) state = s = STOPPING;

                // Wait until the recording thread has finished
                do {
                    // wait() is skipped when the state is already IDLE. The loop also re-checks
                    // after spurious wakeups.
                    if (s != IDLE) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ignored) {}
                    }
                    s = state;
                } while (s == STOPPING);
            }
        }
        disposables.clear();
    }

    @Override public void pause() {
        paused.set(true);
    }

    @Override public void resume() {
        paused.set(false);
    }

    @Override public boolean isPaused() {
        return paused.get();
    }

    @Override public boolean isRecording() {
        return state != IDLE;
    }
}

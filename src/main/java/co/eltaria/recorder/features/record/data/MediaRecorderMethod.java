package co.eltaria.recorder.features.record.data;

import android.media.MediaRecorder;
import timber.log.Timber;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Records AAC in a 3GP container through MediaRecorder. Pause and resume are not supported.
 */
@Singleton
public class MediaRecorderMethod extends RecordMethod implements MediaRecorder.OnErrorListener {

    private MediaRecorder recorder;
    private boolean recording;
    private File outputFile;
    private RecordSaver storage;

    @Inject
    public MediaRecorderMethod(RecordSaver storage) {
        this.storage = storage;
    }

    @Override
    public void start() {
        // Any recorder left from an earlier session is released first.
        releaseRecorder();

        recorder = new MediaRecorder();
        // MediaRecorder requires this order: audio source, then output format, then encoder
        // settings.
        configureRecorder();

        outputFile = storage.getRecordFile("3gp");
        try {
            recorder.setOutputFile(outputFile.getPath());
            recorder.prepare();
            recorder.start();
            recording = true;
            Timber.d("Recorder/ MediaMethod: Started");
        } catch (Exception e) {
            releaseRecorder();
            outputFile.delete();
            reportError("Start media method", e);
            if (errorListener != null) errorListener.onStateChanged(0);
        }
    }

    private void configureRecorder() {
        recorder.setOnErrorListener(this);
        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioEncodingBitRate(96000);
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean isPaused() {
        // A stopped or failed recorder reports as paused.
        return !recording;
    }

    @Override
    public void stop() {
        // Nothing to stop once the recorder is released; its saved file must stay.
        if (recorder == null) return;
        try {
            // Cleared first, so isRecording is false even when stop throws.
            recording = false;
            // MediaRecorder.stop throws RuntimeException when nothing valid was recorded. The file
            // is then deleted instead of saved.
            recorder.stop();
            storage.save(progress, outputFile.getPath());
        } catch (RuntimeException e) {
            outputFile.delete();
            reportError("Media method stop: file deleted ", e);
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void pause() {
        // Not supported
    }

    @Override
    public void resume() {
        // Not supported
    }

    @Override
    public void onError(MediaRecorder recorder, int what, int extra) {
        Timber.e("Recorder/ MediaMethod: Error %s %s %s", recorder, what, extra);
        // The recorder stays allocated, and stop() still has to be called to release it.
        recording = false;
        reportError("Media onError", new Throwable("Recorder/ MediaMethod: "
                + recorder + " what " + what + " extra " + extra));
    }
}

package co.eltaria.recorder.features.record.data;

import co.eltaria.recorder.features.record.model.RecordTime;
import co.eltaria.recorder.utils.ErrorReporter;

/**
 * Base class for recording backends. Callers set progress before stop, because the backends save
 * it with the file.
 */
public abstract class RecordMethod {

    protected RecordTime progress;
    /**
     * Optional. Every use is null-checked.
     */
    protected RecordListener errorListener;

    protected RecordMethod() {
    }

    public void setErrorListener(RecordListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setProgress(RecordTime progress) {
        this.progress = progress;
    }

    protected void reportError(String msg, Throwable error) {
        // The listener is notified before the error is logged.
        if (errorListener != null) errorListener.onError(error);
        ErrorReporter.logError(msg, error);
    }

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract boolean isPaused();

    public abstract boolean isRecording();
}

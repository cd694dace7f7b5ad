package co.eltaria.recorder.features.record.data;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.features.record.model.RecordTime;
import co.eltaria.recorder.features.user.UpgradeManager;
import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Writes encoded MP3 bytes to a temporary record file, then hands it to RecordSaver.save on
 * finish.
 */
@Singleton
class Mp3Storage extends RecordSaver {

    private FileOutputStream fos;
    private File recordFile;
    /**
     * Set only after the stream opened, and cleared on close. Writes outside that window are
     * dropped.
     */
    private boolean writing = false;

    @Inject
    public Mp3Storage(SyncRequestListener cloudUploader, CallStore recordDao,
                      CallPreferences callPreferences, UpgradeManager userSession) {
        super(cloudUploader, recordDao, callPreferences, userSession);
    }

    public void openRecordFile() {
        recordFile = super.getRecordFile("mp3");
        try {
            fos = new FileOutputStream(recordFile);
            writing = true;
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    public void writeChunk(byte[] buffer, int length) {
        try {
            // Write failures are logged, not thrown, so the recording thread keeps running.
            if (fos != null && writing) fos.write(buffer, 0, length);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void finishRecording(RecordTime recordTime) {
        try {
            closeStream();
            // If closing or saving throws IOException, the partial file is deleted.
            super.save(recordTime, recordFile.getPath());
        } catch (IOException e) {
            if (recordFile != null) recordFile.delete();
            Timber.e(e);
            com.crashlytics.android.Crashlytics.logException(e);
        }
        // Cleared on every path, so a later finish or discard cannot touch this file.
        recordFile = null;
    }

    public void discardRecording() {
        try {
            closeStream();
        } catch (IOException e) {
            Timber.e(e);
            com.crashlytics.android.Crashlytics.logException(e);
        }
        // The file is deleted even when closing the stream failed.
        if (recordFile != null) recordFile.delete();
        recordFile = null;
    }

    private void closeStream() throws IOException {
        if (fos != null) {
            fos.close();
            fos = null;
        }
        writing = false;
    }
}

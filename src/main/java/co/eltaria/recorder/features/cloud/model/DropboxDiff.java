package co.eltaria.recorder.features.cloud.model;

import android.support.v4.util.Pair;

import com.dropbox.core.v2.files.FileMetadata;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Adds Dropbox-specific lists and a cursor to the added and removed lists of CloudDiff; each
 * renamed entry pairs a FileMetadata with a CallDb.
 */
public class DropboxDiff extends CloudDiff {
    private final List<FileMetadata> dropboxFiles;
    private final List<Pair<FileMetadata, CallDb>> renamedFiles;
    private final String cursor;

    /**
     * All lists and the cursor are kept as passed, not copied, and no argument is checked for
     * null.
     */
    public DropboxDiff(List<CallDb> added, List<CallDb> removed, List<FileMetadata> dropboxFiles,
                       List<Pair<FileMetadata, CallDb>> renamedFiles, String cursor) {
        super(added, removed);
        this.dropboxFiles = dropboxFiles;
        this.renamedFiles = renamedFiles;
        this.cursor = cursor;
    }

    public List<FileMetadata> getDropboxFiles() {
        return dropboxFiles;
    }

    public List<Pair<FileMetadata, CallDb>> getRenamedFiles() {
        return renamedFiles;
    }

    public String getCursor() {
        return cursor;
    }
}

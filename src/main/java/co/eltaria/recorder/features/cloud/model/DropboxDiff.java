package co.eltaria.recorder.features.cloud.model;

import android.support.v4.util.Pair;

import com.dropbox.core.e.f.s;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Adds Dropbox-specific lists and a cursor to the added and removed lists of CloudDiff; each
 * renamed entry pairs an s with a CallDb.
 */
public class DropboxDiff extends CloudDiff {
    private final List<s> dropboxFiles;
    private final List<Pair<s, CallDb>> renamedFiles;
    private final String cursor;

    /**
     * All lists and the cursor are kept as passed, not copied, and no argument is checked for
     * null.
     */
    public DropboxDiff(List<CallDb> added, List<CallDb> removed, List<s> dropboxFiles,
                       List<Pair<s, CallDb>> renamedFiles, String cursor) {
        super(added, removed);
        this.dropboxFiles = dropboxFiles;
        this.renamedFiles = renamedFiles;
        this.cursor = cursor;
    }

    public List<s> getDropboxFiles() {
        return dropboxFiles;
    }

    public List<Pair<s, CallDb>> getRenamedFiles() {
        return renamedFiles;
    }

    public String getCursor() {
        return cursor;
    }
}

package co.eltaria.recorder.features.cloud.model;

import android.support.v4.util.Pair;

import com.dropbox.core.v2.files.FileMetadata;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Adds the files to download, the entries to delete and the property template id to the upload
 * and update lists of CloudDiff; each entry to delete pairs a FileMetadata with a CallDb.
 */
public class DropboxDiff extends CloudDiff {
    private final List<FileMetadata> downloads;
    private final List<Pair<FileMetadata, CallDb>> deletions;
    private final String templateId;

    /**
     * All lists and the template id are kept as passed, not copied, and no argument is checked for
     * null.
     */
    public DropboxDiff(List<CallDb> uploads, List<CallDb> updates, List<FileMetadata> downloads,
                       List<Pair<FileMetadata, CallDb>> deletions, String templateId) {
        super(uploads, updates);
        this.downloads = downloads;
        this.deletions = deletions;
        this.templateId = templateId;
    }

    public List<FileMetadata> getDownloads() {
        return downloads;
    }

    public List<Pair<FileMetadata, CallDb>> getDeletions() {
        return deletions;
    }

    public String getTemplateId() {
        return templateId;
    }
}

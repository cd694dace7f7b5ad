package co.eltaria.recorder.features.cloud.model;

import android.support.v4.util.Pair;

import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.Metadata;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Drive counterpart of DropboxDiff: the files to download plus the entries to delete, each a
 * DriveResource paired with a CallDb, and no template id.
 */
public class DriveDiff extends CloudDiff {
    private final List<Metadata> downloads;
    private final List<Pair<DriveResource, CallDb>> deletions;

    /**
     * Stores all four lists as given, without copying or null checks.
     */
    public DriveDiff(List<CallDb> uploads, List<CallDb> updates, List<Metadata> downloads,
                     List<Pair<DriveResource, CallDb>> deletions) {
        super(uploads, updates);
        this.downloads = downloads;
        this.deletions = deletions;
    }

    public List<Metadata> getDownloads() {
        return downloads;
    }

    public List<Pair<DriveResource, CallDb>> getDeletions() {
        return deletions;
    }
}

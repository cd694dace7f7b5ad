package co.eltaria.recorder.features.cloud.model;

import android.support.v4.util.Pair;

import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.Metadata;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Drive counterpart of DropboxDiff: file metadata plus renamed entries, each a DriveResource
 * paired with a CallDb, and no cursor.
 */
public class DriveDiff extends CloudDiff {
    private final List<Metadata> driveFiles;
    private final List<Pair<DriveResource, CallDb>> renamedFiles;

    /**
     * Stores all four lists as given, without copying or null checks.
     */
    public DriveDiff(List<CallDb> added, List<CallDb> removed, List<Metadata> driveFiles,
                     List<Pair<DriveResource, CallDb>> renamedFiles) {
        super(added, removed);
        this.driveFiles = driveFiles;
        this.renamedFiles = renamedFiles;
    }

    public List<Metadata> getDriveFiles() {
        return driveFiles;
    }

    public List<Pair<DriveResource, CallDb>> getRenamedFiles() {
        return renamedFiles;
    }
}

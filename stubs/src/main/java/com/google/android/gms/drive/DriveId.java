// Stand-in: Google Drive DriveId (the id of an item in the local-folder Drive store).
package com.google.android.gms.drive;

public final class DriveId {
    final String id;

    DriveId(String id) {
        this.id = id;
    }

    public DriveResource asDriveResource() {
        return () -> this;
    }

    public DriveFile asDriveFile() {
        return () -> this;
    }

    public DriveFolder asDriveFolder() {
        return () -> this;
    }

    @Override public boolean equals(Object other) {
        return other instanceof DriveId && id.equals(((DriveId) other).id);
    }

    @Override public int hashCode() {
        return id.hashCode();
    }

    @Override public String toString() {
        return "DriveId:" + id;
    }
}

// Stand-in: Google Drive DriveResource.
package com.google.android.gms.drive;

public interface DriveResource {

    DriveId getDriveId();
}

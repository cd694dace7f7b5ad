// Stand-in: Google Drive DriveFolder.
package com.google.android.gms.drive;

public interface DriveFolder extends DriveResource {
}

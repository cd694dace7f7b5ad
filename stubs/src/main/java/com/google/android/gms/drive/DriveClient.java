// Stand-in: Google Drive DriveClient (the code only keeps it).
package com.google.android.gms.drive;

public class DriveClient {

    DriveClient() {
    }
}

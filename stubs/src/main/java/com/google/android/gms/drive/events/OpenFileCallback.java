// Stand-in: Google Drive OpenFileCallback.
package com.google.android.gms.drive.events;

import android.support.annotation.NonNull;

import com.google.android.gms.drive.DriveContents;

public abstract class OpenFileCallback {

    public abstract void onProgress(long bytesDownloaded, long bytesExpected);

    public abstract void onContents(@NonNull DriveContents contents);

    public abstract void onError(@NonNull Exception e);
}

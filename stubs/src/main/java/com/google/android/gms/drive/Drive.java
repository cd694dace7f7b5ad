// Stand-in: Google Drive Android API entry; the Drive "server" is a local folder
// (system property acr.drive.root, default <files dir>/drive-standin).
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.File;

public final class Drive {
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }

    public static DriveClient getDriveClient(Context context, GoogleSignInAccount account) {
        return new DriveClient();
    }

    public static DriveResourceClient getDriveResourceClient(Context context, GoogleSignInAccount account) {
        // The account is ignored, so every account shares the same folder store, whereas the
        // library reaches the Drive service as the given account.
        String path = System.getProperty("acr.drive.root");
        return new DriveResourceClient(path != null ? new File(path) : new File(context.getFilesDir(), "drive-standin"));
    }
}

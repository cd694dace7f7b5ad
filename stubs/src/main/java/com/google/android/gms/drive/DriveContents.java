// Stand-in: Google Drive DriveContents; read contents hold the stored bytes, new contents collect what is written.
package com.google.android.gms.drive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class DriveContents {
    private final byte[] stored;
    final ByteArrayOutputStream written = new ByteArrayOutputStream();

    DriveContents(byte[] stored) {
        this.stored = stored;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(stored);
    }

    public OutputStream getOutputStream() {
        return written;
    }
}

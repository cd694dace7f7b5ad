// Replacement: Dropbox SDK files.WriteMode.
package com.dropbox.core.v2.files;

public final class WriteMode {
    /** Fails when the path is taken. */
    public static final WriteMode ADD = new WriteMode();
    public static final WriteMode OVERWRITE = new WriteMode();

    private WriteMode() {
    }
}

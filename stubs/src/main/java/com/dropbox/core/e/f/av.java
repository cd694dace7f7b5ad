// Replacement: Dropbox SDK files.WriteMode under its obfuscated name.
package com.dropbox.core.e.f;

public final class av {
    /** ADD: fails when the path is taken */
    public static final av a = new av();
    /** OVERWRITE */
    public static final av b = new av();

    private av() {
    }
}

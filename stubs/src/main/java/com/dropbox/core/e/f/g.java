// Replacement: Dropbox SDK files.DeleteArg under its obfuscated name.
package com.dropbox.core.e.f;

public final class g {
    final String path;

    public g(String path) {
        this.path = path;
    }
}

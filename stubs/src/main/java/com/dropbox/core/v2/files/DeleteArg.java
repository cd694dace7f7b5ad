// Replacement: Dropbox SDK files.DeleteArg.
package com.dropbox.core.v2.files;

public final class DeleteArg {
    final String path;

    public DeleteArg(String path) {
        this.path = path;
    }
}

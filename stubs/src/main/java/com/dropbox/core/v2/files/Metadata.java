// Replacement: Dropbox SDK files.Metadata (entries of the local-folder store).
package com.dropbox.core.v2.files;

public class Metadata {
    final String pathLower;
    final String pathDisplay;

    /**
     * There are no getters, where the SDK's Metadata exposes getName, getPathLower and
     * getPathDisplay.
     */
    Metadata(String pathLower, String pathDisplay) {
        this.pathLower = pathLower;
        this.pathDisplay = pathDisplay;
    }
}

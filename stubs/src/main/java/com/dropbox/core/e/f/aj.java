// Replacement: Dropbox SDK files.Metadata under its obfuscated name (entries of the local-folder store).
package com.dropbox.core.e.f;

public class aj {
    final String pathLower;
    final String pathDisplay;

    aj(String pathLower, String pathDisplay) {
        this.pathLower = pathLower;
        this.pathDisplay = pathDisplay;
    }
}

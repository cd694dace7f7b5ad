// Replacement: Dropbox SDK files.Metadata under its obfuscated name (entries of the local-folder store).
package com.dropbox.core.e.f;

public class aj {
    final String name;
    final String pathLower;
    final String pathDisplay;

    aj(String name, String pathLower, String pathDisplay) {
        this.name = name;
        this.pathLower = pathLower;
        this.pathDisplay = pathDisplay;
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "{" + pathDisplay + "}";
    }
}

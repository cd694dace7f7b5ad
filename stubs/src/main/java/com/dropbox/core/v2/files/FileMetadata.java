// Replacement: Dropbox SDK files.FileMetadata.
package com.dropbox.core.v2.files;

import com.dropbox.core.v2.fileproperties.PropertyGroup;

import java.util.List;

public class FileMetadata extends Metadata {
    private final String rev;
    private final long size;
    private final List<PropertyGroup> propertyGroups;

    /**
     * Holds only the paths, rev, size and groups, where the SDK also carries a name, an id and
     * modification times.
     */
    FileMetadata(String pathLower, String pathDisplay, String rev, long size,
            List<PropertyGroup> propertyGroups) {
        super(pathLower, pathDisplay);
        this.rev = rev;
        this.size = size;
        this.propertyGroups = propertyGroups;
    }

    public String getPathLower() {
        return pathLower;
    }

    public String getRev() {
        return rev;
    }

    /** Null unless the request asked for groups. */
    public List<PropertyGroup> getPropertyGroups() {
        return propertyGroups;
    }

    @Override public String toString() {
        return "FileMetadata{" + pathDisplay + ", rev=" + rev + ", size=" + size
                + ", groups=" + propertyGroups + "}";
    }
}

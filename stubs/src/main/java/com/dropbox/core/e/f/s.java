// Replacement: Dropbox SDK files.FileMetadata under its obfuscated name.
package com.dropbox.core.e.f;

import com.dropbox.core.e.d.m;

import java.util.List;

public class s extends aj {
    private final String rev;
    private final long size;
    private final List<m> propertyGroups;

    s(String pathLower, String pathDisplay, String rev, long size, List<m> propertyGroups) {
        super(pathLower, pathDisplay);
        this.rev = rev;
        this.size = size;
        this.propertyGroups = propertyGroups;
    }

    /** getPathLower */
    public String a() {
        return pathLower;
    }

    /** getRev */
    public String b() {
        return rev;
    }

    /** getPropertyGroups: null unless the request asked for groups */
    public List<m> c() {
        return propertyGroups;
    }

    @Override public String toString() {
        return "s{" + pathDisplay + ", rev=" + rev + ", size=" + size + ", groups=" + propertyGroups + "}";
    }
}

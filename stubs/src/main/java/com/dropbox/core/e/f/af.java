// Replacement: Dropbox SDK files.ListFolderResult under its obfuscated name.
package com.dropbox.core.e.f;

import java.util.List;

public final class af {
    private final List<aj> entries;
    private final String cursor;
    private final boolean hasMore;

    af(List<aj> entries, String cursor, boolean hasMore) {
        this.entries = entries;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }

    /** getEntries */
    public List<aj> a() {
        return entries;
    }

    /** getCursor */
    public String b() {
        return cursor;
    }

    /** getHasMore */
    public boolean c() {
        return hasMore;
    }
}

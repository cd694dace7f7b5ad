// Stand-in: Google Drive query Filters.
package com.google.android.gms.drive.query;

public final class Filters {

    private Filters() {
    }

    public static Filter eq(SearchableField field, String value) {
        return metadata -> value.equals(field.valueOf(metadata));
    }
}

// Stand-in: Google Drive CustomPropertyKey (compared by key and visibility).
package com.google.android.gms.drive.metadata;

public class CustomPropertyKey {
    private final String key;
    private final int visibility;

    public CustomPropertyKey(String key, int visibility) {
        // Takes any key and visibility here, whereas the library rejects an invalid key or
        // visibility with IllegalArgumentException.
        this.key = key;
        this.visibility = visibility;
    }

    public String getKey() {
        return key;
    }

    public int getVisibility() {
        return visibility;
    }

    @Override public boolean equals(Object other) {
        return other instanceof CustomPropertyKey && key.equals(((CustomPropertyKey) other).key)
                && visibility == ((CustomPropertyKey) other).visibility;
    }

    @Override public int hashCode() {
        return key.hashCode() * 31 + visibility;
    }

    @Override public String toString() {
        return key + "/" + visibility;
    }
}

// Replacement: Dropbox SDK fileproperties.PropertyField under its obfuscated name.
package com.dropbox.core.e.d;

public final class k {
    private final String name;
    private final String value;

    public k(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /** getName */
    public String a() {
        return name;
    }

    /** getValue */
    public String b() {
        return value;
    }

    @Override public String toString() {
        return name + "=" + value;
    }
}

// Replacement: Dropbox SDK fileproperties.PropertyField.
package com.dropbox.core.v2.fileproperties;

public final class PropertyField {
    private final String name;
    private final String value;

    public PropertyField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override public String toString() {
        // Prints name=value, where the SDK's toString gives JSON.
        return name + "=" + value;
    }
}

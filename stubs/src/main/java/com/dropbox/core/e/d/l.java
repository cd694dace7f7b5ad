// Replacement: Dropbox SDK fileproperties.PropertyFieldTemplate under its obfuscated name (value equality).
package com.dropbox.core.e.d;

public final class l {
    final String name;
    final String description;
    final o type;

    public l(String name, String description, o type) {
        this.name = name;
        this.description = description;
        this.type = type;
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof l)) {
            return false;
        }
        l that = (l) other;
        return name.equals(that.name) && description.equals(that.description) && type == that.type;
    }

    @Override public int hashCode() {
        return (name.hashCode() * 31 + description.hashCode()) * 31 + type.hashCode();
    }
}

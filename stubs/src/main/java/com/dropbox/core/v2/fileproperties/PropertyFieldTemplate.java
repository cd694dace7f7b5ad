// Replacement: Dropbox SDK fileproperties.PropertyFieldTemplate (value equality).
package com.dropbox.core.v2.fileproperties;

public final class PropertyFieldTemplate {
    final String name;
    final String description;
    final PropertyType type;

    /**
     * There are no null checks or getters here, where the SDK constructor rejects nulls and
     * exposes getName, getDescription and getType.
     */
    public PropertyFieldTemplate(String name, String description, PropertyType type) {
        this.name = name;
        this.description = description;
        this.type = type;
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof PropertyFieldTemplate)) {
            return false;
        }
        PropertyFieldTemplate that = (PropertyFieldTemplate) other;
        return name.equals(that.name) && description.equals(that.description) && type == that.type;
    }

    @Override public int hashCode() {
        return (name.hashCode() * 31 + description.hashCode()) * 31 + type.hashCode();
    }
}

// Replacement: Dropbox SDK fileproperties.PropertyGroup.
package com.dropbox.core.v2.fileproperties;

import java.util.List;

public final class PropertyGroup {
    private final String templateId;
    private final List<PropertyField> fields;

    public PropertyGroup(String templateId, List<PropertyField> fields) {
        this.templateId = templateId;
        this.fields = fields;
    }

    public String getTemplateId() {
        return templateId;
    }

    public List<PropertyField> getFields() {
        return fields;
    }

    @Override public String toString() {
        // Prints the template id followed by the list, where the SDK's toString gives JSON.
        return templateId + fields;
    }
}

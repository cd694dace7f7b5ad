// Replacement: Dropbox SDK fileproperties.GetTemplateResult.
package com.dropbox.core.v2.fileproperties;

import java.util.List;

public final class GetTemplateResult {
    private final String name;
    private final String description;
    private final List<PropertyFieldTemplate> fields;

    GetTemplateResult(String name, String description, List<PropertyFieldTemplate> fields) {
        // No null checks are made here, where the SDK constructor rejects null arguments with
        // IllegalArgumentException.
        this.name = name;
        this.description = description;
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<PropertyFieldTemplate> getFields() {
        return fields;
    }
}

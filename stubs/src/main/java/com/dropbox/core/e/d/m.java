// Replacement: Dropbox SDK fileproperties.PropertyGroup under its obfuscated name.
package com.dropbox.core.e.d;

import java.util.List;

public final class m {
    private final String templateId;
    private final List<k> fields;

    public m(String templateId, List<k> fields) {
        this.templateId = templateId;
        this.fields = fields;
    }

    /** getTemplateId */
    public String a() {
        return templateId;
    }

    /** getFields */
    public List<k> b() {
        return fields;
    }

    @Override public String toString() {
        return templateId + fields;
    }
}

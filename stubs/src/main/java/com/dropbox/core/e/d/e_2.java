// Replacement: Dropbox SDK fileproperties.GetTemplateResult under its obfuscated name.
package com.dropbox.core.e.d;

import java.util.List;

public final class e_2 {
    private final String name;
    private final String description;
    private final List<l> fields;

    e_2(String name, String description, List<l> fields) {
        this.name = name;
        this.description = description;
        this.fields = fields;
    }

    /** getName */
    public String a() {
        return name;
    }

    /** getDescription */
    public String b() {
        return description;
    }

    /** getFields */
    public List<l> c() {
        return fields;
    }
}

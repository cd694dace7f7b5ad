// Replacement: Dropbox SDK fileproperties.TemplateFilterBase under its obfuscated name.
package com.dropbox.core.e.d;

import java.util.ArrayList;
import java.util.List;

public final class r {
    public final List<String> templateIds;

    private r(List<String> templateIds) {
        this.templateIds = templateIds;
    }

    /** filterSome */
    public static r a(List<String> templateIds) {
        return new r(new ArrayList<>(templateIds));
    }
}

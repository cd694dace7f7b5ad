// Replacement: Dropbox SDK fileproperties.TemplateFilterBase.
package com.dropbox.core.v2.fileproperties;

import java.util.ArrayList;
import java.util.List;

public final class TemplateFilterBase {
    public final List<String> templateIds;

    private TemplateFilterBase(List<String> templateIds) {
        this.templateIds = templateIds;
    }

    public static TemplateFilterBase filterSome(List<String> templateIds) {
        // The ids are not checked, where the SDK rejects null or badly formed ids.
        return new TemplateFilterBase(new ArrayList<>(templateIds));
    }
}

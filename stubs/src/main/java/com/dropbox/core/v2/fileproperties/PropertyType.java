// Replacement: Dropbox SDK fileproperties.PropertyType.
package com.dropbox.core.v2.fileproperties;

public enum PropertyType {
    STRING, OTHER
}

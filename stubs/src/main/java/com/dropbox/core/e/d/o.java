// Replacement: Dropbox SDK fileproperties.PropertyType under its obfuscated name.
package com.dropbox.core.e.d;

public enum o {
    STRING, OTHER
}

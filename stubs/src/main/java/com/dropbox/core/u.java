// Replacement: Dropbox SDK DbxApiException under its obfuscated name.
package com.dropbox.core;

public class u extends h {

    public u(String message) {
        super(message);
    }

    /** getUserMessage */
    public String a() {
        return getMessage();
    }
}

// Replacement: Dropbox SDK DbxException under its obfuscated name (the local-folder Dropbox store throws it).
package com.dropbox.core;

public class h extends Exception {

    public h(String message) {
        super(message);
    }
}

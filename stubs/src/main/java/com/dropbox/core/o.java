// Replacement: Dropbox SDK InvalidAccessTokenException under its obfuscated name.
package com.dropbox.core;

public class o extends h {

    public o(String message) {
        super(message);
    }
}

// Replacement: Dropbox SDK DbxException (the local-folder Dropbox store throws it).
package com.dropbox.core;

public class DbxException extends Exception {

    public DbxException(String message) {
        super(message);
    }
}

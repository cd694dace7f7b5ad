// Replacement: Dropbox SDK InvalidAccessTokenException.
package com.dropbox.core;

public class InvalidAccessTokenException extends DbxException {

    public InvalidAccessTokenException(String message) {
        super(message);
    }
}

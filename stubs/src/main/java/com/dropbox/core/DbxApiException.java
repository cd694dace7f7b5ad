// Replacement: Dropbox SDK DbxApiException.
package com.dropbox.core;

public class DbxApiException extends DbxException {

    public DbxApiException(String message) {
        super(message);
    }

    /**
     * Returns the exception message as a String, where the SDK returns a LocalizedText that is
     * often null.
     */
    public String getUserMessage() {
        return getMessage();
    }
}

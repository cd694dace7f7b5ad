// Replacement: Dropbox SDK DbxRequestConfig under its obfuscated name (the local store reads no settings).
package com.dropbox.core;

public final class j {

    private j() {
    }

    /** newBuilder */
    public static Builder a(String clientIdentifier) {
        return new Builder();
    }

    public static final class Builder {

        /** withHttpRequestor */
        public Builder a(com.dropbox.core.a.b_2 requestor) {
            return this;
        }

        /** withAutoRetryEnabled */
        public Builder a() {
            return this;
        }

        /** build */
        public j b() {
            return new j();
        }
    }
}

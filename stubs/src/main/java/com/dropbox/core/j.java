// Replacement: Dropbox SDK DbxRequestConfig under its obfuscated name (the local store only keeps the settings).
package com.dropbox.core;

public final class j {
    private final String clientIdentifier;
    private final com.dropbox.core.a.b_2 requestor;
    private final boolean autoRetry;

    private j(String clientIdentifier, com.dropbox.core.a.b_2 requestor, boolean autoRetry) {
        this.clientIdentifier = clientIdentifier;
        this.requestor = requestor;
        this.autoRetry = autoRetry;
    }

    /** newBuilder */
    public static Builder a(String clientIdentifier) {
        return new Builder(clientIdentifier);
    }

    @Override public String toString() {
        return "j{" + clientIdentifier + ", autoRetry=" + autoRetry + "}";
    }

    public static final class Builder {
        private final String clientIdentifier;
        private com.dropbox.core.a.b_2 requestor;
        private boolean autoRetry;

        Builder(String clientIdentifier) {
            this.clientIdentifier = clientIdentifier;
        }

        /** withHttpRequestor */
        public Builder a(com.dropbox.core.a.b_2 requestor) {
            this.requestor = requestor;
            return this;
        }

        /** withAutoRetryEnabled */
        public Builder a() {
            autoRetry = true;
            return this;
        }

        /** build */
        public j b() {
            return new j(clientIdentifier, requestor, autoRetry);
        }
    }
}

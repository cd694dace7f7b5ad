// Replacement: Dropbox SDK DbxRequestConfig (the local store reads no settings).
package com.dropbox.core;

import com.dropbox.core.http.OkHttp3Requestor;

public final class DbxRequestConfig {

    private DbxRequestConfig() {
    }

    /**
     * Every setting passed here or to the Builder is dropped, where the SDK keeps them for its
     * requests.
     */
    public static Builder newBuilder(String clientIdentifier) {
        return new Builder();
    }

    public static final class Builder {

        public Builder withHttpRequestor(OkHttp3Requestor requestor) {
            return this;
        }

        public Builder withAutoRetryEnabled() {
            return this;
        }

        public DbxRequestConfig build() {
            return new DbxRequestConfig();
        }
    }
}

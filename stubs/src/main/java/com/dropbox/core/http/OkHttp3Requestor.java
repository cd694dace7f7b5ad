// Replacement: Dropbox SDK OkHttp3Requestor; builds the real OkHttp client, which the local store never needs.
package com.dropbox.core.http;

import okhttp3.OkHttpClient;

public final class OkHttp3Requestor {

    public OkHttp3Requestor(c.v client) {
    }

    public static Builder defaultOkHttpClientBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder addInterceptor(c.b.a_2 interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public c.v build() {
            return new c.v(builder.build());
        }
    }
}

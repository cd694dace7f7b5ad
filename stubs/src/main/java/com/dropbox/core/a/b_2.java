// Replacement: Dropbox SDK OkHttp3Requestor under its obfuscated name; builds the real OkHttp client, which the local store never needs.
package com.dropbox.core.a;

import okhttp3.OkHttpClient;

public final class b_2 {

    public b_2(c.v client) {
    }

    /** defaultOkHttpClientBuilder */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** addInterceptor */
        public Builder a(c.b.a_2 interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** build */
        public c.v a() {
            return new c.v(builder.build());
        }
    }
}

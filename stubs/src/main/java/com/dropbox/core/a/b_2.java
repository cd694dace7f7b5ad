// Replacement: Dropbox SDK OkHttp3Requestor under its obfuscated name; builds the real OkHttp client, which the local store never needs.
package com.dropbox.core.a;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class b_2 {
    private final c.v client;

    public b_2(c.v client) {
        this.client = client;
    }

    /** defaultOkHttpClientBuilder */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES);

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

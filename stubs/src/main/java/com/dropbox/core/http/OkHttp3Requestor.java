// Replacement: Dropbox SDK OkHttp3Requestor; gives a plain real OkHttp client builder, whose client the local store never needs.
package com.dropbox.core.http;

import okhttp3.OkHttpClient;

public final class OkHttp3Requestor {

    /**
     * The client is ignored, where the SDK sends every request through it.
     */
    public OkHttp3Requestor(OkHttpClient client) {
    }

    public static OkHttpClient.Builder defaultOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }
}

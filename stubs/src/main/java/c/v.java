// Adapter: OkHttp OkHttpClient (okhttp3.OkHttpClient) under its obfuscated name; holds the real client.
package c;

import okhttp3.OkHttpClient;

public final class v {
    public final OkHttpClient client;

    public v(OkHttpClient client) {
        this.client = client;
    }
}

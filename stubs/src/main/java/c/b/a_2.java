// Adapter: OkHttp HttpLoggingInterceptor (okhttp3.logging, final, so wrapped) under its obfuscated name.
package c.b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a_2 implements Interceptor {
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    /** setLevel */
    public a_2 a(a_3 level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }

    /** HttpLoggingInterceptor.Level */
    public enum a_3 {
        HEADERS
    }
}

/*
 * Builds a new OkHttp client on each call, with 60-second connect, read and write timeouts.
 */
package download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class ClientFactory {

    public static OkHttpClient createClient() {
        return new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }
}

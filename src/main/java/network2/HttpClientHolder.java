/*
 * Lazily creates one shared holder for an OkHttpClient. The client field starts null and nothing
 * in this class assigns it.
 */
package network2;

import okhttp3.OkHttpClient;

/**
 * 存放okhttp的{@link OkHttpClient}，是线程安全的，但是建议重复使用
 */
public final class HttpClientHolder {
    public static HttpClientHolder instance;
    public        OkHttpClient      client;

    public static HttpClientHolder getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // holders.
        if (instance == null) synchronized (HttpClientHolder.class) {
            if (instance == null) {
                instance = new HttpClientHolder();
            }
        }
        return instance;
    }
}

// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// Ads are not rebuilt: no ad is ever loaded, and the load and start callbacks report failure.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    /** The code that start and the load callbacks report: no ad service here. */
    public static final int ERROR_NO_SERVICE = -1;
    public static final String MESSAGE_NO_SERVICE = "no ad service (stand-in)";

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    /** Accepts any configuration: there is nothing to set up. */
    public static boolean init(Context context, TTAdConfig adConfig) {
        return true;
    }

    public static void start(Callback callback) {
        callback.fail(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE);
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

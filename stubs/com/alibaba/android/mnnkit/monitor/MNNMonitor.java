// Stand-in for the Alibaba MNN kit (com.alibaba.android.mnnkit), which no registry here serves:
// its usage report goes to the log instead of the kit's server.
package com.alibaba.android.mnnkit.monitor;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MNNMonitor {
    private static final String TAG = "MNNMonitor";

    private MNNMonitor() {
    }

    public static void loadCommit(Context context, String bizName, String packageId, String moduleName,
                                  boolean success, long cost, Map<String, String> other) {
        Log.d(TAG, "load " + bizName + "/" + moduleName + " success=" + success + " cost=" + cost + " " + other);
    }

    public static void inferenceCommit(Context context, String bizName, String packageId, String moduleName,
                                       boolean success, long cost, Map<String, String> other) {
        Log.d(TAG, "inference " + bizName + "/" + moduleName + " success=" + success + " cost=" + cost + " " + other);
    }
}

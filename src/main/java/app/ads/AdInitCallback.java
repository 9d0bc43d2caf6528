/*
 * Ad SDK initialization callback that only logs the outcome under the TTAdManagerHolder tag; on
 * failure only the message is logged, not the code.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Log-only TTAdSdk init callback. */
public final class AdInitCallback implements TTAdSdk.Callback {

    @Override
    public final void fail(int i, String str) {
        Log.i("TTAdManagerHolder", "fail:    msg = " + str);
    }

    @Override
    public final void success() {
        Log.i("TTAdManagerHolder", "success: ");
    }
}

/*
 * Static one-line wrappers around framework calls: clipping a rectangle out of a canvas, and
 * registering a receiver proxy as exported.
 */
package android.compat.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.lorradex.bq.BroadcastReceiverProxy;

public final class CanvasReceiverHelper {

    /**
     * Clips out a rectangle from the canvas.
     */
    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static Intent registerProxyReceiver(Context context, BroadcastReceiverProxy proxy, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the proxy. The result is any
        // current sticky intent that matches the filter.
        return context.registerReceiver(proxy, filter, Context.RECEIVER_EXPORTED);
    }

    public static void noOp() {}
}

/*
 * Static helpers that create the notification channel used for downloads and register a receiver
 * proxy with a sender permission, a handler and the exported flag.
 */
package android.compat.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.lorradex.bq.BroadcastReceiverProxy;

public final class NotificationReceiverHelper {

    public static NotificationChannel createDownloadChannel() {
        // The channel id and name are fixed, so each call builds an identical channel at default
        // importance.
        return new NotificationChannel("111111", "channel_appdownloader", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Intent registerProxyReceiver(Context context, BroadcastReceiverProxy proxy,
                                        IntentFilter filter, String permission, Handler handler) {
        return context.registerReceiver(proxy, filter, permission, handler, Context.RECEIVER_EXPORTED);
    }
}

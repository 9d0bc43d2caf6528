/*
 * BroadcastReceiver that tracks whether an active network is available, storing 1 for available
 * and 2 for unavailable in networkState. It acts only on a change to available. On that change,
 * when a listener is set and the RefundProcessActivity is not paused, it reloads refund progress
 * and unregisters itself from that activity, clearing the activity's field.
 */
package app.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilaren.feedback.RefundProcessActivity;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    public NetworkListener listener;
    public int networkState;

    @Override
    public final void onReceive(Context context, Intent intent) {

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        NetworkListener listener = this.listener;
        if (info != null && info.isAvailable()) {
            // networkState starts at 0, so the first available broadcast counts as a change, while
            // repeats at 1 do nothing.
            if (networkState != 1) {
                networkState = 1;
                if (listener != null) {
                    // The listener is the refund activity's networkListener, and that activity
                    // registers this receiver, so the context it runs in is the activity. Any
                    // other registrant throws ClassCastException here.
                    RefundProcessActivity activity = (RefundProcessActivity) context;
                    if (!activity.paused) {
                        activity.loadRefundProgress();
                        NetworkChangeReceiver receiver = activity.networkReceiver;
                        if (receiver != null) {
                            activity.unregisterReceiver(receiver);
                            activity.networkReceiver = null;
                        }
                    }
                }
            }
        } else if (networkState != 2) {
            networkState = 2;
        }
    }

    public interface NetworkListener {
        void onAvailable();

        void onLost();
    }
}

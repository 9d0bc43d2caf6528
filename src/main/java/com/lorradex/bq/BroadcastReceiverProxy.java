package com.lorradex.bq;

import android.content.BroadcastReceiver;

/**
 * A receiver that the download helpers register on the app's behalf; each subclass handles its own
 * broadcasts.
 */
public abstract class BroadcastReceiverProxy extends BroadcastReceiver {
}

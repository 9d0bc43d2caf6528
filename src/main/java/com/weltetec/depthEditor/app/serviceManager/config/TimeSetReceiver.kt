/*
 * Reacts to the device clock being changed by alerting ServerTimeSync's listeners and starting a
 * new server time sync.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TimeSetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && Intent.ACTION_TIME_CHANGED == intent.action) {
            // Listeners hear about the change before the new offset arrives. If the sync succeeds,
            // they are called again.
            for (listener in ServerTimeSync.listeners) {
                listener.onTimeChanged()
            }
            ServerTimeSync.syncServerTime()
        }
    }

}

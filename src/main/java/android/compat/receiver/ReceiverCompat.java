package android.compat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public final class ReceiverCompat {

    /**
     * Returns the current sticky intent matching the filter without registering a receiver.
     */
    public static Intent registerReceiverNoPermission(Context context, IntentFilter filter) {
        // A null receiver registers nothing; the call only returns the current sticky intent
        // matching the filter, or null when there is none.
        final BroadcastReceiver receiver = null;
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Creates an output configuration for a surface of the given size and class.
     */
    public static OutputConfiguration createOutputConfiguration(Size size, Class textureCls) {
        // Builds a deferred configuration from a size and surface class; the actual surface is
        // supplied later.
        return new OutputConfiguration(size, textureCls);
    }
}

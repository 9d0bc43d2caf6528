/*
 * Routes the floating view service's operation broadcasts. The stop extra is checked first and
 * returns, so a broadcast carrying both stop and display only ends the service. Display text goes
 * to the text view the floating window manager holds.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.prilaren.event.service.FloatViewService;

import app.event.listeners.FloatingWindowManager;

/**
 * Takes the floating view's action_float_service_op broadcasts: "stop" ends the service,
 * "display" shows its text in the message line.
 */
public final class FloatServiceOpReceiver extends BroadcastReceiver {
    public final FloatViewService service;

    public FloatServiceOpReceiver(FloatViewService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("stop", false)) {
            service.stopSelf();
            return;
        }
        String display = intent.getStringExtra("display");
        TextView messageView = FloatingWindowManager.getInstance().textView;
        // Nothing changes when the intent has no display string or the manager has no text view.
        if (display != null && messageView != null) {
            messageView.setText(display);
        }
    }
}

/*
 * Lets the floating window be dragged and tapped. On down it records the raw touch point and the
 * time. On move it shifts the window by the change since the last point. On up it opens
 * EventBrowseActivity from the service, unless the gesture counted as a drag.
 */
package app.event.listeners;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.prilaren.event.activity.EventBrowseActivity;

public final class FloatingWindowTouchListener implements View.OnTouchListener {
    public final FloatingWindowManager manager;

    public FloatingWindowTouchListener(FloatingWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        FloatingWindowManager manager = this.manager;
        if (action == MotionEvent.ACTION_DOWN) {
            manager.lastX = (int) event.getRawX();
            manager.lastY = (int) event.getRawY();
            manager.moved = false;
            manager.downTime = System.currentTimeMillis();
        } else if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                int dx = currentX - manager.lastX;
                int dy = currentY - manager.lastY;
                manager.lastX = currentX;
                manager.lastY = currentY;
                // Deltas are added to the layout params and pushed with updateViewLayout. For
                // example, a move from raw x 100 to 130 shifts the window 30 px right.
                manager.layoutParams.x += dx;
                manager.layoutParams.y += dy;
                manager.windowManager.updateViewLayout(manager.layout, manager.layoutParams);
                // Each move resets moved from the elapsed time, so moves within 120 ms of the down
                // still let the release open the browse screen.
                boolean pressTooLong = (System.currentTimeMillis() - manager.downTime > 120);
                manager.moved = pressTooLong;
            }
        } else if (!manager.moved && manager.service != null) {
            Intent intent = new Intent(manager.service, (Class<?>) EventBrowseActivity.class);
            // NEW_TASK is needed because the activity is started from a service context rather
            // than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            manager.service.startActivity(intent);
        }
        // Returning false leaves every event unconsumed.
        return false;
    }
}

/*
 * Turns raw touches on one camera album cell into selection and long-press actions for the
 * position and media item it was created with. On a down event it records the start x and time and
 * posts a delayed task on the cell view. Later move and up events compare the elapsed time and the
 * horizontal travel against the 300 ms timeout and the system touch slop. Enough time with little
 * travel runs triggerLongPress, and a quick tap either toggles the position in selection mode or
 * reports the item to the adapter's consumer and listener.
 */
package ui.cameraalbum;

import app.dispatch6.DispatchRunnable6;

import app.util3.CommonUtils;

import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.App;

import pool.Consumer;

public final class LongPressTouchListener implements View.OnTouchListener {

    private static final long LONG_PRESS_TIMEOUT = 300; // 长按触发时间 ms
    public final CameraAlbumAdapter.CameraMediaViewHolder holder;
    public final int position;
    public final CameraMediaBean media;
    /**
     * Read once per listener from the app context; distances are compared only along x, and y is
     * ignored.
     */
    public final int touchSlop;
    public long downTime;
    public float downX;
    public boolean longPressFired;

    public LongPressTouchListener(CameraAlbumAdapter.CameraMediaViewHolder holder, int position, CameraMediaBean media) {
        this.holder = holder;
        this.position = position;
        this.media = media;
        this.touchSlop = ViewConfiguration.get(App.instance).getScaledTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                longPressFired = true;
                downX = event.getX();
                downTime = System.currentTimeMillis();
                // Posted on the cell view itself, to run 300 ms after the down event.
                holder.itemView.postDelayed(new DispatchRunnable6(this, 15), LONG_PRESS_TIMEOUT);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                longPressFired = false;
                long elapsed = System.currentTimeMillis() - downTime;
                // Fires on every move event past 300 ms while x has not advanced beyond the slop.
                // The check uses the distance in either direction.
                if (elapsed >= LONG_PRESS_TIMEOUT && Math.abs(event.getX() - downX) < touchSlop) {
                    triggerLongPress();
                } else if (Math.abs(event.getX() - downX) > touchSlop) {
                    CameraAlbumAdapter.SelectionListener listener = holder.adapter.listener;
                    boolean selectionMode = listener != null && listener.isSelectionMode();
                    if (selectionMode) {
                        listener = holder.adapter.listener;
                        if (listener != null) {
                            listener.onItemSelected(position);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A quick tap, within 300 ms and the slop, is handled here. In selection
                // mode it toggles this position; otherwise it feeds selectionConsumer and then
                // onItemLongPress.
                if (System.currentTimeMillis() - downTime < LONG_PRESS_TIMEOUT && Math.abs(event.getX() - downX) < touchSlop) {
                    CameraAlbumAdapter.SelectionListener listener = holder.adapter.listener;
                    boolean selectionMode = listener != null && listener.isSelectionMode();
                    CameraAlbumAdapter adapter = holder.adapter;
                    if (selectionMode) {
                        // The new value is the inverse of the current membership, so each tap
                        // flips the check mark.
                        boolean select = !adapter.selectedPositions.contains(position);
                        // Both tap paths are gated by CommonUtils throttle checks, with a window
                        // of 0 when toggling and 500 on the non-selection path.
                        if (!CommonUtils.INSTANCE.isWithinThrottle(0)) {
                            adapter.setRangeSelected(position, position, select);
                        }
                    } else if (adapter.listener != null && !CommonUtils.INSTANCE.isWithinThrottle(500)) {
                        Consumer<Integer> callback = adapter.selectionConsumer;
                        if (callback != null) {
                            callback.accept(position);
                        }
                        CameraAlbumAdapter.SelectionListener selectionListener = adapter.listener;
                        selectionListener.onItemLongPress(position, media);
                    }
                }
                longPressFired = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                longPressFired = false;
                break;
            }
        }
        // Returning true for every action keeps the rest of the gesture coming to this listener,
        // so the cell's own click handling never runs.
        return true;
    }

    /**
     * Outside selection mode it vibrates for 50 ms and tells the listener that selection started
     * before reporting this position; in selection mode it only reports the position. Vibration is
     * skipped when no vibrator service is returned.
     */
    public final void triggerLongPress() {
        CameraAlbumAdapter.SelectionListener listener = holder.adapter.listener;
        boolean selectionMode = listener != null && listener.isSelectionMode();
        CameraAlbumAdapter adapter = holder.adapter;
        if (!selectionMode) {
            Vibrator vibrator;
            if ((vibrator = (Vibrator) App.context.getSystemService("vibrator")) != null) {
                vibrator.cancel();
                vibrator.vibrate(50L);
            }

            CameraAlbumAdapter.SelectionListener selectionListener = adapter.listener;
            if (selectionListener != null) {
                selectionListener.onSelectionStarted();
            }
        }
        CameraAlbumAdapter.SelectionListener selectionListener = adapter.listener;
        if (selectionListener != null) {
            selectionListener.onItemSelected(position);
        }
    }
}

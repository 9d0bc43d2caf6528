/*
 * Wires six RecyclerView wheels for picking a date and turns their scroll states into callbacks.
 * Each wheel gets an adapter, a center layout manager, a LinearSnapHelper and a
 * WheelScrollListener. When scrolling stops, the listener reports the centered position and then,
 * if a drag came first, the settle. A drag start is reported as soon as it happens. Each callback
 * edits the date through the shared controller.
 */
package frame.datepicker;

import util.MessageHelper;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.weltetec.depthEditor.app.page.result.view.watermarkSettingsView.customDateAndAuthorNameDialog.dateSelectorView.MyRecyclerView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameDateEditViewBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.dispatch6.ScrollRunnable;
import app.belneza.PendingAction;
import ui.dateselector.NumberAdapter;

public final class DateWheelPanel {
    public PageEditSecondLevelMenuFrameDateEditViewBinding binding;

    public NumberAdapter yearAdapter;
    public NumberAdapter monthAdapter;
    public NumberAdapter dayAdapter;
    public NumberAdapter hourAdapter;
    public NumberAdapter minuteAdapter;
    public NumberAdapter secondAdapter;

    public CenterLayoutManager yearLayoutManager;
    public CenterLayoutManager monthLayoutManager;
    public CenterLayoutManager dayLayoutManager;
    public CenterLayoutManager hourLayoutManager;
    public CenterLayoutManager minuteLayoutManager;
    public CenterLayoutManager secondLayoutManager;

    /**
     * Read by every wheel callback on each event; while it is null the callbacks do nothing.
     */
    public DateWheelController controller;

    public static final class WheelScrollListener extends RecyclerView.OnScrollListener {
        public final LinearLayoutManager layoutManager;
        public final WheelCallback callback;
        /**
         * Set when the user starts a drag and cleared at the next idle state.
         */
        public boolean wasDragging;
        /**
         * Marks a settle that follows a drag; a settle with no drag before it leaves this false.
         */
        public boolean wasSettling;


        public interface WheelCallback {
            /**
             * Called whenever user drags the wheel
             */
            void onDragStarted();

            /**
             * Called when the wheel comes to rest after a drag, whether or not settling followed
             */
            void onScrollSettled();

            /**
             * Called whenever scrolling stops.
             *
             * @param position Current position which is determined by the current item position in the
             *                 center of the RecyclerView
             */
            void onPositionSelected(int position);
        }

        public WheelScrollListener(
                CenterLayoutManager layoutManager,
                WheelCallback callback
        ) {
            this.layoutManager = layoutManager;
            this.callback = callback;
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            MessageHelper.logInt("onScrollStateChanged: ", newState, "ffffff");
            // 1: dragging, 2: settling, 0: idle
            if (newState == 1) {
                wasDragging = true;
                if (callback != null) {
                    callback.onDragStarted();
                }
            } else if (newState == 2) {
                if (wasDragging) {
                    wasSettling = true;
                }
            }
            // onPositionSelected fires on every stop, whether or not it was dragged.
            // onScrollSettled also needs the drag flag set.
            if (newState == 0) {
                if (callback != null) {
                    // The center is the floor of the mean of the first and last visible positions:
                    // 3 and 7 give 5, and 3 and 6 give 4. With nothing visible both are -1, so -1
                    // is passed on.
                    int start = this.layoutManager.findFirstVisibleItemPosition();
                    int end = this.layoutManager.findLastVisibleItemPosition();
                    int center = (int) Math.floor((start + end) / 2d);
                    Log.e("fffff", "callCb: " + center);
                    // The position is reported before onScrollSettled, so the model already holds
                    // the new value when the record is committed.
                    callback.onPositionSelected(center);
                }
                if (wasDragging) {
                    wasDragging = false;
                    wasSettling = false;
                    if (callback != null) {
                        callback.onScrollSettled();
                    }
                }
            }
        }


        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {

            Log.e("ffffff", "onScrolled: " + (wasDragging || wasSettling));
            // True during a user drag and any settle that follows it, and false for scrolls
            // started in code.
            boolean viewScrolling = wasDragging || wasSettling;
            // Posted so the work runs after the current scroll pass rather than inside it.
            rv.post(new ScrollRunnable(2, this, viewScrolling));

        }
    }

    public static void setupWheel(MyRecyclerView wheel, NumberAdapter adapter, CenterLayoutManager layoutManager, WheelScrollListener listener) {
        wheel.setAdapter(adapter);
        wheel.setLayoutManager(layoutManager);
        // Snaps the nearest row to the center when a scroll ends, so the position read at idle
        // lands on one row.
        new LinearSnapHelper().attachToRecyclerView(wheel);
        wheel.addOnScrollListener(listener);
    }

    public static void centerWheelItem(MyRecyclerView wheel, CenterLayoutManager layoutManager, int position) {
        // Posted so the scroll runs after the wheel's pending layout.
        wheel.post(new PendingAction(position, 1, layoutManager));
    }
}

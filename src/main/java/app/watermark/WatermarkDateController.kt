package app.watermark

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.callback.DeferredCameraTask
import app.belneza.PendingAction
import com.weltetec.depthEditor.app.page.result.view.watermarkSettingsView.customDateAndAuthorNameDialog.dateSelectorView.MyRecyclerView
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import ui.dateselector.NumberAdapter

/**
 * Binds and manages the date wheel picker UI for the watermark settings panel.
 *
 * Each date component (year, month, day, hour, minute, second) has:
 *  - a [CenterLayoutManager] for scroll position
 *  - a [NumberAdapter] for data content
 *
 * The selection callbacks ([YearSelectCallback], [MonthSelectCallback], etc.)
 * receive the [WatermarkDateController] reference through their constructor.
 */
class WatermarkDateController {

    var binding: PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding? = null
    /**
     * Selection callbacks read this on every selection and do nothing while it is null.
     */
    var dateState: DateState? = null

    lateinit var yearLayoutManager: CenterLayoutManager
    lateinit var yearAdapter: NumberAdapter

    lateinit var monthLayoutManager: CenterLayoutManager
    lateinit var monthAdapter: NumberAdapter

    lateinit var dayLayoutManager: CenterLayoutManager
    lateinit var dayAdapter: NumberAdapter

    lateinit var hourLayoutManager: CenterLayoutManager
    lateinit var hourAdapter: NumberAdapter

    lateinit var minuteLayoutManager: CenterLayoutManager
    lateinit var minuteAdapter: NumberAdapter

    lateinit var secondLayoutManager: CenterLayoutManager
    lateinit var secondAdapter: NumberAdapter

    /**
     * Scroll behavior shared by all wheel RecyclerViews.
     *
     * Tracks two booleans:
     *  - [dragged]: set true on SCROLL_STATE_DRAGGING
     *  - [settling]: set true on SCROLL_STATE_SETTLING after a drag
     *
     * On SCROLL_STATE_IDLE, the item in the middle of the visible range is computed
     * from the layout manager and passed to [SelectionCallback.onItemSelected].
     * Both flags are cleared once a drag followed by settling has ended.
     */
    class DateScrollListener(
        @JvmField val layoutManager: LinearLayoutManager,
        @JvmField val callback: SelectionCallback
    ) : RecyclerView.OnScrollListener() {

        @JvmField
        var dragged = false

        @JvmField
        var settling = false

        /**
         * Settling only counts when a drag came first. A settle from a programmatic scroll alone
         * leaves settling false.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            Log.e("ffffff", "onScrollStateChanged: $newState")
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    dragged = true
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    if (dragged) {
                        settling = true
                    }
                }
            }

            // Selection is reported on every idle, including after programmatic scrolls, not only
            // after user drags.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Compute the item nearest the visual center of the layout
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                // Average of the two indices from R0 and T0, rounded half up: 3 and 7 give 5, and
                // 3 and 6 give round(4.5) = 5.
                val mid = first + last
                val centerIndex = Math.round(mid / 2.0f)
                Log.e("fffff", "callCb: $centerIndex")
                callback.onItemSelected(centerIndex)
                // A drag that ends without settling leaves dragged set, so later scrolls still
                // report active until a drag-then-settle completes.
                if (dragged && settling) {
                    dragged = false
                    settling = false
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            Log.e("ffffff", "onScrolled: " + (dragged || settling))
            val active = dragged || settling
            // Hands whether the user is interacting to a task run after this frame.
            recyclerView.post(DeferredCameraTask(3, this, active))
        }

        /** Callback interface for date selection, one per date component. */
        fun interface SelectionCallback {
            /**
             * position is an adapter index, not the displayed number. Each callback maps it to a
             * value through its own wheel.
             */
            fun onItemSelected(position: Int)
        }
    }

    companion object {
        /**
         * Bind a RecyclerView to a layout manager and a snap helper.
         * Attaches the given scroll listener and applies the adapter.
         *
         * @param recyclerView  the RecyclerView to bind
         * @param adapter       the adapter providing NumberItem data
         * @param layoutManager the layout manager
         * @param listener      the scroll listener for date selection
         */
        @JvmStatic fun bindWheel(
            recyclerView: MyRecyclerView,
            adapter: NumberAdapter,
            layoutManager: LinearLayoutManager,
            listener: DateScrollListener
        ) {
            recyclerView.setAdapter(adapter)
            recyclerView.setLayoutManager(layoutManager)
            androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(listener)
        }

        /**
         * Scroll to center the given position in the wheel.
         * Posts a [PendingAction] to the RecyclerView.
         *
         * @param recyclerView  the RecyclerView to scroll
         * @param layoutManager the CenterLayoutManager providing centering logic
         * @param position      the target position to center
         */
        @JvmStatic fun centerWheel(
            recyclerView: MyRecyclerView,
            layoutManager: CenterLayoutManager,
            position: Int
        ) {
            // Posting defers the scroll until the view's message queue runs, after any layout pass
            // already in progress.
            recyclerView.post(PendingAction(position, 1, layoutManager))
        }
    }
}

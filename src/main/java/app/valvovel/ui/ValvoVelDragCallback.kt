/*
 * Lets the user reorder the side bar's mask rows by dragging up or down; swiping is disabled
 * because the swipe directions are 0. Each move swaps two entries of the controller state's
 * valvoVelInfoList and dims the dragged row. When a drag that swapped something is released, the
 * gesture tutorial is raised if this is the first reorder ever. clearView then restores full
 * opacity.
 */
package app.valvovel.ui

import android.graphics.Canvas
import analytics.ThreadUtils
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import java.util.Collections

class ValvoVelDragCallback(
    private val controller: ValvoVelSideBar,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * True from the first swap of a drag until onChildDraw handles its release, so the tutorial
     * check runs at most once per drag.
     */
    private var hasChangeCount = false
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1f
    }


    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // 拖拽结束且发生过交换时，检查是否需要显示手势教程
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isCurrentlyActive && hasChangeCount) {
            val state = controller.state
            // shouldShowGestureTutorial also stores the preference, so it returns true only on its
            // first call ever.
            if (ValvoVelController.shouldShowGestureTutorial()) {
                state.tutorialPending = true
                ThreadUtils.post(TuneEditTask(state, 4))
            }
            hasChangeCount = false
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        hasChangeCount = true
        viewHolder.itemView.alpha = 0.5f
        // Example: dragging the row at position 2 onto position 1 swaps list entries 2 and 1.
        val from = viewHolder.layoutPosition
        val to = target.layoutPosition
        val state = controller.state
        val valvoVelModel = state.valvoVelModel
        // layoutPosition is used as an index into valvoVelInfoList, so the adapter order must
        // match that list.
        Collections.swap(valvoVelModel.valvoVelInfoList, from, to)
        state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    /**
     * Left empty because the swipe directions passed to the constructor are 0, so no swipe can
     * happen.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}

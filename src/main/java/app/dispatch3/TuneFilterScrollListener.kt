/*
 * Links scrolling of the params list to the category bar. A scroll only moves the category
 * selection when its gesture began in state 1, and the selection follows the middle fully visible
 * item.
 */
package app.dispatch3

import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

class TuneFilterScrollListener(
    val menu: FilterPanelController
) : RecyclerView.OnScrollListener() {

    /**
     * A value of -1 means no gesture is being tracked; the first state seen after that is kept
     * until the list goes idle.
     */
    var scrollState = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (this.scrollState < 0) {
            this.scrollState = newState
        }
        // Only a scroll that started in state 1 follows the category selection.
        menu.initialized = this.scrollState == 1
        if (newState == 0) {
            // Idle, state 0, ends the gesture: syncing stops and the next state starts a new
            // gesture.
            menu.initialized = false
            this.scrollState = -1
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (menu.paramsAdapter == null || menu.paramsAdapter.itemCount <= 0) {
            return
        }
        if (!menu.initialized) {
            return
        }
        val layoutManager = menu.categoryLayoutManager
        // Takes the midpoint of the first and last fully visible positions, e.g. 4 and 8 give 6.
        val index = (layoutManager.findFirstCompletelyVisibleItemPosition() + layoutManager.findLastCompletelyVisibleItemPosition()) / 2
        val item = menu.paramsAdapter.currentList[index] as _2ndLMenuTuneFilterParamsConfigModel
        // The selection follows the category of the middle item, and changes as the list scrolls.
        FilterPanelController.selectCategory(menu, item.categoryId)
    }
}

package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the filter panel's LUT list for the IMPORTED_LUT_SCROLL_TO_FIRST page event: the
 * selection after an import is the first entry.
 */
object RecyclerScroller {
    @JvmStatic
    fun scrollToSelection(recyclerView: RecyclerView) {
        recyclerView.scrollToPosition(0)
    }
}

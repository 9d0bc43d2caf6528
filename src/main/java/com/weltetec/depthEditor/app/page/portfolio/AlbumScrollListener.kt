package com.weltetec.depthEditor.app.page.portfolio

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import scroll.ScrollPosition

/**
 * Records the scroll position of an album folder's grid, which refreshAlbumFolder restores when the
 * folder shows again.
 */
class AlbumScrollListener(
    private val layoutManager: GridLayoutManager,
    private val activity: BasePortfolioActivity,
    private val folder: LocalAlbumFolder,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = layoutManager.findFirstVisibleItemPosition()
        val offset = layoutManager.findViewByPosition(position)?.top ?: 0
        activity.pageContext.folderScrollPositions[folder.path] = ScrollPosition(position, offset)
    }
}

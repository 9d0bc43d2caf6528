/*
 * Keeps BaseCameraAlbumActivity's remind-time badge aligned with the list's first attached child
 * while the list scrolls.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil

class CameraAlbumScrollListener(
    val activity: BaseCameraAlbumActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so grids pass this cast. Other layout
        // managers return without moving the badge.
        val gridLayoutManager = layoutManager as? LinearLayoutManager ?: return
        // getChildAt(0) is the first attached child view, which is not necessarily adapter
        // position 0.
        val firstView = gridLayoutManager.getChildAt(0)
        if (firstView != null && activity.binding.flRemindTime.isVisible) {
            // Keep the remind time badge aligned with the right edge of the first item
            activity.binding.flRemindTime.x = firstView.x + firstView.width - ScreenUtil.dpToPx(38f)
        }
    }

}

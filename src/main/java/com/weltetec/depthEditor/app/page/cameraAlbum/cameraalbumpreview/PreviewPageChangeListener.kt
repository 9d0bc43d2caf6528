/*
 * Records the pager's scroll state. When a page is selected during settling, resets the previous
 * item's views, stores the new index, updates the "n / total" counter and asks the owner to bind
 * the item.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.annotation.SuppressLint
import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPreviewController
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding

class PreviewPageChangeListener(
    val owner: CameraAlbumPreviewController,
    val state: CameraAlbumPreviewPresenter,
    val binding: PageCameraAlbumPreviewViewBinding,
) : ViewPager2.OnPageChangeCallback() {

    var scrollState: Int = 0

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        val previousIndex = state.currentIndex
        val mediaList = state.mediaList
        val resourceMap = state.resourceMap
        // Only selections that arrive while the pager is settling (state 2, SCROLL_STATE_SETTLING)
        // are handled. Other selections leave the index and counter unchanged.
        if (scrollState != 2) return
        // An index of -1, set when the preview animation ends, stops here, so no item is reset or
        // bound.
        if (previousIndex < 0 || previousIndex >= mediaList.size) return
        resourceMap[previousIndex]?.resetViews()
        state.currentIndex = position
        val total = mediaList.size
        // Position is zero-based, so the first of 5 items shows "1 / 5".
        binding.tvCount.setText("${position + 1} / $total")
        owner.bindCurrentItem()
    }
}

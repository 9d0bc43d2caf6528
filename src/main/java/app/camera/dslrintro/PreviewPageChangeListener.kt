/*
 * Reports page selections from the preview pager to the view model as filter index changes. Any
 * selection that happens while the pager is fake dragging is skipped, so those moves send no
 * action.
 */
package app.camera.dslrintro

import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.PreviewAction
import com.weltetec.depthEditor.databinding.PageCameraOverlayFilterImagePreviewBinding

class PreviewPageChangeListener(private val binding: PageCameraOverlayFilterImagePreviewBinding,
                                private val page: FilterPreviewPage) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (binding.vp.isFakeDragging) return
        page.viewModel.dispatchStyleSettingAction(PreviewAction.ChangeFilterIndexAction(position))
    }
}

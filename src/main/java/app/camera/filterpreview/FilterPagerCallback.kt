/*
 * Forwards real page changes of the filter preview pager to the owner's view model as a
 * ChangeFilterImagePreviewIndexAction.
 */
package app.camera.filterpreview

import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFilterImagePreviewBinding

class FilterPagerCallback(
    val binding : PageCameraOverlayFilterImagePreviewBinding,
    val owner : FilterImagePreview

) :ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Selections caused by a fake drag are dropped, so only non-fake changes reach the view
        // model.
        if(binding.vp.isFakeDragging){
            return
        }
        owner.viewModel.handleAction(CameraAction2.ChangeFilterImagePreviewIndexAction(position))
    }
}

/*
 * Opens the filter image preview at this picture's index, sending the adapter's full allPicPaths
 * list through the view model's style-setting dispatch.
 */
package app.camera.dslrintro

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.PreviewAction

class PhotoClickListener(
        private val page: DslrIntroPage,
        private val index: Int,
        private val adapter: DslrIntroPage.IntroPhotoAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        page.viewModel.dispatchStyleSettingAction(PreviewAction.ShowFilterImagePreviewAction(index, adapter.allPicPaths))
    }
}

/*
 * On a thumbnail click, dispatches a filter image preview for this position with a new ArrayList
 * copied from the adapter's pictures.
 */
package app.listeners2

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2

class PresetItemClickListener(val owner: CameraIntroducePage, val position: Int, val holder: CameraIntroducePage.ThumbnailAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.viewModel.dispatch(CameraAction2.ShowFilterImagePreviewAction(position, ArrayList(holder.pictures)))
    }
}

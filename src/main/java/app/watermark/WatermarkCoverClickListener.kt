package app.watermark

import android.view.View
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding

/**
 * Toggles the watermark cover mode.
 * Click the cover/joint UI to switch between cover and joint mode.
 * Dispatches [EditState.postEditEvent] on actual mode change.
 */
class WatermarkCoverClickListener {

    var binding: PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding? = null
    var state: WatermarkCoverState? = null

    fun onCoverClick(view: View) {
        // A null state means the listener is not bound yet, so the click is ignored.
        val editState = state ?: return

        val isCoverClick = (view === binding!!.ivCover) || (view === binding!!.tvCover)
        val isJointClick = (view === binding!!.ivJoint) || (view === binding!!.tvJoint)

        // Icon and label both select their mode. Clicks on any other view return here.
        if (!isCoverClick) {
            if (!isJointClick) return
        }

        val parentState = editState.parentState
        val currentMode = parentState.previewFrameModel.frameCoverType
        // Cover is mode 0 and joint is mode 1.
        val newMode = if (isCoverClick) 0 else 1

        // Re-tapping the active mode writes nothing and posts no event.
        if (currentMode == newMode) return

        parentState.previewFrameModel.setValue("cover", newMode)
        EditState.postEditEvent()
    }
}

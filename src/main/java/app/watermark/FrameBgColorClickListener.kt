/*
 * Handles clicks on the white and black swatches of the frame background color menu. A white click
 * writes type 1 and a black click writes type 0 into the preview frame's background color model,
 * then posts one edit event. Both steps are skipped when that type is already set.
 */
package app.watermark

import android.view.View
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameBgColorModel
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding

/**
 * Toggles the frame background color between white and black.
 * Triggers [EditState.postEditEvent] only if the color actually changes.
 */
class FrameBgColorClickListener {

    /**
     * Must be set before any click, because it is dereferenced with !!.
     */
    var binding: PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding? = null
    lateinit var state: FrameBgColorState

    fun onColorClick(view: View) {
        val frameBgColorModel: FrameBgColorModel
        val targetType: Int

        // Views are matched by identity, so a click on any other view changes nothing.
        if (view === binding!!.vWhite) {
            frameBgColorModel = state.parentState.previewFrameModel.getFrameBgColorModel()
            if (frameBgColorModel.type != 1) {
                targetType = 1
                frameBgColorModel.type = targetType
                EditState.postEditEvent()
            }
        } else if (view === binding!!.vBlack) {
            frameBgColorModel = state.parentState.previewFrameModel.getFrameBgColorModel()
            if (frameBgColorModel.type != 0) {
                targetType = 0
                frameBgColorModel.type = targetType
                EditState.postEditEvent()
            }
        }
    }
}

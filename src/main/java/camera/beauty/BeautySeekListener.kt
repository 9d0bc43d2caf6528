/*
 * Turns user drags on the beauty seek bar into view-model actions. It sends skin params when the
 * panel's state reports video or adjust mode zero, and shape params otherwise. Progress set in
 * code is ignored.
 */
package camera.beauty

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView1

class BeautySeekListener(private val panel: BeautyPanel) : SeekbarView1.OnSeekBarChangeListener {
	override fun onProgressChanged(
		seekBar: SeekbarView1, progress: Int, fromUser: Boolean
	) {
		if (fromUser) {
			panel.viewModel.handleAction(
				if (panel.state.isVideoOrAdjustModeZero()) CameraModeAction.ChangeBeautySkinParamsAction(
					progress,
				) else CameraModeAction.ChangeBeautyShapeParamsAction(progress)
			)
		}
	}
}

/*
 * Forwards a user's seek bar drags to the panel's view model as a filter intensity change; touch
 * start and stop are ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.widget.SeekBar
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2

class CustomSeekBarListener(
    private val context: BraviNorPanel
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // setProgress calls report fromUser false, so updates driven by state are not sent back as
        // new actions.
        if (!fromUser) {
            return
        }
        context.viewModel.dispatch(CameraAction2.ChangeFilterIntensityAction(progress))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}

/*
 * Applies a seek bar's power setting only when the finger lifts, so each drag becomes a single
 * edit.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView
import app.page.panel.PanelState
import preview2.PreviewSurfaceView

class PowerSeekBarListener(host: FlashTunePanel) : CustomSeekbarView.OnSeekBarChangeListener {
    private val host: FlashTunePanel = host

    override fun onStartTrackingTouch(seekBar: CustomSeekbarView) {
    }

    override fun onStopTrackingTouch(seekBar: CustomSeekbarView, progress: Int) {
        val menu = host.state
        // Begin, write, notify, apply and refresh all run in this one callback, which the ruler
        // listeners spread over three, and the parameter index is fixed to "Effect" rather than
        // the current key.
        menu.beginEdit(menu.getParamIndex("Effect"))
        val newModel = menu.getModelForType()
        newModel.power = progress
        menu.currentModel.copyValueFrom(newModel)
        PanelState.refreshPreview()

        menu.notifyEvent(26)

        menu.applyPendingEdit()
        PreviewSurfaceView.refreshPreview(menu.pageContext)
    }
}

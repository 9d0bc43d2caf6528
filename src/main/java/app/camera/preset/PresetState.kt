/*
 * Holds the preset panel's selected index and preset list on top of the page's overlay toggle, and
 * resets the selection and sample flags whenever the overlay is disabled.
 */
package app.camera.preset

import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

/** 预设面板可见性 + 当前选中项 + 候选数据 */
class PresetState(private val state: CameraPageState) : CameraOverlayToggle(state) {

    var selectedIndex: Int = 0

    var presets: ArrayList<BraviNorListBean2>? = null

    override fun disable() {
        selectedIndex = 0
        val panelState = state.presetPanelView
        panelState.sampleShown = false
        panelState.samplePending = false
        super.disable()
    }

    fun selectPreset(index: Int) {
        // Out-of-range indices are ignored; a valid one is stored and its preset is forwarded to
        // the panel view state.
        if (index >= 0 && index < presets!!.size) {
            selectedIndex = index
            presets?.let { apply ->
                state.presetPanelView.selectPreset(apply[index], false)
            }
        }
    }
}

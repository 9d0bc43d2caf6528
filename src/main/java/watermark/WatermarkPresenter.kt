package watermark

import app.camerasetting.BaseCameraSettingPresenter
import app.listeners3.WatermarkSettingsState
import app.device.edit.PageComponents
import app.watermark.WatermarkMenuState
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import pool.Supplier
import pool.Supplier2

/**
 * The watermark panel of the camera setting page: open from the "save with watermark" row until
 * its cancel, save or back closes it. The page's views follow it on the next SCALE event.
 */
class WatermarkPresenter(pageContext: BaseCameraSettingPageContext) : BaseCameraSettingPresenter(pageContext) {
    /** The panel is shown: the base's active flag, so its close() (the back arrow) hides it too. */
    var enabled: Boolean
        get() = active
        set(value) {
            active = value
        }

    /** The panel is open, so back closes it first. */
    val pending: Boolean
        get() = enabled

    val tipState = PageComponents(pageContext)
    val settingsState = WatermarkSettingsState(pageContext)

    // The menu's dialog states are the tip layer's, so a dialog the menu opens is the one it shows.
    val menuState = WatermarkMenuState(
        Supplier { tipState.cropComponent },
        Supplier2 { tipState.previewComponent },
        Supplier2 { tipState.zoomComponent },
        Supplier2 { tipState.gestureComponent }
    )

    /** The frame being edited: the menu's frame model and its change reports. */
    val frameState: WatermarkMenuState
        get() = menuState

    /** Opens the panel (the "save with watermark" row). */
    fun takePhoto() {
        if (!enabled) {
            enabled = true
            refresh()
        }
    }

    fun hide() {
        enabled = false
        refresh()
    }

    /** Back on the open panel keeps the edits and closes it. */
    fun apply() {
        hide()
    }
}

package watermark

import app.camerasetting.BaseCameraSettingPresenter
import app.device.edit.AuthorOneField
import app.device.edit.AuthorTwoField
import app.device.edit.DeviceNameField
import app.editor2.DeleteDialogState
import app.listeners3.WatermarkSettingsState
import app.page.PageComponents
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

    // The menu's dialog states live as long as the panel.
    private val deviceNameDialog = DeviceNameField(pageContext)
    private val deleteLogoDialog = DeleteDialogState(pageContext)
    private val authorName1Dialog = AuthorOneField(pageContext)
    private val authorName2Dialog = AuthorTwoField(pageContext)
    val menuState = WatermarkMenuState(
        Supplier { deviceNameDialog },
        Supplier2 { deleteLogoDialog },
        Supplier2 { authorName1Dialog },
        Supplier2 { authorName2Dialog }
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

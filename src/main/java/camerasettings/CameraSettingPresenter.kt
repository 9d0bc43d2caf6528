package camerasettings

import app.camerasetting.BaseCameraSettingPresenter
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext

/**
 * State of the advanced camera setting panel: enabled while the panel is open. The page's views
 * follow it on the next SCALE event.
 */
class CameraSettingPresenter(pageContext: BaseCameraSettingPageContext) : BaseCameraSettingPresenter(pageContext) {
    var enabled = false

    fun show() {
        enabled = true
        refresh()
    }

    /** Closes the panel, as the back key does. */
    fun apply() {
        enabled = false
        refresh()
    }
}

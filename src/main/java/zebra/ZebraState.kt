/*
 * Tracks in dirty whether the zebra panel is open, and turns every change into a page state update
 * event for the setting page.
 */
package zebra

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import app.storage.CameraSettings

class ZebraState(val pageContext: BaseCameraSettingPageContext) {
    var dirty = false

    // Closes the zebra settings and reports the chosen zebra type.
    fun commit() {
        // The guard keeps a second commit from dispatching again or sending a second analytics
        // event.
        if (!dirty) return
        dirty = false
        notifyChanged()
        if (CameraSettings.getZebraType() == 1) {
            Analytics.sendEvent("相机设置_斑马纹_选中_1")
        } else if (CameraSettings.getZebraType() == 2) {
            Analytics.sendEvent("相机设置_斑马纹_选中_2")
        }
    }

    fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }
}

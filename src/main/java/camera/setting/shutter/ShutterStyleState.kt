/*
 * Holds the two mutable flags ShutterStyleOverlay reads, whether it shows and whether relens is
 * chosen.
 */
package camera.setting.shutter

import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext

class ShutterStyleState(val pageContext: BaseCameraSettingPageContext) {
    var visible = false
    var relensSelected = false
}

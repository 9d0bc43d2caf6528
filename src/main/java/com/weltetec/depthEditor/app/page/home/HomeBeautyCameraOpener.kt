package com.weltetec.depthEditor.app.page.home

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext

/**
 * Opens the camera in portrait (beauty) mode from a home banner, as the portrait camera banner does.
 */
class HomeBeautyCameraOpener {

    fun open() {
        NewCameraPageContext(PageNavigator.Holder.instance, CameraJumpIntent.PortraitMode, CameraFromFunction.HomeBanner).showThisPage()
    }
}

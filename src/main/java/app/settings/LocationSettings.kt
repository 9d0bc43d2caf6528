package app.settings

import app.storage.CameraSettings

/** Whether the camera stamps the current location on what it saves. */
object LocationSettings {
    @JvmStatic
    fun hasLocationMarker(): Boolean = CameraSettings.isCameraLocationSwitch()
}

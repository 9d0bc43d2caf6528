package livephoto

import app.storage.CameraSettings

/**
 * The camera's live-photo setting. It reads the live mode that LiveModeStateLambda reads
 * (CAMERA_LIVE_MODE); mode 0 is live off.
 */
object LivePhotoSettings {
    @JvmStatic
    fun isLivePhotoModeEnabled(): Boolean =
        (CameraSettings.getPrefs()?.getInt("CAMERA_LIVE_MODE", 0) ?: 0) != 0
}

package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.content.Context
import androidx.lifecycle.Lifecycle
import analytics2.Analytics
import app.context.VibratorHelper
import com.weltetec.depthEditor.app.serviceManager.SpHelper

/**
 * The DSLR bottom bar's page-state store: the mode-switch click record, button-click events,
 * a short vibration and the stored reminders. One store serves every page lifecycle.
 */
object CallPageStateStoreHolderService {

    fun to(context: Context, lifecycle: Lifecycle?): CallPageStateStoreHolderService = this

    fun dslrMode() = DslrModeState

    fun dslrCamera() = DslrCameraEvents

    fun vibration() = Vibration

    fun dslrSPAccess() = DslrSPAccess

    /** How the mode switch was used: taps counted, whether it was tapped, whether it only opened the menu. */
    object DslrModeState {
        var modeSwitchClickCount = 0
        var modeClickSwitch = false
        var modeSwitchOnlySwitchMenu = false
            private set

        fun setModeSwitchClickCount() {
            modeSwitchClickCount++
        }

        fun setModeSwitchOnlySwitchMenu(only: Boolean) {
            modeSwitchOnlySwitchMenu = only
        }
    }

    object DslrCameraEvents {
        /** Reports a tap on the named button. */
        fun operateClickButton(name: String) = Analytics.onEvent(name)
    }

    object Vibration {
        fun vibFor40ms() {
            VibratorHelper.getInstance().vibrator?.vibrate(40L)
        }
    }

    object DslrSPAccess {
        /** Records that the front video photo album mode has been picked, so its reminder is done. */
        fun setFrontVideoPhotoAlbumRemind() = SpHelper.putValue(true, "SP_KEY_FRONT_VIDEO_PHOTO_ALBUM_REMIND")
    }
}

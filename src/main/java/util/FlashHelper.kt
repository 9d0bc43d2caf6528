/*
 * A no-op player listener carries static helpers for flash handling. They store a value and a
 * class under two keys of a SparseArray, dispatch a flash-mode choice to the camera view model and
 * report it to the flash tracker, and test whether a pair equals (type, value). Three of the
 * helpers only forward to another helper with the same arguments.
 */
package util

import util.timed.PlayerEvents
import android.util.SparseArray
import tracking.FlashLightTracker
import app.math.ValueUtil
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE

class FlashHelper(
    index: Int,
    eventTime: AnalyticsListener6.Callback,
    flag: Boolean,
) : PlayerEvents.PlayerListener {

    override fun invoke(listener: Any?) {
        // Nothing to notify for this event.
    }

    companion object {
        @JvmStatic
        fun fitQuotient(first: Float, second: Float, divisor: Float, bound: Float): Float =
            ValueUtil.fit((first + second) / divisor, bound)

        @JvmStatic
        fun putPair(value: Int, array: SparseArray<Any?>, valueKey: Int, classKey: Int, clazz: Class<*>?) {
            array.put(valueKey, value)
            array.put(classKey, clazz)
        }

        @JvmStatic
        fun createSelectAction(index: Int, viewModel: CameraViewModel, flashLightTracker: FlashLightTracker, lightMode: String?)
        {
            // The action is dispatched before lightMode is unwrapped. A null lightMode therefore
            // throws only after the mode change has already been sent.
            viewModel.dispatch(CameraModeAction.ChooseFlashModeAction(index))
            flashLightTracker.shootFlash(lightMode!!)
        }

        @JvmStatic
        fun putMapping(value: Int, array: SparseArray<Any?>, valueKey: Int, classKey: Int, clazz: Class<*>?) =
            putPair(value, array, valueKey, classKey, clazz)

        @JvmStatic
        fun dispatchFlashSelect(index: Int, viewModel: CameraViewModel, flashLightTracker: FlashLightTracker, lightMode: String?) =
            createSelectAction(index, viewModel, flashLightTracker, lightMode)

        @JvmStatic
        fun isFlashBackAndIsOpen(value: Int, type: FLASH_TYPE?, pair: Pair<*, *>?): Boolean = isFlashPair(value, type, pair)

        @JvmStatic
        fun isFlashPair(value: Int, type: FLASH_TYPE?, pair: Pair<*, *>?): Boolean
        {
            // Pair equality compares both parts in order: the type first, then the value boxed as
            // an Integer. For example, (type, 2) matches a pair holding an Integer 2 but not a
            // Long 2. A null pair gives false.
            return pair == Pair(type, value)
        }
    }
}

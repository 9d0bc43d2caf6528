/*
 * Holds the flash step slider's values and a flash-guide flag on top of the overlay toggle.
 * Enabling raises the guide flag only while the stored preference is still unset, then records it
 * and refreshes.
 */
package camera.flash

import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import dispatch.LayoutHeightCalc
import kotlin.math.abs

class StepSliderState(
    val pageState: CameraPageState
) : CameraOverlayToggle(pageState) {

    var stepIndex = 0
    var flashGuideShown = false

    var stepValue: Int = 25
    var sliderValue: Int = 50

    fun updateStepIndex() {
        // Passes the slider and step values in units of 25, with bounds 1 and 4. With the defaults
        // these units are 2 and 1.
        stepIndex = LayoutHeightCalc.calculate(
            sliderValue / 25, 1, 4, stepValue / 25,
        )
    }

    override fun enable() {
        super.enable()
        if (!SpHelper.prefs.getBoolean("SP_KEY_FLASH_GUIDE_SHOW", false)) {
            flashGuideShown = true
            SpHelper.putValue(true, "SP_KEY_FLASH_GUIDE_SHOW")
        }
        refresh()
    }

    override fun disable() {
        super.disable()
    }

    companion object {
        // Snaps a position to the nearest of the fixed steps
        @JvmStatic
        fun snapToStep(position: Int): Int {
            val steps = listOf(0, 25, 50, 75, 100)
            // Example: 60 is 10 from 50 and 15 from 75, so it snaps to 50. Anything above 100
            // snaps to 100.
            return steps.minByOrNull { abs(position - it) } ?: 0
        }
    }
}

/*
 * Holds the flash overlay's effect and scattering percentages, converts a flash model's integer
 * levels into them, and derives intensity from their 25-point steps through
 * LayoutHeightCalc.calcOffset.
 */
package app.camera.flash

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import dispatch.LayoutHeightCalc

class FlashAdjustParams {

    companion object {
        /**
         * Returns the closest of 0, 25, 50, 75 and 100, e.g. 37 gives 25 and 63 gives 75; integer
         * input never falls exactly between two steps.
         */
        fun snapToStep(currentValue: Int): Int {
            val steps = listOf(0, 25, 50, 75, 100) // 可选值范围

            return steps.minByOrNull { step -> kotlin.math.abs(currentValue - step) }
                ?: 0 // 返回最接近的值，默认返回 0
        }
    }


    var effectProgress: Int = 0  //ui percent 0:100

    var scatteringProgress: Int = 0  //ui percent 0:100

    var intensity = 0

    var guideShown = false

    init {
        // The defaults 25 and 50 replace the zero initial values before any load.
        effectProgress = 25
        scatteringProgress = 50
    }

    fun load(flashModel: FlashModel) {
        // Power 0 gives 25 and power 3 gives 100.
        effectProgress = (flashModel.power + 1) * 25
        //0:0,1:25,2:50,3:75,4:100
        scatteringProgress = flashModel.mnGlowModel.scattering.toInt() * 25
        recalculate()
    }

    public fun recalculate() {
        // Integer division drops the remainder, so a drag value such as 60 counts as step 2.
        val scatteringPercent = scatteringProgress / 25  //0..4
        val scatteringFactor = 1

        val maxIntensity = 4 //0 .. 4

        val a = scatteringPercent.toFloat()
        val b = scatteringFactor.toFloat()
        val mAdd = effectProgress / 25

        // For effect 75 and scattering 50, calcOffset receives 2, 1, 4 and 3.
        intensity = LayoutHeightCalc.calcOffset(a.toInt(), b.toInt(), maxIntensity, mAdd)
    }
}

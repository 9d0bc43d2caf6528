/*
 * Holds the body-retouch state of one edit: detected body landmarks and confidences, per-person
 * automatic adjustment maps, manual slim, neck-slim and boob edits, and a background-protect flag.
 * The copy constructor and copyValueFrom fill one model from another, cloning each person's map
 * but sharing landmark arrays and stored slim entries by reference. The default checks nest upward
 * into isDefaultValue, and isTheSameAs compares models field by field.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import com.prilaren.beautycam.entity.ManualBoob
import com.prilaren.beautycam.entity.ManualSlim
import util.MathUtils
import kotlin.math.roundToInt

data class TuneBodyModel(
    var bodyCount: Int = 0,
    var bodyPoint: MutableList<FloatArray> = mutableListOf(),
    var bodyConfidences: MutableList<FloatArray> = mutableListOf(),
    var hasBodyDetected: Boolean = false,

    var bodyArgs: MutableList<TuneSinglePersonBodyArg> = mutableListOf(),
    var manualSlims: MutableList<ManualSlim> = mutableListOf(),
    var currentManualSlim: ManualSlim? = null,
    var manualNeckSlims: MutableList<ManualSlim> = mutableListOf(),
    var currentManualNeckSlim: ManualSlim? = null,
    var manualBoob: ManualBoob = ManualBoob(),

    var useBGProtect: Boolean = false
) {
    /**
     * Starts from the primary constructor, whose bodyArgs list is empty, so appending each cloned
     * map needs no clearing first.
     */
    constructor(
        ano: TuneBodyModel
    ) : this(ano.bodyCount) {
        ano.bodyArgs.forEach {
            bodyArgs.add(TuneSinglePersonBodyArg(HashMap(it.customArgs)))
        }
        bodyCount = ano.bodyCount
        bodyPoint.clear()
        // Adds the same FloatArray instances, so writing into an element of either model's arrays
        // shows in both.
        bodyPoint.addAll(ano.bodyPoint)
        bodyConfidences.clear()
        bodyConfidences.addAll(ano.bodyConfidences)
        hasBodyDetected = ano.hasBodyDetected

        manualSlims.clear()
        manualSlims.addAll(ano.manualSlims)
        currentManualSlim = ano.currentManualSlim?.copy()

        manualNeckSlims.clear()
        manualNeckSlims.addAll(ano.manualNeckSlims)
        currentManualNeckSlim = ano.currentManualNeckSlim?.copy()

        manualBoob = ano.manualBoob.instanceCopy()

        useBGProtect = ano.useBGProtect
    }

    fun isDefaultValue(): Boolean {
        // The background-protect flag counts here but not in isDefParamValue, so a model with only
        // that flag on has default parameters yet is not default overall.
        return !useBGProtect && isDefParamValue()
    }

    fun isDefParamValue() =
        isAutoBodyDefaultValue() && isManualBodyDefaultValue()

    fun isAutoBodyDefaultValue() =
        isCustomDefaultValue()

    fun isCustomDefaultValue(): Boolean {
        // An empty bodyArgs list counts as default.
        bodyArgs.forEach {
            if (!it.isDefaultValue()) {
                return false
            }
        }
        return true
    }

    fun isManualBodyDefaultValue() =
        isManualSlimDefaultValue() && isManualNeckSlimDefaultValue() && isManualBoobDefaultValue()

    fun isManualSlimDefaultValue() =
        manualSlims.isEmpty() &&
                (currentManualSlim == null || MathUtils.isNearZero(currentManualSlim!!.intensity))

    fun isManualNeckSlimDefaultValue() =
        manualNeckSlims.isEmpty() &&
                (currentManualNeckSlim == null || MathUtils.isNearZero(currentManualNeckSlim!!.intensity))

    fun isManualBoobDefaultValue() =
        !manualBoob.isSelfUse()

    fun copyValueFrom(ano: TuneBodyModel) {
        // Clears first so repeated calls replace rather than append; each person's map goes into a
        // new HashMap so later edits to one model's arguments do not reach the other.
        bodyArgs.clear()
        ano.bodyArgs.forEach {
            bodyArgs.add(TuneSinglePersonBodyArg(HashMap(it.customArgs)))
        }
        bodyCount = ano.bodyCount
        bodyPoint.clear()
        bodyPoint.addAll(ano.bodyPoint)
        bodyConfidences.clear()
        bodyConfidences.addAll(ano.bodyConfidences)
        hasBodyDetected = ano.hasBodyDetected

        manualSlims.clear()
        manualSlims.addAll(ano.manualSlims)
        currentManualSlim = ano.currentManualSlim?.copy()

        manualNeckSlims.clear()
        manualNeckSlims.addAll(ano.manualNeckSlims)
        currentManualNeckSlim = ano.currentManualNeckSlim?.copy()

        manualBoob = ano.manualBoob.instanceCopy()

        useBGProtect = ano.useBGProtect
    }

    fun isTheSameAs(
        ano: TuneBodyModel
    ): Boolean {
        // Landmark points and confidences are not compared, so models differing only there are
        // reported the same.
        if (hasBodyDetected != ano.hasBodyDetected) {
            return false
        }
        // Compares by map contents, since TuneSinglePersonBodyArg is a data class.
        if (bodyArgs != ano.bodyArgs) {
            return false
        }
        if (bodyCount != ano.bodyCount) {
            return false
        }
        if(manualSlims != ano.manualSlims) {
            return false
        }
        if(currentManualSlim != ano.currentManualSlim) {
            return false
        }
        if(manualNeckSlims != ano.manualNeckSlims) {
            return false
        }
        if(currentManualNeckSlim != ano.currentManualNeckSlim) {
            return false
        }
        if(manualBoob != ano.manualBoob) {
            return false
        }
        return if(useBGProtect != ano.useBGProtect) {
            false
        } else true
    }

    data class TuneSinglePersonBodyArg(
        var customArgs: MutableMap<Int, Float> = HashMap()
    ) {
        fun isDefaultValue(): Boolean {
            customArgs.forEach {
                // Values are scaled by 100 and rounded, so 0.004 gives 0 and stays default while
                // 0.006 gives 1 and does not; an empty map is default.
                if ((it.value * 100).roundToInt() != 0) {
                    return false
                }
            }
            return true
        }
    }
}

/*
 * Decides whether groups of adjustment settings on an AdjustRenderArgs or TuneModel are still at
 * their default state. Most checks read adjustValuesMap by a Long key and pass each value that is
 * present, together with a parameter name, to a value class's default test. A key missing from the
 * map counts as default, so an empty map passes every map-based check. isDefaultAdjustRenderArgs
 * joins several group checks with &&, so one non-default group makes the whole result false. The
 * object holds no state, and its methods can be called in any order.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import util.MathUtil
import app.preference.PreferenceStore
import tallator.TallaTorValues
import app.depth.tune.AdjustmentValues
import app.tune.dispersion.DispersionValues
import app.effect.GlowParams
import app.edit.tune.GrainValues
import app.tune3.TuneParamValues
import app.motionblur.ParamRange
import app.adjust.AdjustValueHolder
import app.edit.whiteBalance.TempTintValues
import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

object TuneModelHelper {

    /**
     * Returns false as soon as any present color key holds a non-default value; for example, a map
     * of just {7L to v}, where TallaTorValues.isDefaultValue("Fade", v) is false, makes the inner
     * || true, and .not() turns the result to false.
     */
    fun isColorDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap

        return ((valuesMap.containsKey(7L) && !TallaTorValues.isDefaultValue("Fade", valuesMap[7L]))
                || (valuesMap.containsKey(15L) && !TallaTorValues.isDefaultValue("Hue", valuesMap[15L]))
                || (valuesMap.containsKey(3L) && !TallaTorValues.isDefaultValue("Saturation", valuesMap[3L]))
                || (valuesMap.containsKey(19L) && !TallaTorValues.isDefaultValue("Vibrance", valuesMap[19L])))
                .not()
    }

    /**
     * The model's colorEditBean is compared first with a freshly built ColorEditBean; only when
     * they differ does FeatureFlags.isUnlocked() decide the result.
     */
    fun isDrateTecDefaultValue(tuneModel: TuneModel): Boolean {
        return ColorEditBean().isTheSameAsAno(tuneModel.colorEditBean) || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
    }

    fun isCurveDafaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        return adjustRenderArgs.curvePointData.isDefaultValue()
    }

    /**
     * && evaluates in the listed order and stops at the first group that reports a non-default
     * value, so later checks run only while every earlier group is default.
     */
    fun isDefaultAdjustRenderArgs(adjustRenderArgs: AdjustRenderArgs): Boolean {
        return isNewHSLAllParamsDefaultValue(adjustRenderArgs)
                && isLightDefaultValue(adjustRenderArgs)
                && isColorDefaultValue(adjustRenderArgs)
                && isWhiteBalanceDefaultValue(adjustRenderArgs)
                && isGlowDefaultValue(adjustRenderArgs)
                && isDetailDefaultValue(adjustRenderArgs)
                && isGrainDefaultValue(adjustRenderArgs)
                && isCurveDafaultValue(adjustRenderArgs)
                && isMotionBlurDefaultValue(adjustRenderArgs)
    }

    /**
     * Uses the same pattern as the color check, with AdjustmentValues deciding the default for
     * each of the four keys.
     */
    fun isDetailDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        return ((valuesMap.containsKey(4L) && !AdjustmentValues.isDefault("Sharpen", valuesMap[4L]))
                || (valuesMap.containsKey(36L) && !AdjustmentValues.isDefault("Clarity", valuesMap[36L]))
                || (valuesMap.containsKey(22L) && !AdjustmentValues.isDefault("Blur", valuesMap[22L]))
                || (valuesMap.containsKey(18L) && !AdjustmentValues.isDefault("Structure", valuesMap[18L])))
                .not()
    }

    fun isDispersionDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        // A null map is treated as default through the ?: true fallback; otherwise the same
        // present-and-not-default test runs on keys 26L to 29L.
        return valuesMap?.let {
            ((valuesMap.containsKey(26L) && !DispersionValues.isDefault("Radius", valuesMap[26L]))
                    || (valuesMap.containsKey(27L) && !DispersionValues.isDefault("Strength", valuesMap[27L]))
                    || (valuesMap.containsKey(28L) && !DispersionValues.isDefault("DispersionX", valuesMap[28L]))
                    || (valuesMap.containsKey(29L) && !DispersionValues.isDefault("DispersionY", valuesMap[29L])))
                    .not()
        } ?: true
    }

    /**
     * A filterId of -1 is the only value treated as default.
     */
    fun isFilterDefaultValue(tuneModel: TuneModel): Boolean {
        return tuneModel.tuneFilterModel.filterId == -1
    }

    fun isGlowDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        // Key 16L missing counts as default; when it is present, GlowParams.matchesDefault
        // decides.
        return valuesMap.containsKey(16L).not() || GlowParams.matchesDefault("Glow", valuesMap[16L])
    }

    fun isGrainDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        // The grain amount uses key 12L, and its three sub-parameters use keys 1201L to 1203L.
        return ((valuesMap.containsKey(12L) && !GrainValues.isDefault("Amount", valuesMap[12L]))
                || (valuesMap.containsKey(1201L) && !GrainValues.isDefault("Highlight", valuesMap[1201L]))
                || (valuesMap.containsKey(1202L) && !GrainValues.isDefault("Size", valuesMap[1202L]))
                || (valuesMap.containsKey(1203L) && !GrainValues.isDefault("Roughness", valuesMap[1203L])))
                .not()
    }

    fun isHSLDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        return adjustRenderArgs.isHslDefaultValue()
    }

    fun isLightDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        return ((valuesMap.containsKey(42L) && !TuneParamValues.isDefault("Blacks", valuesMap[42L]))
                || (valuesMap.containsKey(43L) && !TuneParamValues.isDefault("Whites", valuesMap[43L]))
                || (valuesMap.containsKey(8L) && !TuneParamValues.isDefault("Shadows", valuesMap[8L]))
                || (valuesMap.containsKey(11L) && !TuneParamValues.isDefault("Ambience", valuesMap[11L]))
                || (valuesMap.containsKey(1L) && !TuneParamValues.isDefault("Contrast", valuesMap[1L]))
                || (valuesMap.containsKey(9L) && !TuneParamValues.isDefault("Highlights", valuesMap[9L]))
                || (valuesMap.containsKey(0L) && !TuneParamValues.isDefault("Brightness", valuesMap[0L]))
                || (valuesMap.containsKey(5L) && !TuneParamValues.isDefault("Exposure", valuesMap[5L])))
                .not()
    }

    fun isMotionBlurDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        // Here "default" means each present value matches its range minimum through
        // ParamRange.matchesMinValue, not a separate default value; a null map returns true.
        return valuesMap?.let {
            ((valuesMap.containsKey(23L) && !ParamRange.matchesMinValue("Angle", valuesMap[23L]))
                    || (valuesMap.containsKey(24L) && !ParamRange.matchesMinValue("Distance", valuesMap[24L]))
                    || (valuesMap.containsKey(25L) && !ParamRange.matchesMinValue("Enhance", valuesMap[25L])))
                    .not()
        } ?: true
    }

    /**
     * Both key 24L and key 25L must be present and nonzero; for example, a distance of 5.0 with an
     * enhance of 0.0 gives false, because the second isEqual check matches 0.0.
     */
    fun isMotionBlurHasEffect(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        return valuesMap.containsKey(24L) &&
                valuesMap.containsKey(25L) &&
                !MathUtil.FloatCompare.isEqual(0.0, valuesMap[24L]!!) &&
                !MathUtil.FloatCompare.isEqual(0.0, valuesMap[25L]!!)
    }

    /**
     * Both the fixed color channels and the picked colors must be default.
     */
    fun isNewHSLAllParamsDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        return isNewHSLDefaultColorDefaultValue(adjustRenderArgs) &&
                isNewHSLPickColorDefaultValue(adjustRenderArgs)
    }

    fun isNewHSLDefaultColorDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val defaultList = arrayOf("HSL Blue", "HSL Cyan", "HSL Green", "HSL Red", "HSL Magenta", "HSL Purple", "HSL Yellow", "HSL Orange")
        // A name missing from defaultColors gives null, which the ?: false turns into "not
        // changed", so only colors that are present can make this return false; the first
        // non-default one returns at once from the function.
        defaultList.forEachIndexed { index, key ->
            (adjustRenderArgs.hslUIModel.defaultColors[key]?.let { value ->
                !value.isDefaultValue()
            } ?: false).let {
                if (it) return false
            }
        }
        return true
    }

    fun isNewHSLPickColorDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        // An empty pickColors list leaves the loop without returning, so the result is true.
        adjustRenderArgs.hslUIModel.pickColors.forEach { value ->
            if (!value.isDefaultValue()) return false
        }
        return true
    }

    fun isOverlayDefaultValue(tuneModel: TuneModel): Boolean {
        // An overlayId of -1L is the only value treated as default.
        return tuneModel.cyneVelModel.overlayId == -1L
    }

    fun isVignetteDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        // Key 6L missing counts as default; when it is present, AdjustValueHolder.matchesDefault
        // decides.
        return valuesMap.containsKey(6L).not() || AdjustValueHolder.matchesDefault("Vignette", valuesMap[6L])
    }

    fun isWhiteBalanceDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        val valuesMap = adjustRenderArgs.adjustValuesMap
        // Only the Temp (10L) and Tint (2L) keys are checked; a missing key counts as default.
        return ((valuesMap.containsKey(10L) && !TempTintValues.isDefault("Temp", valuesMap[10L]))
                || (valuesMap.containsKey(2L) && !TempTintValues.isDefault("Tint", valuesMap[2L])))
                .not()
    }


}

/*
 * Holds the four radial-blur settings (intensity, centre x/y and protect) as mutable fields and
 * lets callers read or write them by string key, including the centre as one two-element
 * FloatArray. The companion's key constants drive every key-based accessor, and each one throws a
 * RuntimeException for any other key. The companion also publishes the default, min and max for
 * each key in the same shapes, and v2progress combines these with the current value. copyValueFrom
 * and copyValueFromPresetBean overwrite all four fields in place.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens

import util.MathUtil
import android.text.TextUtils
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean

data class RadiusBlurModel(
    var intensity: Int,
    var centerX: Float,
    var centerY: Float,
    var protect: Int = PARAMS_RADIAL_BLUR_PROTECT_DEF
) {

    /**
     * Starts at intensity 75, centre (0.5, 0.5) and protect 30.
     */
    constructor() : this(75, PARAMS_RADIAL_BLUR_CENTER_DEF, PARAMS_RADIAL_BLUR_CENTER_DEF)
    /**
     * Copy constructor; all four fields are primitives, so the copy shares nothing with the
     * source.
     */
    constructor(ano: RadiusBlurModel) : this(ano.intensity, ano.centerX, ano.centerY, ano.protect)

    fun copyValueFrom(ano: RadiusBlurModel) {
        this.intensity = ano.intensity
        this.centerX = ano.centerX
        this.centerY = ano.centerY
        this.protect = ano.protect
    }

    /**
     * Loads all four fields from a preset bean, replacing whatever was set before.
     */
    fun copyValueFromPresetBean(bean: LensParamsPresetValueBean) {
        this.intensity = bean.radiusBlurIntensity
        this.centerX = bean.radiusBlurCenterX
        this.centerY = bean.radiusBlurCenterY
        this.protect = bean.radiusBlurProtect
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadiusBlurModel) return false
        if (intensity != other.intensity) {
            return false
        }
        // Float.compareTo rather than == makes NaN equal to NaN and 0.0f unequal to -0.0f, which
        // keeps equals consistent with the Float.hashCode values combined in hashCode.
        if (centerX.compareTo(other.centerX) != 0) {
            return false
        }
        if (centerY.compareTo(other.centerY) != 0) {
            return false
        }
        if (protect != other.protect) return false
        return true
    }

    /**
     * clz must be a boxed type such as Int::class.javaObjectType, since Class.cast on a primitive
     * class rejects every boxed value; a clz that does not match the key's type fails with
     * ClassCastException.
     */
    fun <V> getVByKeyAs(clz: Class<V>, paramKey: String): V {
        return when {
            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> intensity
            // Builds a new array on each call, so writing into it does not change the model.
            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> floatArrayOf(centerX, centerY)
            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> protect
            else -> throw RuntimeException("should not reach here.")
        }.let { clz.cast(it) }
    }

    override fun hashCode(): Int {
        var result = intensity.hashCode()
        result = result * 31 + centerX.hashCode()
        result = result * 31 + centerY.hashCode()
        result = result * 31 + protect.hashCode()
        return result
    }

    /**
     * Same fields as equals, but the centre goes through MathUtil.FloatCompare.isEqual instead of
     * the exact compareTo test.
     */
    fun isTheSameAsAno(ano: RadiusBlurModel): Boolean {
        return when {
            intensity != ano.intensity -> false
            !MathUtil.FloatCompare.isEqual(centerX, ano.centerX) -> false
            !MathUtil.FloatCompare.isEqual(centerY, ano.centerY) -> false
            protect != ano.protect -> false
            else -> true
        }
    }

    /**
     * Int keys require a non-null Int, or the cast throws; a null centre array leaves the centre
     * untouched, and a non-null one needs at least two elements.
     */
    fun setVByKey(paramKey: String?, v: Any?) {
        when {
            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> {
                intensity = v as Int
            }
            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> {
                (v as FloatArray?)?.apply {
                    centerX = this[0]
                    centerY = this[1]
                }
            }
            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> {
                protect = v as Int
            }
            else -> throw RuntimeException("should not reach here.")
        }
    }

    override fun toString(): String {
        return "RadiusBlurModel(intensity=$intensity, centerX=$centerX, centerY=$centerY, protect=$protect)"
    }

    /**
     * Works only for the Int keys (intensity, protect); the centre key yields a FloatArray and the
     * Integer cast throws. For intensity 75 it passes 75f, 0f and 100f to
     * MathUtil.valueToProgress.
     */
    fun v2progress(paramKey: String?): Float {
        val value = getVByKeyAs(Int::class.javaObjectType, paramKey!!)
        val min = getMinVByKeyAs(Int::class.javaObjectType, paramKey)
        val max = getMaxVByKeyAs(Int::class.javaObjectType, paramKey)
        return MathUtil.valueToProgress(
            value!!.toFloat(),
            min!!.toFloat(),
            max!!.toFloat())
    }

    companion object {
        /**
         * Key strings are public; the ranges and defaults below are reached only through the three
         * companion getters.
         */
        val PARAMS_RADIAL_BLUR_INTENSITY = "PARAMS_RADIAL_BLUR_INTENSITY"
        private const val PARAMS_RADIAL_BLUR_INTENSITY_MAX = 100
        private const val PARAMS_RADIAL_BLUR_INTENSITY_MIN = 0
        private const val PARAMS_RADIAL_BLUR_INTENSITY_DEF = 50

        val PARAMS_RADIAL_BLUR_CENTER = "PARAMS_RADIAL_BLUR_CENTER"
        private const val PARAMS_RADIAL_BLUR_CENTER_MAX = 1f
        private const val PARAMS_RADIAL_BLUR_CENTER_MIN = 0f
        private const val PARAMS_RADIAL_BLUR_CENTER_DEF = 0.5f

        val PARAMS_RADIAL_BLUR_PROTECT = "PARAMS_RADIAL_BLUR_PROTECT"
        private const val PARAMS_RADIAL_BLUR_PROTECT_MAX = 100
        private const val PARAMS_RADIAL_BLUR_PROTECT_MIN = 0
        private const val PARAMS_RADIAL_BLUR_PROTECT_DEF = 30

        /**
         * Centre values come back as a fresh two-element array with the same number for x and y,
         * e.g. [0.5, 0.5] for the default.
         */
        fun <V> getDefVByKeyAs(clz: Class<V>, paramKey: String?): V {
            return when {
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> PARAMS_RADIAL_BLUR_INTENSITY_DEF
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> floatArrayOf(PARAMS_RADIAL_BLUR_CENTER_DEF, PARAMS_RADIAL_BLUR_CENTER_DEF)
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> PARAMS_RADIAL_BLUR_PROTECT_DEF
                else -> throw RuntimeException("should not reach here.")
            }.let { clz.cast(it) }
        }

        fun <V> getMinVByKeyAs(clz: Class<V>, paramKey: String?): V {
            return when {
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> PARAMS_RADIAL_BLUR_INTENSITY_MIN
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> floatArrayOf(PARAMS_RADIAL_BLUR_CENTER_MIN, PARAMS_RADIAL_BLUR_CENTER_MIN)
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> PARAMS_RADIAL_BLUR_PROTECT_MIN
                else -> throw RuntimeException("should not reach here.")
            }.let { clz.cast(it) }
        }

        fun <V> getMaxVByKeyAs(clz: Class<V>, paramKey: String?): V {
            return when {
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> PARAMS_RADIAL_BLUR_INTENSITY_MAX
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> floatArrayOf(PARAMS_RADIAL_BLUR_CENTER_MAX, PARAMS_RADIAL_BLUR_CENTER_MAX)
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> PARAMS_RADIAL_BLUR_PROTECT_MAX
                else -> throw RuntimeException("should not reach here.")
            }.let { clz.cast(it) }
        }
    }
}

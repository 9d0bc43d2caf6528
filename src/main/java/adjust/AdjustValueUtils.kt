package adjust

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * Writing adjust values into a render args' map, one key after another.
 */
object AdjustValueUtils {
    /** Stores value under key in values and hands back the args' adjust values map for the next call. */
    @JvmStatic
    fun putAdjustValue(value: Double, values: MutableMap<Long, Double>, key: Long, args: AdjustRenderArgs): MutableMap<Long, Double> {
        values[key] = value
        return args.adjustValuesMap
    }
}

/*
 * Standalone helpers for arithmetic and hash combining, writes into maps and sparse arrays, string
 * building, null checks that throw, and error logging through android.util.Log. None keeps state
 * beyond the collections passed in.
 */
package app.beauty.preset

import android.util.Log
import android.util.SparseArray
import kotlin.jvm.internal.Intrinsics

object MiscUtils {

    @JvmStatic
    fun scaleAndOffset(base: Double, factor1: Double, divisor: Double, additive: Double): Double {
        // Multiplies before dividing, e.g. (10, 3, 4, 1) gives 30 / 4 + 1 = 8.5.
        return (base * factor1) / divisor + additive
    }

    fun hashFloatCombine(value: Float, seed: Int, multiplier: Int): Int {
        val hashed = value.hashCode()
        return (seed + hashed) * multiplier
    }

    fun checkedLength(sequence: CharSequence?, sequenceName: String, function: Function1<*, *>?, functionName: String): Int {
        // Throws if either argument is null, so the !! below cannot fail.
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return sequence!!.length
    }

    fun hashBooleanCombine(flag: Boolean, seed: Int, multiplier: Int): Int {
        // true hashes to 1231, so (true, 0, 31) gives 38161; large results wrap around Int.
        val hashed = flag.hashCode()
        return (seed + hashed) * multiplier
    }

    fun putFloatReturnInt(value: Float, map: LinkedHashMap<Int, Float>, key: Int, defaultResult: Int): Int {
        // Writes into the caller's map; the return value is just defaultResult.
        map[key] = value
        return defaultResult
    }

    fun concatWithInt(prefix: String, num: Int, suffix: String): String {
        return StringBuilder(prefix).append(num).append(suffix).toString()
    }

    fun putRangeAndNewMap(first: Int, second: Int, map: HashMap<Int, BeautyPresetRegistry.PresetValue>, key: Int): HashMap<Int, BeautyPresetRegistry.PresetValue> {
        map[key] = BeautyPresetRegistry.PresetValue(first, second)
        // The returned map is new and empty; the entry goes only into the map passed in.
        return HashMap()
    }

    fun putTwoSparseEntries(val1: Int, sv: SparseArray<Int>, key1: Int, val2: Int, key2: Int) {
        sv.put(key1, val1)
        sv.put(key2, val2)
    }

    fun throwIfNotNull(v: Any?) {
        if (v != null) throw ClassCastException()
    }

    fun throwNullPointer(nullable: Any?, a: Int, b: Int, c: Int): Nothing {
        throw NullPointerException()
    }

    @JvmStatic
    fun logError(prefix: String, msg: String?, tag: String) {
        // A null msg is appended as the text "null".
        val s = StringBuilder(prefix).append(msg).toString()
        Log.e(tag, s)
    }

    fun logThrowable(prefix: String, tr: Throwable, tag: String) {
        val s = StringBuilder(prefix).append(tr).toString()
        Log.e(tag, s)
    }
}

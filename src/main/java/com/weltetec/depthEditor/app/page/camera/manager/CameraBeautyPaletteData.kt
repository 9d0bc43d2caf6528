/*
 * Keeps shared palette state for the camera: a model list that LoadBeautyPaletteCoroutine.load
 * clears and refills, and float tables filled once by the initializer, which runs on the object's
 * first access. signedIntensity reads defaultLevels to give a stored strength the sign of a
 * caller's value.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import app.beauty.preset.MiscUtils
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import kotlin.math.abs

internal object CameraBeautyPaletteData {
    /**
     * Cleared and refilled by LoadBeautyPaletteCoroutine.load; empty until it runs.
     */
    val paletteModels = ArrayList<CameraBeautyPaletteModel>()
    /**
     * Level-to-strength table read by signedIntensity; a key absent here makes that method fall
     * back to 1.0f.
     */
    val defaultLevels = LinkedHashMap<Int, Float>()
    val levelMapC = LinkedHashMap<Int, Float>()
    val levelMapD = LinkedHashMap<Int, Float>()
    val levelMapE = LinkedHashMap<Int, Float>()
    val defaultIntensities = LinkedHashMap<Long, Float>()
    val keyedAdjustments = LinkedHashMap<Long, Float>()

    /**
     * Arguments are evaluated innermost first. So the deepest call, given 0.6f, defaultLevels, 0
     * and 14, runs first, all defaultLevels calls run before the levelMapD ones, and levelMapD.put
     * runs last with 0.2f. The trailing integers pair with the calls from the innermost outward: 0
     * and 14 go to the deepest call, 1 to the 0.4f call around it, and 105 to the outermost 0.2f
     * call. To edit a value, find its call by counting the same number of closing parentheses.
     */
    init {
        LinkedHashMap<Int, Float>()
        // Each call stores its value under the key returned by the nested call and hands back the next key.
        levelMapD.put(
            MiscUtils.putFloatReturnInt(0.2f, levelMapD,
            MiscUtils.putFloatReturnInt(-0.3f, levelMapD,
            MiscUtils.putFloatReturnInt(0.4f, levelMapD,
            MiscUtils.putFloatReturnInt(0.06f, levelMapD,
            MiscUtils.putFloatReturnInt(0.05f, levelMapD,
            MiscUtils.putFloatReturnInt(0.3f, levelMapD,
            MiscUtils.putFloatReturnInt(0.3f, levelMapD,
            MiscUtils.putFloatReturnInt(0.05f, levelMapD,
            MiscUtils.putFloatReturnInt(0.15f, levelMapD,
            MiscUtils.putFloatReturnInt(0.3f, levelMapD,
            MiscUtils.putFloatReturnInt(0.5f, levelMapD,
            MiscUtils.putFloatReturnInt(0.5f, levelMapD,
            MiscUtils.putFloatReturnInt(0.5f, levelMapD,
            MiscUtils.putFloatReturnInt(0.5f, levelMapD,
            MiscUtils.putFloatReturnInt(0.2f, levelMapD,
            MiscUtils.putFloatReturnInt(0.4f, levelMapD,
            MiscUtils.putFloatReturnInt(0.2f, levelMapD,
            MiscUtils.putFloatReturnInt(0.2f, levelMapD,
            MiscUtils.putFloatReturnInt(-0.15f, levelMapD,
            MiscUtils.putFloatReturnInt(-0.3f, levelMapD,
            MiscUtils.putFloatReturnInt(-0.15f, levelMapD,
            MiscUtils.putFloatReturnInt(0.3f, levelMapD,
            MiscUtils.putFloatReturnInt(0.3f, levelMapD,
            MiscUtils.putFloatReturnInt(0.3f, levelMapD,
            MiscUtils.putFloatReturnInt(0.3f, defaultLevels,
            MiscUtils.putFloatReturnInt(0.3f, defaultLevels,
            MiscUtils.putFloatReturnInt(0.3f, defaultLevels,
            MiscUtils.putFloatReturnInt(0.3f, defaultLevels,
            MiscUtils.putFloatReturnInt(0.6f, defaultLevels, MiscUtils.putFloatReturnInt(0.3f, defaultLevels, MiscUtils.putFloatReturnInt(0.4f, defaultLevels, MiscUtils.putFloatReturnInt(0.6f, defaultLevels, 0, 14), 1), 2), 3), 900), 700),
            9), 600), 102), 101), 103), 114), 113), 106), 104), 107), 108), 111), 203), 201), 204), 206), 407), 412),
            11), 18), 401), 400), 406), 300), 303), 105), 0.2f
        )
        LinkedHashMap<String, Float>().let {
            it.put("blush", 0.75f)
            it.put("lipstick", 0.6f)
            it.put("lipstick_texture", 0.6f)
            it.put("shading", 0.6f)
            it.put("eyemazing", 0.4f)
            it.put("highlight", 0.4f)
            it.put("eyeshadow", 0.5f)
            it.put("eyesliner", 0.5f)
            it.put("eyelight", 0.3f)
        }
        // As a LinkedHashMap, keyedAdjustments iterates in insertion order, yielding keys 0, 1, 8,
        // 11, 19, then 2; a later put with an existing key overwrites in place without moving it.
        keyedAdjustments.let {
            it.put(0L, 5.0f)
            it.put(1L, -25.0f)
            it.put(8L, 20.0f)
            it.put(11L, -15.0f)
            it.put(19L, 5.0f)
            it.put(2L, 10.0f)
        }
    }

    /**
     * Only the sign of value is used; the size comes from defaultLevels[intensityLevel], or 1.0f
     * when that key is missing. Zero and -0.0f count as non-negative, since neither is below 0.0f.
     * For a missing level 5, signedIntensity(-0.2f, 5) gives -1.0f and signedIntensity(3f, 5)
     * gives 1.0f; abs makes a negative stored entry still follow value's sign.
     */
    fun signedIntensity(value: Float, intensityLevel: Int): Float {
        val floatValue = defaultLevels[intensityLevel] ?: 1.0f
        return if (value < 0.0f) -abs(floatValue) else abs(floatValue)
    }
}

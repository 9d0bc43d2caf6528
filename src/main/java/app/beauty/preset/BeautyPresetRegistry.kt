/*
 * Maps an integer beauty mode to a fixed preset of skin, shape and makeup values, and to a LUT
 * file with an intensity curve of its own for each mode. The object's init block builds every
 * PresetValue table and stores one TuneBeautyPreset per mode in the shared presets map. Kotlin
 * runs that block the first time the object is touched, so getPreset needs no setup call first.
 * buildLutParams takes a BeautyPresetModel, asks getLutFileName for the mode's file and resolves
 * its path through LutLoader. It then turns the model's lut value into an intensity using a
 * two-piece linear curve.
 */
package app.beauty.preset

import app.context.AppInfo
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.BeautyPresetModel

/**
 * A Kotlin object has one instance per class loader, and its init block runs once, before the
 * first member access from Kotlin or Java.
 */
object BeautyPresetRegistry {

    @JvmField
    val presets: HashMap<Int, TuneBeautyPreset> = HashMap()

    /**
     * Plain map lookup that returns the stored TuneBeautyPreset, or null for a mode init never
     * registered, such as 4 or 17. The preset returned is the registry's own object, holding the
     * same map instances that init built.
     */
    fun getPreset(mode: Int): TuneBeautyPreset? {
        return presets[mode]
    }

    /**
     * Builds a new LutParams for the model's mode. If getLutFileName gives a non-empty name,
     * lutPath comes from LutLoader and intensity from the curve below. Otherwise both fields keep
     * whatever defaults LutParams() sets.
     */
    fun buildLutParams(beautyPresetModel: BeautyPresetModel): LutModel.LutParams {
        val lutFileName = getLutFileName(beautyPresetModel.mode)
        val lutParams = LutModel.LutParams()

        // An empty name is the else result of getLutFileName, so modes such as 0 or 4 skip both
        // the path and the intensity.
        if (lutFileName.isNotEmpty()) {
            lutParams.lutPath = LutLoader.getLutPath(lutFileName)
            // Slider values below 80 scale linearly; above 80 each mode uses its own steeper slope.
            val value = if (beautyPresetModel.mode != 3 && beautyPresetModel.mode != 9) {
                // Modes 14, 10, 16 and 15 are tested one by one here, most other modes in the when
                // below, and modes 3 and 9 in the outer else. In every branch the low piece at lut
                // 80 equals the high piece's offset, so the curve has no jump; for mode 14, 80 *
                // 0.010625 = 0.85.
                if (beautyPresetModel.mode == 14) {
                    // Mode 14 flattens above the knee, with slope 0.010625 below and 0.0075 above.
                    // lut 40 gives 0.425, and lut 100 gives 20 * 0.0075 + 0.85 = 1.0.
                    if (beautyPresetModel.lut < 80) {
                        beautyPresetModel.lut * 0.010625f
                    } else {
                        (beautyPresetModel.lut - 80) * 0.0075f + 0.85f
                    }
                } else if (beautyPresetModel.mode == 10) {
                    // Mode 10 steepens above the knee, with slope 0.006875 below and 0.0125 above,
                    // so lut 100 gives 20 * 0.0125 + 0.55 = 0.8. Mode 13 uses the same file,
                    // b10.png, but follows its own curve in the when below.
                    if (beautyPresetModel.lut < 80) {
                        beautyPresetModel.lut * 0.006875f
                    } else {
                        (beautyPresetModel.lut - 80) * 0.0125f + 0.55f
                    }
                } else if (beautyPresetModel.mode == 16) {
                    // Mode 16 gives 80 * 0.00625 = 0.5 at the knee and 20 * 0.015 + 0.5 = 0.8 at
                    // lut 100.
                    if (beautyPresetModel.lut < 80) {
                        beautyPresetModel.lut * 0.00625f
                    } else {
                        (beautyPresetModel.lut - 80) * 0.015f + 0.5f
                    }
                } else if (beautyPresetModel.mode == 15) {
                    // Mode 15 has the lowest curve in this function: 80 * 0.0025 = 0.2 at the knee
                    // and 20 * 0.01 + 0.2 = 0.4 at lut 100.
                    if (beautyPresetModel.lut < 80) {
                        beautyPresetModel.lut * 0.0025f
                    } else {
                        (beautyPresetModel.lut - 80) * 0.01f + 0.2f
                    }
                } else {
                    // This when handles modes 6, 7, 8, 11, 12 and 13 by name. Its else handles the
                    // other modes that have a file, which are 1, 2 and 5.
                    when (beautyPresetModel.mode) {
                        // Modes 6 and 8 share one curve: 0.4 at lut 80 and 20 * 0.015 + 0.4 = 0.7
                        // at lut 100.
                        6, 8 -> {
                            if (beautyPresetModel.lut < 80) {
                                beautyPresetModel.lut * 0.005f
                            } else {
                                (beautyPresetModel.lut - 80) * 0.015f + 0.4f
                            }
                        }
                        // Mode 7 matches mode 16 below the knee but rises at 0.01 above it,
                        // reaching 0.7 at lut 100 instead of 0.8.
                        7 -> {
                            if (beautyPresetModel.lut < 80) {
                                beautyPresetModel.lut * 0.00625f
                            } else {
                                (beautyPresetModel.lut - 80) * 0.01f + 0.5f
                            }
                        }
                        // Modes 11 and 12 share the low slope of modes 6 and 8 but climb at 0.01
                        // above the knee, so lut 100 gives 0.6 rather than 0.7.
                        11, 12 -> {
                            if (beautyPresetModel.lut < 80) {
                                beautyPresetModel.lut * 0.005f
                            } else {
                                (beautyPresetModel.lut - 80) * 0.01f + 0.4f
                            }
                        }
                        // Mode 13 gives 80 * 0.008125 = 0.65 at the knee and 20 * 0.005 + 0.65 =
                        // 0.75 at lut 100.
                        13 -> {
                            if (beautyPresetModel.lut < 80) {
                                beautyPresetModel.lut * 0.008125f
                            } else {
                                (beautyPresetModel.lut - 80) * 0.005f + 0.65f
                            }
                        }
                        else -> {
                            // Default curve for modes 1, 2 and 5: 80 * 0.01125 = 0.9 at the knee
                            // and 1.0 at lut 100.
                            if (beautyPresetModel.lut < 80) {
                                beautyPresetModel.lut * 0.01125f
                            } else {
                                (beautyPresetModel.lut - 80) * 0.005f + 0.9f
                            }
                        }
                    }
                }
            } else if (beautyPresetModel.lut < 80) {
                // Modes 3 and 9 use slope 0.0075 below the knee and 0.02 above it, so lut 80 gives
                // 0.6 and lut 100 gives 1.0.
                beautyPresetModel.lut * 0.0075f
            } else {
                (beautyPresetModel.lut - 80) * 0.02f + 0.6f
            }
            // Nothing here limits lut or the result, so values past these examples extend the same
            // lines. For example, mode 14 at lut 120 gives 40 * 0.0075 + 0.85 = 1.15.
            lutParams.intensity = value
        }

        // A new LutParams is built on every call, so changing the returned object does not affect
        // later results.
        return lutParams
    }

    fun checkLut(mode: Int) {
        // Resolves the zip name of this mode's LUT file through LutLoader.getLutZipName. Modes
        // without a file pass it an empty name.
        val lutFileZipName = LutLoader.getLutZipName(getLutFileName(mode))
        AppInfo.appContext
    }

    /**
     * Returns a bare file name with no directory, used by both buildLutParams and checkLut. Modes
     * 10 and 13 share one file, and every unlisted mode, including 4, gets an empty string. Names
     * mix extensions and case (.png, .JPG), so they must be passed on unchanged.
     */
    fun getLutFileName(mode: Int): String {
        return when (mode) {
            1 -> "CN_high_new.png"
            2 -> "SN_high.JPG"
            3 -> "FJ_high_new.png"
            5 -> "RL_high.JPG"
            6 -> "beauty_korean.png"
            7 -> "EP.png"
            8 -> "SL.png"
            9 -> "NG.png"
            11 -> "PO11.png"
            12 -> "hamada.png"
            14 -> "coolwhite.png"
            15 -> "pearl.png"
            16 -> "xr.png"
            10, 13 -> "b10.png"
            else -> ""
        }
    }

    /**
     * presets is declared above this block, and Kotlin runs property initializers and init blocks
     * in source order, so the map already exists when the final assignments write to it. Each
     * table is a HashMap that TuneBeautyPreset stores under a read-only Map type, and one map
     * object can back several presets.
     */
    init {
        // baseShape and baseSkin are each shared by presets 1, 2 and 5, which differ only in their
        // makeup tables. Any change to either of these maps would show up in all three presets.
        val baseShape = HashMap<Int, PresetValue>().apply {
            // The two-argument PresetValue constructor sets start to 0, so PresetValue(30, 60)
            // means start 0, middle 30, end 60.
            put(600, PresetValue(30, 60))
            put(102, PresetValue(36, 72))
            put(101, PresetValue(18, 36))
            put(203, PresetValue(36, 72))
            put(201, PresetValue(42, 84))
        }
        val baseSkin = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(40, 80))
            put(5, PresetValue(25, 50))
        }
        // shape6 holds the same five entries as baseShape but is a separate map. Changing one
        // leaves the other alone, yet Map equality still treats the two as equal.
        val shape6 = HashMap<Int, PresetValue>().apply {
            put(600, PresetValue(30, 60))
            put(102, PresetValue(36, 72))
            put(101, PresetValue(18, 36))
            put(203, PresetValue(36, 72))
            put(201, PresetValue(42, 84))
        }
        // Keys are plain ints used as given. Because a HashMap keeps one value per key, a repeated
        // key in any of these put calls would silently replace the earlier value.
        val skin6 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(30, 60))
            put(14, PresetValue(20, 40))
            put(5, PresetValue(25, 50))
            put(3, PresetValue(25, 50))
            put(2, PresetValue(14, 28))
            put(700, PresetValue(25, 50))
            put(900, PresetValue(25, 50))
            put(9, PresetValue(14, 28))
            put(11, PresetValue(9, 18))
            put(18, PresetValue(30, 60))
        }
        // Negative pairs follow the same rule: PresetValue(-4, -12) is start 0, middle -4, end
        // -12.
        val shape7 = HashMap<Int, PresetValue>().apply {
            put(600, PresetValue(12, 36))
            put(100, PresetValue(6, 18))
            put(101, PresetValue(2, 6))
            put(102, PresetValue(10, 30))
            put(103, PresetValue(20, 60))
            put(104, PresetValue(18, 54))
            put(106, PresetValue(10, 30))
            put(107, PresetValue(15, 45))
            put(108, PresetValue(10, 30))
            put(113, PresetValue(-4, -12))
            put(401, PresetValue(6, 18))
            put(407, PresetValue(3, 9))
            put(201, PresetValue(12, 36))
            put(203, PresetValue(10, 30))
            put(204, PresetValue(15, 45))
            put(206, PresetValue(20, 60))
            put(300, PresetValue(-12, -24))
        }
        // The numeric suffix on each skin, shape and makeup table matches the presets key it is
        // registered under, so skin7, shape7 and makeup7 together form preset 7.
        val skin7 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(4, 12))
            put(22, PresetValue(10, 10))
            put(5, PresetValue(20, 60))
            put(1, PresetValue(7, 21))
            put(2, PresetValue(10, 30))
            put(18, PresetValue(16, 16))
            put(14, PresetValue(12, 24))
        }
        val shape8 = HashMap<Int, PresetValue>().apply {
            put(600, PresetValue(15, 45))
            put(100, PresetValue(6, 18))
            put(102, PresetValue(6, 18))
            put(104, PresetValue(6, 18))
            put(107, PresetValue(20, 60))
            put(108, PresetValue(10, 30))
            put(111, PresetValue(4, 12))
            put(113, PresetValue(-5, -15))
            put(114, PresetValue(-5, -15))
            put(401, PresetValue(2, 6))
            put(406, PresetValue(10, 30))
            put(407, PresetValue(2, 6))
            put(201, PresetValue(14, 42))
            put(203, PresetValue(20, 60))
            put(204, PresetValue(8, 24))
            put(206, PresetValue(8, 24))
            put(300, PresetValue(-12, -24))
            put(303, PresetValue(2, 4))
        }
        val skin8 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(6, 18))
            put(22, PresetValue(14, 14))
            put(5, PresetValue(40, 40))
            put(1, PresetValue(7, 21))
            put(2, PresetValue(12, 36))
            put(18, PresetValue(10, 10))
            put(14, PresetValue(15, 30))
        }
        val shape9 = HashMap<Int, PresetValue>().apply {
            put(600, PresetValue(12, 36))
            put(102, PresetValue(20, 60))
            put(104, PresetValue(20, 60))
            put(106, PresetValue(16, 48))
            put(107, PresetValue(12, 36))
            put(108, PresetValue(4, 12))
            put(111, PresetValue(4, 12))
            put(113, PresetValue(-8, -24))
            put(114, PresetValue(-4, -12))
            put(400, PresetValue(2, 6))
            put(401, PresetValue(2, 6))
            put(406, PresetValue(8, 24))
            put(407, PresetValue(2, 6))
            put(201, PresetValue(6, 18))
            put(203, PresetValue(6, 18))
            put(204, PresetValue(4, 12))
            put(206, PresetValue(6, 18))
            put(300, PresetValue(-5, -10))
            put(303, PresetValue(5, 10))
        }
        val skin9 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(4, 12))
            put(22, PresetValue(10, 10))
            put(5, PresetValue(30, 90))
            put(1, PresetValue(7, 21))
            put(2, PresetValue(9, 27))
            put(18, PresetValue(12, 12))
            put(14, PresetValue(22, 44))
        }
        // skin3 and shape3 are declared after the tables for modes 7, 8 and 9. Only the
        // registrations at the end decide which mode gets which table, so declaration order here
        // carries no meaning.
        val skin3 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(10, 30))
            put(22, PresetValue(12, 12))
            put(5, PresetValue(15, 45))
            put(1, PresetValue(7, 21))
            put(2, PresetValue(12, 36))
            put(18, PresetValue(12, 12))
            put(14, PresetValue(10, 20))
        }
        val shape3 = HashMap<Int, PresetValue>().apply {
            put(600, PresetValue(10, 30))
            put(102, PresetValue(20, 60))
            put(103, PresetValue(-4, -12))
            put(104, PresetValue(20, 60))
            put(106, PresetValue(8, 24))
            put(107, PresetValue(12, 36))
            put(108, PresetValue(10, 30))
            put(111, PresetValue(8, 24))
            put(113, PresetValue(-5, -15))
            put(114, PresetValue(-4, -12))
            put(400, PresetValue(3, 9))
            put(401, PresetValue(3, 9))
            put(407, PresetValue(2, 6))
            put(201, PresetValue(16, 48))
            put(203, PresetValue(12, 36))
            put(204, PresetValue(10, 30))
            put(205, PresetValue(10, 30))
            put(206, PresetValue(3, 9))
            put(300, PresetValue(-12, -24))
        }
        // Key 14 is negative here and in skin11, skin15 and skin16. It is positive in skin3,
        // skin6, skin7, skin8, skin9, skin13 and skin14, so the sign of a key's values varies by
        // preset.
        val skin10 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(12, 36))
            put(22, PresetValue(12, 15))
            put(5, PresetValue(15, 45))
            put(1, PresetValue(10, 30))
            put(2, PresetValue(12, 36))
            put(18, PresetValue(12, 16))
            put(14, PresetValue(-26, -44))
        }
        // Key 300 is positive here and in shape11. shape3, shape7, shape8, shape9, shape13,
        // shape14 and shape15 give it negative pairs.
        val shape10 = HashMap<Int, PresetValue>().apply {
            put(600, PresetValue(12, 36))
            put(101, PresetValue(5, 15))
            put(102, PresetValue(20, 60))
            put(103, PresetValue(-4, -12))
            put(106, PresetValue(8, 24))
            put(107, PresetValue(15, 45))
            put(108, PresetValue(10, 30))
            put(111, PresetValue(8, 24))
            put(113, PresetValue(-6, -18))
            put(114, PresetValue(-4, -12))
            put(400, PresetValue(3, 9))
            put(401, PresetValue(3, 9))
            put(407, PresetValue(2, 6))
            put(201, PresetValue(20, 60))
            put(203, PresetValue(20, 60))
            put(204, PresetValue(22, 66))
            put(205, PresetValue(10, 30))
            put(206, PresetValue(5, 15))
            put(300, PresetValue(10, 20))
            put(303, PresetValue(25, 50))
            put(502, PresetValue(15, 30))
        }
        val skin11 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(12, 36))
            put(22, PresetValue(12, 12))
            put(5, PresetValue(15, 45))
            put(1, PresetValue(10, 30))
            put(2, PresetValue(12, 36))
            put(18, PresetValue(12, 12))
            put(14, PresetValue(-10, -20))
        }
        val shape11 = HashMap<Int, PresetValue>().apply {
            put(600, PresetValue(18, 54))
            put(101, PresetValue(16, 48))
            put(102, PresetValue(20, 60))
            put(103, PresetValue(-8, -24))
            put(107, PresetValue(15, 45))
            put(108, PresetValue(10, 30))
            put(111, PresetValue(8, 24))
            put(113, PresetValue(-6, -18))
            put(114, PresetValue(-4, -12))
            put(400, PresetValue(6, 18))
            put(401, PresetValue(3, 9))
            put(407, PresetValue(2, 6))
            put(201, PresetValue(20, 60))
            put(203, PresetValue(20, 60))
            put(204, PresetValue(16, 48))
            put(205, PresetValue(10, 30))
            put(206, PresetValue(4, 12))
            put(300, PresetValue(18, 36))
            put(303, PresetValue(25, 50))
            put(502, PresetValue(12, 24))
        }
        // Makeup tables are keyed by String names rather than ints. String lookup in a HashMap is
        // exact and case-sensitive, so a reader must use the same spelling to find an entry.
        val makeup3 = HashMap<String, PresetValue>().apply {
            put("eyebrow_diamond", PresetValue(7, 14))
            put("blush_diamond", PresetValue(15, 30))
            put("shading_plain", PresetValue(22, 44))
            put("eyemazing_14", PresetValue(24, 48))
            put("eyesliner_jing", PresetValue(10, 20))
            put("eyeshadow_01", PresetValue(10, 20))
        }
        val makeup8 = HashMap<String, PresetValue>().apply {
            put("blush_01", PresetValue(35, 70))
            put("lipstick_plain", PresetValue(10, 20))
            put("shading_plain", PresetValue(18, 36))
            put("eyemazing_17", PresetValue(12, 24))
            put("highlight_01", PresetValue(18, 36))
            put("eyesliner_plain", PresetValue(5, 10))
            put("eyeshadow_01", PresetValue(18, 36))
        }
        val makeup7 = HashMap<String, PresetValue>().apply {
            put("eyebrow_diamond", PresetValue(18, 36))
            put("blush_09", PresetValue(16, 32))
            put("lipstick_ai", PresetValue(18, 36))
            put("shading_10", PresetValue(22, 44))
            put("eyemazing_16", PresetValue(30, 60))
            put("highlight_08", PresetValue(16, 32))
            put("eyesliner_jing", PresetValue(15, 30))
            put("eyeshadow_maple", PresetValue(20, 40))
        }
        val makeup9 = HashMap<String, PresetValue>().apply {
            put("eyebrow_diamond", PresetValue(25, 50))
            put("blush_02", PresetValue(22, 44))
            put("lipstick_bronze", PresetValue(20, 40))
            put("shading_plain", PresetValue(20, 40))
            put("eyemazing_17", PresetValue(35, 70))
            put("highlight_02", PresetValue(7, 14))
            put("eyesliner_jing", PresetValue(20, 40))
            put("eyeshadow_water", PresetValue(10, 20))
        }
        // Makeup tables are declared out of mode order, starting 3, 8, 7, 9 and then 1, 2, 5, 6.
        // Only the registrations at the end tie them to modes.
        val makeup1 = HashMap<String, PresetValue>().apply {
            put("blush_08", PresetValue(25, 50))
            put("lipstick_bronze", PresetValue(30, 60))
            put("shading_17", PresetValue(24, 48))
            put("eyemazing_14", PresetValue(45, 90))
            put("highlight_25", PresetValue(20, 40))
            put("eyeshadow_water", PresetValue(12, 24))
        }
        val makeup2 = HashMap<String, PresetValue>().apply {
            put("blush_cateye", PresetValue(33, 66))
            put("lipstick_ai", PresetValue(25, 50))
            put("lipstick_texture_matte", PresetValue(24, 52))
            put("shading_diamond", PresetValue(35, 70))
            put("eyemazing_14", PresetValue(30, 60))
            put("highlight_01", PresetValue(16, 32))
        }
        val makeup5 = HashMap<String, PresetValue>().apply {
            put("blush_18", PresetValue(25, 50))
            put("lipstick_plain", PresetValue(12, 24))
            put("lipstick_texture_matte", PresetValue(12, 24))
            put("shading_plain", PresetValue(30, 60))
            put("eyemazing_16", PresetValue(30, 60))
            put("highlight_01", PresetValue(20, 40))
        }
        val makeup6 = HashMap<String, PresetValue>().apply {
            put("blush_diamond", PresetValue(65, 100))
            put("lipstick_plain", PresetValue(45, 90))
            put("lipstick_texture_matte", PresetValue(45, 90))
            put("shading_10", PresetValue(40, 80))
            put("eyemazing_11", PresetValue(22, 44))
            put("highlight_02", PresetValue(15, 30))
        }
        // Up to makeup9, every makeup pair sets end to twice middle. Of makeup2, makeup5 and
        // makeup6, only makeup5 keeps that pattern throughout. From here on, pairs sit closer
        // together, such as (30, 50) or (82, 90).
        val makeup10 = HashMap<String, PresetValue>().apply {
            put("eyebrow_diamond", PresetValue(30, 50))
            put("lipstick_ai", PresetValue(35, 50))
            put("blush_cinnamon", PresetValue(65, 80))
            put("shading_plain", PresetValue(82, 90))
            put("eyesliner_hongkong", PresetValue(65, 80))
            put("eyeshadow_02", PresetValue(30, 50))
            put("eyemazing_02", PresetValue(65, 80))
        }
        val makeup11 = HashMap<String, PresetValue>().apply {
            put("eyebrow_nude", PresetValue(35, 50))
            put("lipstick_bronze", PresetValue(45, 60))
            put("blush_cateye", PresetValue(70, 80))
            put("shading_17", PresetValue(60, 80))
            put("lens_ai", PresetValue(16, 25))
            put("eyesliner_water", PresetValue(70, 80))
            put("eyeshadow_plain", PresetValue(50, 65))
            put("eyemazing_02", PresetValue(55, 80))
        }
        // shape12, skin12 and makeup12 form preset 12, the first of the two presets that also
        // receive a PresetDrateTecArgs.
        val shape12 = HashMap<Int, PresetValue>().apply {
            put(102, PresetValue(24, 48))
            put(103, PresetValue(6, 12))
            put(400, PresetValue(3, 9))
            put(203, PresetValue(25, 75))
            put(107, PresetValue(45, 90))
            put(600, PresetValue(6, 18))
        }
        val skin12 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(50, 50))
            put(9, PresetValue(10, 30))
            put(5, PresetValue(15, 45))
            put(3, PresetValue(60, 60))
            put(22, PresetValue(5, 5))
            put(18, PresetValue(20, 20))
        }
        val makeup12 = HashMap<String, PresetValue>().apply {
            put("eyemazing_14", PresetValue(35, 60))
            put("eyebrow_abg", PresetValue(55, 75))
            put("shading_diamond", PresetValue(45, 60))
        }
        val shape13 = HashMap<Int, PresetValue>().apply {
            put(101, PresetValue(25, 50))
            put(102, PresetValue(18, 36))
            put(106, PresetValue(16, 32))
            put(103, PresetValue(18, 36))
            put(400, PresetValue(20, 40))
            put(407, PresetValue(10, 20))
            put(201, PresetValue(85, 100))
            put(203, PresetValue(30, 60))
            put(202, PresetValue(14, 28))
            put(300, PresetValue(-18, -36))
            put(107, PresetValue(25, 50))
            put(108, PresetValue(10, 20))
            put(111, PresetValue(40, 80))
            put(600, PresetValue(14, 30))
        }
        val skin13 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(26, 52))
            put(14, PresetValue(20, 40))
            put(9, PresetValue(10, 30))
            put(22, PresetValue(15, 15))
            put(5, PresetValue(15, 45))
            put(1, PresetValue(10, 30))
            put(2, PresetValue(20, 60))
            put(3, PresetValue(10, 30))
            put(18, PresetValue(12, 12))
        }
        val makeup13 = HashMap<String, PresetValue>().apply {
            put("eyebrow_diamond", PresetValue(40, 70))
            put("lipstick_plain", PresetValue(10, 30))
            put("shading_10", PresetValue(50, 70))
            put("highlight_25", PresetValue(20, 50))
            put("eyemazing_13", PresetValue(24, 50))
            put("eyeshadow_maple", PresetValue(24, 40))
            put("eyelight_01", PresetValue(12, 12))
        }
        val shape14 = HashMap<Int, PresetValue>().apply {
            put(101, PresetValue(30, 60))
            put(102, PresetValue(12, 24))
            put(106, PresetValue(10, 20))
            put(103, PresetValue(6, 12))
            put(104, PresetValue(30, 60))
            put(400, PresetValue(10, 30))
            put(401, PresetValue(10, 30))
            put(407, PresetValue(8, 24))
            put(201, PresetValue(42, 84))
            put(203, PresetValue(30, 60))
            put(202, PresetValue(10, 20))
            put(204, PresetValue(42, 84))
            put(300, PresetValue(-16, -32))
            put(303, PresetValue(10, 20))
            put(107, PresetValue(20, 40))
            put(108, PresetValue(15, 30))
            put(111, PresetValue(10, 20))
            put(600, PresetValue(18, 36))
        }
        val skin14 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(26, 52))
            put(14, PresetValue(30, 50))
            put(9, PresetValue(10, 30))
            put(22, PresetValue(8, 8))
            put(5, PresetValue(15, 45))
            put(1, PresetValue(10, 30))
            put(2, PresetValue(15, 45))
            put(3, PresetValue(50, 50))
            put(18, PresetValue(10, 10))
        }
        val makeup14 = HashMap<String, PresetValue>().apply {
            put("lipstick_bronze", PresetValue(28, 50))
            put("blush_diamond", PresetValue(55, 70))
            put("shading_diamond", PresetValue(50, 60))
            put("eyemazing_14", PresetValue(55, 70))
            put("eyeshadow_01", PresetValue(28, 50))
            put("eyelight_01", PresetValue(15, 15))
        }
        val shape15 = HashMap<Int, PresetValue>().apply {
            put(100, PresetValue(12, 36))
            put(101, PresetValue(6, 18))
            put(113, PresetValue(6, 18))
            put(114, PresetValue(8, 24))
            put(400, PresetValue(6, 18))
            put(403, PresetValue(6, 18))
            put(201, PresetValue(14, 42))
            put(204, PresetValue(10, 30))
            put(205, PresetValue(20, 60))
            put(300, PresetValue(-5, -15))
            put(303, PresetValue(25, 75))
            put(107, PresetValue(15, 45))
            put(108, PresetValue(30, 90))
        }
        val skin15 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(20, 60))
            put(14, PresetValue(-10, -20))
        }
        // makeup15 is the only makeup table with a single entry, and skin15, like baseSkin, has
        // just two.
        val makeup15 = HashMap<String, PresetValue>().apply {
            put("looks_kylie", PresetValue(50, 70))
        }
        // shape16 is the only shape table with keys 105, 200, 207, 304, 305, 504 and 505. Key 403
        // appears only here and in shape15.
        val shape16 = HashMap<Int, PresetValue>().apply {
            put(100, PresetValue(9, 27))
            put(101, PresetValue(10, 30))
            put(105, PresetValue(18, 54))
            put(400, PresetValue(15, 30))
            put(403, PresetValue(35, 70))
            put(200, PresetValue(25, 50))
            put(201, PresetValue(10, 20))
            put(205, PresetValue(15, 30))
            put(207, PresetValue(15, 30))
            put(303, PresetValue(8, 16))
            put(304, PresetValue(8, 16))
            put(305, PresetValue(10, 20))
            put(504, PresetValue(20, 40))
            put(505, PresetValue(20, 40))
            put(600, PresetValue(5, 20))
        }
        val skin16 = HashMap<Int, PresetValue>().apply {
            put(0, PresetValue(10, 30))
            put(14, PresetValue(-10, -20))
            put(9, PresetValue(10, 30))
            put(22, PresetValue(8, 8))
            put(5, PresetValue(70, 100))
            put(1, PresetValue(20, 60))
            put(2, PresetValue(50, 50))
            put(3, PresetValue(50, 50))
            put(18, PresetValue(12, 12))
        }
        val makeup16 = HashMap<String, PresetValue>().apply {
            put("eyebrow_diamond", PresetValue(50, 60))
            put("lipstick_whiteline", PresetValue(56, 65))
            put("blush_nude", PresetValue(85, 85))
            put("shading_02", PresetValue(45, 60))
            put("eyesliner_jing", PresetValue(30, 50))
            put("eyeshadow_maple", PresetValue(25, 50))
            put("eyemazing_14", PresetValue(30, 60))
            put("highlight_02", PresetValue(25, 50))
        }
        // Only presets 12 and 16 carry color grading; every other preset takes the null default of
        // drateTecArgs. Each HSL entry maps a label to a Triple of three floats, and
        // adjustParams is keyed by Long.
        val drateTec12 = PresetDrateTecArgs(
            hslParams = mapOf(
                "HSL Red" to Triple(0.18f, -0.06f, 0.0f),
                "HSL Orange" to Triple(0.16f, 0.12f, -0.03f),
                "HSL Yellow" to Triple(0.02f, -0.05f, 0.0f)
            ),
            adjustParams = mapOf(3L to 48.0, 10L to 49.5)
        )
        // drateTec16 sets a single adjustParams key, 3L, while drateTec12 also sets 10L. Both keep
        // Red as the first HSL label.
        val drateTec16 = PresetDrateTecArgs(
            hslParams = mapOf(
                "HSL Red" to Triple(0.08f, 0.0f, -0.08f)
            ),
            adjustParams = mapOf(3L to 52.5)
        )
        // This registers fifteen presets. Mode 4 is never set, so getPreset(4) returns null, and
        // getLutFileName also gives it no file. Only presets 12 and 16 pass a fourth argument.
        presets[1] = TuneBeautyPreset(baseSkin, baseShape, makeup1)
        presets[2] = TuneBeautyPreset(baseSkin, baseShape, makeup2)
        presets[3] = TuneBeautyPreset(skin3, shape3, makeup3)
        presets[5] = TuneBeautyPreset(baseSkin, baseShape, makeup5)
        presets[6] = TuneBeautyPreset(skin6, shape6, makeup6)
        presets[7] = TuneBeautyPreset(skin7, shape7, makeup7)
        presets[8] = TuneBeautyPreset(skin8, shape8, makeup8)
        presets[9] = TuneBeautyPreset(skin9, shape9, makeup9)
        presets[10] = TuneBeautyPreset(skin10, shape10, makeup10)
        presets[11] = TuneBeautyPreset(skin11, shape11, makeup11)
        presets[12] = TuneBeautyPreset(skin12, shape12, makeup12, drateTec12)
        presets[13] = TuneBeautyPreset(skin13, shape13, makeup13)
        presets[14] = TuneBeautyPreset(skin14, shape14, makeup14)
        presets[15] = TuneBeautyPreset(skin15, shape15, makeup15)
        presets[16] = TuneBeautyPreset(skin16, shape16, makeup16, drateTec16)
    }

    /**
     * Every table in this object uses the two-argument constructor, so start is 0 in every
     * registered value. As a data class, it compares by all three fields, which lets map equality
     * in TuneBeautyPreset.equals work by content.
     */
    data class PresetValue(val start: Int, val middle: Int, val end: Int) {
        constructor(middle: Int, end: Int) : this(0, middle, end)
    }

    /**
     * The data class supplies equals and hashCode comparing both maps by content, so
     * TuneBeautyPreset can compare drateTecArgs with == and hash it directly.
     */
    data class PresetDrateTecArgs(
        val hslParams: Map<String, Triple<Float, Float, Float>>,
        val adjustParams: Map<Long, Double>
    )

    /**
     * Bundles one mode's tables. The fields are typed as read-only Map but hold the HashMap
     * instances from init, so a preset reflects any later change to those maps. The equals and
     * hashCode below follow the same form a data class would generate from these four fields.
     */
    data class TuneBeautyPreset(
        val skinArgMap: Map<Int, PresetValue>,
        val shapeArgMap: Map<Int, PresetValue>,
        val makeupArgMap: Map<String, PresetValue>,
        val drateTecArgs: PresetDrateTecArgs? = null
    ) {
        /**
         * Identity is checked first. The class check returns false for null, because
         * other?.javaClass is then null, and for any other type. After the smart cast, the four
         * fields are compared with ==, which for maps means the same keys with equal values.
         * Presets 1 and 2 therefore differ only through makeup1 versus makeup2.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as TuneBeautyPreset
            return skinArgMap == other.skinArgMap && shapeArgMap == other.shapeArgMap &&
                makeupArgMap == other.makeupArgMap && drateTecArgs == other.drateTecArgs
        }

        /**
         * Combines the same four fields as equals, in the same order, with the 31 multiplier, so
         * hash and equality stay consistent. A null drateTecArgs contributes 0. The hash reads
         * the maps' current contents, so changing a map after the preset is used as a HashMap key
         * or set element leaves it under a stale hash.
         */
        override fun hashCode(): Int {
            // With field hashes s, h, m and d, the result is ((s * 31 + h) * 31 + m) * 31 + d, and
            // Int arithmetic wraps on overflow.
            var result = skinArgMap.hashCode()
            result = 31 * result + shapeArgMap.hashCode()
            result = 31 * result + makeupArgMap.hashCode()
            result = 31 * result + (drateTecArgs?.hashCode() ?: 0)
            return result
        }
    }
}

/*
 * Migrates a project's beauty tuning from the level-based form to preset arguments, once per
 * project. It copies the mode into the preset model and sets level to -1, so later calls return at
 * once. It then rebuilds presetBeautyArgs with one map per face by interpolating each preset
 * argument from its start, middle and end values using the shape and skin sliders. Last, in every
 * beautyArgs entry, it moves a nonzero custom value at key 800 to key 600.
 */
package app.tune.beauty

import app.beauty.preset.BeautyPresetRegistry
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import util.MiscHelpers

object BeautyPresetApplier {

    @JvmStatic
    fun applyBeautyPreset(prjFileModel: PrjFileModel) {
        val tuneBeautyModel = prjFileModel.renderModel.tuneModel.tuneBeautyModel
        if (tuneBeautyModel.level == -1) // 已迁移
            return

        tuneBeautyModel.beautyPresetModel.mode = tuneBeautyModel.mode
        tuneBeautyModel.beautyPresetModel.updateValueFromLevel()
        tuneBeautyModel.level = -1 // 标记已迁移

        val presets = BeautyPresetRegistry.presets
        // If getPreset returns null, each face still gets an empty map and presetSkinIntensity is
        // left unchanged.
        val preset = BeautyPresetRegistry.getPreset(tuneBeautyModel.beautyPresetModel.mode)

        // The list is cleared before rebuilding, so a faceCount of 0 leaves it empty.
        tuneBeautyModel.presetBeautyArgs.clear()
        // 套装->多人设置
        if (tuneBeautyModel.faceCount > 0) {
            // One argument map is added per face.
            for (index in 0 until tuneBeautyModel.faceCount) {
                var args = HashMap<Int, Float>()
                preset?.shapeArgMap?.forEach {
                    // Slider values up to 50 interpolate from start toward middle, and higher ones
                    // from middle toward end. For example, shape 25 gives s = 0.5 with start as
                    // base, and shape 75 gives s = 0.5 with middle as base.
                    val value = if (tuneBeautyModel.beautyPresetModel.shape <= 50) {
                        val s = (tuneBeautyModel.beautyPresetModel.shape) / 50f
                        val a = it.value.start
                        val diff = it.value.middle - a
                        MiscHelpers.roundMultiplyAdd(diff.toFloat(), s, a.toFloat())
                    } else {
                        val s = (tuneBeautyModel.beautyPresetModel.shape - 50) / 50f
                        val a = it.value.middle
                        val diff = it.value.end - a
                        MiscHelpers.roundMultiplyAdd(diff.toFloat(), s, a.toFloat())
                    }

                    // Nothing in the loop depends on index, so every face gets an identical map.
                    args[it.key] = value / 100f
                }

                preset?.skinArgMap?.forEach {
                    val value = if (tuneBeautyModel.beautyPresetModel.skin <= 50) {
                        val s = (tuneBeautyModel.beautyPresetModel.skin) / 50f
                        val a = it.value.start
                        val diff = it.value.middle - a
                        MiscHelpers.roundMultiplyAdd(diff.toFloat(), s, a.toFloat())
                    } else {
                        val s = (tuneBeautyModel.beautyPresetModel.skin - 50) / 50f
                        val a = it.value.middle
                        val diff = it.value.end - a
                        MiscHelpers.roundMultiplyAdd(diff.toFloat(), s, a.toFloat())
                    }

                    // 磨皮上移
                    if (it.key == 14) {
                        // Skin key 14 goes to the single presetSkinIntensity instead of the
                        // per-face map. Each face writes the same value again.
                        tuneBeautyModel.presetSkinIntensity = value / 100f
                    } else {
                        args[it.key] = value / 100f
                    }
                }

                tuneBeautyModel.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg(args))
            }
        }
        tuneBeautyModel.beautyArgs.forEach {
            // A missing key 800 counts as 0, so nothing moves. A moved value overwrites whatever
            // was stored at 600.
            if ((it.customArgs[800] ?: 0f) != 0f) {
                it.customArgs[600] = it.customArgs[800] ?: 0f
                it.customArgs[800] = 0f
            }
        }
    }

}

/*
 * Checks whether a TuneBeautyModel or TuneBodyModel still holds only default values for each
 * tuning category, or uses none of the VIP-marked preset parameters. Most checks scan a
 * BeautyPresets catalogue against the customArgs map of every args entry. In those maps a missing
 * key counts the same as 0f. The shape, skin and body free-value checks look only at items with
 * isVip set, while the default checks look at every item. The object keeps no state, so the checks
 * can be called in any order.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import app.beauty.presets.BeautyPresets
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel

object BeautyModelHelper {

    /**
     * Returns true unless some VIP body item has a non-zero value in at least one body args entry;
     * for example, a VIP item with paramId 5 and customArgs {5: 0.3f} gives false.
     */
    fun isBeautyBodyUseFreeValue(tuneBodyModel: TuneBodyModel): Boolean {
        val flag = BeautyPresets.bodyItems.any { model ->
            model.isVip && tuneBodyModel.bodyArgs.any { (it.customArgs[model.paramId] ?: 0f) != 0f }
        }
        return !flag
    }

    fun isBeautyShapeDefaultValue(beautyMode: TuneBeautyModel): Boolean {
        // Merges the item lists of all levels into one list, so shape items from every level are
        // tested.
        val list = ArrayList<BeautyParamsTabConfigModel>()
        BeautyPresets.itemsByLevel.entries.forEach {
            list.addAll(it.value)
        }
        val flag = list.any { model ->
            beautyMode.beautyArgs.any {
                var stillIsDefaultValue: Boolean = false
                // A face-align item counts as changed when any of its three stored values is
                // non-zero. Any other item counts as changed only when the value under its paramId
                // is non-zero.
                if (model.supportFaceAligh) {
                    // Face-align values are stored under paramId * 100 + 1 and paramId * 100 + 2.
                    val faceAlignV: Float = it.customArgs[model.paramId * 100 + 1] ?: 0f
                    val faceAlignAngle: Float = it.customArgs[model.paramId * 100 + 2] ?: 0f
                    val faceAlignDis: Float = it.customArgs[model.paramId] ?: 0f
                    stillIsDefaultValue = faceAlignV == 0f && faceAlignAngle == 0f && faceAlignDis == 0f
                } else if ((it.customArgs[model.paramId] ?: 0f) == 0f) {
                    stillIsDefaultValue = true
                }
                // The result is negated so that any() stops at the first args entry holding a
                // changed value.
                !stillIsDefaultValue
            }
        }
        // For example, a face-align item with paramId 3 and customArgs {302: 10f} has a non-zero
        // angle, so flag is true and this returns false.
        return !flag
    }

    fun isBeautyShapeUseFreeValue(tuneBeautyModel: TuneBeautyModel): Boolean {
        val list = ArrayList<BeautyParamsTabConfigModel>()
        BeautyPresets.itemsByLevel.entries.forEach {
            list.addAll(it.value)
        }
        val flag = list.any { model ->
            model.isVip && tuneBeautyModel.beautyArgs.any {
                var stillIsDefaultValue: Boolean = false
                if (model.supportFaceAligh) {
                    // Face-align values are stored under paramId * 100 + 1 and paramId * 100 + 2.
                    val faceAlignV: Float = it.customArgs[model.paramId * 100 + 1] ?: 0f
                    val faceAlignAngle: Float = it.customArgs[model.paramId * 100 + 2] ?: 0f
                    val faceAlignDis: Float = it.customArgs[model.paramId] ?: 0f
                    stillIsDefaultValue = faceAlignV == 0f && faceAlignAngle == 0f && faceAlignDis == 0f
                } else if ((it.customArgs[model.paramId] ?: 0f) == 0f) {
                    stillIsDefaultValue = true
                }
                !stillIsDefaultValue
            }
        }
        return !flag
    }

    fun isBeautySkinDefaultValue(beautyMode: TuneBeautyModel): Boolean {
        // Counts only keys that match a base item's paramId, so non-zero values under other keys
        // are ignored. skinIntensity must also be 0f.
        if (!beautyMode.beautyArgs.any { it.customArgs.any { map -> map.value != 0f && BeautyPresets.baseItems.find { model -> model.paramId == map.key } != null } }
            && beautyMode.skinIntensity == 0f) {
                return true
        }
        return false
    }

    fun isBeautySkinUseFreeValue(tuneBeautyModel: TuneBeautyModel): Boolean {
        // Unlike the default check, skinIntensity plays no part here.
        val noneOtherValueOfBeautySkin = BeautyPresets.baseItems.none {
            it.isVip && tuneBeautyModel.beautyArgs.any { args -> (args.customArgs[it.paramId] ?: 0f) != 0f }
        }
        return noneOtherValueOfBeautySkin
    }

    fun isNorbeVoDefaultValue(beautyMode: TuneBeautyModel): Boolean {
        // An entry counts as changed only when key 900 is present and non-zero.
        return !beautyMode.beautyArgs.any { it.customArgs[900] != null && it.customArgs[900] != 0f }
    }

    fun isNorbeVoUseFreeValue(tuneBeautyModel: TuneBeautyModel): Boolean {
        // Uses the same test as the default check.
        return isNorbeVoDefaultValue(tuneBeautyModel)
    }

    fun isBeautyTouchUpDefaultValue(beautyMode: TuneBeautyModel): Boolean {
        // An entry counts as changed only when key 700 is present and non-zero.
        return !beautyMode.beautyArgs.any { it.customArgs[700] != null && it.customArgs[700] != 0f }
    }

    fun isBeautyTouchUpUseFreeValue(tuneBeautyModel: TuneBeautyModel): Boolean {
        return isBeautyTouchUpDefaultValue(tuneBeautyModel)
    }

    fun isReShapeDefaultValue(beautyMode: TuneBeautyModel): Boolean {
        val faceDeformationModel = beautyMode.brariMexModel
        // Only a null vertices value counts as default, so an empty non-null value counts as
        // changed.
        if (faceDeformationModel.vertices == null) {
            return true
        }
        return false
    }
}

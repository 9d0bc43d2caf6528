/*
 * Holds the face-editing state of one image: detection results, per-person beauty and makeup
 * argument maps, preset values and several nested sub-models. The secondary constructor and
 * copyValueFrom build separate copies of the per-person maps, so one instance can be filled from
 * another and later compared with it. The isDefault methods decide whether any edit is present by
 * rounding float sliders to hundredths. isTheSameAs and isTheSameAsWithOutMakeupPen compare two
 * instances field by field, allowing a float tolerance for the argument maps and requiring exact
 * values for the intensities.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import app.beauty.presets.BeautyPresets
import geometry2.GeometryUtils

import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitMakeupModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitSkinColorModel

import kotlin.math.roundToInt

/**
 * Because this is a data class, the generated copy() would share every list, map and nested model
 * with the source. The secondary constructor and copyValueFrom are the ways to get separate
 * per-person maps.
 */
data class TuneBeautyModel(
        // 是否已经检测过
        var hasDetected: Boolean = false,

        // 当前面部个数
        var faceCount: Int = 0,

        // 面部坐标点
        var facePoint: MutableList<FloatArray> = mutableListOf(),

        var beautyArgs: MutableList<TuneSinglePersonBeautyArg> = mutableListOf(),
        var presetBeautyArgs: MutableList<TuneSinglePersonBeautyArg> = mutableListOf(),
        var skinIntensity: Float = 0.0f,
        var presetSkinIntensity: Float = 0.0f,
        var mode: Int = 0,
        var level: Int = -1,
        var presetMakeupArgs: HashMap<String, Float> = hashMapOf(),

        var beautyPresetModel: BeautyPresetModel = BeautyPresetModel(),
        var brariMexModel: BrariMexModel = BrariMexModel(),
        var makeupArgs: MutableList<TuneSinglePersonMakeupArg> = mutableListOf(),
        var portraitMakeupModel: PortraitMakeupModel = PortraitMakeupModel(),
        var makeupModel: MakeupModel = MakeupModel(),
        var manualBeautyUsedMap: HashMap<Int, Boolean> = hashMapOf(),
        var skinColorModel: PortraitSkinColorModel = PortraitSkinColorModel()
) {
    /**
     * Starts from the empty defaults of this(), so the lists need no clearing before appending.
     * Each per-person map is copied into a new HashMap, but the FloatArray entries of facePoint
     * and the MakeupBean values are the same objects as in ano.
     */
    constructor(ano: TuneBeautyModel) : this() {
        this.faceCount = ano.faceCount
        for (beautyArg in ano.beautyArgs) {
            this.beautyArgs.add(TuneSinglePersonBeautyArg(HashMap(beautyArg.customArgs)))
        }
        for (presetBeautyArg in ano.presetBeautyArgs) {
            this.presetBeautyArgs.add(TuneSinglePersonBeautyArg(HashMap(presetBeautyArg.customArgs)))
        }
        for (makeupArg in ano.makeupArgs) {
            this.makeupArgs.add(TuneSinglePersonMakeupArg(HashMap(makeupArg.makeupBeanMap)))
        }
        this.skinIntensity = ano.skinIntensity
        this.presetSkinIntensity = ano.presetSkinIntensity
        this.facePoint.clear()
        this.facePoint.addAll(ano.facePoint)
        this.hasDetected = ano.hasDetected
        // Nested models are filled in place through their own copyValueFrom rather than replaced,
        // so this instance keeps the objects that this() created.
        this.beautyPresetModel.copyValueFrom(ano.beautyPresetModel)
        this.brariMexModel.copyValueFrom(ano.brariMexModel)
        this.mode = ano.mode
        this.level = ano.level
        this.portraitMakeupModel.copyValueFrom(ano.portraitMakeupModel)
        this.makeupModel.copyValueFrom(ano.makeupModel)
        this.presetMakeupArgs.clear()
        this.presetMakeupArgs.putAll(ano.presetMakeupArgs)
        this.manualBeautyUsedMap.clear()
        this.manualBeautyUsedMap.putAll(ano.manualBeautyUsedMap)
        this.skinColorModel.copyValueFrom(ano.skinColorModel)
    }

    data class TuneSinglePersonBeautyArg(var customArgs: MutableMap<Int, Float> = hashMapOf()) {
        override fun equals(other: Any?): Boolean {
            other ?: return false
            if (other !is TuneSinglePersonBeautyArg) return false
            if (other === this) return true
            // Equal sizes plus every key of this being found in other means both maps hold the
            // same key set, so checking one direction is enough.
            if (customArgs.size != other.customArgs.size) {
                return false
            }
            customArgs.forEach {
                if (!other.customArgs.containsKey(it.key)) {
                    return false
                }
                // Values are compared with GeometryUtils.nearlyEquals instead of ==, and a null
                // value in other is read as 0f.
                if (!GeometryUtils.nearlyEquals(other.customArgs[it.key] ?: 0f, it.value)) {
                    return false
                }
            }
            return true
        }

        /**
         * A slider counts as untouched when it rounds to zero hundredths: 0.004 gives 0.4 and
         * rounds to 0, while 0.006 gives 0.6 and rounds to 1. An empty map counts as default.
         */
        fun isDefaultValue() = customArgs.all { (it.value * 100f).roundToInt() == 0 }
    }

    data class TuneSinglePersonMakeupArg(
            var makeupBeanMap: MutableMap<Int, MakeupBean> = hashMapOf()
    ) {
        /**
         * Only emptiness matters here, so a map holding any MakeupBean, whatever its content, is
         * non-default.
         */
        fun isDefaultValue() = makeupBeanMap.isEmpty()
    }

    /**
     * Unlike the secondary constructor, it first clears each list and map, so persons or keys that
     * are absent in ano do not survive from the previous state.
     */
    fun copyValueFrom(ano: TuneBeautyModel) {
        this.hasDetected = ano.hasDetected
        this.faceCount = ano.faceCount
        this.skinIntensity = ano.skinIntensity
        this.presetSkinIntensity = ano.presetSkinIntensity
        this.beautyPresetModel.copyValueFrom(ano.beautyPresetModel)
        this.brariMexModel.copyValueFrom(ano.brariMexModel)
        this.facePoint.clear()
        this.facePoint.addAll(ano.facePoint)
        this.beautyArgs.clear()
        for (beautyArg in ano.beautyArgs) {
            this.beautyArgs.add(TuneSinglePersonBeautyArg(HashMap(beautyArg.customArgs)))
        }
        this.presetBeautyArgs.clear()
        for (presetBeautyArg in ano.presetBeautyArgs) {
            this.presetBeautyArgs.add(TuneSinglePersonBeautyArg(HashMap(presetBeautyArg.customArgs)))
        }
        this.makeupArgs.clear()
        for (makeupArg in ano.makeupArgs) {
            this.makeupArgs.add(TuneSinglePersonMakeupArg(HashMap(makeupArg.makeupBeanMap)))
        }
        this.mode = ano.mode
        this.level = ano.level
        this.portraitMakeupModel.copyValueFrom(ano.portraitMakeupModel)
        this.makeupModel.copyValueFrom(ano.makeupModel)
        this.presetMakeupArgs.clear()
        this.presetMakeupArgs.putAll(ano.presetMakeupArgs)
        this.manualBeautyUsedMap.clear()
        this.manualBeautyUsedMap.putAll(ano.manualBeautyUsedMap)
        this.skinColorModel.copyValueFrom(ano.skinColorModel)
    }

    /**
     * True only when all four preset fields hold exactly these values. It is not part of
     * isDefaultValue and ignores mode.
     */
    fun isAdjustDefaultValue(): Boolean {
        return beautyPresetModel.skin == 50 &&
                beautyPresetModel.shape == 50 &&
                beautyPresetModel.lut == 80 &&
                beautyPresetModel.makeup == 50
    }

    /**
     * With no persons in beautyArgs the first part is true, and skinIntensity uses the same
     * hundredths rounding as the per-person maps.
     */
    fun isCustomDefaultValue(): Boolean {
        return beautyArgs.all { it.isDefaultValue() } &&
                (skinIntensity * 100f).roundToInt() == 0
    }

    /**
     * Presets, makeupArgs, faceCount and the detection data are not checked, so a model can count
     * as default here while still holding preset values.
     */
    fun isDefaultValue(): Boolean {
        return isModeDefaultValue() &&
                isCustomDefaultValue() &&
                isReShapeDefaultValue() &&
                portraitMakeupModel.isDef() &&
                makeupModel.isDefValue() &&
                manualBeautyUsedMap.isEmpty() &&
                skinColorModel.isDef()
    }

    fun isModeDefaultValue(): Boolean {
        return beautyPresetModel.mode == 0
    }

    fun isReShapeDefaultValue(): Boolean {
        // Any non-null vertices, whatever their content, marks the reshape as applied.
        return brariMexModel.vertices == null
    }

    fun isTheSameAs(ano: TuneBeautyModel): Boolean {
        // Checks portraitMakeupModel first and then defers to isTheSameAsWithOutMakeupPen, which
        // leaves that model out.
        if (!portraitMakeupModel.isTheSameAs(ano.portraitMakeupModel)) return false
        return isTheSameAsWithOutMakeupPen(ano)
    }

    fun isTheSameAsWithOutMakeupPen(ano: TuneBeautyModel): Boolean {
        // facePoint, mode, level and brariMexModel take no part in this comparison.
        return if (this.hasDetected != ano.hasDetected) {
            false
        } else if (this.faceCount != ano.faceCount) {
            false
        } else if (this.skinIntensity != ano.skinIntensity ||
                this.presetSkinIntensity != ano.presetSkinIntensity) {
            false
        } else if (this.beautyPresetModel != ano.beautyPresetModel) {
            false
        } else if (this.presetMakeupArgs.size != ano.presetMakeupArgs.size) {
            false
        } else if (!presetMakeupArgs.all { ano.presetMakeupArgs.containsKey(it.key) && GeometryUtils.nearlyEquals(ano.presetMakeupArgs[it.key] ?: 0f, it.value) }) {
            false
        } else if (this.presetBeautyArgs != ano.presetBeautyArgs) {
            false
        } else if (this.makeupArgs != ano.makeupArgs) {
            false
        } else if (!this.makeupModel.isTheSameAsAno(ano.makeupModel)) {
            false
        } else if (!this.skinColorModel.isTheSameAs(ano.skinColorModel)) {
            false
        } else if (this.beautyArgs == ano.beautyArgs && this.manualBeautyUsedMap == ano.manualBeautyUsedMap) {
            true
        } else {
            false
        }
    }

    // 是否有 手动使用过vip调节项
    fun manualVipUsed(): Boolean {
        // Any VIP item whose paramId is a key in manualBeautyUsedMap makes this true. containsKey
        // ignores the stored Boolean, so an entry set to false still counts.
        return BeautyPresets.labeledItems.find {
            it.isVip && manualBeautyUsedMap.containsKey(it.paramId)
        } != null
    }

    // Sent once face detection has filled the model; nothing in the program listens for it.
    fun notifyFaceDetect() {
    }
}

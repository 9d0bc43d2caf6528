/*
 * Holds the list of ValvoVelInfo entries, together with the selected mask id and the luminance
 * bounds, and supports copying and comparing these models. The copy constructor and copyValue both
 * rebuild each entry with copy(), passing in new instances of its render args, its LanvaVoModel
 * and its five mask data objects built from the source's. The three comparison methods share one
 * walk that pairs the other model's entries with this model's entries in list order. @JsonIgnore
 * on each method keeps it out of Jackson serialization.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

data class ValvoVelModel(
    var valvoVelInfoList: ArrayList<ValvoVelInfo> = ArrayList(),
    @JsonIgnore
    var curSelectMaskId: String = "",
    var minLuminance: Float = -1f,
    var maxLuminance: Float = -1f
) {

    /**
     * The nested render args, region model and mask data of each entry are constructed anew from
     * the source, rather than taken over by reference from the shallow copy() alone.
     */
    @Throws(CloneNotSupportedException::class)
    constructor(valvoVelModel: ValvoVelModel) :
            this(
                valvoVelInfoList = ArrayList(valvoVelModel.valvoVelInfoList.map {
                    it.copy(
                        adjustRenderArgs = AdjustRenderArgs(it.adjustRenderArgs),
                        lanvaVoModel = LanvaVoModel(it.lanvaVoModel),
                        maskLinearData = MaskLinearData(it.maskLinearData),
                        maskOvalData = MaskOvalData(it.maskOvalData),
                        maskRectData = MaskRectData(it.maskRectData),
                        maskLuminanceData = MaskLuminanceData(it.maskLuminanceData),
                        maskColorData = MaskColorData(it.maskColorData)
                    )
                }),
                curSelectMaskId = valvoVelModel.curSelectMaskId,
                minLuminance = valvoVelModel.minLuminance,
                maxLuminance = valvoVelModel.maxLuminance
            )

    @JsonIgnore
    fun copyValue(ano: ValvoVelModel) {
        // Clearing and refilling keeps the same list instance, so any holder of valvoVelInfoList
        // sees the new contents without taking a new reference.
        this.valvoVelInfoList.clear()
        this.valvoVelInfoList.addAll(ano.valvoVelInfoList.map {
            it.copy(
                adjustRenderArgs = AdjustRenderArgs(it.adjustRenderArgs),
                lanvaVoModel = LanvaVoModel(it.lanvaVoModel),
                maskLinearData = MaskLinearData(it.maskLinearData),
                maskOvalData = MaskOvalData(it.maskOvalData),
                maskRectData = MaskRectData(it.maskRectData),
                maskLuminanceData = MaskLuminanceData(it.maskLuminanceData),
                maskColorData = MaskColorData(it.maskColorData)
            )
        })
        this.curSelectMaskId = ano.curSelectMaskId
        this.minLuminance = ano.minLuminance
        this.maxLuminance = ano.maxLuminance
    }

    @JsonIgnore
    fun isDefaultAdjustValue(): Boolean {
        val defaultArgs = AdjustRenderArgs()
        return this.valvoVelInfoList.all { it.adjustRenderArgs == defaultArgs }
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: ValvoVelModel): Boolean {
        // The equal-size check comes first; two empty lists skip the loop and compare as the same.
        val anoList = ano.valvoVelInfoList.toList()
        if (anoList.size != this.valvoVelInfoList.size) {
            return false
        }
        val iterator = valvoVelInfoList.iterator()
        // The iterator is shared across all of ano's entries and never rewinds, so with equal
        // sizes any skipped entry leaves too few entries for the rest; for example, this=[A,B] and
        // ano=[B,A] matches B by skipping A, then finds nothing left for A and returns false.
        anoList.forEach { anoInfo ->
            // Advance the shared iterator until a matching entry is found.
            var matched = false
            while (iterator.hasNext()) {
                val next = iterator.next()
                // An entry must both report the same via isTheSameAsAno and carry an equal id.
                if (anoInfo.isTheSameAsAno(next) && anoInfo.id == next.id) {
                    matched = true
                    break
                }
            }
            if (!matched) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun isTheSameMaskValue(ano: ValvoVelModel): Boolean {
        val anoList = ano.valvoVelInfoList.toList()
        if (anoList.size != this.valvoVelInfoList.size) {
            return false
        }
        val iterator = valvoVelInfoList.iterator()
        anoList.forEach { anoInfo ->
            // Advance the shared iterator until a matching entry is found.
            var matched = false
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (anoInfo.isTheSameMaskValue(next)) {
                    matched = true
                    break
                }
            }
            if (!matched) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun isTheSameRenderArgsValue(ano: ValvoVelModel): Boolean {
        val anoList = ano.valvoVelInfoList.toList()
        if (anoList.size != this.valvoVelInfoList.size) {
            return false
        }
        val iterator = valvoVelInfoList.iterator()
        anoList.forEach { anoInfo ->
            // Advance the shared iterator until a matching entry is found.
            var matched = false
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (anoInfo.isTheSameRenderArgsValue(next)) {
                    matched = true
                    break
                }
            }
            if (!matched) {
                return false
            }
        }
        return true
    }

}

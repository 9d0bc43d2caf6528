/*
 * Groups three editing channels, skin, makeup and contour, each with a LanvaVoModel, a Long-keyed
 * color map and a color list. copyValueFrom fills this instance in place, clearing each map and
 * list before refilling it, so entries absent from the source disappear. isTheSameAs compares
 * models, maps and lists. isTheSameRenderAs skips the lists, so two models that differ only in
 * their lists still render alike.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel

class PortraitMakeupModel {
    // 皮肤编辑
    var skinLanvaVoModel = LanvaVoModel()
    var skinColorMap = hashMapOf<Long, String>()
    var skinColorList = arrayListOf<String>()

    // 妆容编辑
    var makeupLanvaVoModel = LanvaVoModel()
    var makeupColorList = arrayListOf<String>()
    var makeupColorMap = hashMapOf<Long, String>()

    // 轮廓编辑
    var contourLanvaVoModel = LanvaVoModel()
    var contourColorList = arrayListOf<String>()
    var contourColorMap = hashMapOf<Long, String>()

    constructor()

    constructor(ano: PortraitMakeupModel) {
        copyValueFrom(ano)
    }

    /**
     * Returns false as soon as any contour record has type 5. Skin and makeup records are not
     * checked, and an empty contour record list yields true.
     */
    @JsonIgnore
    fun canUseResource(): Boolean {
        // 轮廓编辑中存在类型为 5 的记录时不可使用资源
        contourLanvaVoModel.lanvaVoRecordModelList.forEach {
            if (it.type == 5) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun copyValueFrom(ano: PortraitMakeupModel) {
        // 皮肤编辑
        skinLanvaVoModel.copyValueFrom(ano.skinLanvaVoModel)
        // Clearing before putAll makes the map an exact copy of ano's entries rather than a merge
        // into the old ones.
        skinColorMap.clear()
        skinColorMap.putAll(ano.skinColorMap)

        // 妆容编辑
        makeupLanvaVoModel.copyValueFrom(ano.makeupLanvaVoModel)
        makeupColorMap.clear()
        makeupColorMap.putAll(ano.makeupColorMap)

        // 轮廓编辑
        contourLanvaVoModel.copyValueFrom(ano.contourLanvaVoModel)
        contourColorMap.clear()
        contourColorMap.putAll(ano.contourColorMap)

        // 颜色列表
        skinColorList.clear()
        skinColorList.addAll(ano.skinColorList)
        makeupColorList.clear()
        makeupColorList.addAll(ano.makeupColorList)
        contourColorList.clear()
        contourColorList.addAll(ano.contourColorList)
    }

    @JsonIgnore
    fun isDef(): Boolean {
        // A model counts as default when all three record lists are empty, whatever colors remain
        // in the maps or lists.
        return skinLanvaVoModel.lanvaVoRecordModelList.isEmpty() &&
                makeupLanvaVoModel.lanvaVoRecordModelList.isEmpty() &&
                contourLanvaVoModel.lanvaVoRecordModelList.isEmpty()
    }

    @JsonIgnore
    fun isTheSameAs(ano: PortraitMakeupModel): Boolean {
        // Sizes are checked first so the later loops can rely on ano being no smaller. With equal
        // sizes, looking up a key that ano lacks gives null, which never equals a String value, so
        // the method returns false.
        if (!(skinLanvaVoModel.isTheSameAsAno(ano.skinLanvaVoModel) &&
                makeupLanvaVoModel.isTheSameAsAno(ano.makeupLanvaVoModel) &&
                contourLanvaVoModel.isTheSameAsAno(ano.contourLanvaVoModel) &&
                skinColorMap.size == ano.skinColorMap.size &&
                makeupColorMap.size == ano.makeupColorMap.size &&
                contourColorMap.size == ano.contourColorMap.size &&
                skinColorList.size == ano.skinColorList.size &&
                makeupColorList.size == ano.makeupColorList.size &&
                contourColorList.size == ano.contourColorList.size)) return false
        skinColorMap.forEach {
            if (it.value != ano.skinColorMap[it.key]) return false
        }
        makeupColorMap.forEach {
            if (it.value != ano.makeupColorMap[it.key]) return false
        }
        contourColorMap.forEach {
            if (it.value != ano.contourColorMap[it.key]) return false

        }
        // Equal sizes were checked above, so indexing ano's list with this list's index stays in
        // range. Order matters: ["a","b"] against ["b","a"] is unequal.
        skinColorList.forEachIndexed { index, s ->
            if (s != ano.skinColorList[index]) {
                return false
            }
        }
        makeupColorList.forEachIndexed { index, s ->
            if (s != ano.makeupColorList[index]) {
                return false
            }
        }
        contourColorList.forEachIndexed { index, s ->
            if (s != ano.contourColorList[index]) {
                return false
            }
        }

        return true
    }

    @JsonIgnore
    fun isTheSameRenderAs(ano: PortraitMakeupModel): Boolean {
        // Applies the same checks as isTheSameAs minus the three color lists, which therefore
        // never affect this comparison.
        if (!(skinLanvaVoModel.isTheSameAsAno(ano.skinLanvaVoModel) &&
                makeupLanvaVoModel.isTheSameAsAno(ano.makeupLanvaVoModel) &&
                contourLanvaVoModel.isTheSameAsAno(ano.contourLanvaVoModel) &&
                skinColorMap.size == ano.skinColorMap.size &&
                makeupColorMap.size == ano.makeupColorMap.size &&
                contourColorMap.size == ano.contourColorMap.size)) return false
        skinColorMap.forEach {
            if (it.value != ano.skinColorMap[it.key]) return false
        }
        makeupColorMap.forEach {
            if (it.value != ano.makeupColorMap[it.key]) return false
        }
        contourColorMap.forEach {
            if (it.value != ano.contourColorMap[it.key]) return false

        }
        return true
    }
}

/*
 * Holds one mask entry: its id and type, the adjustment render arguments applied through it, and
 * one data object per mask kind, all kept side by side whatever maskType is. Jackson serializes
 * the fields except the two UI flags marked @JsonIgnore. The copy constructor gives an independent
 * deep copy, while copyValueFrom updates an existing entry in place. The three comparison methods
 * check equality at different scopes, so callers can tell whether mask geometry, render arguments
 * or both differ.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

data class ValvoVelInfo constructor(
    // 蒙版 id
    var id: String,
    // 蒙版类型
    var maskType: MaskType,
    var notAllowDelete: Boolean,
    var thumbnailPath: String? = null,
    // 调整渲染参数
    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    var lanvaVoModel: LanvaVoModel = LanvaVoModel(),
    // 线性蒙版数据
    var maskLinearData: MaskLinearData = MaskLinearData(),
    // 椭圆蒙版数据
    var maskOvalData: MaskOvalData = MaskOvalData(),
    // 矩形蒙版数据
    var maskRectData: MaskRectData = MaskRectData(),
    // 亮度蒙版数据
    var maskLuminanceData: MaskLuminanceData = MaskLuminanceData(),
    // 颜色蒙版数据
    var maskColorData: MaskColorData = MaskColorData(),

    @JsonIgnore
    var showDeleteIcon: Boolean = false,
    @JsonIgnore
    var needUpdate: Boolean = false
) {

    /**
     * Builds a deep copy by passing every nested object through its own copy constructor, so edits
     * to the copy do not reach the source. showDeleteIcon and needUpdate are not carried over and
     * start as false.
     */
    @Throws(CloneNotSupportedException::class)
    constructor(ano: ValvoVelInfo) : this(
        id = ano.id,
        maskType = ano.maskType,
        notAllowDelete = ano.notAllowDelete,
        thumbnailPath = ano.thumbnailPath,
        adjustRenderArgs = AdjustRenderArgs(ano.adjustRenderArgs),
        lanvaVoModel = LanvaVoModel(ano.lanvaVoModel),
        maskLinearData = MaskLinearData(ano.maskLinearData),
        maskOvalData = MaskOvalData(ano.maskOvalData),
        maskRectData = MaskRectData(ano.maskRectData),
        maskLuminanceData = MaskLuminanceData(ano.maskLuminanceData),
        maskColorData = MaskColorData(ano.maskColorData)
    )

    @JsonIgnore
    fun copyValueFrom(ano: ValvoVelInfo) {
        // id, maskType, notAllowDelete 不拷贝
        thumbnailPath = ano.thumbnailPath
        // Copies into the existing nested objects instead of replacing them, so anything else
        // holding these references sees the new values.
        adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        lanvaVoModel.copyValueFrom(ano.lanvaVoModel)
        maskLinearData.copyValueFrom(ano.maskLinearData)
        maskOvalData.copyValueFrom(ano.maskOvalData)
        maskRectData.copyValueFrom(ano.maskRectData)
        maskLuminanceData.copyValueFrom(ano.maskLuminanceData)
        maskColorData.copyValueFrom(ano.maskColorData)
    }

    @JsonIgnore
    fun getMaskTypeName(): String {
        // The when has no else branch, so adding a MaskType constant stops compilation here until
        // it is given a display label.
        return when (maskType) {
            MaskType.SUBJECT -> "主体"
            MaskType.BACK -> "背景"
            MaskType.SKY -> "天空"
            MaskType.BRUSH -> "画笔"
            MaskType.LINEAR -> "线性"
            MaskType.RADIAL -> "径向"
            MaskType.RECTANGLE -> "矩形"
            MaskType.LUMINANCE -> "亮度"
            MaskType.COLOR -> "色彩"
        }
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: ValvoVelInfo): Boolean {
        // Ignores maskType, notAllowDelete and both UI flags. Kotlin's nullable equals counts two
        // null thumbnail paths as equal.
        return id == ano.id &&
                adjustRenderArgs.isTheSameAsAno(ano.adjustRenderArgs) &&
                lanvaVoModel.isTheSameAsAno(ano.lanvaVoModel) &&
                maskLinearData == ano.maskLinearData &&
                maskOvalData == ano.maskOvalData &&
                maskRectData == ano.maskRectData &&
                maskLuminanceData == ano.maskLuminanceData &&
                maskColorData == ano.maskColorData &&
                thumbnailPath.equals(ano.thumbnailPath)
    }

    @JsonIgnore
    fun isTheSameMaskValue(ano: ValvoVelInfo): Boolean {
        // Checks only the mask shape data, skipping adjustRenderArgs and thumbnailPath. An entry
        // whose render arguments changed but whose mask did not still matches.
        return id == ano.id &&
                lanvaVoModel.isTheSameMaskValue(ano.lanvaVoModel) &&
                maskLinearData == ano.maskLinearData &&
                maskOvalData == ano.maskOvalData &&
                maskRectData == ano.maskRectData &&
                maskLuminanceData == ano.maskLuminanceData &&
                maskColorData == ano.maskColorData
    }

    @JsonIgnore
    fun isTheSameRenderArgsValue(ano: ValvoVelInfo): Boolean {
        // Pairs with isTheSameMaskValue: this matches when only mask data differ, so the two
        // checks together separate render changes from mask changes.
        return id == ano.id &&
                adjustRenderArgs.isTheSameAsAno(ano.adjustRenderArgs)
    }

    @JsonIgnore
    fun resetMaskData() {
        // Resets every mask kind's data plus lanvaVoModel, and leaves id, type, thumbnail and
        // adjustRenderArgs untouched.
        maskOvalData.resetMaskData()
        maskRectData.resetMaskData()
        maskLinearData.resetMaskData()
        maskLuminanceData.resetMaskData()
        maskColorData.resetMaskData()
        lanvaVoModel.resetMaskData()
    }

}

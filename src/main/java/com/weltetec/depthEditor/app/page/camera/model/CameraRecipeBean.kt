/*
 * Holds one saved camera recipe as mutable properties: capture mode flags, professional exposure
 * settings, filter choices, beauty and color adjustment values, recipe effect models and output
 * format. An empty recipe can be built and then filled in field by field. deepCopy produces an
 * instance whose nested render objects can be edited without touching the source. Jackson's
 * JsonIgnore keeps selected and showDeleteBtn out of JSON, but they still travel with in-memory
 * copies.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.EyesInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * Every property sits in the primary constructor, so the generated equals, hashCode and copy cover
 * all of them, including selected and showDeleteBtn. Two recipes that differ only in list
 * selection therefore compare unequal. The generated copy is shallow and would share nested
 * objects such as BeautyInfo or CyneVelModel, which deepCopy avoids.
 */
data class CameraRecipeBean(
    var id: Int,
    var name: String,

    var thumbPath: String? = null,
    var pro: Boolean = false,
    var isVideoMode: Boolean = false, // 上次相机模式为录制
    var isSelfTimerMode: Boolean = false, // 上次相机模式为自拍计时
    var isAutoExposure: Boolean = true, // 上次模式为自动调节

    // 专业模式参数
    var shutterSpeed: Float = 0.5f,
    var iso: Float = 0.5f,
    var exposure: Float = 0.5f,
    var whiteBalanceType: Int = 0,
    var whiteBalanceIntensity: Float = 0.5f,

    var filterId: Int = -1,
    var filterIntensity: Int = 60,

    // 基础美颜
    var beautyMode: Int = 0,  // 共用
    var beautyLevel: Int = -1,  // 共用
    var beautySkin: Int = 30,  // 磨皮  手动模式
    var beautyShape: Int = 0,  // 瘦身   手动模式

    // 二级美颜调色
    var adjustPresetParamsKey: String = "None",
    var adjustContrastIntensity: Float = 50f,
    var adjustSharpenIntensity: Float = 0f,
    var adjustTintIntensity: Float = 50f,
    var adjustSaturationIntensity: Float = 50f,

    // 精细调节无用，内部使用
    var preBeautyInfo: BeautyInfo? = null,
    var postBeautyInfo: BeautyInfo? = null,
    var shapeInfo: ShapeInfo? = null,
    var stereoInfo: StereoInfo? = null,
    var eyesInfo: EyesInfo? = null,
    var shrinkInfo: ShrinkInfo? = null,
    var adjustRenderArgs: AdjustRenderArgs? = null,

    var extraFilterId: Int = -1,
    var extraFilterIntensity: Int = 60,
    var extraFilterUrl: String? = null,

    // 配方参数
    var cyneVelModel: CyneVelModel? = null,
    var tuneFlareModel: TuneFlareModel? = null,
    var radiusBlurModel: RadiusBlurModel? = null,
    var flashModeType: Int = -1,
    var flashModel: FlashModel? = null,
    var presetId: Int = -1,
    var useVelvaNix: Boolean = false,
    var useAsterism: Boolean = false,
    var useRadiusBlur: Boolean = false,
    var zoomIntensity: Float = -1f,

    var resolutionType: Int = 0,
    var ratioType: Int = 0,

    @Deprecated("livemode 替换")
    var openLivePhoto: Boolean = false,
    var liveMode: Int = 0,


    @field:JsonIgnore
    var selected: Boolean = false,
    @field:JsonIgnore
    var showDeleteBtn: Boolean = false,
) {
    // Delegates with id 0 and an empty name, so every other property takes its declared default,
    // for example filterIntensity 60 and adjustContrastIntensity 50f.
    constructor() : this(0, "")

    // Builds a new recipe from id and name, then assigns each remaining property explicitly; any
    // property not assigned below keeps its constructor default in the copy.
    fun deepCopy(): CameraRecipeBean {
        val copy = CameraRecipeBean(this.id, this.name)
        copy.thumbPath = this.thumbPath
        copy.pro = this.pro
        copy.isVideoMode = this.isVideoMode
        copy.isSelfTimerMode = this.isSelfTimerMode
        copy.isAutoExposure = this.isAutoExposure
        copy.shutterSpeed = this.shutterSpeed
        copy.iso = this.iso
        copy.exposure = this.exposure
        copy.whiteBalanceType = this.whiteBalanceType
        copy.whiteBalanceIntensity = this.whiteBalanceIntensity
        copy.filterIntensity = this.filterIntensity

        copy.beautyMode = this.beautyMode
        copy.beautyLevel = this.beautyLevel
        copy.beautySkin = this.beautySkin
        copy.beautyShape = this.beautyShape
        copy.adjustPresetParamsKey = this.adjustPresetParamsKey
        copy.adjustContrastIntensity = this.adjustContrastIntensity
        copy.adjustSharpenIntensity = this.adjustSharpenIntensity
        copy.adjustSaturationIntensity = this.adjustSaturationIntensity
        copy.adjustTintIntensity = this.adjustTintIntensity

        // Each nullable render-info object is cloned by creating a fresh instance and pulling
        // values in with copyValueFrom. A null source stays null, and a non-null source gives a
        // separate object, so changing the copy's shape values leaves the original's ShapeInfo
        // unchanged.
        copy.preBeautyInfo = if (this.preBeautyInfo != null) {
            BeautyInfo().also { it.copyValueFrom(this.preBeautyInfo!!) }
        } else {
            null
        }
        copy.postBeautyInfo = if (this.postBeautyInfo != null) {
            BeautyInfo().also { it.copyValueFrom(this.postBeautyInfo!!) }
        } else {
            null
        }
        copy.shapeInfo = if (this.shapeInfo != null) {
            ShapeInfo().also { it.copyValueFrom(this.shapeInfo!!) }
        } else {
            null
        }
        copy.stereoInfo = if (this.stereoInfo != null) {
            StereoInfo().also { it.copyValueFrom(this.stereoInfo!!) }
        } else {
            null
        }
        copy.eyesInfo = if (this.eyesInfo != null) {
            EyesInfo().also { it.copyValueFrom(this.eyesInfo!!) }
        } else {
            null
        }
        copy.shrinkInfo = if (this.shrinkInfo != null) {
            ShrinkInfo().also { it.copyValueFrom(this.shrinkInfo!!) }
        } else {
            null
        }
        // Same cloning as above, written with let, so a null adjustRenderArgs yields null.
        copy.adjustRenderArgs = this.adjustRenderArgs?.let {
            AdjustRenderArgs().also { copied -> copied.copyValueFrom(it) }
        }

        // These UI flags are copied even though they are not serialized, so a copy taken from a
        // selected list item starts out selected.
        copy.selected = this.selected
        copy.showDeleteBtn = this.showDeleteBtn
        copy.filterId = this.filterId
        copy.filterIntensity = this.filterIntensity
        copy.extraFilterId = this.extraFilterId
        copy.extraFilterIntensity = this.extraFilterIntensity
        copy.extraFilterUrl = this.extraFilterUrl

        // Effect models are rebuilt through their copy constructors; when the source model is null
        // the assignment is skipped and the copy keeps its null default.
        this.cyneVelModel?.let {
            copy.cyneVelModel = CyneVelModel(it)
        }
        this.tuneFlareModel?.let {
            copy.tuneFlareModel = TuneFlareModel(it)
        }
        this.radiusBlurModel?.let {
            copy.radiusBlurModel = RadiusBlurModel(it)
        }
        // Unlike the models above, flashModel is assigned directly, so the copy and the source
        // refer to the same FlashModel instance and a change made through one is seen by the
        // other.
        copy.flashModel = this.flashModel
        copy.flashModeType = this.flashModeType
        copy.useVelvaNix = this.useVelvaNix
        copy.presetId = this.presetId
        copy.useAsterism = this.useAsterism
        copy.useRadiusBlur = this.useRadiusBlur
        copy.zoomIntensity = this.zoomIntensity

        copy.resolutionType = this.resolutionType
        copy.ratioType = this.ratioType
        copy.liveMode = this.liveMode
        return copy
    }
}

/*
 * Keeps every camera render setting in one mutable object: exposure time and ISO with their LUT
 * params, flash, contrast, sharpen, saturation and tint strengths, white balance, beauty, makeup
 * and adjust maps, and light settings. Through AbstractRenderModel it exposes exposure directly
 * and flash through flashModel. A model is duplicated in two ways: the secondary constructor
 * builds a new instance, and copyFrom overwrites an existing one in place while keeping its own
 * flash and white balance objects. Neither path carries the fields declared in the class body.
 */
package app.dslr.render

import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.LightRenderModel
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

/**
 * Mutable render settings for the camera. Data-class equals and hashCode use every
 * primary-constructor property, including exposure.
 */
data class CameraRenderModel2(
    var useIsoRender: Boolean = true,
    var useWhiteBalanceRender: Boolean = false,

    var autoExposure: Boolean = false,
    var exposureTime: Float = 0.5f,
    var exposureTimeLutParams: LutModel.LutParams = LutModel.LutParams(),
    var iso: Float = 0.5f,
    var isoLutParams: LutModel.LutParams = LutModel.LutParams(),

    override var exposure: Float = 0.5f,
    val cameraFlashModel: FlashModel = FlashModel(),

    var contrastIntensity: Float = 50f,
    var sharpenIntensity: Float = 0.0f,
    var saturationIntensity: Float = 50f,
    var tintIntensity: Float = 50f,

    var useFocusPeaking: Boolean = false,

    val whiteBalanceModel: WhiteBalanceModel2 = WhiteBalanceModel2(),

    var useFrontCamera: Boolean = false,     // 判断是前置摄像头还是后置摄像头

    var orientation: Int = 0,      // 重力感应旋转角度

    var useSolvoVex: Boolean = false,    // 磨皮
    var renderWatermark: Boolean = false,    // 渲染水印

    var cameraShootMode: Int = 0,

    // 美颜相关参数
    var beautyLutPath: String? = LutLoader.getLutPath("default.png"),
    var beautyLutIntensity: Float = 0.0f,
    var beautyCustomArgs: MutableMap<Int, Float> = HashMap(),

    var makeupOpen: Boolean = false,
    var makeupArgs: MutableMap<String, Float> = HashMap(),
    var makeupRecipeIsPaid: Boolean = false,

    var adjustArgs: MutableMap<Long, Float> = HashMap(),

    var softenOpen: Boolean = true,
    var fillLightMode: Int = 0,
    var lightRenderModel: LightRenderModel? = null,
    var isLive: Boolean = false,
    var beautyPaletteMode: String = "original",
) : AbstractRenderModel() {
    /** Turns the face retouch off in the photo's beauty args; nothing in this version sets it. */
    var disableFaceRetouch: Boolean = false

    // Returns cameraFlashModel itself, so code that works through the base type edits the same
    // flash object. Because that property is a val, the object stays the same for the model's
    // whole life, and copyFrom writes values into it.
    override val flashModel: FlashModel
        get() = cameraFlashModel

    /** The smoothing, shaping, whitening and makeup strengths the portrait live shot's report logs; nothing sets them in this version. */
    var smoothEnable = 0f; var smooth = 0f; var beautyEnable = 0f; var beauty = 0f; var whitenEnable = 0f; var whiten = 0f; var makeupValue = 0f

    // Builds a new model from another. The flash gets its own FlashModel and lightRenderModel gets
    // its copy() (null stays null). But whiteBalanceModel, both LutParams and all three maps are
    // passed as the same objects, so in-place changes through either model show in both.
    constructor(ano: CameraRenderModel2) : this(
        ano.useIsoRender,
        ano.useWhiteBalanceRender,

        ano.autoExposure,
        ano.exposureTime,
        ano.exposureTimeLutParams,
        ano.iso,
        ano.isoLutParams,

        ano.exposure,
        FlashModel(ano.cameraFlashModel),

        ano.contrastIntensity,
        ano.sharpenIntensity,
        ano.saturationIntensity,
        ano.tintIntensity,

        ano.useFocusPeaking,

        ano.whiteBalanceModel,

        ano.useFrontCamera,     // 判断是前置摄像头还是后置摄像头
        ano.orientation,      // 重力感应旋转角度

        ano.useSolvoVex,    // 磨皮
        ano.renderWatermark,    // 渲染水印

        ano.cameraShootMode,
        ano.beautyLutPath,
        ano.beautyLutIntensity,
        ano.beautyCustomArgs,
        ano.makeupOpen,
        ano.makeupArgs,
        ano.makeupRecipeIsPaid,
        ano.adjustArgs,
        ano.softenOpen,
        ano.fillLightMode,
        ano.lightRenderModel?.copy(),
        ano.isLive,
        ano.beautyPaletteMode,
    )

    // Overwrites this model in place from another, so holders of this reference see the new
    // values. Unlike the secondary constructor, each of the three maps becomes a fresh copy, so
    // editing either model's maps afterwards leaves the other alone. The two LutParams are still
    // assigned by reference.
    fun copyFrom(ano: CameraRenderModel2) {
        useIsoRender = ano.useIsoRender
        useWhiteBalanceRender = ano.useWhiteBalanceRender

        autoExposure = ano.autoExposure
        exposureTime = ano.exposureTime
        exposureTimeLutParams = ano.exposureTimeLutParams
        iso = ano.iso
        isoLutParams = ano.isoLutParams

        exposure = ano.exposure
        // cameraFlashModel is a val, so the source's flash values are copied into the existing
        // object rather than the reference being swapped.
        cameraFlashModel.copyValueFrom(ano.cameraFlashModel)

        contrastIntensity = ano.contrastIntensity
        sharpenIntensity = ano.sharpenIntensity
        saturationIntensity = ano.saturationIntensity
        tintIntensity = ano.tintIntensity

        useFocusPeaking = ano.useFocusPeaking
        // Copies the white balance type and intensity into this model's own WhiteBalanceModel2
        // instead of sharing the source's.
        whiteBalanceModel.copyFrom(ano.whiteBalanceModel)

        useFrontCamera = ano.useFrontCamera     // 判断是前置摄像头还是后置摄像头
        orientation = ano.orientation      // 重力感应旋转角度
        useSolvoVex = ano.useSolvoVex    // 磨皮
        renderWatermark = ano.renderWatermark    // 渲染水印

        cameraShootMode = ano.cameraShootMode
        beautyLutPath = ano.beautyLutPath
        beautyLutIntensity = ano.beautyLutIntensity
        beautyCustomArgs = ano.beautyCustomArgs.toMutableMap()

        makeupOpen = ano.makeupOpen
        makeupArgs = ano.makeupArgs.toMutableMap()
        makeupRecipeIsPaid = ano.makeupRecipeIsPaid

        adjustArgs = ano.adjustArgs.toMutableMap()
        softenOpen = ano.softenOpen

        fillLightMode = ano.fillLightMode
        // Takes a copy() of the source's light model, or null if it has none.
        lightRenderModel = ano.lightRenderModel?.copy()
        isLive = ano.isLive
        beautyPaletteMode = ano.beautyPaletteMode
    }

    // Lists only primary-constructor properties; disableFaceRetouch and the smooth, beauty, whiten
    // and makeup values are left out.
    override fun toString(): String {
        return "PCameraRenderModel(useIsoRender=$useIsoRender, useWhiteBalanceRender=$useWhiteBalanceRender, autoExposure=$autoExposure, exposureTime=$exposureTime, exposureTimeLutParams=$exposureTimeLutParams, iso=$iso, isoLutParams=$isoLutParams, exposure=$exposure, cameraFlashModel=$cameraFlashModel, contrastIntensity=$contrastIntensity, sharpenIntensity=$sharpenIntensity, saturationIntensity=$saturationIntensity, tintIntensity=$tintIntensity, useFocusPeaking=$useFocusPeaking, whiteBalanceModel=$whiteBalanceModel, useFrontCamera=$useFrontCamera, orientation=$orientation, useSolvoVex=$useSolvoVex, renderWatermark=$renderWatermark, cameraShootMode=$cameraShootMode, beautyLutPath=$beautyLutPath, beautyLutIntensity=$beautyLutIntensity, beautyCustomArgs=$beautyCustomArgs, makeupOpen=$makeupOpen, makeupArgs=$makeupArgs, makeupRecipeIsPaid=$makeupRecipeIsPaid, adjustArgs=$adjustArgs, softenOpen=$softenOpen, fillLightMode=$fillLightMode, lightRenderModel=$lightRenderModel, isLive=$isLive, beautyPaletteMode=$beautyPaletteMode)"
    }


}

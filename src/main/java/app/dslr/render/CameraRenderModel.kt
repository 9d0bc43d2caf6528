/*
 * Holds every setting the camera render uses, from exposure, ISO and white balance through filter,
 * flash, zebra and preset data to separate beauty and shape data for preview, photo and video
 * output. The no-argument constructor fills in fixed starting values. The copy constructor builds
 * a new model from another one, and copyFrom overwrites an existing model in place so that its
 * nested objects keep their identity. equals, hashCode and toString all walk the same 34
 * constructor properties in the same order. hdrEnabled, manualLevel and stabilization sit outside
 * the primary constructor and are carried over only by the copy constructor and copyFrom.
 */
package app.dslr.render

import com.weltetec.ccd.model.LutModel.LutParams
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * Every constructor property is public and most are var, so any holder can change a setting
 * directly. The nested val objects cannot be replaced and are instead updated through their own
 * copy methods in copyFrom.
 */
class CameraRenderModel(
    var useIsoRender: Boolean,                                          // 是否使用iso渲染
    var useWhiteBalanceRender: Boolean,                                 // 是否使用白平衡渲染
    var autoExposure: Boolean,                                          // 是否自动曝光
    var exposureTime: Float,                                            // 曝光时间
    var exposureTimeLutParams: LutParams,
    var iso: Float,                                                     // 光线感应
    var isoLutParams: LutParams,
    override var exposure: Float,                                       // 曝光值
    val cameraFilterModel: CameraFilterModel,                           // 滤镜数据
    val cameraFlashModel: FlashModel,                                   // 闪光灯样式

    var beautyMode: Int,                                                // 美颜模式
    var beautySkin: Int,                                                // 美肤精细等级
    var beautyShape: Int,                                               // 美型模式
    var contrastIntensity: Float,
    var sharpenIntensity: Float,                                        // 清晰度
    var saturationIntensity: Float,                                     // 饱和度
    var tintIntensity: Float,
    var useFocusPeaking: Boolean,                                       // true=渲染峰值对焦
    val zebraRenderModel: ZebraRenderModel,
    var beautyLutParams: LutParams,                                     // 美型美颜用的Lut等参数
    val previewBeautyInfo: BeautyInfo,                                  // 预览数据
    val imageBeautyInfo: BeautyInfo,                                    // 照片渲染数据
    val videoBeautyInfo: BeautyInfo,                                    // 视频渲染数据
    val previewShapeInfo: ShapeInfo,                                    // 预览数据
    val imageShapeInfo: ShapeInfo,                                      // 照片渲染数据
    val videoShapeInfo: ShapeInfo,                                      // 视频渲染数据
    val adjustRenderArgs: AdjustRenderArgs,                             // 整体调节参数
    val presetRenderModel: PresetRenderModel,                           // 预设渲染的数据
    val whiteBalanceModel: WhiteBalanceModel2,                           // 白平衡数据

    var useFrontCamera: Boolean,                                        // 是否使用前置摄像头
    var orientation: Int,
    var useSolvoVex: Boolean,                                       // 智能美型
    var renderWatermark: Boolean,                                       // 渲染水印
    var cameraShootMode: Int,                                           // 相机拍摄模式

    ): AbstractRenderModel() {

    // Builds the starting model with ISO render on and white balance render and auto exposure off.
    // Exposure time, ISO and exposure start at 0.5, beauty skin level at 30, contrast, saturation
    // and tint at 50, and sharpen at 0; every other Int is 0 and every other Boolean false. Each
    // nested object is created fresh for this instance, and the property initializers at the end
    // of the class leave HDR off, manual level 0 and stabilization disabled.
    @JvmOverloads
    constructor(

    ) : this(
        true,
        false,
        false,
        0.5f,
        LutParams(),
        0.5f,
        LutParams(),
        0.5f,
        CameraFilterModel(),
        FlashModel(),
        0,
        30,
        0,
        50f,
        0f,
        50f,
        50f,
        false,
        ZebraRenderModel(),
        LutParams(),
        BeautyInfo(),
        BeautyInfo(),
        BeautyInfo(),
        ShapeInfo(),
        ShapeInfo(),
        ShapeInfo(),
        AdjustRenderArgs(),
        PresetRenderModel(),
        WhiteBalanceModel2(),
        false,
        0,
        false,
        false,
        0
    )

    // Makes a model from ano. The filter, flash, zebra, beauty, shape, adjust and preset objects
    // (including the preset's radiusBlurModel, adjustRenderArgs and tuneFlareModel) are built as
    // new instances from ano's. The three LutParams and whiteBalanceModel are passed as ano's own
    // references, so later changes made inside those objects show up in both models.
    constructor(
        ano: CameraRenderModel
    ) : this(
        ano.useIsoRender,
        ano.useWhiteBalanceRender,
        ano.autoExposure,
        ano.exposureTime,
        ano.exposureTimeLutParams,
        ano.iso,
        ano.isoLutParams,
        ano.exposure,
        CameraFilterModel(ano.cameraFilterModel),
        FlashModel(ano.cameraFlashModel),
        ano.beautyMode,
        ano.beautySkin,
        ano.beautyShape,
        ano.contrastIntensity,
        ano.sharpenIntensity,
        ano.saturationIntensity,
        ano.tintIntensity,
        ano.useFocusPeaking,
        ZebraRenderModel(
            ano.zebraRenderModel.zebraType,
            ano.zebraRenderModel.zebraCorrect,
            ano.zebraRenderModel.zebraOver,
            ano.zebraRenderModel.zebraUnder,
            ano.zebraRenderModel.useZebra
        ),
        ano.beautyLutParams,
        BeautyInfo(ano.previewBeautyInfo),
        BeautyInfo(ano.imageBeautyInfo),
        BeautyInfo(ano.videoBeautyInfo),
        ShapeInfo(ano.previewShapeInfo),
        ShapeInfo(ano.imageShapeInfo),
        ShapeInfo(ano.videoShapeInfo),
        AdjustRenderArgs(ano.adjustRenderArgs),
        PresetRenderModel(
            ano.presetRenderModel.recipeId,
            ano.presetRenderModel.presetId,
            ano.presetRenderModel.extraFilterId,
            ano.presetRenderModel.extraFilterIntensity,
            ano.presetRenderModel.extraFilterUrl,
            ano.presetRenderModel.useAsterism,
            ano.presetRenderModel.useRadiusBlur,
            ano.presetRenderModel.radiusCenterX,
            ano.presetRenderModel.radiusCenterY,
            RadiusBlurModel(ano.presetRenderModel.radiusBlurModel),
            AdjustRenderArgs(ano.presetRenderModel.adjustRenderArgs),
            TuneFlareModel(ano.presetRenderModel.tuneFlareModel)
        ),
        ano.whiteBalanceModel,
        ano.useFrontCamera,
        ano.orientation,
        ano.useSolvoVex,
        ano.renderWatermark,
        ano.cameraShootMode
    ) {
        // Secondary constructor bodies run after every property initializer of the class, so
        // hdrEnabled, manualLevel and stabilization already exist here even though they are
        // declared at the end of the class. They are set here because the primary constructor does
        // not take them.
        hdrEnabled = ano.hdrEnabled
        manualLevel = ano.manualLevel
        // stabilization is a val, so only its flag is copied; the new model keeps its own
        // Stabilization object rather than sharing ano's.
        stabilization.enabled = ano.stabilization.enabled
    }

    // Satisfies the base type by returning cameraFlashModel itself, so code holding only an
    // AbstractRenderModel changes the same flash object that equals, hashCode and copyFrom use.
    override val flashModel: FlashModel
        get() {
            return cameraFlashModel
        }

    // Overwrites this model with ano's values without replacing any val object. Nested models
    // receive ano's values through copyValueFrom or copyFrom, while plain vars, including the
    // three LutParams references, are reassigned. Anyone already holding a nested object such as
    // this.cameraFilterModel sees the new values, while after the call both models point at the
    // same LutParams objects.
    fun copyFrom(
        ano: CameraRenderModel
    ) {
        useIsoRender = ano.useIsoRender
        useWhiteBalanceRender = ano.useWhiteBalanceRender
        autoExposure = ano.autoExposure
        exposureTime = ano.exposureTime
        exposureTimeLutParams = ano.exposureTimeLutParams
        iso = ano.iso
        isoLutParams = ano.isoLutParams
        exposure = ano.exposure
        this.cameraFilterModel.copyValueFrom(ano.cameraFilterModel)
        this.cameraFlashModel.copyValueFrom(ano.cameraFlashModel)
        this.beautyMode = ano.beautyMode
        this.beautyShape = ano.beautyShape
        this.beautySkin = ano.beautySkin
        this.contrastIntensity = ano.contrastIntensity
        this.sharpenIntensity = ano.sharpenIntensity
        this.saturationIntensity = ano.saturationIntensity
        this.tintIntensity = ano.tintIntensity
        this.useFocusPeaking = ano.useFocusPeaking
        // Inside apply the bare names resolve to the zebra model, so each of its five settings is
        // set one by one instead of replacing the val.
        this.zebraRenderModel.apply {
            useZebra = ano.zebraRenderModel.useZebra
            zebraType = ano.zebraRenderModel.zebraType
            zebraCorrect = ano.zebraRenderModel.zebraCorrect
            zebraOver = ano.zebraRenderModel.zebraOver
            zebraUnder = ano.zebraRenderModel.zebraUnder
        }
        this.beautyLutParams = ano.beautyLutParams
        this.previewBeautyInfo.copyValueFrom(ano.previewBeautyInfo)
        this.imageBeautyInfo.copyValueFrom(ano.imageBeautyInfo)
        this.videoBeautyInfo.copyValueFrom(ano.videoBeautyInfo)
        this.previewShapeInfo.copyValueFrom(ano.previewShapeInfo)
        this.imageShapeInfo.copyValueFrom(ano.imageShapeInfo)
        this.videoShapeInfo.copyValueFrom(ano.videoShapeInfo)
        this.adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        presetRenderModel.apply {
            recipeId = ano.presetRenderModel.recipeId
            presetId = ano.presetRenderModel.presetId
            extraFilterId = ano.presetRenderModel.extraFilterId
            extraFilterIntensity = ano.presetRenderModel.extraFilterIntensity
            extraFilterUrl = ano.presetRenderModel.extraFilterUrl
            useAsterism = ano.presetRenderModel.useAsterism
            useRadiusBlur = ano.presetRenderModel.useRadiusBlur
            radiusCenterX = ano.presetRenderModel.radiusCenterX
            radiusCenterY = ano.presetRenderModel.radiusCenterY
            radiusBlurModel.copyValueFrom(ano.presetRenderModel.radiusBlurModel)
            // Inside this apply, adjustRenderArgs resolves to the preset's own adjustRenderArgs,
            // not the model-level one copied above, because apply's receiver is searched before
            // the enclosing class. Renaming either property could change which one is written
            // without any compile error.
            adjustRenderArgs.copyValueFrom(ano.presetRenderModel.adjustRenderArgs)
            tuneFlareModel.copyValueFrom(ano.presetRenderModel.tuneFlareModel)
        }
        useFrontCamera = ano.useFrontCamera
        orientation = ano.orientation
        // Unlike the copy constructor, which shares ano's white balance object, this keeps this
        // model's own instance and copies values into it.
        whiteBalanceModel.copyFrom(ano.whiteBalanceModel)
        useSolvoVex = ano.useSolvoVex
        renderWatermark = ano.renderWatermark
        cameraShootMode = ano.cameraShootMode
        // These three are not constructor properties, so they are copied explicitly here just as
        // in the copy constructor body. Any new property of this kind needs adding in both places.
        hdrEnabled = ano.hdrEnabled
        manualLevel = ano.manualLevel
        stabilization.enabled = ano.stabilization.enabled
    }

    // Compares the 34 constructor properties in declaration order and returns false at the first
    // difference, with nested objects compared through their own equals. hdrEnabled, manualLevel
    // and stabilization are not compared, so two models that differ only there are equal.
    override fun equals(ano: Any?): Boolean {
        if (this === ano) return true
        // This is-check also smart-casts ano so the lines below can read its properties.
        if (ano !is CameraRenderModel) return false

        if (useIsoRender != ano.useIsoRender) return false
        if (useWhiteBalanceRender != ano.useWhiteBalanceRender) return false
        if (autoExposure != ano.autoExposure) return false
        // Floats are compared with compareTo, which follows the total order of Float.compare: NaN
        // equals NaN and 0.0f differs from -0.0f. This matches how Float.hashCode treats those
        // values in hashCode.
        if (exposureTime.compareTo(ano.exposureTime) != 0) return false
        if (exposureTimeLutParams != ano.exposureTimeLutParams) return false
        if (iso.compareTo(ano.iso) != 0) return false
        if (isoLutParams != ano.isoLutParams) return false
        if (exposure.compareTo(ano.exposure) != 0) return false
        if (cameraFilterModel != ano.cameraFilterModel) return false
        if (cameraFlashModel != ano.cameraFlashModel) return false
        if (beautyMode != ano.beautyMode) return false
        if (beautySkin != ano.beautySkin) return false
        if (beautyShape != ano.beautyShape) return false
        if (contrastIntensity.compareTo(ano.contrastIntensity) != 0) return false
        if (sharpenIntensity.compareTo(ano.sharpenIntensity) != 0) return false
        if (saturationIntensity.compareTo(ano.saturationIntensity) != 0) return false
        if (tintIntensity.compareTo(ano.tintIntensity) != 0) return false
        if (useFocusPeaking != ano.useFocusPeaking) return false
        if (zebraRenderModel != ano.zebraRenderModel) return false
        if (beautyLutParams != ano.beautyLutParams) return false
        if (previewBeautyInfo != ano.previewBeautyInfo) return false
        if (imageBeautyInfo != ano.imageBeautyInfo) return false
        if (videoBeautyInfo != ano.videoBeautyInfo) return false
        if (previewShapeInfo != ano.previewShapeInfo) return false
        if (imageShapeInfo != ano.imageShapeInfo) return false
        if (videoShapeInfo != ano.videoShapeInfo) return false
        if (adjustRenderArgs != ano.adjustRenderArgs) return false
        if (presetRenderModel != ano.presetRenderModel) return false
        if (whiteBalanceModel != ano.whiteBalanceModel) return false
        if (useFrontCamera != ano.useFrontCamera) return false
        if (orientation != ano.orientation) return false
        if (useSolvoVex != ano.useSolvoVex) return false
        if (renderWatermark != ano.renderWatermark) return false
        if (cameraShootMode != ano.cameraShootMode) return false

        return true
    }

    // Folds the same 34 properties as equals, in the same order, with the multiply-by-31-and-add
    // step; Int arithmetic wraps on overflow rather than failing. Leaving out the same properties
    // that equals ignores keeps the two consistent.
    override fun hashCode(): Int {
        // Boolean hashes are 1231 for true and 1237 for false. With useIsoRender true and
        // useWhiteBalanceRender false, the next line gives 31 * 1231 + 1237 = 39398.
        var result = useIsoRender.hashCode()
        result = 31 * result + useWhiteBalanceRender.hashCode()
        result = 31 * result + autoExposure.hashCode()
        result = 31 * result + exposureTime.hashCode()
        result = 31 * result + exposureTimeLutParams.hashCode()
        result = 31 * result + iso.hashCode()
        result = 31 * result + isoLutParams.hashCode()
        result = 31 * result + exposure.hashCode()
        result = 31 * result + cameraFilterModel.hashCode()
        result = 31 * result + cameraFlashModel.hashCode()
        // Int properties are added as they are, since an Int's hash is its own value.
        result = 31 * result + beautyMode
        result = 31 * result + beautySkin
        result = 31 * result + beautyShape
        result = 31 * result + contrastIntensity.hashCode()
        result = 31 * result + sharpenIntensity.hashCode()
        result = 31 * result + saturationIntensity.hashCode()
        result = 31 * result + tintIntensity.hashCode()
        result = 31 * result + useFocusPeaking.hashCode()
        result = 31 * result + zebraRenderModel.hashCode()
        result = 31 * result + beautyLutParams.hashCode()
        result = 31 * result + previewBeautyInfo.hashCode()
        result = 31 * result + imageBeautyInfo.hashCode()
        result = 31 * result + videoBeautyInfo.hashCode()
        result = 31 * result + previewShapeInfo.hashCode()
        result = 31 * result + imageShapeInfo.hashCode()
        result = 31 * result + videoShapeInfo.hashCode()
        result = 31 * result + adjustRenderArgs.hashCode()
        result = 31 * result + presetRenderModel.hashCode()
        result = 31 * result + whiteBalanceModel.hashCode()
        result = 31 * result + useFrontCamera.hashCode()
        result = 31 * result + orientation
        result = 31 * result + useSolvoVex.hashCode()
        result = 31 * result + renderWatermark.hashCode()
        result = 31 * result + cameraShootMode.hashCode()
        return result
    }

    // Lists the same 34 properties as equals, each nested object through its own toString;
    // hdrEnabled, manualLevel and stabilization do not appear in the output.
    override fun toString(): String {
        return "CameraRenderModel(" +
                "useIsoRender=" + useIsoRender +
                ", useWhiteBalanceRender=" + useWhiteBalanceRender +
                ", autoExposure=" + autoExposure +
                ", exposureTime=" + exposureTime +
                ", exposureTimeLutParams=" + exposureTimeLutParams +
                ", iso=" + iso +
                ", isoLutParams=" + isoLutParams +
                ", exposure=" + exposure +
                ", cameraFilterModel=" + cameraFilterModel +
                ", cameraFlashModel=" + cameraFlashModel +
                ", beautyMode=" + beautyMode +
                ", beautySkin=" + beautySkin +
                ", beautyShape=" + beautyShape +
                ", contrastIntensity=" + contrastIntensity +
                ", sharpenIntensity=" + sharpenIntensity +
                ", saturationIntensity=" + saturationIntensity +
                ", tintIntensity=" + tintIntensity +
                ", useFocusPeaking=" + useFocusPeaking +
                ", zebraRenderModel=" + zebraRenderModel +
                ", beautyLutParams=" + beautyLutParams +
                ", previewBeautyInfo=" + previewBeautyInfo +
                ", imageBeautyInfo=" + imageBeautyInfo +
                ", videoBeautyInfo=" + videoBeautyInfo +
                ", previewShapeInfo=" + previewShapeInfo +
                ", imageShapeInfo=" + imageShapeInfo +
                ", videoShapeInfo=" + videoShapeInfo +
                ", adjustRenderArgs=" + adjustRenderArgs +
                ", presetRenderModel=" + presetRenderModel +
                ", whiteBalanceModel=" + whiteBalanceModel +
                ", useFrontCamera=" + useFrontCamera +
                ", orientation=" + orientation +
                ", useSolvoVex=" + useSolvoVex +
                ", renderWatermark=" + renderWatermark +
                ", cameraShootMode=" + cameraShootMode +
                ")"
    }

    /** Video stabilization, HDR and the manual level that the camera page sets for a shoot mode. */
    val stabilization = Stabilization()
    // Starts false and changes only through direct assignment, the copy constructor body or
    // copyFrom.
    var hdrEnabled = false
    // Starts at 0 and, like hdrEnabled, is left out of equals, hashCode and toString.
    var manualLevel = 0

    /** Whether video stabilization is on. */
    class Stabilization {
        /**
         * Starts false; copies set this flag on the target's own Stabilization, since the
         * stabilization val is never replaced.
         */
        var enabled = false
    }
}

/*
 * Holds the full set of capture and render settings for the DSLR-style camera and exposes them to
 * generic code through AbstractRenderModel and its flashModel. There are two ways to duplicate it.
 * The copy constructor builds a new instance, while copyFrom overwrites an existing one in place
 * and keeps its val child objects. Equality and hashing cover every constructor field, so two
 * models compare equal only when all 32 values match.
 */
package app.dslr.render

import com.weltetec.ccd.model.LutModel.LutParams
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * Every setting is a constructor parameter with a default, so DslrCameraRenderModel() gives a
 * baseline model. The object-valued fields (flash, white balance, adjust args, overlay, star, LUT
 * params and the beauty map) are held by reference, so changing them in place changes this model's
 * equals and hashCode results.
 */
class DslrCameraRenderModel(
    // 使用iso曝光
    var useIsoRender: Boolean = true,
    // 使用白平衡
    var useWhiteBalanceRender: Boolean = false,
    // 自动曝光
    var autoExposure: Boolean = false,
    // 快门速度 exposureTime
    var exposureTime: Float = 0.5f,
    var exposureTimeLutParams: LutParams = LutParams(),
    // 感光度 iso
    var iso: Float = 0.5f,
    var isoLutParams: LutParams = LutParams(),
    // 曝光等级
    override var exposure: Float = 0.5f,
    // 闪光
    val cameraFlashModel: FlashModel = FlashModel(),
    // 对比度 contrast
    var contrastIntensity: Float = 50f,
    // 锐化 sharp
    var sharpenIntensity: Float = 0f,
    // 饱和度 saturation
    var saturationIntensity: Float = 50f,
    // 色彩 tint
    var tintIntensity: Float = 50f,
    // 峰值对焦
    var useFocusPeaking: Boolean = false,
    // 白平衡数据
    val whiteBalanceModel: WhiteBalanceModel2 = WhiteBalanceModel2(),
    // 使用前置
    var useFrontCamera: Boolean = false,
    // 角度
    var orientation: Int = 0,
    // 智能美化
    var useSolvoVex: Boolean = false,
    // 水印
    var renderWatermark: Boolean = false,
    // 拍摄模式
    var cameraShootMode: Int = 0,
    val adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    // 美颜uniform
    var beautyCustomArgs: MutableMap<Int, Float> = HashMap(),
    // 直播
    var isLive: Boolean = false,
    var scale: Float = 1f,
    // luts
    var lutPath: String? = null,
    var lutFromAsset: Boolean = false,
    var lutIntensity: Float = 1f,
    // 叠加的素材
    var overlayModel: DslrOverlayModel = DslrOverlayModel(),
    val lensAdjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    // 星芒
    var starModel: StarModel = StarModel(),

    var cameraId: Int = 0,
    // set by the DSLR media set-up coroutines
    var highResEnabled: Boolean = false

) : AbstractRenderModel() {
    /**
     * Passes the source values by position in declaration order, so a new constructor parameter
     * must be added here at the same position. It builds a new FlashModel and two new
     * AdjustRenderArgs from the source's. whiteBalanceModel, beautyCustomArgs, overlayModel,
     * starModel and both LutParams are passed as the same references, so in-place edits to them
     * through either model show in both.
     */
    constructor(ano: DslrCameraRenderModel) : this(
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
        ano.useFrontCamera,
        ano.orientation,
        ano.useSolvoVex,
        ano.renderWatermark,
        ano.cameraShootMode,
        AdjustRenderArgs(ano.adjustRenderArgs),
        ano.beautyCustomArgs,
        ano.isLive,
        ano.scale,
        ano.lutPath,
        ano.lutFromAsset,
        ano.lutIntensity,
        ano.overlayModel,
        AdjustRenderArgs(ano.lensAdjustRenderArgs),
        ano.starModel,
        ano.cameraId,
        ano.highResEnabled
    )

    /**
     * Returns the camera's own flash instance rather than a copy, so changes made through either
     * name affect the same flash state.
     */
    override val flashModel: FlashModel
        get() = cameraFlashModel

    /**
     * Overwrites this model with another's values without replacing its val children. Flash, white
     * balance and both adjust-arg objects are updated through their own copy methods, while
     * LutParams are assigned by reference.
     */
    fun copyFrom(ano: DslrCameraRenderModel) {
        useIsoRender = ano.useIsoRender
        useWhiteBalanceRender = ano.useWhiteBalanceRender
        autoExposure = ano.autoExposure
        exposureTime = ano.exposureTime
        exposureTimeLutParams = ano.exposureTimeLutParams
        iso = ano.iso
        isoLutParams = ano.isoLutParams
        exposure = ano.exposure
        cameraFlashModel.copyValueFrom(ano.cameraFlashModel)
        contrastIntensity = ano.contrastIntensity
        sharpenIntensity = ano.sharpenIntensity
        saturationIntensity = ano.saturationIntensity
        tintIntensity = ano.tintIntensity
        useFocusPeaking = ano.useFocusPeaking
        useFrontCamera = ano.useFrontCamera
        orientation = ano.orientation
        whiteBalanceModel.copyFrom(ano.whiteBalanceModel)
        useSolvoVex = ano.useSolvoVex
        renderWatermark = ano.renderWatermark
        cameraShootMode = ano.cameraShootMode
        adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        // A new mutable map is built, so later edits to the source's beauty map do not reach this
        // model.
        beautyCustomArgs = ano.beautyCustomArgs.toMutableMap()
        isLive = ano.isLive
        scale = ano.scale
        lutPath = ano.lutPath
        lutIntensity = ano.lutIntensity
        lutFromAsset = ano.lutFromAsset
        // Only these three fields are copied, so this model keeps its own DslrOverlayModel
        // instance and any other holder of it sees the new values.
        with(overlayModel) {
            overlayId = ano.overlayModel.overlayId
            overlayPath = ano.overlayModel.overlayPath
            blendType = ano.overlayModel.blendType
        }
        lensAdjustRenderArgs.copyValueFrom(ano.lensAdjustRenderArgs)
        // The six star fields are set on the existing StarModel rather than replacing it, so the
        // instance other holders may reference is kept.
        starModel.starImgPath = ano.starModel.starImgPath
        starModel.threshold = ano.starModel.threshold
        starModel.quantity = ano.starModel.quantity
        starModel.scale = ano.starModel.scale
        starModel.angle = ano.starModel.angle
        starModel.opacity = ano.starModel.opacity
        cameraId = ano.cameraId
        highResEnabled = ano.highResEnabled
    }

    /**
     * Compares only the fields declared in this class, in the same order as hashCode, and stops at
     * the first difference. Floats use compareTo instead of ==, so NaN equals NaN and 0.0f differs
     * from -0.0f. This matches Float.hashCode, so equal models hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DslrCameraRenderModel) return false
        if (useIsoRender != other.useIsoRender) return false
        if (useWhiteBalanceRender != other.useWhiteBalanceRender) return false
        if (autoExposure != other.autoExposure) return false
        if (exposureTime.compareTo(other.exposureTime) != 0) return false
        if (exposureTimeLutParams != other.exposureTimeLutParams) return false
        if (iso.compareTo(other.iso) != 0) return false
        if (isoLutParams != other.isoLutParams) return false
        if (exposure.compareTo(other.exposure) != 0) return false
        // Nested objects use their own equals, so the result depends on how FlashModel,
        // WhiteBalanceModel2, AdjustRenderArgs, LutParams and StarModel define it.
        if (cameraFlashModel != other.cameraFlashModel) return false
        if (contrastIntensity.compareTo(other.contrastIntensity) != 0) return false
        if (sharpenIntensity.compareTo(other.sharpenIntensity) != 0) return false
        if (saturationIntensity.compareTo(other.saturationIntensity) != 0) return false
        if (tintIntensity.compareTo(other.tintIntensity) != 0) return false
        if (useFocusPeaking != other.useFocusPeaking) return false
        if (whiteBalanceModel != other.whiteBalanceModel) return false
        if (useFrontCamera != other.useFrontCamera) return false
        if (orientation != other.orientation) return false
        if (useSolvoVex != other.useSolvoVex) return false
        if (renderWatermark != other.renderWatermark) return false
        if (cameraShootMode != other.cameraShootMode) return false
        if (adjustRenderArgs != other.adjustRenderArgs) return false
        // Map equality means the same key set and equal values, whatever the map type or insertion
        // order.
        if (beautyCustomArgs != other.beautyCustomArgs) return false
        if (isLive != other.isLive) return false
        if (scale.compareTo(other.scale) != 0) return false
        if (lutPath != other.lutPath) return false
        if (lutFromAsset != other.lutFromAsset) return false
        if (lutIntensity.compareTo(other.lutIntensity) != 0) return false
        if (overlayModel != other.overlayModel) return false
        if (lensAdjustRenderArgs != other.lensAdjustRenderArgs) return false
        if (starModel != other.starModel) return false
        if (cameraId != other.cameraId) return false
        if (highResEnabled != other.highResEnabled) return false
        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31 and wraps on Int overflow. With the
     * JVM Boolean hashes (1231 for true, 1237 for false), useIsoRender true gives 1231, then
     * useWhiteBalanceRender false gives 31 × 1231 + 1237 = 39398. Every field is mutable, so the
     * hash changes with the settings and a model should not be changed while it is a key in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result = useIsoRender.hashCode()
        result = 31 * result + useWhiteBalanceRender.hashCode()
        result = 31 * result + autoExposure.hashCode()
        result = 31 * result + exposureTime.hashCode()
        result = 31 * result + exposureTimeLutParams.hashCode()
        result = 31 * result + iso.hashCode()
        result = 31 * result + isoLutParams.hashCode()
        result = 31 * result + exposure.hashCode()
        result = 31 * result + cameraFlashModel.hashCode()
        result = 31 * result + contrastIntensity.hashCode()
        result = 31 * result + sharpenIntensity.hashCode()
        result = 31 * result + saturationIntensity.hashCode()
        result = 31 * result + tintIntensity.hashCode()
        result = 31 * result + useFocusPeaking.hashCode()
        result = 31 * result + whiteBalanceModel.hashCode()
        result = 31 * result + useFrontCamera.hashCode()
        // An Int is added directly because its hash is its own value.
        result = 31 * result + orientation
        result = 31 * result + useSolvoVex.hashCode()
        result = 31 * result + renderWatermark.hashCode()
        result = 31 * result + cameraShootMode
        result = 31 * result + adjustRenderArgs.hashCode()
        result = 31 * result + beautyCustomArgs.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + scale.hashCode()
        // A null lutPath contributes 0.
        result = 31 * result + (lutPath?.hashCode() ?: 0)
        result = 31 * result + lutFromAsset.hashCode()
        result = 31 * result + lutIntensity.hashCode()
        result = 31 * result + overlayModel.hashCode()
        result = 31 * result + lensAdjustRenderArgs.hashCode()
        result = 31 * result + starModel.hashCode()
        result = 31 * result + cameraId.hashCode()
        result = 31 * result + highResEnabled.hashCode()
        return result
    }

    /**
     * The prefix spells the class name with upper-case DSLR. Fields appear in declaration order,
     * and nested objects use their own toString.
     */
    override fun toString(): String {
        return "DSLRCameraRenderModel(" +
                "useIsoRender=$useIsoRender, " +
                "useWhiteBalanceRender=$useWhiteBalanceRender, " +
                "autoExposure=$autoExposure, " +
                "exposureTime=$exposureTime, " +
                "exposureTimeLutParams=$exposureTimeLutParams, " +
                "iso=$iso, " +
                "isoLutParams=$isoLutParams, " +
                "exposure=$exposure, " +
                "cameraFlashModel=$cameraFlashModel, " +
                "contrastIntensity=$contrastIntensity, " +
                "sharpenIntensity=$sharpenIntensity, " +
                "saturationIntensity=$saturationIntensity, " +
                "tintIntensity=$tintIntensity, " +
                "useFocusPeaking=$useFocusPeaking, " +
                "whiteBalanceModel=$whiteBalanceModel, " +
                "useFrontCamera=$useFrontCamera, " +
                "orientation=$orientation, " +
                "useSolvoVex=$useSolvoVex, " +
                "renderWatermark=$renderWatermark, " +
                "cameraShootMode=$cameraShootMode, " +
                "adjustRenderArgs=$adjustRenderArgs, " +
                "beautyCustomArgs=$beautyCustomArgs, " +
                "isLive=$isLive, " +
                "scale=$scale, " +
                "lutPath=$lutPath, " +
                "lutFromAsset=$lutFromAsset, " +
                "lutIntensity=$lutIntensity, " +
                "overlayModel=$overlayModel, " +
                "lensAdjustRenderArgs=$lensAdjustRenderArgs, " +
                "starModel=$starModel, " +
                "cameraId=$cameraId, " +
                "highResEnabled=$highResEnabled" +
                ")"
    }
}

/*
 * Holds one camera session's capture and render settings: exposure, ISO, white balance, filter and
 * colour intensities, zebra and focus-peaking overlays, beauty mode and level with their beauty,
 * shape, stereo, eyes and shrink data, and adjust render args. The constructor starts from fixed
 * defaults and then, where the matching CameraSettings preserve switches are on, loads saved
 * preference values. Beauty mode and level select an entry in CameraBeautyConfigs. The fill
 * methods copy either that entry or the model's own stored values into render objects the caller
 * supplies, and several of them also write the entry back into the model. The white balance model
 * is built lazily by getWhiteBalanceModel, which the constructor calls, so the methods that use
 * whiteBalanceModel!! can rely on it being set.
 */
package com.weltetec.depthEditor.app.page.camera.model

import android.text.TextUtils
import android.util.Log
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.weltetec.ccd.model.LutModel
import com.weltetec.ccd.model.WhiteBalanceModel
import com.weltetec.ccd.model.camera.CameraInvarRenderParams
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyConfigs
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalanceManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.EyesInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import logging.LogHelper
import app.camera.res.CameraResPaths
import app.storage.CameraSettings
import util.MessageHelper

@Deprecated("Deprecated")
open class FilterOperationModel {

    /**
     * Requires whiteBalanceModel to be non-null. Returns null when pribeNo is null or empty,
     * otherwise the white balance directory prefixed to pribeNo.
     */
    @JsonIgnore
    fun getwBLutPath(): String? {
        return if (TextUtils.isEmpty(whiteBalanceModel!!.pribeNo)) {
            null
        } else {
            CameraResPaths.whiteBalancePath + whiteBalanceModel!!.pribeNo
        }
    }

    companion object {
        private const val TAG = "CameraAdjustModel"

        /**
         * Companion vars are process-wide switches shared by every instance, and they are kept out
         * of JSON.
         */
        @JvmStatic
        @JsonIgnore
        var isUseIsoRender = true
        @JvmStatic
        @JsonIgnore
        var isUseWhiteBalanceRender = false

        //预览模式
        const val PREVIEW_MODE_CAMERA = 0
        /**
         * The constructor picks one of these preview modes from CameraSettings when preserve
         * camera mode is on; otherwise the mode stays PREVIEW_MODE_CAMERA.
         */
        const val PREVIEW_MODE_VIDEO = 1
        const val PREVIEW_MODE_CONTINUOUS = 2


        // beauty
        const val BEAUTY_NONE = 0

        const val BEAUTY_CN = 1

        const val BEAUTY_SN = 2

        const val BEAUTY_FJ = 3

        const val BEAUTY_MEDIUM = 4

        const val BEAUTY_RL = 5

        const val BEAUTY_LEVEL_1 = 1
        const val BEAUTY_LEVEL_2 = 2
        const val BEAUTY_LEVEL_3 = 3


        /**
         * hasAnyCameraParamsChanged compares the exposure, tint, saturation, sharpen and contrast
         * values against these defaults. DEFAULT_EXPOSURE_TIME and DEFAULT_ISO are used only as
         * starting values and by isDefaultIso.
         */
        const val DEFAULT_EXPOSURE_TIME = 0.5f
        const val DEFAULT_ISO = 0.5f
        const val DEFAULT_EXPOSURE = 0.5f
        const val DEFAULT_TINT = 50f
        const val DEFAULT_SATURATION = 50f
        const val DEFAULT_SHARPEN = 0f
        const val DEFAULT_CONTRAST = 50f
    }

    /**
     * This field is private, so callers go through isAutoExposure and setAutoExposure. A false
     * value alone makes hasAnyCameraParamsChanged return true.
     */
    @JsonProperty("autoExposure")
    // 是否自动曝光
    private var autoExposure: Boolean = true

    @JsonProperty("exposureTime")
    // 快门时间
    var exposureTime: Float = DEFAULT_EXPOSURE_TIME

    @JsonProperty("exposureTimeLutParams")
    // 快门效果的lut
    var exposureTimeLutParams: LutModel.LutParams = LutModel.LutParams()
        get() {
            if (field == null) {
                field = LutModel.LutParams()
            }
            return field
        }
        /**
         * Outside code changes these params through setExposureTimeLutParams, which mutates the
         * existing object in place rather than replacing it.
         */
        private set

    @JsonProperty("iso")
    // 感光度
    var iso: Float = DEFAULT_ISO

    @JsonProperty("isoLutParams")
    // iso效果的lut
    var isoLutParams: LutModel.LutParams = LutModel.LutParams()
        /**
         * Changed only through setIsoLutParams or copyValue, which both mutate this same instance.
         */
        private set

    @JsonProperty("exposure")
    // 曝光
    var exposure: Float = DEFAULT_EXPOSURE

    /**
     * Stays null until getWhiteBalanceModel builds it. reset replaces it with a fresh type-0
     * model.
     */
    @JsonProperty("whiteBalanceModel")
    //白平衡
    private var whiteBalanceModel: WhiteBalanceModel? = null

    /**
     * The getter carries the ignore annotation, so Jackson leaves this flag out when it writes the
     * model.
     */
    @get:JsonIgnore
    var isUse: Boolean = true

    var isUseVelvaNix: Boolean = false

    var isUseRadiusBlur: Boolean = false

    @JsonProperty("usePortraitMode")
    var isUsePortraitMode: Boolean = false

    /**
     * Both copy methods replace this object and cameraFlashModel with new copies built by their
     * copy constructors, so the two models never share them.
     */
    var cameraFilterModel: CameraFilterModel = CameraFilterModel()
    var cameraFlashModel: FlashModel = FlashModel()

    private var beautyMode: Int = BEAUTY_NONE

    private var beautyLevel: Int = BEAUTY_LEVEL_1

    var contrastIntensity: Float = 50f

    var sharpenIntensity: Float = DEFAULT_SHARPEN

    var saturationIntensity = 50f

    var tintIntensity: Float = 50f

    /**
     * The constructor seeds this flag, zebraType and the three zebra thresholds from
     * CameraSettings.
     */
    var isUseZebra: Boolean = false
    //斑马线类型
    var zebraType: Int = 0
    var zebraCorrect: Int = 0
    var zebraOver: Int = 0
    var zebraUnder: Int = 0
    var isUseFocusPeaking = false

    /**
     * Set by fillBeautyConfigurationByModeAndLevel to the LUT path of the matched beauty entry,
     * with intensity 1.0.
     */
    var beautyLutParams: LutModel.LutParams = LutModel.LutParams()
        private set

    /**
     * The setter copies the values into the existing instance instead of storing the argument.
     * Anyone holding the old reference sees the new values, and the passed object is not retained.
     */
    var preBeautyInfo: BeautyInfo = BeautyInfo()
        set(info) {
            field.copyValueFrom(info)
        }
    var postBeautyInfo: BeautyInfo = BeautyInfo()
        set(info) {
            field.copyValueFrom(info)
        }
    /**
     * A fill method writes a matched configuration back into preBeautyInfo, postBeautyInfo and
     * adjustRenderArgs, but never into shapeInfo, stereoInfo, eyesInfo or shrinkInfo.
     */
    var shapeInfo: ShapeInfo = ShapeInfo()       // shape
    var stereoInfo: StereoInfo = StereoInfo()
    var eyesInfo: EyesInfo = EyesInfo()
    var shrinkInfo: ShrinkInfo = ShrinkInfo()  // shrink shape
    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs()

    var extraFilterUrl: String? = null
    /**
     * The value -1 marks no recipe, preset or extra filter. resetPreset and
     * hasAnyPostParamsChanged test against it.
     */
    var recipeId: Int = -1
    var presetId: Int = -1
    var extraFilterId = -1
    var extraFilterIntensity = 100
    /**
     * Each read returns the shared DEFAULT_INSTANCE; subclasses may override this property to
     * supply their own.
     */
    @get:JsonIgnore
    open val invarRenderParams: CameraInvarRenderParams
        get() = CameraInvarRenderParams.DEFAULT_INSTANCE

    var isUseAsterism = false

    var isDisablePostRender = false

    /**
     * Both focus coordinates start at 0.5 and are carried over by both copy methods.
     */
    var focusX = 0.5f
    var focusY = 0.5f
    private var previewMode = 0

    var isUseFrontCamera = false



    /**
     * Property initializers run first, and then this body sets most fields again before the
     * preference overrides below replace some of them.
     */
    constructor() {
        autoExposure = true
        exposureTime = DEFAULT_EXPOSURE_TIME
        exposureTimeLutParams = LutModel.LutParams()
        iso = DEFAULT_ISO
        isoLutParams = LutModel.LutParams()
        exposure = DEFAULT_EXPOSURE
        isUse = true
        cameraFilterModel = CameraFilterModel()
        cameraFlashModel = FlashModel()
        beautyMode = BEAUTY_NONE
        beautyLevel = BEAUTY_LEVEL_1
        contrastIntensity = DEFAULT_CONTRAST
        sharpenIntensity = DEFAULT_SHARPEN
        saturationIntensity = DEFAULT_SATURATION
        tintIntensity = DEFAULT_TINT
        // Zebra is on only if the setting is on and the session does not both default to
        // continuous shooting and preserve camera mode. Example: zebra on, continuous default on,
        // preserve on gives true && (false || false) = false.
        isUseZebra = CameraSettings.isUseZebra() && (!CameraSettings.isDefaultContinuousShootMode() || !CameraSettings.isPreserveCameraMode())
        isUseFocusPeaking = CameraSettings.isUseFocusPeaking() && (!CameraSettings.isDefaultContinuousShootMode() || !CameraSettings.isPreserveCameraMode())
        zebraType = CameraSettings.getZebraType()
        zebraCorrect = CameraSettings.getZebraCorrectExposure()
        zebraOver = CameraSettings.getZebraOverExposure()
        zebraUnder = CameraSettings.getZebraUnderExposure()

        beautyLutParams = LutModel.LutParams()
        // Because of the custom setters, these two lines copy blank values into the existing
        // BeautyInfo objects instead of replacing them.
        preBeautyInfo = BeautyInfo()
        postBeautyInfo = BeautyInfo()
        shapeInfo = ShapeInfo()
        stereoInfo = StereoInfo()
        eyesInfo = EyesInfo()
        shrinkInfo = ShrinkInfo()
        adjustRenderArgs = AdjustRenderArgs()
        recipeId = -1
        presetId = -1
        extraFilterId = -1
        extraFilterIntensity = 100

        isDisablePostRender = false

        focusX = 0.5f
        focusY = 0.5f
        previewMode = PREVIEW_MODE_CAMERA
        isUseFrontCamera = false
        // Builds whiteBalanceModel before the end of construction, which getwBLutPath,
        // setwBTemperature, copySerializeValue and hasAnyCameraParamsChanged need for their !!
        // reads.
        getWhiteBalanceModel()
        if (CameraSettings.isPreserveCameraMode()) {
            if (CameraSettings.isDefaultContinuousShootMode()) {
                previewMode = PREVIEW_MODE_CONTINUOUS
            } else if (CameraSettings.isDefaultVideoMode()) {
                previewMode = PREVIEW_MODE_VIDEO
            } else {
                previewMode = PREVIEW_MODE_CAMERA
            }
            Log.e(TAG, "setPreviewMode: previewMode2222$previewMode")
        }
        if (CameraSettings.isPreserveCustomParameters()) {
            // A missing key here gives false, while the field's initial value is true. The three
            // float reads fall back to 0.5f.
            autoExposure = CameraSettings.getPrefs()?.getBoolean("default_use_auto_iso", false) ?: false
            exposureTime = CameraSettings.getPrefs()?.getFloat("default_shutter_speed", 0.5f) ?: 0.5f
            iso = CameraSettings.getPrefs()?.getFloat("default_iso", 0.5f) ?: 0.5f
            exposure = CameraSettings.getPrefs()?.getFloat("default_exposure", 0.5f) ?: DEFAULT_EXPOSURE
        }
        if (CameraSettings.isPreserveColor()) {
            // A missing key gives filter -1, which hasAnyCameraParamsChanged treats as no filter;
            // a missing intensity gives 60.
            cameraFilterModel.filterId = CameraSettings.getPrefs()?.getInt("camera_filter_id", -1) ?: -1
            cameraFilterModel.setIntensity(CameraSettings.getPrefs()?.getInt("camera_filter_intensity", 60) ?: 60)
            contrastIntensity = CameraSettings.getPrefs()?.getFloat("use_camera_custom_params_contrast", DEFAULT_CONTRAST) ?: DEFAULT_CONTRAST
            sharpenIntensity = CameraSettings.getPrefs()?.getFloat("use_camera_custom_params_sharpen", DEFAULT_SHARPEN) ?: DEFAULT_SHARPEN
            saturationIntensity = CameraSettings.getPrefs()?.getFloat("use_camera_custom_params_saturation", DEFAULT_SATURATION) ?: DEFAULT_SATURATION
            tintIntensity = CameraSettings.getPrefs()?.getFloat("use_camera_custom_params_tint", DEFAULT_TINT) ?: DEFAULT_TINT
        }
        if (CameraSettings.isPreserveBeautyOptions()) {
            // Both level and mode must be loaded before fillBeautyConfigurationByModeAndLevel
            // runs, because it looks up the pair.
            beautyLevel = CameraSettings.getPrefs()?.getInt("default_beauty_level", BEAUTY_LEVEL_1)
                    ?: BEAUTY_LEVEL_1
            beautyMode = CameraSettings.getPrefs()?.getInt("default_beauty_mode", BEAUTY_NONE)
                    ?: BEAUTY_NONE
            fillBeautyConfigurationByModeAndLevel()
        }
    }

    fun isAutoExposure(): Boolean {
        return autoExposure
    }

    fun setAutoExposure(autoExposure: Boolean) {
        Log.d(TAG, "setAutoExposure: change to $autoExposure")
        this.autoExposure = autoExposure
    }

    fun getBeautyMode(): Int {
        return beautyMode
    }

    /**
     * Runs the lookup with the new mode and the current level. Changing both values through the
     * two setters runs one lookup with the mixed pair, which setBeautyLutParams(mode, level)
     * avoids.
     */
    fun setBeautyMode(beautyMode: Int) {
        this.beautyMode = beautyMode
        fillBeautyConfigurationByModeAndLevel()
    }

    fun getBeautyLevel(): Int {
        return beautyLevel
    }

    fun setBeautyLevel(beautyLevel: Int) {
        this.beautyLevel = beautyLevel
        fillBeautyConfigurationByModeAndLevel()
    }

    fun getPreviewMode(): Int {
        return previewMode
    }

    /**
     * Accepts any int without a range check, after logging it.
     */
    fun setPreviewMode(previewMode: Int) {
        MessageHelper.logInt("setPreviewMode: previewMode", previewMode, "CameraAdjustModel")
        this.previewMode = previewMode
    }

    // Lazily builds the white balance model from the saved default or the type-0 model
    fun getWhiteBalanceModel(): WhiteBalanceModel {
        if (whiteBalanceModel == null) {
            val model: WhiteBalanceModel
            // With custom parameters preserved, the saved white balance type is used; otherwise
            // type 0 is used.
            if (CameraSettings.isPreserveCustomParameters()) {
                model = WhiteBalanceManager.Holder.instance.findModelByType(CameraSettings.getDefaultWbType())
            } else {
                model = WhiteBalanceManager.Holder.instance.findModelByType(0)
            }
            // Builds a new model from the manager's fields, so setwBTemperature changes this copy
            // and not the object returned by findModelByType.
            whiteBalanceModel = WhiteBalanceModel(model.whiteBalanceType, model.controlAWBMode,
                    model.pribeNo, model.tempIntensity, model.whiteBalanceIndicatorValue)
            // Only for the saved type 7 is the saved temperature applied on top, with a fallback
            // of 0.5f.
            if (CameraSettings.isPreserveCustomParameters()
                    && CameraSettings.getDefaultWbType() == 7) {
                setwBTemperature(CameraSettings.getPrefs()?.getFloat("default_wb_temp", 0.5f) ?: 0.5f)
            }
        }
        return whiteBalanceModel!!
    }

    fun setWhiteBalanceModel(whiteBalanceModel: WhiteBalanceModel?) {
        this.whiteBalanceModel = whiteBalanceModel
    }

    /**
     * Copies every setting from model into this instance and returns this for chaining.
     * copySerializeValue runs first and carries over the white balance values and exposure, so
     * this.whiteBalanceModel must be non-null.
     */
    fun copyAllValue(model: FilterOperationModel): FilterOperationModel {
        copySerializeValue(model)

        isUse = model.isUse

        autoExposure = model.autoExposure
        exposureTime = model.exposureTime
        // Copied into the existing instance, as are isoLutParams and beautyLutParams below, so
        // none of them is shared with the source model.
        exposureTimeLutParams.copyValue(model.exposureTimeLutParams)
        iso = model.iso
        isoLutParams.copyValue(model.isoLutParams)
        // Copy constructors give this model its own filter and flash objects.
        this.cameraFilterModel = CameraFilterModel(model.cameraFilterModel)
        this.cameraFlashModel = FlashModel(model.cameraFlashModel)
        isUsePortraitMode = model.isUsePortraitMode
        beautyLevel = model.beautyLevel
        beautyMode = model.beautyMode
        contrastIntensity = model.contrastIntensity
        sharpenIntensity = model.sharpenIntensity
        saturationIntensity = model.saturationIntensity
        tintIntensity = model.tintIntensity
        beautyLutParams.copyValue(model.beautyLutParams)
        isUseZebra = model.isUseZebra
        isUseFocusPeaking = model.isUseFocusPeaking
        zebraType = model.zebraType
        zebraCorrect = model.zebraCorrect
        zebraOver = model.zebraOver
        zebraUnder = model.zebraUnder

        // The info objects and adjustRenderArgs are filled in place, so references to this model's
        // instances stay valid.
        preBeautyInfo.copyValueFrom(model.preBeautyInfo)
        shapeInfo.copyValueFrom(model.shapeInfo)
        eyesInfo.copyValueFrom(model.eyesInfo)
        stereoInfo.copyValueFrom(model.stereoInfo)
        shrinkInfo.copyValueFrom(model.shrinkInfo)
        adjustRenderArgs.copyValueFrom(model.adjustRenderArgs)

        recipeId = model.recipeId
        presetId = model.presetId
        extraFilterId = model.extraFilterId
        extraFilterIntensity = model.extraFilterIntensity
        extraFilterUrl = model.extraFilterUrl

        postBeautyInfo.copyValueFrom(model.postBeautyInfo)

        isUseVelvaNix = model.isUseVelvaNix
        isUseAsterism = model.isUseAsterism
        isUseRadiusBlur = model.isUseRadiusBlur

        focusX = model.focusX
        focusY = model.focusY

        isDisablePostRender = model.isDisablePostRender

        previewMode = model.previewMode

        isUseFrontCamera = model.isUseFrontCamera

        return this
    }

    /**
     * Same field copy as copyAllValue, except that whiteBalanceModel is left as it is and exposure
     * is assigned directly. It therefore works even if either model's white balance is null.
     */
    fun copyAllValueWithoutWhiteBalance(model: FilterOperationModel): FilterOperationModel {
        isUse = model.isUse
        autoExposure = model.autoExposure
        exposureTime = model.exposureTime
        exposureTimeLutParams.copyValue(model.exposureTimeLutParams)
        iso = model.iso
        isoLutParams.copyValue(model.isoLutParams)
        this.cameraFilterModel = CameraFilterModel(model.cameraFilterModel)
        this.cameraFlashModel = FlashModel(model.cameraFlashModel)
        isUsePortraitMode = model.isUsePortraitMode
        beautyLevel = model.beautyLevel
        beautyMode = model.beautyMode
        contrastIntensity = model.contrastIntensity
        sharpenIntensity = model.sharpenIntensity
        saturationIntensity = model.saturationIntensity
        tintIntensity = model.tintIntensity
        beautyLutParams.copyValue(model.beautyLutParams)
        isUseZebra = model.isUseZebra
        isUseFocusPeaking = model.isUseFocusPeaking
        zebraType = model.zebraType
        zebraCorrect = model.zebraCorrect
        zebraOver = model.zebraOver
        zebraUnder = model.zebraUnder
        preBeautyInfo.copyValueFrom(model.preBeautyInfo)
        shapeInfo.copyValueFrom(model.shapeInfo)
        eyesInfo.copyValueFrom(model.eyesInfo)
        stereoInfo.copyValueFrom(model.stereoInfo)
        shrinkInfo.copyValueFrom(model.shrinkInfo)
        adjustRenderArgs.copyValueFrom(model.adjustRenderArgs)
        recipeId = model.recipeId
        presetId = model.presetId
        extraFilterId = model.extraFilterId
        extraFilterIntensity = model.extraFilterIntensity
        extraFilterUrl = model.extraFilterUrl
        postBeautyInfo.copyValueFrom(model.postBeautyInfo)
        isUseVelvaNix = model.isUseVelvaNix
        isUseAsterism = model.isUseAsterism
        isUseRadiusBlur = model.isUseRadiusBlur
        focusX = model.focusX
        focusY = model.focusY
        isDisablePostRender = model.isDisablePostRender
        previewMode = model.previewMode
        exposure = model.exposure
        isUseFrontCamera = model.isUseFrontCamera
        return this
    }

    /**
     * Copies only the white balance values, into the existing object, plus exposure.
     * this.whiteBalanceModel must be non-null.
     */
    fun copySerializeValue(model: FilterOperationModel) {
        whiteBalanceModel!!.copyValue(model.whiteBalanceModel)
        exposure = model.exposure
    }

    /**
     * Mutates the existing exposure-time params in place, so objects already holding them see the
     * new path and intensity.
     */
    fun setExposureTimeLutParams(lutPath: String?, intensity: Float) {
        LogHelper.logError("setExposureTimeLutParams: ", lutPath, TAG)
        exposureTimeLutParams.setLutPath(lutPath)
        exposureTimeLutParams.setIntensity(intensity)
    }

    fun setIsoLutParams(lutPath: String?, intensity: Float) {
        isoLutParams.setLutPath(lutPath)
        isoLutParams.setIntensity(intensity)
    }

    /**
     * Sets mode and level together and then runs a single lookup, so no lookup ever sees a
     * half-updated pair.
     */
    fun setBeautyLutParams(mode: Int, level: Int) {
        beautyMode = mode
        beautyLevel = level
        fillBeautyConfigurationByModeAndLevel()
    }

    // lutPath: 美妆效果的lut路径
    fun setBeautyLutParams(lutPath: String?, intensity: Float) {
        beautyLutParams.setLutPath(lutPath)
        beautyLutParams.setIntensity(intensity)
    }

    /**
     * Writes into the current white balance model; it needs getWhiteBalanceModel to have run
     * first.
     */
    fun setwBTemperature(tempIntensity: Float) {
        whiteBalanceModel!!.tempIntensity = tempIntensity
    }

    /**
     * Restores only exposure, a new type-0 white balance model and filter -1. Unlike
     * getWhiteBalanceModel, it ignores the saved default type and does not apply a saved
     * temperature. References taken earlier from getWhiteBalanceModel no longer belong to this
     * model.
     */
    fun reset() {
        exposure = DEFAULT_EXPOSURE
        whiteBalanceModel = WhiteBalanceManager.Holder.instance.findModelByType(0).let {
            WhiteBalanceModel(it.whiteBalanceType, it.controlAWBMode,
                    it.pribeNo, it.tempIntensity, it.whiteBalanceIndicatorValue)
        }
        cameraFilterModel.filterId = -1
    }

    /**
     * Clears the beauty data, shape, stereo, eyes, shrink, HSL and adjust values, and the extra
     * filter id. presetId and recipeId are kept.
     */
    fun resetPreset() {
        shapeInfo.reset()
        adjustRenderArgs.resetHslValues()
        adjustRenderArgs.adjustValuesMap.clear()
        preBeautyInfo.reset()
        postBeautyInfo.reset()
        stereoInfo.reset()
        eyesInfo.reset()
        shrinkInfo.reset()

        extraFilterId = -1

        // If the current preset or recipe has a non-zero beautyMode, beauty drops to none at level
        // 1. These fields are set directly, so no configuration lookup runs and beautyLutParams
        // keeps its last value.
        if (presetId != -1) {
            val presetConfig = BraviNorConfig.instance.getPresetById(presetId)
            if (presetConfig != null && presetConfig.beautyMode != 0) {
                beautyMode = BEAUTY_NONE
                beautyLevel = BEAUTY_LEVEL_1
            }
        }

        if (recipeId != -1) {
            val cameraRecipe = CameraRecipeManager.findRecipeById(recipeId)
            if (cameraRecipe != null && cameraRecipe.beautyMode != 0) {
                beautyMode = BEAUTY_NONE
                beautyLevel = BEAUTY_LEVEL_1
            }
        }
    }

    /**
     * Compares adjustRenderArgs against a fresh AdjustRenderArgs as the baseline. Any adjusted
     * beauty, eyes, stereo or shrink value, an extra filter id other than -1, or any beauty mode
     * other than none makes it true.
     */
    open fun hasAnyPostParamsChanged(): Boolean {
        return preBeautyInfo.isAdjusted()
                || postBeautyInfo.isAdjusted()
                || eyesInfo.hasChanged()
                || !adjustRenderArgs.isTheSameValue(AdjustRenderArgs())
                || stereoInfo.isAdjusted()
                || shrinkInfo.isAdjusted()
                || extraFilterId != -1
                || beautyMode != BEAUTY_NONE
    }

    /**
     * Uses exact float equality, so a saturation of 50.0001f counts as changed. Exposure time and
     * ISO are not compared, but manual exposure alone returns true, and any white balance type
     * other than 0 counts as a change.
     */
    open fun hasAnyCameraParamsChanged(): Boolean {
        return exposure != DEFAULT_EXPOSURE
                || !isAutoExposure()
                || whiteBalanceModel!!.whiteBalanceType != 0
                || tintIntensity != DEFAULT_TINT
                || saturationIntensity != DEFAULT_SATURATION
                || sharpenIntensity != DEFAULT_SHARPEN
                || contrastIntensity != DEFAULT_CONTRAST
                || isUseVelvaNix
                || isUseAsterism
                || isUseRadiusBlur
                || cameraFilterModel.filterId != -1
    }


    /**
     * Scans beautyConfigs for the first entry whose mode and level both equal the current pair. A
     * match copies its beautyInfo into preBeautyInfo and sets the beauty LUT from its pribeNo at
     * intensity 1.0. A match with null fields leaves those targets untouched. With no match, only
     * preBeautyInfo is reset and beautyLutParams keeps its previous value.
     */
    fun fillBeautyConfigurationByModeAndLevel() {
        val beautyMode = this.beautyMode
        val beautyLevel = this.beautyLevel
        var currentConfiguration: CameraBeautyConfiguration? = null
        val beautyConfigs = CameraBeautyConfigs.beautyConfigs
        // With an empty list the scan is skipped and the method falls through to the reset at the
        // end.
        if (beautyConfigs.isNotEmpty()) {
            for (configuration in beautyConfigs) {
                if (configuration.mode == beautyMode && configuration.level == beautyLevel) {
                    currentConfiguration = configuration
                    break
                }
            }
        }
        if (currentConfiguration != null) {
            if (currentConfiguration.beautyInfo != null) {
                this.preBeautyInfo.copyValueFrom(currentConfiguration.beautyInfo)
                Log.e(TAG, "fillBeautyConfigurationByModeAndLevel: $preBeautyInfo")
            }
            if (currentConfiguration.pribeNo != null) {
                setBeautyLutParams(LutLoader.getLutPath(currentConfiguration.pribeNo!!), 1.0f)
            }
            // Returning here keeps a matched entry from reaching the reset below, even when that
            // entry's beautyInfo is null.
            return
        }
        preBeautyInfo.reset()
    }


    @JsonIgnore
    fun fillPostBeautyParams(destBeautyInfo: BeautyInfo) {
        val configuration = CameraBeautyConfigs.findConfiguration(beautyMode, beautyLevel)
        if (configuration?.beautyInfo != null) {
            destBeautyInfo.copyValueFrom(configuration.beautyInfo)
            this.postBeautyInfo.copyValueFrom(configuration.beautyInfo)
            return
        }
        destBeautyInfo.copyValueFrom(postBeautyInfo)
    }

    @JsonIgnore
    fun fillPreBeautyParams(destBeautyInfo: BeautyInfo) {
        val configuration = CameraBeautyConfigs.findConfiguration(beautyMode, beautyLevel)
        if (configuration?.beautyInfo != null) {
            destBeautyInfo.copyValueFrom(configuration.beautyInfo)
            this.preBeautyInfo.copyValueFrom(configuration.beautyInfo)
            return
        }
        destBeautyInfo.copyValueFrom(this.preBeautyInfo)
    }

    /**
     * Scans videoBeautyConfigs linearly, taking the first match on both mode and level. A match is
     * written into preBeautyInfo, the same object the photo path uses, so a later
     * fillPreBeautyParams fallback returns these video values.
     */
    fun fillVideoBeautyParams(destBeautyInfo: BeautyInfo) {
        val beautyMode = this.beautyMode
        val beautyLevel = this.beautyLevel
        val videoBeautyConfigs = CameraBeautyConfigs.videoBeautyConfigs
        var configuration: CameraBeautyConfiguration? = null
        if (!videoBeautyConfigs.isEmpty()) {
            for (tmpConfiguration in videoBeautyConfigs) {
                if (tmpConfiguration.mode == beautyMode && tmpConfiguration.level == beautyLevel) {
                    configuration = tmpConfiguration
                    break
                }
            }
        }
        if (configuration != null && configuration.beautyInfo != null) {
            destBeautyInfo.copyValueFrom(configuration.beautyInfo)
            this.preBeautyInfo.copyValueFrom(configuration.beautyInfo)
        } else {
            destBeautyInfo.copyValueFrom(preBeautyInfo)
        }
    }

    @JsonIgnore
    fun fillShapeParams(destShapeInfo: ShapeInfo) {
        val configuration = CameraBeautyConfigs.findConfiguration(beautyMode, beautyLevel)
        if (configuration?.shapeInfo != null) {
            destShapeInfo.copyValueFrom(configuration.shapeInfo)
            return
        }
        destShapeInfo.copyValueFrom(shapeInfo)
    }

    @JsonIgnore
    fun fillStereoParams(stereoInfo: StereoInfo) {
        val configuration = CameraBeautyConfigs.findConfiguration(beautyMode, beautyLevel)
        if (configuration?.stereoInfo != null) {
            stereoInfo.copyValueFrom(configuration.stereoInfo)
            return
        }
        stereoInfo.copyValueFrom(this.stereoInfo)
    }

    @JsonIgnore
    fun fillEyesParams(eyesInfo: EyesInfo) {
        val configuration = CameraBeautyConfigs.findConfiguration(beautyMode, beautyLevel)
        if (configuration?.eyesInfo != null) {
            eyesInfo.copyValueFrom(configuration.eyesInfo)
            return
        }
        eyesInfo.copyValueFrom(this.eyesInfo)
    }

    @JsonIgnore
    fun fillShrinkParams(shrinkInfo: ShrinkInfo) {
        val configuration = CameraBeautyConfigs.findConfiguration(beautyMode, beautyLevel)
        if (configuration?.shrinkInfo != null) {
            shrinkInfo.copyValueFrom(configuration.shrinkInfo)
            return
        }
        shrinkInfo.copyValueFrom(this.shrinkInfo)
    }

    /**
     * Always copies the model's own args, with no configuration lookup and no check of
     * isDisablePostRender.
     */
    fun fillPreAdjustParams(destAdjustRenderArgs: AdjustRenderArgs) {
        destAdjustRenderArgs.copyValueFrom(adjustRenderArgs)
    }

    fun fillPostAdjustParams(destAdjustRenderArgs: AdjustRenderArgs) {
        // When post render is disabled, destAdjustRenderArgs is left exactly as the caller passed
        // it.
        if (isDisablePostRender) {
            return
        }
        val configuration = CameraBeautyConfigs.findConfiguration(beautyMode, beautyLevel)
        // A configured adjustRenderArgs goes to the caller and also overwrites the model's args,
        // so a later fillPreAdjustParams returns the configured values.
        if (configuration?.adjustRenderArgs != null) {
            destAdjustRenderArgs.copyValueFrom(configuration.adjustRenderArgs)
            adjustRenderArgs.copyValueFrom(configuration.adjustRenderArgs)
            return
        }

        destAdjustRenderArgs.copyValueFrom(adjustRenderArgs)
    }

    /**
     * Exact float comparison: only an iso of exactly 0.5f counts as default.
     */
    @JsonIgnore
    fun isDefaultIso(): Boolean {
        return iso == DEFAULT_ISO
    }

    fun isUseBeautyMode(): Boolean {
        return beautyMode != BEAUTY_NONE
    }

}

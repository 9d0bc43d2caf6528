/*
 * RadialBlurMenu edits the radial blur settings (intensity, center and protected area) held in the
 * lens model's RadiusBlurModel, using three tabs it builds in code. Preset defaults come from the
 * "Radial Blur" entry of LensParamsPresetConfig. It also controls the on-canvas center handle
 * through lensBlurHandler: every show or hide changes isReady only when the value differs and then
 * calls GestureViewService.sendDefaultEvent. When removeModel receives the Center tab, it resets
 * the position transform and places the handle. The handle goes back to the middle if the crop
 * ratio changed since the last time, and otherwise it is mapped from the model's center to screen
 * ratios. Any other tab hides the handle.
 */
package app.edit.lens

import android.graphics.RectF
import app.context.ScreenUtil
import crop.CropUtils
import eventutil.EventExtras
import app.geometry2.TransformArea
import app.lens3.LensParamsPresetConfig
import util.MathUtil
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService

class RadialBlurMenu(@JvmField val pageContext2: BaseEditPageContext) : CalvaVoEditorBase(pageContext2) {
    /**
     * Holds a snapshot of the crop as of the last Center-tab placement. It starts as a default
     * CropModel, so the first comparison is against default ratios.
     */
    @JvmField
    val initialCropModel = CropModel()

    /**
     * The center handle only belongs to this menu, so done and cancel both hide it. The
     * gesture view is refreshed only when visibility actually changes.
     */
    override fun confirmCustomLens() {
        super.confirmCustomLens()
        val radialCenter = pageContext2.canvasArea.lensBlurHandler
        if (radialCenter.isReady) {
            radialCenter.isReady = false
            GestureViewService.sendDefaultEvent()
        }
    }

    override fun saveCustomLens() {
        // Like confirmCustomLens, this hides the center handle after the base save, and refreshes
        // the gesture view only if the handle was visible.
        super.saveCustomLens()
        val radialCenter = pageContext2.canvasArea.lensBlurHandler
        if (radialCenter.isReady) {
            radialCenter.isReady = false
            GestureViewService.sendDefaultEvent()
        }
    }

    override fun resetCurrentParam() {
        super.resetCurrentParam()
        val event = Event(5)
        EventExtras.tag(event, "EVENT_RESET_RADIAL_CENTER")
        // The offset is set before the dispatch, so anything handling the reset event already sees
        // the middle position (0.5, 0.5).
        pageContext2.canvasArea.lensBlurHandler.panOffset = floatArrayOf(0.5f, 0.5f)
        pageContext2.dispatchEvent(event)
    }

    override fun getTitleResId(): Int {
        return R.string.capturePage_lensEdit_editLayer_lensTab_radialBlur
    }

    override fun getMinValue(paramKey: String?): Int {
        // The !! throws NullPointerException if the key has no Int minimum; getMaxValue below
        // follows the same rule.
        return RadiusBlurModel.getMinVByKeyAs(Int::class.javaObjectType, paramKey)!!
    }

    override fun getMaxValue(paramKey: String?): Int {
        return RadiusBlurModel.getMaxVByKeyAs(Int::class.javaObjectType, paramKey)!!
    }

    override fun getProgress(paramKey: String?): Float {
        // The Center tab is placed by dragging on the canvas and has no slider value, so its
        // progress is fixed at 0.
        if (paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER) {
            return 0f
        }

        return lensModel.radiusBlurModel.v2progress(paramKey)
    }

    override fun getParamValue(paramKey: String?): Int {
        // A null key or a missing Int value throws here.
        return lensModel.radiusBlurModel.getVByKeyAs(Int::class.javaObjectType, paramKey!!)!!
    }

    override fun setParamValue(lensModel: LensModel?, i: Int) {
        // A null model is ignored; values are always stored as Int.
        if (lensModel != null) {
            lensModel.radiusBlurModel.setVByKey(currentParamTab.paramKey, i)
        }
    }

    override fun isMatchingPreset(): Boolean {
        // With no preset, the method reports a match. Intensity and protect are compared as
        // doubles through FloatCompare.isEqual. The center uses contentEquals because == on arrays
        // compares references. Any other key returns false.
        val value = LensParamsPresetConfig.INSTANCE.getPresetValue("Radial Blur")
            ?: return true
        val presetModel = RadiusBlurModel()
        presetModel.copyValueFromPresetBean(value)
        if (currentParamTab.paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_INTENSITY) {
            return MathUtil.FloatCompare.isEqual(
                presetModel.getVByKeyAs(Int::class.javaObjectType, currentParamTab.paramKey)!!.toDouble(),
                lensModel.radiusBlurModel.getVByKeyAs(Int::class.javaObjectType, currentParamTab.paramKey)!!.toDouble()
            )
        } else if (currentParamTab.paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER) {
            return presetModel.getVByKeyAs(FloatArray::class.java, currentParamTab.paramKey)!!
                .contentEquals(
                    lensModel.radiusBlurModel.getVByKeyAs(
                        FloatArray::class.java, currentParamTab.paramKey
                    )!!
                )
        } else if (currentParamTab.paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_PROTECT) {
            return MathUtil.FloatCompare.isEqual(
                presetModel.getVByKeyAs(Int::class.javaObjectType, currentParamTab.paramKey)!!.toDouble(),
                lensModel.radiusBlurModel.getVByKeyAs(Int::class.javaObjectType, currentParamTab.paramKey)!!.toDouble()
            )
        }
        return false
    }

    override fun refreshAfterEdit() {
        super.refreshAfterEdit()
        // delayedReady is set after the base refresh on every edit refresh.
        pageContext2.canvasArea.lensBlurHandler.delayedReady = true
    }

    override fun isUnlocked(): Boolean {
        // Radial blur has no entitlement check, and unlike the custom-lens menu it never triggers
        // a config load here.
        return true
    }

    override fun notifyParamsChanged() {
        // The tab list is built here rather than loaded, in the order intensity, center, central
        // area. The third tab reuses the center icon.
        val tabs: MutableList<_2ndLMenuCustomCalvaVoTabConfigModel> = java.util.ArrayList()
        val tab1 = _2ndLMenuCustomCalvaVoTabConfigModel()
        tab1.paramKey = RadiusBlurModel.PARAMS_RADIAL_BLUR_INTENSITY
        tab1.paramName["en"] = "Intensity"
        tab1.paramName["zh"] = "强度"
        tab1.imageAssetUrl = "edit_tune_icon_strength.webp"
        tabs.add(tab1)

        val tab2 = _2ndLMenuCustomCalvaVoTabConfigModel()
        tab2.paramKey = RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER
        tab2.paramName["en"] = "Center"
        tab2.paramName["zh"] = "中心"
        tab2.imageAssetUrl = "edit_tune_icon_center.webp"
        tabs.add(tab2)

        val tab3 = _2ndLMenuCustomCalvaVoTabConfigModel()
        tab3.paramKey = RadiusBlurModel.PARAMS_RADIAL_BLUR_PROTECT
        tab3.paramName["en"] = "Central Area"
        tab3.paramName["zh"] = "中心范围"
        tab3.imageAssetUrl = "edit_tune_icon_center.webp"
        tabs.add(tab3)

        setParamTabs(paramTabs, tabs)
    }

    override fun resetToPreset(lensModel: LensModel?) {
        val value = LensParamsPresetConfig.INSTANCE.getPresetValue("Radial Blur")

        val presetModel = RadiusBlurModel()
        // This requires the "Radial Blur" preset to exist; a missing one throws
        // NullPointerException even when lensModel is null.
        presetModel.copyValueFromPresetBean(value!!)
        if (lensModel != null) {
            // Only the current tab's key is reset; the other two settings keep their values.
            if (currentParamTab.paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_INTENSITY) {
                lensModel.radiusBlurModel.setVByKey(
                    currentParamTab.paramKey,
                    presetModel.getVByKeyAs(Int::class.javaObjectType, currentParamTab.paramKey)
                )
            } else if (currentParamTab.paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER) {
                lensModel.radiusBlurModel.setVByKey(
                    currentParamTab.paramKey,
                    presetModel.getVByKeyAs(FloatArray::class.java, currentParamTab.paramKey)
                )
            } else if (currentParamTab.paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_PROTECT) {
                lensModel.radiusBlurModel.setVByKey(
                    currentParamTab.paramKey,
                    presetModel.getVByKeyAs(Int::class.javaObjectType, currentParamTab.paramKey)
                )
            }
        }
    }

    override fun removeModel(oldModel: _2ndLMenuCustomCalvaVoTabConfigModel?) {
        super.removeModel(oldModel)
        // A null oldModel does nothing beyond the base call.
        if (oldModel != null) {
            if (oldModel.paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER) {
                // reset transform model
                pageContext2.renderModel.positionTransformModel.scale = 1f
                pageContext2.renderModel.positionTransformModel.offsetXRatioOfInitAreaW = 0f
                pageContext2.renderModel.positionTransformModel.offsetYRatioOfInitAreaH = 0f

                val cropModel = pageContext2.renderModel.cropModel
                for (action in cropModel.cropActionList) {
                    if (action == null) continue
                    action.toInt()
                }
                // Only the crop ratios are compared, so a crop change that keeps both ratios takes
                // the mapping branch below.
                if (initialCropModel.cropXRatio != cropModel.cropXRatio || initialCropModel.cropYRatio != cropModel.cropYRatio) {
                    // crop ratio changed: put the center back in the middle
                    val orignFileMmd = pageContext2.prjFileModel.origFileMmd
                    CropUtils.getCroppedSize(
                        TransformArea(),
                        orignFileMmd.displayWidth.toFloat(),
                        orignFileMmd.displayHeight.toFloat(),
                        pageContext2.renderModel.cropModel,
                        true
                    )
                    // The snapshot is updated after the reset, so the next call compares against
                    // this crop.
                    initialCropModel.copyValueFrom(pageContext2.renderModel.cropModel)
                    val radialCenter = pageContext2.canvasArea.lensBlurHandler
                    radialCenter.panOffset = floatArrayOf(0.5f, 0.5f)
                    // needCenterReset is raised alongside the middle offset so the handler knows
                    // the position was reset rather than mapped.
                    radialCenter.needCenterReset = true
                } else {
                    // map the blur center from the crop area to screen ratios
                    val editActivity = pageContext2.activity as EditActivity
                    val overLayerH = editActivity.binding.zenteRioUiLayer.height
                    // This is the height of the area above the bottom menu. For example, a 2000 px
                    // layer with a 500 px menu distance gives 1500.
                    val bottomLayerH =
                        overLayerH - (pageContext2.activity as EditActivity).binding.bottomMenuContainer.maxDisFromChildMenuMenuTopToScreenBottom
                    val screenW: Int = ScreenUtil.getScreenWidth()
                    val orignFileMmd = pageContext2.prjFileModel.origFileMmd
                    val atr = TransformArea()
                    CropUtils.getCroppedSize(
                        atr,
                        orignFileMmd.displayWidth.toFloat(),
                        orignFileMmd.displayHeight.toFloat(),
                        pageContext2.renderModel.cropModel,
                        true
                    )
                    val cropArea = RectF()
                    val screenWF = screenW.toFloat()
                    val bottomLayerHF = bottomLayerH.toFloat()
                    // cropArea is sized from the screen width, the available height and the crop's
                    // width-to-height ratio; only its width and height are used below.
                    MathUtil.RectUtil.fitCenter(
                        cropArea,
                        screenWF,
                        bottomLayerHF,
                        atr.width / atr.height
                    )

                    val cropAreaW = cropArea.width()
                    val cropAreaH = cropArea.height()
                    val radialLocal = pageContext2.canvasArea.lensBlurHandler
                    val centerOffsetX = radialLocal.pageContext.renderModel.lensModel.radiusBlurModel.centerX * cropAreaW
                    // For example, with a screen width of 1000, a crop width of 800 and centerX
                    // 0.25: the offset is 200 and x = (100 + 200) / 1000 = 0.3.
                    val radialLocalX = ((screenWF - cropAreaW) / 2 + centerOffsetX) / screenWF
                    // centerY is inverted. For example, with a height of 1500, a crop height of
                    // 1200 and centerY 0.25: y = (150 + 0.75 × 1200) / 1500 = 0.7.
                    val radialLocalY = ((bottomLayerHF - cropAreaH) / 2 +
                            (1 - radialLocal.pageContext.renderModel.lensModel.radiusBlurModel.centerY) * cropAreaH) / bottomLayerHF
                    radialLocal.panOffset = floatArrayOf(radialLocalX, radialLocalY)
                    initialCropModel.copyValueFrom(pageContext2.renderModel.cropModel)
                }
                val radialCenter = pageContext2.canvasArea.lensBlurHandler
                // The handle is shown for the Center tab, and the gesture view is refreshed only
                // when it was hidden before.
                if (!radialCenter.isReady) {
                    radialCenter.isReady = true
                    GestureViewService.sendDefaultEvent()
                }
            } else {
                // Every non-Center tab hides the handle so it is not left on the canvas.
                val radialCenter = pageContext2.canvasArea.lensBlurHandler
                if (radialCenter.isReady) {
                    radialCenter.isReady = false
                    GestureViewService.sendDefaultEvent()
                }
            }
        }
    }
}

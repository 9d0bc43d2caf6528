/*
 * Mutates render models in place for the photo editor: it copies a preset onto the current edit
 * while keeping image-specific data, transfers beauty and body parameters to every detected face
 * or person, and strips settings that VipChecker refuses. copyPresetValue is the main path. It
 * snapshots the current model, overwrites it from the preset, and restores beauty, body, masks and
 * two tune sub-models from the snapshot. It then hands the preset's beauty values to
 * applyBeautyParams. applyBeautyParams and applyBodyParams run face or pose detection only when
 * the target has no cached points and has not already tried. They load the bitmap and detect on
 * the IO dispatcher and update the model on Default.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel

import android.graphics.Bitmap
import app.beauty.preset.BeautyPresetRegistry
import app.beauty.presets.BeautyPresets
import app.beauty.presets.LensListInfoConfig
import app.bitmap.BitmapUtil
import app.entitlement.VipChecker
import app.face2.FaceDetector2
import app.frame.config.FrameListConfig
import app.pose.PoseExtractor
import app.preference.PreferenceStore
import app.render.lens.LensListConfig
import app.toast.ToastUtils
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupPairMap
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.BeautyPresetModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRenvoVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import com.prilaren.beautycam.entity.ManualBoob
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import kotlinx.coroutines.Dispatchers
import mivetix.CustomMode
import mivetix.SceneMode
import util.MiscHelpers
import coroutine.CoroutineLauncher

/**
 * Holds no state of its own; every method works only on the models and callbacks passed in.
 */
object RenderModelHelper {

    /**
     * Rebuilds presetBeautyArgs with one map per face, taken from the registry preset for the
     * current mode. The shape and skin sliders (0 to 100) are mapped onto each parameter's start,
     * middle and end. With faceCount 0 the list is left empty; with no preset each face still gets
     * an empty map.
     */
    fun applyPresetBeautyParams(tuneBeautyModel: TuneBeautyModel) {
        val level2ParamsPreset = BeautyPresetRegistry.getPreset(tuneBeautyModel.beautyPresetModel.mode)
        tuneBeautyModel.presetBeautyArgs.clear()
        if (tuneBeautyModel.faceCount > 0) {
            for (face in 0 until tuneBeautyModel.faceCount) {
                val beautyArgs = mutableMapOf<Int, Float>()
                if (level2ParamsPreset != null) {
                    for (shapeConfig in level2ParamsPreset.shapeArgMap.entries) {
                        // The slider is piecewise: 0..50 spans start to middle and 50..100 spans
                        // middle to end, so 50 always lands on middle. E.g. shape 75 gives a
                        // fraction of (75 - 50) / 50 = 0.5 from middle to end, and shape 20 gives
                        // 0.4 from start to middle.
                        val shapeProgress: Int =
                            if (tuneBeautyModel.beautyPresetModel.shape <= 50) {
                                // 0~50[min,middle]
                                val shapeP = tuneBeautyModel.beautyPresetModel.shape / 50.0f
                                progress2v(shapeP, shapeConfig.value.start, shapeConfig.value.middle)
                            } else {
                                // 50~100[middle,max]
                                val shapeP = (tuneBeautyModel.beautyPresetModel.shape - 50) / 50.0f
                                progress2v(
                                    shapeP,
                                    shapeConfig.value.middle,
                                    shapeConfig.value.end
                                )
                            }
                        // Config values are on a 0..100 integer scale, so dividing by 100 stores
                        // them as 0..1 floats; every face gets identical values.
                        beautyArgs[shapeConfig.key] = shapeProgress / 100f
                    }
                    for (skinConfig in level2ParamsPreset.skinArgMap.entries) {
                        val skinProgress: Int =
                            if (tuneBeautyModel.beautyPresetModel.skin <= 50) {
                                // 0~50[min,middle]
                                val skinP = tuneBeautyModel.beautyPresetModel.skin / 50.0f
                                progress2v(skinP, skinConfig.value.start, skinConfig.value.middle)

                            } else {
                                // 50~100[middle,max]
                                val skinP = (tuneBeautyModel.beautyPresetModel.skin - 50) / 50.0f
                                progress2v(skinP, skinConfig.value.middle, skinConfig.value.end)

                            }
                        // Skin key 14 is not stored per face but in the single presetSkinIntensity
                        // field; with several faces the same value is written on each pass.
                        if (skinConfig.key == 14) {
                            tuneBeautyModel.presetSkinIntensity = skinProgress / 100f
                        } else {
                            beautyArgs[skinConfig.key] = skinProgress / 100f
                        }
                    }
                }
                tuneBeautyModel.presetBeautyArgs.add(
                    TuneBeautyModel.TuneSinglePersonBeautyArg(
                        beautyArgs
                    )
                )
            }
        }
    }

    /**
     * Passes the span maxV - minV, the 0..1 fraction and the lower bound minV to
     * MiscHelpers.roundMultiplyAdd to get an integer on the config's scale.
     */
    private fun progress2v(progress: Float, minV: Int, maxV: Int): Int {
        return MiscHelpers.roundMultiplyAdd((maxV - minV).toFloat(), progress, minV.toFloat())
    }

    /**
     * Copies beauty settings from beautyParamsModel (the source) onto tuneBeautyModel (the
     * target), detecting faces on the original bitmap first if the target has none cached. The
     * same source values go to every detected face. The target's previous custom args, preset args
     * and makeup are discarded.
     */
    suspend fun applyBeautyParams(
        beautyParamsModel: TuneBeautyModel,
        tuneBeautyModel: TuneBeautyModel,
        isNeedDetect: Boolean,
        showLoading: (show: Boolean) -> Unit,
        getOriginalBitmap: () -> Bitmap?,
        applyBeautyPresetFunc: (BeautyPresetModel) -> Unit
    ) {
        // Normalizes the source first: a faceCount of 0 becomes 1 and a pending level is turned
        // into preset values, so the checks below see migrated data.
        CoroutineLauncher.withContext(Dispatchers.Default) {
            updateTuneBeautyModel(beautyParamsModel)
        }

        // A source with no custom args, preset mode 0 and default makeup has nothing to copy. The
        // target's per-face maps are emptied and its preset and makeup reset, while its face data
        // and list sizes stay and no detection runs.
        if (beautyParamsModel.beautyArgs.isEmpty() && (beautyParamsModel.beautyPresetModel.mode == 0 && beautyParamsModel.makeupModel.isDefValue())) {
            tuneBeautyModel.beautyArgs.forEach { it.customArgs.clear() }
            tuneBeautyModel.beautyPresetModel.reset()
            tuneBeautyModel.makeupModel.reset()
            return
        }

        // Detection is needed when either the face count or the point list is empty.
        var needDetectFace = tuneBeautyModel.faceCount == 0 || tuneBeautyModel.facePoint.isEmpty()
        if (!needDetectFace) {
            // 使用原先的人脸检测结果
        } else if (tuneBeautyModel.hasDetected || !isNeedDetect) {
            // hasDetected with no points means an earlier detection found nothing, so it is not
            // retried. The toast appears only when the caller asked for detection, and the method
            // returns without copying anything.
            if (isNeedDetect) ToastUtils.show(R.string.toast_no_face)
            return
        } else {
            // 应用美颜效果时进行人脸识别
            showLoading(true)
            // A null bitmap hides the loading indicator and aborts before any target state
            // changes.
            val bmp = CoroutineLauncher.withContext(Dispatchers.IO){
                getOriginalBitmap()
            }
            if (bmp == null) {
                showLoading(false)
                ToastUtils.show(R.string.toast_no_face)
                return
            }
            val detectSet = CoroutineLauncher.withContext(Dispatchers.IO){
                // The bitmap is recycled inside also, after detectFaces returns and before its
                // result is checked, so it is not used again afterwards.
                FaceDetector2.detectFaces(App.instance, bmp).also {
                    BitmapUtil.recycleIfAlive(bmp)
                }
            }

            if (detectSet == null) {
                showLoading(false)
                ToastUtils.show(R.string.toast_no_face)
                return
            }
            CoroutineLauncher.withContext(Dispatchers.Default){
                // hasDetected is set even when the count is 0, which makes later calls take the
                // early-return branch above.
                tuneBeautyModel.faceCount = detectSet.count
                tuneBeautyModel.hasDetected = true
                tuneBeautyModel.facePoint.clear()
                detectSet.frames.forEach { facePoints ->
                    val points = FloatArray(2 * facePoints.pointCount + 4)
                    // Each stored array is 4 extra values followed by x,y pairs; e.g. pointCount
                    // 106 gives 4 + 212 = 216 floats, with the first point at index 4.
                    System.arraycopy(facePoints.extra, 0, points, 0, 4)
                    System.arraycopy(facePoints.points, 0, points, 4, 2 * facePoints.pointCount)
                    tuneBeautyModel.facePoint.add(points)
                }
            }
            showLoading(false)
        }

        // 清空参数
        tuneBeautyModel.beautyArgs.clear()
        // These resets happen only after detection was reused or succeeded, so the early returns
        // during detection leave the target unchanged.
        tuneBeautyModel.presetBeautyArgs.clear()
        tuneBeautyModel.makeupModel.reset()

        // 应用拷贝而来的美颜参数
        for (i in 0..<tuneBeautyModel.faceCount) {
            // Each face gets a fresh map filled from the first source entry that is not at default
            // values. Later entries are ignored, and if all are default the face gets an empty
            // map.
            tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg(mutableMapOf<Int, Float>().also { map ->
                for (beautyParamMap in beautyParamsModel.beautyArgs) {
                    if (!beautyParamMap.isDefaultValue()) {
                        map.putAll(beautyParamMap.customArgs)
                        break
                    }
                }
            }))

            // Only the source's makeup at key 0 is read; it is wrapped in a new MakeupPairMap for
            // every face index i.
            val makeupModel = beautyParamsModel.makeupModel.makeupArgs[0]
            if (makeupModel != null) {
                tuneBeautyModel.makeupModel.makeupArgs[i] = MakeupPairMap(makeupModel)
            }
        }

        // 应用美颜预设参数
        val preset = BeautyPresetRegistry.getPreset(beautyParamsModel.beautyPresetModel.mode)
        // The callback runs only if the registry knows the source's mode, and it receives the
        // source's preset model, not the target's.
        if (preset != null) {
            applyBeautyPresetFunc.invoke(beautyParamsModel.beautyPresetModel)
        }

        // Skin color and intensity are copied last and do not depend on faceCount, so they apply
        // even when detection returned zero faces.
        tuneBeautyModel.skinColorModel.copyValueFrom(beautyParamsModel.skinColorModel)
        tuneBeautyModel.skinIntensity = beautyParamsModel.skinIntensity
    }

    /**
     * Body counterpart of applyBeautyParams: copies body args from bodyParamsModel to
     * tuneBodyModel for every detected person, running pose detection if the target has no cached
     * pose points. faceCount decides whether key 800 survives the copy; its default of 0 always
     * zeroes it.
     */
    suspend fun applyBodyParams(
        bodyParamsModel: TuneBodyModel,
        tuneBodyModel: TuneBodyModel,
        faceCount: Int = 0,
        isNeedDetect: Boolean,
        showLoading: (show: Boolean) -> Unit,
        getOriginalBitmap: () -> Bitmap?,
    ) {
        // An empty source clears the target's per-person custom args and all manual slim and boob
        // edits, keeping the pose data.
        if (bodyParamsModel.bodyArgs.isEmpty()) {
            tuneBodyModel.bodyArgs.forEach { it.customArgs.clear() }
            tuneBodyModel.manualSlims.clear()
            tuneBodyModel.currentManualSlim = null
            tuneBodyModel.manualBoob = ManualBoob()
            return
        }

        // Detection is needed when either the body count or the point list is empty.
        var needDetectBody = tuneBodyModel.bodyCount == 0 || tuneBodyModel.bodyPoint.isEmpty()
        if (!needDetectBody) {
            // 使用原先的骨骼检测结果
        } else if (tuneBodyModel.hasBodyDetected || !isNeedDetect) {
            // hasBodyDetected with no points means an earlier pose run found nobody, so it is not
            // retried. The toast shows only when detection was requested.
            if (isNeedDetect) ToastUtils.show(R.string.toast_no_body)
            return
        } else {
            // 应用美体效果时进行骨骼检测
            showLoading(true)
            val bmp = CoroutineLauncher.withContext(Dispatchers.IO){
                getOriginalBitmap()
            }
            if (bmp == null) {
                showLoading(false)
                ToastUtils.show(R.string.toast_no_body)
                return
            }
            val bodyDetectSet= CoroutineLauncher.withContext(Dispatchers.IO){
                // The bitmap is recycled as soon as extraction returns, still on the IO
                // dispatcher.
                val bodySet = PoseExtractor.extract(bmp)
                BitmapUtil.recycleIfAlive(bmp)
                bodySet
            }
            CoroutineLauncher.withContext(Dispatchers.Default){
                // Count, points, confidences and body args are replaced together, keeping one
                // coords and one scores array per person at the same index.
                tuneBodyModel.bodyCount = bodyDetectSet.count
                tuneBodyModel.bodyPoint.clear()
                tuneBodyModel.bodyConfidences.clear()
                tuneBodyModel.bodyArgs.clear()
                tuneBodyModel.hasBodyDetected = true
                bodyDetectSet.people.forEachIndexed { _, person ->
                    val coords = FloatArray(person.coords.size)
                    val scores = FloatArray(person.scores.size)
                    // Coordinates and scores are copied into new arrays of the same size, so the
                    // model holds its own arrays rather than the extractor's.
                    System.arraycopy(person.coords, 0, coords, 0, person.coords.size)
                    System.arraycopy(person.scores, 0, scores, 0, person.scores.size)
                    tuneBodyModel.bodyPoint.add(coords)
                    tuneBodyModel.bodyConfidences.add(scores)
                }
            }
            showLoading(false)
        }

        // 清空参数
        tuneBodyModel.bodyArgs.clear()
        // Manual slims, the selected slim and the boob edit are not taken from the source, so they
        // are cleared rather than kept.
        tuneBodyModel.manualSlims.clear()
        tuneBodyModel.currentManualSlim = null
        tuneBodyModel.manualBoob = ManualBoob()

        // 应用拷贝而来的美体参数
        for (i in 0..<tuneBodyModel.bodyCount) {
            // As on the beauty path, each person gets a map from the first non-default source
            // entry only.
            val tuneSinglePersonBeautyArg = mutableMapOf<Int, Float>()
            for (bodyParamMap in bodyParamsModel.bodyArgs) {
                if (!bodyParamMap.isDefaultValue()) {
                    tuneSinglePersonBeautyArg.putAll(bodyParamMap.customArgs)
                    break
                }
            }

            // 检测人数多的情况不复制单体瘦身
            if (tuneBodyModel.bodyCount == 1 && faceCount > 0) {
            } else {
                // Key 800 is kept only when exactly one body was found and the caller reports at
                // least one face. E.g. bodyCount 2, or bodyCount 1 with faceCount 0, sets it to 0.
                tuneSinglePersonBeautyArg[800] = 0f
            }
            tuneBodyModel.bodyArgs.add(TuneBodyModel.TuneSinglePersonBodyArg(tuneSinglePersonBeautyArg))
        }
    }

    /**
     * Applies presetRenderModel to renderModel while keeping per-image work. Beauty, body and two
     * tune sub-models come back from a snapshot taken before the overwrite, and so do the masks
     * when the preset has no mask edits of its own. The preset's beauty values are then applied to
     * the restored beauty model through applyBeautyParams, which may run face detection.
     */
    suspend fun copyPresetValue(
        renderModel: RenderModel,
        presetRenderModel: RenderModel,
        pageContext: BaseEditPageContext,
        isNeedDetect: Boolean,
    ) {
        // The snapshot must be built before copyPresetValueFrom, which overwrites the fields
        // restored below.
        val originColorModel = RenderModel(renderModel)
        renderModel.copyPresetValueFrom(presetRenderModel)

        // 美颜
        renderModel.tuneModel.tuneBeautyModel.copyValueFrom(originColorModel.tuneModel.tuneBeautyModel)
        // 美体
        renderModel.tuneModel.tuneBodyModel.copyValueFrom(originColorModel.tuneModel.tuneBodyModel)
        // 遮罩
        if (presetRenderModel.tuneModel.valvoVelModel.isDefaultAdjustValue() && presetRenderModel.tuneModel.valvoVelModel.valvoVelInfoList.size <= 3) {

            // 恢复老遮罩参数
            renderModel.tuneModel.valvoVelModel.copyValue(originColorModel.tuneModel.valvoVelModel)

            // The preset counts as having no mask edits when its adjust values are default and it
            // has at most 3 masks. The old masks are then restored, and each one's adjust args are
            // first reset from this fresh default instance.
            val adjustRenderArgs = AdjustRenderArgs()
            for (valvoVelInfo in renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                valvoVelInfo.adjustRenderArgs.copyValueFrom(adjustRenderArgs)

                // Masks that cannot be deleted take the subject, back or sky adjust args now in
                // tuneModel, which came from the preset; other masks stay at default.
                if (valvoVelInfo.notAllowDelete && valvoVelInfo.maskType == MaskType.SUBJECT) {
                    valvoVelInfo.adjustRenderArgs.copyValueFrom(renderModel.tuneModel.frontAdjustRenderArgs)
                } else if (valvoVelInfo.notAllowDelete && valvoVelInfo.maskType == MaskType.BACK) {
                    valvoVelInfo.adjustRenderArgs.copyValueFrom(renderModel.tuneModel.backAdjustRenderArgs)
                } else if (valvoVelInfo.notAllowDelete && valvoVelInfo.maskType == MaskType.SKY) {
                    valvoVelInfo.adjustRenderArgs.copyValueFrom(renderModel.tuneModel.skyAdjustRenderArgs)
                }
            }
        } else {
            // 基于图片的比例重置遮罩数据
            for (valvoVelInfo in renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                // Otherwise the preset's masks are kept but adapted to this image. Radial and
                // rectangle masks take the original file's aspect ratio, luminance and color masks
                // are reset, and other types are left as they are.
                when (valvoVelInfo.maskType) {
                    MaskType.RADIAL -> {
                        valvoVelInfo.maskOvalData.aspectRatio = pageContext.prjFileModel.origFileMmd.aspectRatio.toFloat()
                    }

                    MaskType.RECTANGLE -> {
                        valvoVelInfo.maskRectData.aspectRatio = pageContext.prjFileModel.origFileMmd.aspectRatio.toFloat()
                    }

                    MaskType.LUMINANCE -> {
                        valvoVelInfo.maskLuminanceData.resetMaskData()
                    }

                    MaskType.COLOR -> {
                        valvoVelInfo.maskColorData.resetMaskData()
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
            // Thumbnails are refreshed in a second pass, after every mask's data has been
            // adjusted.
            for (valvoVelInfo in renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                pageContext.refreshMaskThumbnail(valvoVelInfo)
            }
        }

        // The RenvoVo and SelneTro tune models are always taken back from the snapshot, whatever
        // the preset holds.
        renderModel.tuneModel.tuneRenvoVoModel.copyValueFrom(originColorModel.tuneModel.tuneRenvoVoModel)
        renderModel.tuneModel.tuneSelneTroModel.copyValueFrom(originColorModel.tuneModel.tuneSelneTroModel)

        // Local helpers passed to applyBeautyParams as function references; showLoading toggles
        // the page's loading layer.
        fun showLoading(show: Boolean) {
            if (show) pageContext.layerManager.loadingToggle.show()
            else pageContext.layerManager.loadingToggle.hide()
        }
        fun getOriginalBitmap(): Bitmap? {
            var bm: Bitmap? = null
            val origFile = pageContext.prjFileModel.origFile
            // fileFrom 0 decodes the absolute file path and 1 decodes an asset path, both with the
            // same size limit. Any other value returns null, which makes applyBeautyParams toast
            // and stop when detection is needed.
            when (origFile.fileFrom) {
                0 -> {
                    bm = BitmapUtil.decodeFileLimit(1000000, origFile.absPath, true)
                }
                1 -> {
                    bm = BitmapUtil.decodeAssetFileLimit(1000000, origFile.path)
                }
                else -> {}
            }
            return bm
        }
        // The preset's beauty model is the source and the current one, just restored from the
        // snapshot, is the target, so cached face points of the current image are reused when
        // present.
        applyBeautyParams(presetRenderModel.tuneModel.tuneBeautyModel, renderModel.tuneModel.tuneBeautyModel, isNeedDetect, ::showLoading, ::getOriginalBitmap, {
            pageContext.serviceManager.portraitPresetEditor.applyBeautyPreset(it)
        })
    }

    /**
     * Clears settings the user may not keep without VIP. Gated items are checked one by one
     * through VipChecker and reset when refused. Others, such as custom lens params, mask
     * adjustments, HDR and color grading, are reset unconditionally.
     */
    fun removeAllMibeTro(renderModel: RenderModel) {

        val vipChecker = VipChecker.VipCheckerHolder.INSTANCE
        // reset the model if not vip
        // - aperture block

        val apertureModel = renderModel.apertureModel
        if (!vipChecker.canUseApertureSize(apertureModel)) {
            apertureModel.size = ApertureModel.SIZE_DEF
        }
        if (!vipChecker.canUseAperture(apertureModel)) {
            // Failing the aperture check resets highLight and vivid to 20 each; size and shape are
            // checked separately.
            apertureModel.highLight = 20f
            apertureModel.vivid = 20f
        }
        if (!vipChecker.canUseShape(apertureModel.shapeId)) {
            apertureModel.shapeId = 0
        }

        // - lens block

        val lensModel = renderModel.lensModel
        if (LensListConfig.INSTANCE.isProLensById(renderModel.lensId) && !vipChecker.hasVip()) {
            renderModel.lensId = "None"

            // The custom lens params are saved before the lens model is replaced by a default
            // LensModel and are then copied back, so only the lens choice is dropped here.
            val customParamModel = LensCustomParamModel(lensModel.lensCustomParamModel)
            lensModel.copyValueFrom(LensModel())
            lensModel.lensCustomParamModel.copyValueFrom(customParamModel)
        }

        // These custom lens params are reset whether or not the user has VIP. The two dispersion
        // values and eclipse go to 50, the others to 0, and customLensId to -1.
        lensModel.lensCustomParamModel.apply {
            this.swirly = 0f
            this.setxDispersion(50f)
            this.setyDispersion(50f)
            this.radiation = 0f
            this.eclipse = 50f
            this.grain = 0f
            this.reflex = 0f
            this.dust = 0f
            this.customLensId = -1
        }

        // - tune block

        val tuneModel = renderModel.tuneModel
        // Each mask's adjust args are reset to default except hslUIModel. The HSL values are reset
        // first, then the UI model is copied aside, the args are replaced from a fresh
        // AdjustRenderArgs, and the UI model is copied back.
        for (valvoVelInfo in tuneModel.valvoVelModel.valvoVelInfoList) {
            // 重置自定义hsl参数
            valvoVelInfo.adjustRenderArgs.resetHSLValuesToDefaultValue()
            val hslUIModel = valvoVelInfo.adjustRenderArgs.hslUIModel.copy()
            valvoVelInfo.adjustRenderArgs.copyValueFrom(AdjustRenderArgs())
            valvoVelInfo.adjustRenderArgs.hslUIModel.copyValueFrom(hslUIModel)
        }

        // -- all adjust block

        tuneModel.allAdjustRenderArgs.resetHSLValuesToDefaultValue()

        // filterId
        if (!vipChecker.canUseFilterLut(tuneModel.tuneFilterModel.filterId)) {
            // A refused filter is cleared to id -1 with intensity 0.
            tuneModel.tuneFilterModel.apply {
                this.filterId = -1
                this.intensity = 0
            }
        }

        // overlay
        if (!vipChecker.canUseOverlay(tuneModel.cyneVelModel.overlayId)) {
            // A refused overlay is cleared to id -1, intensity 100, no vertex and no flips.
            tuneModel.cyneVelModel.apply {
                this.overlayId = -1
                this.intensity = 100
                this.overlayVertex = null
                this.flipH = false
                this.flipV = false
                this.onlyBg = false
            }
        }

        // glow
        if (!TuneModelHelper.isGlowDefaultValue(tuneModel.allAdjustRenderArgs)) {
            // Removing key 16 from the map drops the glow value when it is not at default.
            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(16L)
        }

        // hdr
        tuneModel.tuneHDRModel.isHdrUsed = false


        // 色彩分级
        tuneModel.colorEditBean.resetDrateTec()
        // HD增强
        tuneModel.tuneRenvoVoModel = TuneRenvoVoModel()
        // motion blur
        if (TuneModelHelper.isMotionBlurHasEffect(tuneModel.allAdjustRenderArgs)) {
            // Keys 23 to 25 are removed together once motion blur has any effect.
            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(25L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(24L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(23L)
        }
        // dispersion
        if (!TuneModelHelper.isDispersionDefaultValue(tuneModel.allAdjustRenderArgs)) {
            // Keys 26 to 29 are removed together when dispersion is not at default.
            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(26L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(27L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(28L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(29L)
        }

        // motion blur
        if (TuneModelHelper.isMotionBlurHasEffect(tuneModel.allAdjustRenderArgs)) {
            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(25L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(24L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(23L)
        }
        // dispersion
        if (!TuneModelHelper.isDispersionDefaultValue(tuneModel.allAdjustRenderArgs)) {
            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(26L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(27L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(28L)

            tuneModel.allAdjustRenderArgs.adjustValuesMap.remove(29L)
        }
        // isBriraRiaUsed and the prinoNex tune are cleared unconditionally.
        tuneModel.isBriraRiaUsed = false

        tuneModel.prinoNexModel.removeAllTune()

        // - beauty block
        tuneModel.tuneBeautyModel.beautyPresetModel.reset()
        // The preset is reset and every face's preset args are emptied, but the list keeps one
        // entry per face.
        tuneModel.tuneBeautyModel.presetBeautyArgs.forEach { it.customArgs.clear() }

        // get vip effect items
        val beautyParamsTabConfigModelList = arrayListOf<BeautyParamsTabConfigModel>()
        // Gathers every level's items into one list, so vip entries can be checked against each
        // face below.
        for (mutableMapEntry in BeautyPresets.itemsByLevel) {
            beautyParamsTabConfigModelList += mutableMapEntry.value
        }

        val baseItemTaps = BeautyPresets.baseItems
        // customArgs[paramId] != 0f is also true for a missing key, so every vip base item ends up
        // present at 0 in each face's map.
        for (tuneSinglePersonBeautyArg in tuneModel.tuneBeautyModel.beautyArgs) {
            // 重置他本身不是 vip 但存在 vip 元素的
            baseItemTaps.forEach { tabConfigModel ->
                if (tabConfigModel.isVip && tuneSinglePersonBeautyArg.customArgs[tabConfigModel.paramId] != 0f) {
                    tuneSinglePersonBeautyArg.customArgs[tabConfigModel.paramId] = 0f
                }
            }

            // 除去 vip 对应的元素
            beautyParamsTabConfigModelList.forEach { tabConfigModel ->
                if (tabConfigModel.isVip) {
                    // Items with supportFaceAligh zero the base id and two derived ids,
                    // paramId*100+1 and +2; e.g. paramId 7 zeroes 7, 701 and 702.
                    if (tabConfigModel.supportFaceAligh) {
                        val startIndex = tabConfigModel.paramId * 100
                        tuneSinglePersonBeautyArg.customArgs[tabConfigModel.paramId] = 0f
                        tuneSinglePersonBeautyArg.customArgs[startIndex + 1] = 0f
                        tuneSinglePersonBeautyArg.customArgs[startIndex + 2] = 0f
                    } else {
                        tuneSinglePersonBeautyArg.customArgs[tabConfigModel.paramId] = 0f
                    }
                }
            }
            // Keys 700 and 900 are zeroed on every face regardless of item config.
            tuneSinglePersonBeautyArg.customArgs[700] = 0f
            tuneSinglePersonBeautyArg.customArgs[900] = 0f
        }

        run {
            // 去除vip智能美容精修
            val solvoVexModel = tuneModel.solvoVexModel
            // Turns off the smart beauty effect and sets both its scene and custom modes to NONE.
            solvoVexModel.useSolvoVexEffect = false
            solvoVexModel.sceneMode = SceneMode.NONE
            solvoVexModel.customMode = CustomMode.NONE
        }

        // portraitMakeup block
        val portraitMakeupModel = tuneModel.tuneBeautyModel.portraitMakeupModel
        // Contour records and contour colors are cleared unconditionally.
        portraitMakeupModel.contourLanvaVoModel.apply {
            this.lanvaVoRecordModelList.clear()
        }
        portraitMakeupModel.contourColorMap.clear()

        // flare
        if (LensListInfoConfig.INSTANCE.isProLens(renderModel.tuneFlareModel.flareId) && !vipChecker.hasVip()) {
            // A pro flare without VIP falls back to the id None.
            renderModel.tuneFlareModel.flareId = "None"
        }

        // flash block
        renderModel.flashModel.resetFree()

        // frame block
        val frameModel = renderModel.frameModel
        // A pro frame is reset to ORIGINAL only when the feature flag is locked and VIP is
        // missing.
        if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() && FrameListConfig.getInstance().isPro(frameModel.frameId) && !vipChecker.hasVip()) {
            frameModel.frameId = "ORIGINAL"
        }
        // A logo of type 2 is reset regardless of VIP.
        if (frameModel.frameLogoModel.type == 2) {
            frameModel.frameLogoModel.reset()
        }
        // The fallback wall and color are looked up for the frameId as set above, so after a reset
        // they are ORIGINAL's defaults.
        if (!vipChecker.canUseTexture(frameModel.getValue("wall") as String?)) {
            frameModel.setValue("wall", FrameModelHelper.getDefValue(frameModel.frameId, "wall"))
        }
        if (!vipChecker.canUseTextureOther(frameModel.getValue("color") as String?)) {
            frameModel.setValue("color", FrameModelHelper.getDefValue(frameModel.frameId, "color"))
        }

        // Pro presets are cleared; below, recipeId is always set to PRESET_PARAMS_NONE and
        // oneClickPresetId to empty.
        if (PresetShopCategoryConfig.instance.isPresetPro(renderModel.presetModel.presetId)) {
            renderModel.presetModel.presetId = "PRESET_PARAMS_NONE"
        }
        renderModel.presetModel.recipeId = "PRESET_PARAMS_NONE"
        // oneClick block
        renderModel.oneClickPresetId = ""
    }

    /**
     * Normalizes a beauty model: faceCount 0 becomes 1, so applyPresetBeautyParams builds one
     * entry. A level other than -1 is turned into preset values only once, since level is then set
     * to -1.
     */
    fun updateTuneBeautyModel(tuneBeautyModel: TuneBeautyModel) {
        if (tuneBeautyModel.faceCount == 0) {
            tuneBeautyModel.faceCount = 1
        }
        // from level to render model
        if (tuneBeautyModel.level != -1) {
            // The mode is copied into beautyPresetModel before updateValueFromLevel and
            // applyPresetBeautyParams; the latter reads beautyPresetModel.mode to pick the preset.
            tuneBeautyModel.beautyPresetModel.mode = tuneBeautyModel.mode
            tuneBeautyModel.beautyPresetModel.updateValueFromLevel()
            tuneBeautyModel.level = -1

            // 更新render model中的presetBeautyArgs
            applyPresetBeautyParams(tuneBeautyModel)

            // 迁移单人效果: 800 -> 600
            for (beautyArg in tuneBeautyModel.beautyArgs) {
                // Moves each face's key 800 value to 600 and zeroes 800; e.g. 800 = 0.4 becomes
                // 600 = 0.4 and 800 = 0. A missing 800 is also not equal to 0f, so 600 and 800 are
                // both set to 0.
                if (beautyArg.customArgs[800] != 0f) {
                    beautyArg.customArgs[600] = beautyArg.customArgs[800] ?: 0f
                    beautyArg.customArgs[800] = 0f
                }
            }
        }
    }

}

/*
 * Configures the render nodes of a shared processing context from a project model, then starts an
 * export. Every method reads ElvoLiaRenderHolder.processContext and does nothing when it is null.
 * renderToFile runs the steps in a fixed order. First applyRenderParams pushes the adjust,
 * retouch, makeup and beauty values. Then one size setup runs: the original-file path without
 * camera assist support, the init-file path with it. Last come submitExport and the callback
 * registration. Both size paths resubmit the focus-and-lens parameters after the aperture preset,
 * using areas from their own image sizes.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render

import device.DeviceCapability.CameraAssistMode
import app.export.ExportSettingModel
import app.media5.MediaInfo
import app.pagecontrol.EventConsumer
import util.MathUtil
import app.util.image.ImageSizes
import com.weltetec.depthEditor.app.page.cyriLix.EditActionConsumer
import com.weltetec.depthEditor.app.page.cyriLix.EditToggleConsumer
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import tracking.ByteBufferEncoder
import kotlin.math.max

object ElvoLiaRenderer {

    /**
     * Reports cb(false) without touching any node when there is no context or it is quitting;
     * otherwise this method never calls cb itself and only hands it to the export node inside
     * EventConsumer.
     */
    @JvmStatic
    fun renderToFile(prjFileModel: PrjFileModel, resultPath: String, cb: (Boolean) -> Unit) {
        val ctx = ElvoLiaRenderHolder.processContext ?: run {
            cb(false)
            return
        }
        if (ctx.isQuit) {
            cb(false)
            return
        }

        //需要传递渲染参数
        applyRenderParams(prjFileModel)

        val exportNode = ctx.exportNode
        //如果不支持拍照辅助模式，直接切换回原文件
        if (!CameraAssistMode.isSupported()) {
            // Without assist support the import size is the medium size of the original file; with
            // it, the init file limited to the export resolution.
            applyOrigFileParams(prjFileModel)
        } else {
            applyInitFileParams(prjFileModel)
        }

        //导出
        exportNode.submitExport(resultPath)
        exportNode.notifyUnknown(EventConsumer(cb, 7))
    }

    /**
     * Pushes the current values after the aperture preset; each of the two blocks reads
     * processContext again and is skipped if it is null.
     */
    @JvmStatic
    fun applyRenderParams(prjFileModel: PrjFileModel) {
        applyAperturePreset(prjFileModel)
        ElvoLiaRenderHolder.processContext?.run {
            // 调整
            val renderModel = prjFileModel.renderModel
            val elvoLiaModel = renderModel.elvoLiaModel
            val currentAdjustModel = elvoLiaModel.currentAdjustModel
            adjustNode.submitAdjustArgs(
                currentAdjustModel.adjustRenderArgs,
                currentAdjustModel.lutIntensity,
                currentAdjustModel.lutType,
                currentAdjustModel.subjectRenderArgs,
                currentAdjustModel.backgroundRenderArgs
            )
            val currentSolvoVexIntensity = elvoLiaModel.currentSolvoVexIntensity
            velvaNixNode.submitRetouchData(renderModel.tuneModel.solvoVexModel, currentSolvoVexIntensity)
        }
        ElvoLiaRenderHolder.processContext?.run {
            // 魔法美妆和美颜
            val renderModel = prjFileModel.renderModel
            val currentBeautyModel = renderModel.elvoLiaModel.currentBeautyModel
            // Makeup and beauty both receive the same current beauty model together with the
            // project id.
            makeupNode.submitMakeup(currentBeautyModel, renderModel.elvoLiaModel.makeupArgs, prjFileModel.id)
            beautyNode.submitBeautyModel(currentBeautyModel, prjFileModel.id)
        }
    }

    /**
     * Sends focus-and-lens parameters sized for the original file: chip scale and quality limit
     * from ByteBufferEncoder, the preview and medium pixel areas, and the output scale of the
     * medium area.
     */
    @JvmStatic
    fun applyAperturePreset(prjFileModel: PrjFileModel) {
        val ctx = ElvoLiaRenderHolder.processContext ?: return
        // 光圈等
        val renderModel = prjFileModel.renderModel
        // The boolean is true only when the current aperture size is below 25.
        val previewSize = ImageSizes.getPreviewSize(prjFileModel.origFile,
            renderModel.elvoLiaModel.currentApertureModel.size < 25f)
        val mediumSize = ImageSizes.getMediumSize(prjFileModel.origFile)
        val extremeMode = renderModel.depthModel.isExtremeMode
        ctx.focusAndLensNode.submitParams(ByteBufferEncoder.resolveChipScale(),
            previewSize[0] * previewSize[1],
            mediumSize[0] * mediumSize[1],
            ByteBufferEncoder.resolveQualityLimit(),
            resolveOutputScale(prjFileModel.origFileMmd, mediumSize[0] * mediumSize[1]),
            renderModel.elvoLiaModel.currentApertureModel,
            renderModel.lensModel.lensCustomParamModel,
            extremeMode)
    }

    /**
     * Fits the media aspect to the area, then returns 2 when the longer side exceeds the limit for
     * the current mode, else 1: 4000 in mode 4, 5000 in mode 5, none in other modes. Example: a
     * fitted 4800x3200 gives maxLen 4800, so 2 in mode 4 and 1 in mode 5.
     */
    @JvmStatic
    fun resolveOutputScale(mediaInfo: MediaInfo, area: Int): Int {
        val scale = MathUtil.fitSize(mediaInfo.aspect, area)
        val outputWidth = scale.width
        val outputHeight = scale.height
        val maxLen: Int = max(outputHeight.toDouble(), outputWidth.toDouble()).toInt()
        if (CameraAssistMode.currentMode() == 4) {
            if (maxLen > 4000) {
                return 2
            }
        } else if (CameraAssistMode.currentMode() == 5) {
            if (maxLen > 5000) {
                return 2
            }
        }
        return 1
    }

    /**
     * Applies EditActionConsumer(2) to each item traverseGraph hands over and sets the import size
     * to the original file's medium area. It then resubmits the same focus-and-lens parameters as
     * applyAperturePreset.
     */
    @JvmStatic
    fun applyOrigFileParams(prjFileModel: PrjFileModel) {
        val ctx = ElvoLiaRenderHolder.processContext ?: return
        val originFile = prjFileModel.origFile
        val renderModel = prjFileModel.renderModel
        val mediumSize = ImageSizes.getMediumSize(originFile)
        //切回原模式
        ctx.exportNode.traverseGraph { EditActionConsumer(2).accept(it) }

        //直接切回原图
        ctx.importNode.submitSize(mediumSize[0] * mediumSize[1])

        val previewSize = ImageSizes.getPreviewSize(prjFileModel.origFile,
            renderModel.elvoLiaModel.currentApertureModel.size < 25f)
        val extremeMode = renderModel.depthModel.isExtremeMode
        ctx.focusAndLensNode.submitParams(ByteBufferEncoder.resolveChipScale(),
            previewSize[0] * previewSize[1],
            mediumSize[0] * mediumSize[1],
            ByteBufferEncoder.resolveQualityLimit(),
            resolveOutputScale(prjFileModel.origFileMmd, mediumSize[0] * mediumSize[1]),
            renderModel.elvoLiaModel.currentApertureModel,
            renderModel.lensModel.lensCustomParamModel,
            extremeMode)
    }

    @JvmStatic
    fun applyInitFileParams(prjFileModel: PrjFileModel) {
        val ctx = ElvoLiaRenderHolder.processContext ?: return
        val initFile = prjFileModel.initFile
        val renderModel = prjFileModel.renderModel

        val mediaInfo = prjFileModel.origFileMmd
        val resolutionHolder = ExportSettingModel.Holder.instance
        resolutionHolder.autoSelectResolution(mediaInfo)
        resolutionHolder.autoSelectResolution(mediaInfo)
        val exportScale = resolutionHolder.resolution
        // Takes the init file limited to the export resolution that ExportSettingModel picks for
        // the original file's media info; its pixel count drives every value below.
        val resultSize = ImageSizes.getLimitedSize(exportScale, initFile)
        val area = resultSize[0] * resultSize[1]

        // The chip scale argument is fixed at 1F; chipScale instead shrinks the preview area, e.g.
        // area 12,000,000 with chipScale 2 gives 3,000,000.
        val chipScale = ByteBufferEncoder.resolveScaleFactor(mediaInfo, area)
        val qualityLimit = ByteBufferEncoder.resolveMaxSize(mediaInfo, area)
        val outputScale = ByteBufferEncoder.resolveSizeLevel(mediaInfo,area)
        val extremeMode = renderModel.depthModel.isExtremeMode

        //切回建议拍照模式
        ctx.exportNode.traverseGraph { EditToggleConsumer(1).accept(it) }
        //重建导出纹理
        ctx.importNode.submitSize(area)

        //重置光圈
        ctx.focusAndLensNode.submitParams(1F,
            (area / chipScale / chipScale).toInt(),
            area,
            qualityLimit,
            outputScale,
            renderModel.elvoLiaModel.currentApertureModel,
            renderModel.lensModel.lensCustomParamModel,
            extremeMode)
    }

}

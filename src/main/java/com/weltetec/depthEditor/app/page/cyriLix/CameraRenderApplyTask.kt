/*
 * Runs on the main thread after CameraImageLoadTask and pushes the prepared data into the render
 * nodes of the process context. It submits the file to the beauty node and the current adjust
 * settings to the LUT node. When a render context exists, it resets the preview graph state and
 * gives the tune node the image's pixel count. It then registers a CyriLixResultConsumer on the
 * preview node, and that consumer later reports the outcome.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import app.media5.MediaInfo
import app.util.image.ImageSizes
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.vavcomposition.utils.file.FileLocation

/**
 * 提交图片到渲染节点
 */
class CameraRenderApplyTask(
    private val context: CyriLixFiles.ProcessContext,
    private val fileLocation: FileLocation,
    private val reloadFlag: Boolean,
    private val elvoLiaModel: ElvoLiaModel,
    private val callback: (result: Boolean) -> Unit,
    private val sourceInfo: MediaInfo?,
    private val tuneModel: TuneModel,
    private val cameraMediaBean: CameraMediaBean,
) : Runnable {
    override fun run() {
        val beautyNode = context.beautyNode
        // The file is submitted first; reloadFlag is forwarded as is.
        beautyNode.submitFile(fileLocation, reloadFlag)

        elvoLiaModel.currentAdjustModel.apply {
            // The LUT node receives the adjust model that ElvoLiaModel currently selects, with its
            // intensity and type.
            context.lutNode.submitData(adjustRenderArgs, lutIntensity, lutType, subjectRenderArgs)
        }

        // When there is no render context, the graph reset and size submission are skipped and
        // only the context's own nodes are fed.
        CyriLixFiles.renderContext?.let {
            // bitmapSize
            val bitmapSize = ImageSizes.getMediumSize(fileLocation)
            // Back to the preview graph (unlocked), as the export's failure path does.
            it.previewNode.traverseGraph { node -> EditStateConsumer(0).accept(node) }
            // 图片像素点数量
            val count = 1 * bitmapSize[0] * bitmapSize[1]
            it.tuneNode.submitSize(count)
        }

        val resultConsumer = CyriLixResultConsumer(
            callback, fileLocation, sourceInfo, tuneModel, elvoLiaModel, cameraMediaBean, reloadFlag
        )
        // The result consumer is registered last, after every submission above, and carries all
        // the state the next page needs.
        context.previewNode.notifyUnknown(resultConsumer)
    }
}

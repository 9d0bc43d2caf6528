/*
 * Provides cache paths for the CyriLix editor and the render graph it uses. The cache directory is
 * chosen lazily: the app's external files directory when storage is mounted, otherwise internal
 * storage, with a fixed folder appended. Per-detection mask paths are built under that directory.
 * ProcessContext creates its nodes as properties, and initNodes registers them, links them into a
 * graph and attaches the preview and output queues.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import android.os.Environment
import androidx.media3.common.NodeLinkMapper
import androidx.media3.common.NodeLinkReleaser
import androidx.media3.common.NodeLinkCallbacks
import androidx.media3.common.NodeLinkLensUpdater
import androidx.media3.common.n_2
import androidx.media3.common.FrameLinkReleaser
import androidx.media3.common.PerspectiveFrameLink
import androidx.media3.common.NodeLinkIrisCallback
import app.dispatch7.MediaDispatcher
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.cyriLix.render.AdjustNode
import com.weltetec.depthEditor.app.page.cyriLix.render.VelvaNixNode
import com.weltetec.depthEditor.app.page.cyriLix.render.BeautyRenderNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixMaskNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CropNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CropPreviewNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ExportNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ImgResizeNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ImportImgNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ElvoLiaAdjustNode
import com.weltetec.depthEditor.app.page.cyriLix.render.MakeupNode
import com.weltetec.depthEditor.app.page.cyriLix.render.PerspectiveRenderNode
import app.crop.CropTaskRunner
import app.dispatch6.CallbackDispatcher
import app.dispatch6.CallbackDispatcher2
import app.dispatch6.MultiCallback
import app.dispatch6.SwitchCallbacks
import app.dispatch6.TypeSwitchHandler
import app.render.graph.EglContextHolder
import util.SwitchDispatcher
import process.BaseProcessContext
import java.io.File

object CyriLixFiles {

    /**
     * Holds at most one render context. CyriLixPageContext.finish stops it and sets this back
     * to null.
     */
    var renderContext: ProcessContext? = null
    /**
     * Filled on the first getCacheDir call and never reset afterward.
     */
    private var cacheDir: String? = null

    fun getCacheDir(): String {
        if (this.cacheDir == null) {
            val context = App.instance
            val cacheDir =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    // getExternalFilesDir can return null, and in that case the internal files
                    // directory is used instead.
                    context.getExternalFilesDir(null)?.path ?: context.filesDir.path
                } else {
                    context.filesDir.path
                }

            this.cacheDir =
                CameraUtils.concatThree(cacheDir, File.separator, "CyriLixFolder")
        }
        // The non-null assertion holds because the field was set just above whenever it was null.
        return cacheDir!!
    }

    fun getSkinMaskPath(detectId: Long): String {
        // For detectId 42 the path is <cache>/skinDetectResult/42/mask.png. Only the string is
        // built; no directories are created here.
        return getCacheDir() + File.separator + "skinDetectResult" + File.separator + detectId + File.separator + "mask.png"
    }

    fun getMoleMaskPath(detectId: Long): String {
        // Uses the same layout as the skin mask, under moleDetectResult and with the file name
        // mask_mole.png.
        return getCacheDir() + File.separator + "moleDetectResult" + File.separator + detectId + File.separator + "mask_mole.png"
    }

    /**
     * Each instance gets its own named process context and a new EglContextHolder.
     */
    class ProcessContext() :
        BaseProcessContext("CyriLixProcessContext", EglContextHolder()) {

        /**
         * Property initializers run in declaration order, so these two ids come from successive
         * nextCode calls. Swapping the lines swaps the ids.
         */
        val moleTextureId: Int = nextCode()
        val skinTextureId: Int = nextCode()

        /**
         * Every node is built at construction with this context, but none is part of the graph
         * until initNodes registers it.
         */
        internal val beautyNode = ImportImgNode(this)
        internal val tuneNode = ImgResizeNode(this)
        val previewNode = CyriLixPreviewNode(this)
        internal val filterNode = AdjustNode(this)
        val previewQueue = CropTaskRunner()
        val outputQueue = CropTaskRunner()
        val beautyEffectNode = BeautyRenderNode(this, "CyriLixBeautyNode")
        internal val stickerNode = VelvaNixNode(this)
        /**
         * Wall-clock milliseconds captured when the context is constructed.
         */
        val startTime = System.currentTimeMillis()
        internal val maskNode = ExportNode(this)
        val colorNode = PerspectiveRenderNode(this)
        val cropNode = CropNode(this, "CyriLixCropNode")
        val initCropNode = CropNode(this, "CyriLixInitCropNode")
        val magicNode = CropPreviewNode(this)
        val overlayNode = CyriLixMaskNode(this)
        val lutNode = ElvoLiaAdjustNode(this)
        val elvoLiaNode = BeautyRenderNode(this, "ElvoLiaBeautyNode")
        val enhanceNode = MakeupNode(this)

        /**
         * All nodes are registered before any link is made. Each linkFrom call links the receiver
         * from the argument node.
         */
        override fun initNodes() {
            registerNode(beautyNode)
            registerNode(tuneNode)
            registerNode(previewNode)
            registerNode(filterNode)
            registerNode(stickerNode)
            registerNode(beautyEffectNode)
            registerNode(overlayNode)
            registerNode(lutNode)
            registerNode(elvoLiaNode)
            registerNode(enhanceNode)
            registerNode(maskNode)
            registerNode(colorNode)
            registerNode(cropNode)
            registerNode(magicNode)
            registerNode(initCropNode)

            // The import node feeds the resize node, which feeds both the beauty chain
            // (beautyEffect, sticker, enhance, elvoLia, lut) and the overlay node, which also
            // feeds lut.
            tuneNode.linkFrom(beautyNode, NodeLinkLensUpdater(6))
            previewNode.linkFrom(initCropNode, MediaDispatcher(5))
            previewNode.linkFrom(cropNode, NodeLinkReleaser(6))

            magicNode.linkFrom(colorNode, NodeLinkCallbacks(9))
            magicNode.linkFrom(
                beautyNode,
                NodeLinkIrisCallback(4)
            )

            maskNode.linkFrom(cropNode, NodeLinkMapper(5))
            // From lut, frames pass to filter and then to color. Color feeds both crop and magic.
            // Crop feeds mask and preview.
            filterNode.linkFrom(lutNode, CallbackDispatcher2<Any?>(5))
            beautyEffectNode.linkFrom(tuneNode, NodeLinkLensUpdater(7))
            stickerNode.linkFrom(beautyEffectNode, n_2(10))
            overlayNode.linkFrom(tuneNode, FrameLinkReleaser(8))
            lutNode.linkFrom(overlayNode, n_2(9))
            lutNode.linkFrom(elvoLiaNode, FrameLinkReleaser(7))
            elvoLiaNode.linkFrom(enhanceNode, MultiCallback(5))
            enhanceNode.linkFrom(stickerNode, SwitchCallbacks(7))
            colorNode.linkFrom(filterNode, PerspectiveFrameLink(6))
            cropNode.linkFrom(colorNode, SwitchDispatcher(6))
            // Like initCropNode, the crop node takes the import node's media info (CallbackDispatcher 9).
            cropNode.linkFrom(beautyNode, CallbackDispatcher(9))
            initCropNode.linkFrom(beautyNode, CallbackDispatcher(9))
            // initCropNode takes input from both the import node and the resize node, and it is
            // the second source of previewNode.
            initCropNode.linkFrom(tuneNode, TypeSwitchHandler<Any?>(11))
            // The preview queue is driven by previewNode under moleTextureId, and the output queue
            // by magicNode under skinTextureId.
            previewQueue.addNode(previewNode, moleTextureId)
            outputQueue.addNode(magicNode, skinTextureId)
            previewQueue.setTag("CyriLixPreviewNode")
        }
    }
}

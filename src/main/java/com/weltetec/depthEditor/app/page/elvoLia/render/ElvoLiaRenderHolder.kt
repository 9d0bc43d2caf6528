/*
 * Builds the image-processing graph for one editing session as a singleton context of render
 * nodes. There are two entry points: importImageNode feeds the depth, preview and project-model
 * nodes, and enhanceImportImgNode feeds the resize, mask and project-model nodes. The resize
 * output then runs through makeup, focus-and-lens, beauty, velvaNix and adjust, and adjust feeds
 * both export and preview. initNodes registers every node first and then wires the edges, where
 * each edge object receives the upstream output and the downstream node.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render

import app.render.graph.GraphNode
import androidx.media3.common.NodeLinkMapper
import androidx.media3.common.NodeLinkReleaser
import androidx.media3.common.NodeLinkCallbacks
import androidx.media3.common.NodeLinkLensUpdater
import androidx.media3.common.n_2
import androidx.media3.common.FrameLinkReleaser
import androidx.media3.common.NodeLinkIrisCallback
import app.crop.CropTaskRunner
import app.dispatch6.CallbackDispatcher
import app.dispatch6.CallbackDispatcher2
import app.dispatch6.ContextBoundHandler
import app.dispatch6.MultiCallback
import app.dispatch6.TypeSwitchHandler
import app.dispatch7.MediaDispatcher
import app.glue.DispatchingListener
import app.render.graph.EglContextHolder
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher
import com.weltetec.depthEditor.app.page.elvoLia.render.node.AdjustNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ExportNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImgResizeNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaBeautyNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaDepthNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFocusAndLensRenderNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMakeupNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMaskNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPreviewNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPrjModelNode
import process.BaseProcessContext
import util.SwitchDispatcher

object ElvoLiaRenderHolder {
    /**
     * Starts null, and nothing here assigns it, so callers must null-check it before reaching the
     * graph.
     */
    var processContext: ElvoLiaProcessContext? = null
    var pendingTag = ""

    /**
     * Each instance gets its own new EglContextHolder, so the nodes of one context share a GL
     * context that is not shared with any other instance.
     */
    class ElvoLiaProcessContext : BaseProcessContext(
        "ElvoLiaProcessContext", EglContextHolder()
    ) {
        /**
         * Taken from the base class at construction. It is the same value for both preview nodes
         * registered with the dispatcher below.
         */
        val poolSize = nextCode()
        val dispatcher = CropTaskRunner()
        val importImageNode = ImportImageNode(this, "importImgNode")
        val importNode = ImgResizeNode(this)
        /**
         * A second ImportImageNode under its own name. Unlike importImageNode, its output goes
         * only to the resize, mask and project-model nodes.
         */
        val enhanceImportImgNode = ImportImageNode(this, "enhanceImportImgNode")
        val previewNode: ElvoLiaPreviewNode = ElvoLiaPreviewNode(this)

        val firstLevelPreviewNode: ElvoLiaFirstLevelPreviewNode = ElvoLiaFirstLevelPreviewNode(this)
        val focusAndLensNode = ElvoLiaFocusAndLensRenderNode(this)
        val depthNode = ElvoLiaDepthNode(this)
        val prjModelNode = ElvoLiaPrjModelNode(this)
        val velvaNixNode = ElvoLiaVelvaNixNode(this)
        val adjustNode = AdjustNode(this)

        val beautyNode = ElvoLiaBeautyNode(this)
        val makeupNode = ElvoLiaMakeupNode(this)
        val exportNode = ExportNode(this)
        val maskNode = ElvoLiaMaskNode(this)

        /**
         * Registers each of the fourteen nodes declared above exactly once, then adds every edge.
         * A node that is declared but not registered here would still be linked without being
         * known to the context.
         */
        override fun initNodes() {
            registerNode(importImageNode)
            registerNode(importNode)
            registerNode(previewNode)

            registerNode(focusAndLensNode)
            registerNode(depthNode)
            registerNode(prjModelNode)
            registerNode(velvaNixNode)
            registerNode(adjustNode)

            registerNode(enhanceImportImgNode)
            registerNode(beautyNode)
            registerNode(exportNode)
            registerNode(maskNode)
            registerNode(makeupNode)
            registerNode(firstLevelPreviewNode)

            // Only the two preview nodes are handed to the dispatcher, both under the same
            // poolSize.
            dispatcher.addNode(previewNode, poolSize)
            dispatcher.addNode(firstLevelPreviewNode, poolSize)

            depthNode.linkFrom(importImageNode, NodeLinkMapper(8))
            importNode.linkFrom(enhanceImportImgNode, SwitchDispatcher(8))
            // This edge is written inline. It passes the resize node's cached output by setting
            // makeupNode.inputFrame to that output's texture.
            makeupNode.linkFrom(importNode, GraphNode.NodeVisitor<ImgResizeNode.ImgResizeNodeCache, ElvoLiaMakeupNode> { output, node ->
                node.inputFrame = output.texture
            })
            // focusAndLensNode has two inputs: the makeup result here and the depth map on the
            // next link.
            focusAndLensNode.linkFrom(makeupNode, CallbackDispatcher(14))


            focusAndLensNode.linkFrom(depthNode, TypeSwitchHandler<Any?>(13))
            exportNode.linkFrom(adjustNode, MediaDispatcher(8))
            maskNode.linkFrom(enhanceImportImgNode, NodeLinkReleaser(7))
            // previewNode reads both the fully adjusted image and, on the next line, the raw
            // import.
            previewNode.linkFrom(adjustNode, NodeLinkCallbacks(13))
            previewNode.linkFrom(importImageNode, NodeLinkIrisCallback(6))

            firstLevelPreviewNode.linkFrom(importImageNode, NodeLinkMapper(9))

            // prjModelNode merges three sources: both import nodes and the depth node.
            prjModelNode.linkFrom(importImageNode, CallbackDispatcher2<Any?>(8))
            prjModelNode.linkFrom(enhanceImportImgNode, NodeLinkLensUpdater(9))
            prjModelNode.linkFrom(depthNode, n_2(13))


            // Beauty runs only after focus-and-lens, so it sees the lens-rendered image.
            beautyNode.linkFrom(focusAndLensNode, FrameLinkReleaser(10))
            // velvaNixNode is linked only to beautyNode. adjustNode links to both velvaNixNode and
            // maskNode, and exportNode and previewNode both link to adjustNode.
            velvaNixNode.linkFrom(beautyNode, MultiCallback(9))
            adjustNode.linkFrom(velvaNixNode, ContextBoundHandler(this, 7))
            adjustNode.linkFrom(maskNode, DispatchingListener(this, 8))
        }


        /**
         * Posts a RunnableTaskDispatcher bound to this context through postTask instead of doing
         * the work inline.
         */
        fun addRootNode() {
            postTask(0, RunnableTaskDispatcher(this, 6), false)

        }


    }
}

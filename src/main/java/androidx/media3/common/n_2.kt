package androidx.media3.common

import app.blur.BrightnessFilter
import app.page.panel.PanelState
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.blur.FaceMorphRenderer
import app.filter5.EffectPipeline2
import app.function.ValueConsumer
import app.gl.filter2.IntensityRenderer
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixMaskNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ElvoLiaAdjustNode
import com.weltetec.depthEditor.app.page.cyriLix.render.VelvaNixNode

/**
 * A render-graph link chosen by [a]: hands the upstream node's output to the downstream node, as
 * CyriLixFiles links them. Kind 13 (the project model node after the depth node) names no field
 * that the depth output fills. As a consumer it releases the filter the renderers hand it (22, 23, 7,
 * 8). As a runnable, kind 12 (PresetPanelController's finished model download) refreshes the panel.
 */
class n_2(@JvmField val a: Int) : ValueConsumer<Any?>, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>,
    DoubleBufferList.ItemUpdater<LensListItemInfo>, Runnable {

    override fun run() {
        when (a) {
            12 -> PanelState.refreshPreview()
            else -> throw UnsupportedOperationException("n_2 kind $a")
        }
    }

    /**
     * Kind 11, one of the lens panel's list updaters (LensPanelBase.rebuildLensItems): a pro lens
     * shows its VIP icon while the user has neither the camera benefit nor a valid "vip" record,
     * the access rule the panel applies when a lens is picked.
     */
    override fun update(index: Int, srcItem: BufferItem<*, *>?, dstItem: BufferItem<*, *>?): Boolean {
        val item = srcItem as LensListItemInfo
        val hasAccess = NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        item.setShouldShowVipIcon(item.isPro && !hasAccess)
        return true
    }

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (a) {
            // The overlay node's mask is the LUT node's subject texture.
            9 -> (node as ElvoLiaAdjustNode).subjectTexture = (output as CyriLixMaskNode.MaskOutput).texture
            10 -> (node as VelvaNixNode).inputFrame = (output as CachedTargetNode).getOutputFrame()
            13 -> {}
            else -> throw UnsupportedOperationException("n_2 kind $a")
        }
    }

    override fun accept(value: Any?) {
        when (a) {
            23 -> (value as EffectPipeline2).release()
            22 -> (value as BrightnessFilter).release()
            8 -> (value as IntensityRenderer).program.release()
            7 -> {
                val renderer = value as FaceMorphRenderer
                renderer.morphProgram.release()
                renderer.textureCopyPass.release()
                renderer.warpProgram.release()
                renderer.finalBlendProgram.release()
            }
            else -> throw UnsupportedOperationException("n_2 kind $a")
        }
    }
}

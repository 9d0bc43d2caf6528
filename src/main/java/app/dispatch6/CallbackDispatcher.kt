/*
 * Adapts several callback interfaces onto one class, where the kind passed at construction picks
 * the behaviour inside the methods that branch on it. Graph visits copy one field from an upstream
 * node's output into an input slot of the downstream node, while the other callbacks convert
 * values, restore objects from a Bundle, report a resolution bucket, set a lens item's VIP badge
 * or release render resources. Only visit, apply and fromBundle read kind, so the remaining
 * callbacks act the same for every instance. Each branch casts its arguments to the exact types it
 * expects, so a kind paired with other objects throws ClassCastException.
 */
package app.dispatch6

import androidx.media3.common.Bundleable
import android.os.Bundle
import analytics2.Analytics
import app.velvanix.node.FishEyeLensNode
import app.velvanix.node.LowLevelBlurNode
import app.selneTro.BodySlimFilter
import app.selneTro.MakeupPenRenderNode
import app.selneTro.CyneVelRenderNode
import app.selneTro.TuneRegionMaskNode
import animation.PerspectiveRenderNode
import app.beauty.preset.FinalDepthImageNode
import app.beauty.preset.PrjFileInfoNode
import app.beauty.presets.LensListInfoConfig
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.edit.render.ViewRenderNode
import app.entitlement.PayRecordManager
import app.filter3.FilterRenderState
import app.frame.render.ExtendedTaskParams
import app.frame.render.FrameRenderer
import app.func.BitmapPairConsumer
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.tune2.TuneZendaTiaNode
import app.function.ValueConsumer
import app.func.Mapper
import app.media5.MediaInfo
import media.MediaInfoReader
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.weltetec.depthEditor.app.page.cyriLix.render.CropNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ImportImgNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFocusAndLensRenderNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMakeupNode
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class CallbackDispatcher(val kind: Int) : Mapper<Any?, Any?>, Bundleable.Creator<Any>, ValueConsumer<Any?>, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>, MediaInfoReader.Callback, AccurateOKRuleView.NotAllowScrollCallback, DoubleBufferList.ItemUpdater<LensListItemInfo>, BitmapPairConsumer<Any?, Any?> {
    /**
     * Each numbered branch reads from one output type and writes into one node type; any other
     * kind, such as 0 or 20, is treated as a pen render state feeding a body slim filter.
     */
    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (kind) {
            9 -> {
                val importImgState = output as ImportImgNode.ImportImgState
                val cropNode = node as CropNode
                cropNode.mediaSource = importImgState.mediaInfo
                return
            }
            14 -> {
                val makeupCache = output as ElvoLiaMakeupNode.MakeupParamCache
                val focusAndLensNode = node as ElvoLiaFocusAndLensRenderNode
                focusAndLensNode.sourceFrame = makeupCache.getOutputFrame()
                return
            }
            15 -> {
                val renderHolder = output as FrameRenderer.RenderHolder
                val viewRenderNode = node as ViewRenderNode
                viewRenderNode.source = renderHolder.getOutputFrame()
                return
            }
            16 -> {
                // Kinds 16 and 21 both take prjPath from the same state type but store it in
                // different nodes, as lastKey here and as projectPath in kind 21.
                val prjNodeState = output as PrjFileInfoNode.PrjFileInfoState
                val analysisNode = node as TuneZendaTiaNode
                analysisNode.lastKey = prjNodeState.prjPath
                return
            }
            17 -> {
                val blurNodeHolder = output as LowLevelBlurNode.LowLevelBlurNodeHolder
                val renderNode = node as PerspectiveRenderNode
                renderNode.inputTexture = blurNodeHolder.getOutputFrame()
                return
            }
            18 -> {
                val maskState = output as TuneRegionMaskNode.TuneRegionMaskState
                val overlayNode = node as CyneVelRenderNode
                overlayNode.bgTexture = maskState.maskTexture
                return
            }
            19 -> {
                val stateCache = output as FishEyeLensNode.StateCache
                val taskParams = node as ExtendedTaskParams
                taskParams.frameInfo = stateCache.getOutputFrame()
                return
            }
            21 -> {
                val lanvaVoRenderer = output as PrjFileInfoNode.PrjFileInfoState
                val depthImageNode = node as FinalDepthImageNode
                depthImageNode.projectPath = lanvaVoRenderer.prjPath
                return
            }
            else -> {
                val state = output as MakeupPenRenderNode.PenRenderState
                val filter = node as BodySlimFilter
                filter.inputTexture = state.getOutputFrame()
                return
            }
        }
    }

    /**
     * Releases the filter held by an adjust stage entry; a null filter is skipped, but the value
     * itself must be such an entry, since even null fails the cast.
     */
    override fun accept(value: Any?) {
        val buildResult = (value as FilterRenderState.AdjustStageEntry).filter
        if (buildResult != null) {
            buildResult.release()
        }
    }

    /**
     * Kind 0 yields true and kinds 2 and 3 yield null whatever the input; every other kind, 1
     * included, needs an Int and returns its successor as text, e.g. 41 gives "42".
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                return true
            }
            2 -> {
                return null
            }
            3 -> {
                return null
            }
            else -> {
                return ((input as Int) + 1).toString()
            }
        }
    }

    override fun onMediaInfo(info: MediaInfo) {
        // Buckets by the longer side, so orientation does not change the result: 3000x4500 gives
        // 4500 and the top bucket, 2400x1800 gives 2400 and the third.
        val maxSize = Math.max(info.getWidth(), info.getHeight())
        // Tests run from the highest threshold down and each bound is inclusive, so exactly 2500
        // reaches the second bucket and 1999 the last.
        if (maxSize >= 4000) {
            Analytics.sendEvent("\u5206\u8fa8\u7387_4000")
        } else if (maxSize >= 2500) {
            Analytics.sendEvent("\u5206\u8fa8\u7387_2500_4000")
        } else if (maxSize >= 2000) {
            Analytics.sendEvent("\u5206\u8fa8\u7387_2000_2500")
        } else {
            Analytics.sendEvent("\u5206\u8fa8\u7387_2000")
        }
    }

    /**
     * Only item is read; index and theOther are ignored and the result is always true.
     */
    override fun update(index: Int, `item`: BufferItem<*, *>?, theOther: BufferItem<*, *>?): Boolean {
        val first = `item` as LensListItemInfo
        val id = first.id
        val unlocked: Boolean
        // A lens gets the VIP icon only when it is a pro lens, the camera benefit is inactive and
        // no valid "vip" pay record exists; the pay record is not consulted while the benefit is
        // active.
        if (LensListInfoConfig.INSTANCE.isProLens(id)) {
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                unlocked = PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            } else {
                unlocked = true
            }
        } else {
            unlocked = true
        }
        first.setShouldShowVipIcon(!unlocked)
        return true
    }

    /**
     * For kind 5, missing keys take their default values. Start must be non-negative,
     * and end must be non-negative or Long.MIN_VALUE, otherwise checkArgument fails.
     */
    override fun fromBundle(bundle: Bundle): Any {
        when (kind) {
            5 -> {
                return androidx.media3.common.MediaItem.ClippingConfiguration.fromBundle(bundle)
            }
            else -> {
                // Every kind other than 5 builds track selector parameters from the bundle.
                return DefaultTrackSelector.Parameters.fromBundle(bundle)
            }
        }
    }

    /**
     * The first argument is ignored; the second must be a GraphNode and is released.
     */
    override fun accept(receiver: Any?, input2: Any?) {
        val renderNode = input2 as GraphNode<*>
        renderNode.release()
    }
}

package app.glue

import adapter.BaseListAdapter
import android.text.TextUtils
import androidx.media3.common.K_2
import androidx.media3.exoplayer.Y_2
import blend.BlendFilter
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMaskNode
import app.concurrent.FutureFactory
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import util.timed.PlayerEvents
import app.ixvatec.TuneFilterPage
import app.ixvatec.TuneFilterPage2
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.render3.FloatConsumer
import textspan.RecyclerScrollUtil
import app.surface.SizeHolder
import app.camera.tasks.AudioLevelRunnable
import analytics.ThreadUtils

// kind only matters in attachCompleter: 0 fills a CameraMainState, anything else a SizeHolder.
class DispatchingListener(val target: Any?, val kind: Int) :
    FutureFactory.Resolver<Any?>,
    PlayerEvents.PlayerListener,
    BlendFilter.Listener,
    FloatConsumer,
    DoubleBufferList.ItemUpdater,
    EditRgbHexView.RgbHexEditListener,
    BaseListAdapter.FilterViewListener<Any?>,
    GraphNode.NodeVisitor<NodeOutput, GraphNode> {

    /**
     * The mask node's input texture becomes the subject mask and its mask texture the background
     * mask.
     */
    override fun visit(
        state: NodeOutput,
        node: GraphNode
    ) {
        val maskState = state as ElvoLiaMaskNode.ElvoLiaMaskState
        val adjustNode = (target as ElvoLiaRenderHolder.ElvoLiaProcessContext).adjustNode
        adjustNode.subjectMask = maskState.inputTexture
        adjustNode.bgMask = maskState.maskTexture
    }

    /**
     * The list is scrolled to the raw position, but selectedPosition is the adapter index of the
     * category, which can differ.
     */
    override fun onItemClick(position: Int, bean: Any?) {
        val page = target as TuneFilterPage2
        val paramsConfigModel = bean as _2ndLMenuTuneFilterParamsConfigModel
        val binding = page.binding
        RecyclerScrollUtil.scrollIntoView(binding!!.rvFilter, position)
        page.scrollToCategory(paramsConfigModel.categoryId)
        val adapter = page.adapter
        val selectedPosition = adapter.indexOfCategory(paramsConfigModel.categoryId)
        (page.page as TuneFilterPage?)?.selectedPosition = selectedPosition
    }

    /**
     * Only oldItem is changed. An item is selected when its id equals the scene id in target;
     * TextUtils.equals also treats two nulls as equal.
     */
    override fun update(
        index: Int,
        oldItem: BufferItem,
        newItem: BufferItem
    ): Boolean {
        val bean = oldItem as FrameListItemBean
        val newBean = newItem as FrameListItemBean

        val sceneId = target as String?
        val selected = TextUtils.equals(bean.id, sceneId)
        bean.selected = selected
        // The edit icon shows only on a selected item that is editable.
        bean.showEditIcon = selected && bean.editable
        // Always reports the item as updated.
        return true
    }

    /**
     * The returned string only labels the pending future. Kind 0 embeds the state's toString;
     * otherwise the completer is set under the holder's lock.
     */
    override fun attachCompleter(d: FutureFactory.Completer<Any?>): String {
        return when (kind) {
            0 -> "WaitForRepeatingRequestStart[${
                (target as CameraMainState).also { it.completer = d }
            }]"

            else -> {
                val job = target as SizeHolder
                synchronized(job.lock) {
                    job.completer = d
                }
                "YuvToJpegProcessor-close"
            }
        }
    }

    /**
     * The level goes to the view through a posted AudioLevelRunnable, not on the calling thread.
     */
    override fun accept(rms: Float) {
        ThreadUtils.post(
            AudioLevelRunnable(
                rms,
                target as CameraAreaView2
            )
        )
    }

    override fun invoke(listener: Any?) {
        (target as Y_2).let { period ->
            (listener as K_2.c_2).a0(
                period.e,
                period.l,
            )
        }
    }
}

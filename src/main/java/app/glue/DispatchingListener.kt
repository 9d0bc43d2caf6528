/*
 * Adapts one object to five unrelated callback interfaces and routes each callback to whatever
 * target holds. Each method casts target to the type it needs, so an instance works only for the
 * callback that matches what it was built with: a render context for mask visits, a filter page
 * for item clicks, a scene id string for frame-list updates, or a camera view for audio levels.
 */
package app.glue

import adapter.BaseListAdapter
import android.text.TextUtils
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMaskNode
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.ixvatec.TuneFilterPage
import app.ixvatec.TuneFilterPage2
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.render3.FloatConsumer
import textspan.RecyclerScrollUtil
import app.camera.tasks.AudioLevelRunnable
import analytics.ThreadUtils

class DispatchingListener(@JvmField val target: Any?, val kind: Int) :
    FloatConsumer,
    DoubleBufferList.ItemUpdater<FrameListItemBean>,
    EditRgbHexView.RgbHexEditListener,
    BaseListAdapter.FilterViewListener<_2ndLMenuTuneFilterParamsConfigModel>,
    GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>> {

    override fun visit(
        state: NodeOutput<*>,
        node: GraphNode<*>
    ) {
        val maskState = state as ElvoLiaMaskNode.ElvoLiaMaskState
        val adjustNode = (target as ElvoLiaRenderHolder.ElvoLiaProcessContext).adjustNode
        // The names cross over here: the state's inputTexture feeds subjectMask, while its
        // maskTexture feeds bgMask.
        adjustNode.subjectMask = maskState.inputTexture
        adjustNode.bgMask = maskState.maskTexture
    }

    override fun onItemClick(position: Int, bean: _2ndLMenuTuneFilterParamsConfigModel?) {
        val page = target as TuneFilterPage2
        val paramsConfigModel = bean as _2ndLMenuTuneFilterParamsConfigModel
        val binding = page.binding
        // Scrolls the filter list to the tapped item, then moves the category bar to that filter's
        // category. The page binding must already exist, or the !! throws.
        RecyclerScrollUtil.scrollIntoView(binding!!.rvFilter, position)
        page.scrollToCategory(paramsConfigModel.categoryId)
        val adapter = page.categoryAdapter
        // The category position is written to the page state only when the state is non-null. A
        // null state skips the assignment.
        val selectedPosition = adapter.getCategoryPosition(paramsConfigModel.categoryId)
        (page.state as TuneFilterPage?)?.selectedPosition = selectedPosition
    }

    override fun update(
        index: Int,
        oldItem: BufferItem<*, *>,
        newItem: BufferItem<*, *>
    ): Boolean {
        val bean = oldItem as FrameListItemBean
        val newBean = newItem as FrameListItemBean

        // An item counts as selected when its id equals the target scene id, and TextUtils.equals
        // also treats two nulls as equal. For example, with sceneId "s1", an editable item whose
        // id is "s1" gets selected and showEditIcon both true, while a non-editable one gets
        // selected true but no edit icon.
        val sceneId = target as String?
        val selected = TextUtils.equals(bean.id, sceneId)
        bean.selected = selected
        bean.showEditIcon = selected && bean.editable
        return true
    }

    override fun accept(rms: Float) {
        ThreadUtils.post(
            AudioLevelRunnable(
                rms,
                target as CameraAreaView2
            )
        )
    }
}

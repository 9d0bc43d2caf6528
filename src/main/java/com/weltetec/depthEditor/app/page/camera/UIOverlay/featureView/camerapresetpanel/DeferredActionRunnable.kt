/*
 * Runnable that carries one of two deferred actions, chosen by which constructor built it, so it
 * can be posted to a view and run on a later frame. The list form scrolls a RecyclerView so that
 * an item's top sits offset pixels below the list's top. The node form stores two coordinates and
 * a transform on an ElvoLiaPreviewNode.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPreviewNode

class DeferredActionRunnable private constructor(
    private val mode: Int,
    private val position: Int,
    private val offset: Int,
    private val target: Any?,
    private val payload: Any?
) : Runnable {

    constructor(layoutManager: GridLayoutManager, position: Int, recyclerView: RecyclerView, offset: Int) : this(
        mode = 0,
        position = position,
        offset = offset,
        target = layoutManager,
        payload = recyclerView
    )

    constructor(node: ElvoLiaPreviewNode, x: Int, y: Int) : this(
        mode = 1,
        position = x,
        offset = y,
        target = node,
        payload = null
    )

    override fun run() {
        when (mode) {
            0 -> {
                val layoutManager = target as GridLayoutManager
                val recyclerView = payload as RecyclerView
                // Returns null if the item is not laid out when this runs, and then nothing
                // scrolls. For example, a top of 240 with offset 0 scrolls by 240 px.
                val view = layoutManager.findViewByPosition(position)
                if (view != null) {
                    recyclerView.smoothScrollBy(0, view.top - offset)
                }
            }
            else -> {
                val node = target as ElvoLiaPreviewNode
                val matrix = payload as PositionTransformModel?
                node.targetX = position
                node.targetY = offset
                node.positionTransform.copyValueFrom(matrix)
            }
        }
    }
}

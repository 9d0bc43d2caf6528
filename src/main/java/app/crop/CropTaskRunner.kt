package app.crop

import android.view.SurfaceHolder
import android.view.SurfaceView
import pool.Supplier2
import preview.BaseRenderNode
import process.BaseProcessNode

/**
 * The preview nodes of a process context, each with the request code reserved for it (nextCode).
 * One node is active; a render request asks that node (or the one named) for a new output, and a
 * new request drops the same node's requests still queued. The preview surface's size reaches
 * every node as its write framebuffer.
 */
class CropTaskRunner {
    @JvmField val nodes = LinkedHashMap<String, BaseProcessNode<*>>()
    @JvmField val codes = HashMap<String, Int>()
    @JvmField var activeNodeId: String? = null
    @JvmField var name: String = "CropTaskRunner"

    fun setTag(tag: String) {
        name = tag
    }

    /** The first node added is active until activateNode picks another. */
    fun addNode(node: BaseProcessNode<*>, code: Int) {
        nodes[node.nodeId] = node
        codes[node.nodeId] = code
        if (activeNodeId == null) activeNodeId = node.nodeId
    }

    fun activateNode(nodeId: String) {
        activeNodeId = nodeId
    }

    fun requestRender() {
        activeNodeId?.let { requestRender(it) }
    }

    fun requestRender(nodeId: String) {
        val node = nodes[nodeId] ?: return
        node.requestNeedUpdate(codes[nodeId]!!, name, true, false, null)
    }

    fun onSurfaceCreated(view: SurfaceView, holder: SurfaceHolder) = onSurfaceChanged(view, holder)

    fun onSurfaceChanged(view: SurfaceView, holder: SurfaceHolder) {
        val frame = holder.surfaceFrame
        setSurfaceSize(frame.width(), frame.height())
    }

    fun onSurfaceDestroyed(view: SurfaceView) = setSurfaceSize(0, 0)

    private fun setSurfaceSize(width: Int, height: Int) = resizeWriteFbs(nodes.values, width, height)

    companion object {
        /** Runs on the process thread for each render node whose size differs; size 0 drops the framebuffer. */
        @JvmStatic
        fun resizeWriteFbs(nodes: Collection<*>, width: Int, height: Int) {
            for (node in nodes) {
                if (node !is BaseRenderNode) continue
                node.requestAsync(
                    "setSurfaceSize",
                    Supplier2 { node.surfaceWidth != width || node.surfaceHeight != height },
                    Runnable {
                        val pool = node.context.contextHolder.context
                        node.writeFb?.let { pool.recycleRes(it) }
                        node.writeFb = if (width > 0 && height > 0) pool.obtainSized(1, width, height, "writeFb") else null
                        node.surfaceWidth = width
                        node.surfaceHeight = height
                    }
                )
            }
        }
    }
}

package app.crop

import process.BaseProcessNode

/**
 * The preview nodes of a process context, each with the request code reserved for it (nextCode).
 * One node is active; a render request asks that node (or the one named) for a new output, and a
 * new request drops the same node's requests still queued.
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
}

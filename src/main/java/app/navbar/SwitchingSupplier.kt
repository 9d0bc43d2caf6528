/*
 * Supplies a value picked by kind from target, with an unchecked cast to T. Kind 2 reads the
 * environment context of a CyneVelRenderNode's ReLensAppProcessContext, and kind 11 reads the
 * project file of a BaseResultPageContext. Any other kind builds a string of a RefHolder followed
 * by its key. A target of the wrong class makes get throw ClassCastException.
 */
package app.navbar

import app.selneTro.CyneVelRenderNode
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import app.depth.ReLensAppProcessContext
import cache.lru.LruRefResPoolBase
import pool.Supplier2

class SwitchingSupplier<T>(
    val target: Any?,
    val kind: Int
) : Supplier2<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return when(kind) {
            2 -> {
                val renderNode = target as CyneVelRenderNode
                (renderNode.context as ReLensAppProcessContext).environment.context
            }
            11 -> {
                val pageContext = target as BaseResultPageContext
                pageContext.projectFile
            }
            else -> {
                val heldObj = target as LruRefResPoolBase<*, *>.RefHolder
                "$heldObj ${heldObj.key}"
            }
        } as T
    }
}

package app.render

import app.velvanix.node.VelvaNixNode
import app.beauty.preset.FinalDepthImageNode
import app.depth.ReLensAppProcessContext
import app.page.panel.EditMenuHub
import cache.lru.LruRefResPoolBase
import com.weltetec.depthEditor.app.page.cyriLix.render.AdjustNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ImgResizeNode
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import pool.Supplier
import process.BaseProcessContext
import holder.StateHolder

/**
 * kind selects the cast for source, and a source of another type throws ClassCastException. Kinds
 * other than 1, 2, 3, 5, 12, 14 and 16 cast to a LruRefResPoolBase ref holder.
 */
class ValueGetter<T>(val source: Any, val kind: Int) : Supplier<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = getValue() as T

    private fun getValue(): Any? {
        when (kind) {
            1 -> return ((source as AdjustNode).context as BaseProcessContext).environment.context
            5 -> return ((source as VelvaNixNode).context as ReLensAppProcessContext).environment.context
            12 -> return ((source as FinalDepthImageNode).context as ReLensAppProcessContext).environment.context
            // The result page's wall colour hex input, for its wall colour picker.
            14 -> return (source as BaseResultPageContext).bottomMenuState.fourthMenuExtraState
            2 -> return ((source as ImgResizeNode).context as BaseProcessContext).environment.context
            // Returns a Boolean, not the held value.
            16 -> return (source as StateHolder).current != null
            3 -> return (source as EditMenuHub).wallColorController
            // A pool's held resource is the value of one of its ref holders.
            else -> return (source as LruRefResPoolBase<*, *>.RefHolder).value
        }
    }
}

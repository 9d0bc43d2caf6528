/*
 * Resolves a value from owner, with the integer kind choosing the source, and hands it out through
 * Supplier2. Kinds 0 to 9 each cast owner to a render node type and return its process context's
 * environment context. Kinds 11, 12 and 14 read a save delegate's state, a ResultHolder value and
 * a Framebuffer texture. Any other kind returns an LRU pool's initialized flag as a string.
 */
package app.velvanix.node

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import app.selneTro.TuneBeautyRenderNode
import app.selneTro.DrateTecNode
import app.selneTro.TuneFlareNode
import app.depth.ReLensAppProcessContext
import app.preview2.MorphBlurRenderNode
import cache.lru.LruRefResPoolBase
import gl2.Framebuffer
import pool.Supplier2
import result.ResultHolder

class ContextSupplier<T>(val owner: Any?, val kind: Int) : Supplier2<T> {
  /**
   * The cast to T is unchecked, so a mismatched T fails only where the caller uses the value.
   */
  @Suppress("UNCHECKED_CAST")
  override fun get(): T = getValue() as T

  private fun getValue(): Any? {
    return when (kind) {
      // Every branch casts without checking, so a kind paired with an owner of another type throws
      // ClassCastException.
      0 -> (((owner as FocusAndLensRenderNode).context as ReLensAppProcessContext).environment.context)
      1 -> (((owner as RadialBlurNode).context as ReLensAppProcessContext).environment.context)
      11 -> (((owner as BaseResultPageContext).saveDelegate).state)
      12 -> (((owner as ResultHolder).value))
      14 -> (((owner as Framebuffer).texture))
      2 -> (((owner as MorphBlurRenderNode).context as ReLensAppProcessContext).environment.context)
      3 -> (((owner as TuneBeautyRenderNode).context as ReLensAppProcessContext).environment.context)
      4 -> (((owner as depth.fix.RalriLioVisualNode).context as ReLensAppProcessContext).environment.context)
      5 -> (((owner as FishEyeLensNode).context as ReLensAppProcessContext).environment.context)
      6 -> (((owner as DrateTecNode).context as ReLensAppProcessContext).environment.context)
      7 -> (((owner as TuneFlareNode).context as ReLensAppProcessContext).environment.context)
      8 -> (((owner as LowLevelBlurNode).context as ReLensAppProcessContext).environment.context)
      9 -> (((owner as LensFilterRenderNode).context as ReLensAppProcessContext).environment.context)
      else -> ("" + ((owner as LruRefResPoolBase<*, *>).initialized))
    }
  }
}

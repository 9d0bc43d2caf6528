/*
 * Returns true when value differs from the owner's field: kind 0 compares a
 * FocusDepthTexPreprocessNode threshold through MathUtil's loose equality, and any other kind
 * compares an ElvoLiaPreviewNode intensity exactly.
 */
package app.velvanix.node

import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPreviewNode
import util.MathUtil
import pool.Supplier2
import process.BaseProcessNode

class FloatSupplier(val owner: BaseProcessNode<*>, val value: Float, val kind: Int) : Supplier2<Any> {
  override fun get(): Any {
    return when (kind) {
      0 -> (!(MathUtil.LooseCompare.isEqual((owner as FocusDepthTexPreprocessNode).threshold, value)))
      else -> (!(((owner as ElvoLiaPreviewNode).intensity == value)))
    }
  }
}

/*
 * Runnable that writes value into owner: kind 0 sets a FocusDepthTexPreprocessNode threshold, and
 * any other kind sets an ElvoLiaPreviewNode intensity.
 */
package app.velvanix.node

import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPreviewNode
import process.BaseProcessNode

class FloatSetter(val owner: BaseProcessNode<*>, val value: Float, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0 -> (owner as FocusDepthTexPreprocessNode).threshold = value
      else -> (owner as ElvoLiaPreviewNode).intensity = value
    }
  }
}

/*
 * Works out whether a node's current data differs from a supplied value, picked by kind. Kind 0
 * compares a perspective model, kind 1 compares a mask value, and any other kind compares a
 * subject path. get returns true when the two differ, by negating each sameness test.
 */
package animation

import android.text.TextUtils
import app.selneTro.ValvoVelNode
import app.depth.ImportNodeBase
import app.depth.OrigImageAndDepthNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import pool.Supplier2

class ChangeChecker(
    @JvmField val owner: ImportNodeBase<*>,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : Supplier2<Any> {

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val node = owner as DepthPerspectiveRenderNode
                val model = argument as PerspectiveModel
                node.perspectiveModel.isTheSameAsAno(model).not()
            }
            1 -> {
                val node = owner as ValvoVelNode
                val model = argument as ValvoVelModel
                node.mData.isTheSameMaskValue(model).not()
            }
            else -> {
                val node = owner as OrigImageAndDepthNode
                val subject = argument as String?
                TextUtils.equals(subject, node.subjectPath).not()
            }
        }
    }
}

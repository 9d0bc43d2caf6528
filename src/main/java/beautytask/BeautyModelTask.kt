package beautytask

import com.weltetec.depthEditor.app.page.cyriLix.render.MakeupNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import process.BaseProcessNode

/**
 * The queued submit of a render node's model, run on the render thread once ModelChangeCheck
 * found a change. Kind 10: the makeup (enhance) node takes a copy of the beauty model.
 */
class BeautyModelTask(private val kind: Int, private val node: BaseProcessNode<*>, private val model: Any) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (node as MakeupNode).beautyModel.copyValueFrom(model as TuneBeautyModel)
        }
    }
}

package app.edit.ops

import app.edit.opHistory.Op
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * Undo step of a makeup intensity change: restores the makeup model snapshot, then tells the
 * menu which makeup and intensity are back in place for the face in callbackArg.
 */
class MakeupOp(nameRes: Int) : Op(nameRes) {
    var beforeModel: MakeupModel? = null
    var afterModel: MakeupModel? = null
    var beforePair: MakeupBeanPair? = null
    var afterPair: MakeupBeanPair? = null
    var callbackArg: Int? = null
    /** Runs after an undo, with beforePair. */
    var onCallFinish: MakeupCallback? = null
    /** Runs after a redo, with afterPair. */
    var onOpFinalize: MakeupCallback? = null

    override fun redo(model: PrjFileModel) {
        model.renderModel.tuneModel.tuneBeautyModel.makeupModel.copyValueFrom(afterModel)
        onOpFinalize?.onMakeupApplied(afterPair, callbackArg)
    }

    override fun undo(model: PrjFileModel) {
        model.renderModel.tuneModel.tuneBeautyModel.makeupModel.copyValueFrom(beforeModel)
        onCallFinish?.onMakeupApplied(beforePair, callbackArg)
    }

    /** Holds the op of one drag until it goes into the history. */
    class MakeupOpBuilder(nameRes: Int, val prjFileModel: PrjFileModel) {
        var op: MakeupOp? = MakeupOp(nameRes)
    }
}

package app.edit.ops

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair

/** Told which makeup and intensity an undo or redo put back, for the face index it was made on. */
interface MakeupCallback {
    fun onMakeupApplied(pair: MakeupBeanPair?, behavior: Int?)
}

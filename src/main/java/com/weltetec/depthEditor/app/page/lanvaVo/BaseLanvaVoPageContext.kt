/*
 * When the page starts, the render state gets its brush and eraser feather values and the mask is
 * turned on. The undo history is then rebuilt from the records already saved in the project's
 * model, so that saved strokes can be stepped through with undo and redo. The seeded history has
 * one op that goes from the full model to an empty one. It then has one op per saved record, each
 * adding that record to the records before it. The manager's undoing flag is set here and read by
 * the undo button to decide whether it is enabled.
 */
package com.weltetec.depthEditor.app.page.lanvaVo

import android.app.Activity
import app.base.PageNavigator
import app.edit.ops.LanvaVoOp
import app.lanvavo.LanvaVoState
import util.MainThread
import com.weltetec.depthEditor.app.page.BasePageContext
import app.edit.opHistory.Op
import app.edit.opHistory.OpManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import lanvavo.LanvaVoTouchController
import java.util.LinkedList

/**
 * Pairs the page with LanvaVoActivity and keeps the project file model it was opened with; both
 * helpers below are built with this context while the object is being constructed, before
 * onStartPage can run.
 */
class BaseLanvaVoPageContext(
    appContext: PageNavigator,
    val prjFileModel: PrjFileModel
) : BasePageContext<LanvaVoActivity>(appContext)
{
    /**
     * Fixed at 0; nothing in this class assigns it again.
     */
    val mode: Int = 0

    override fun getActivityClass(): Class<out Activity> {
        return LanvaVoActivity::class.java
    }

    val editHelper = LanvaVoTouchController(this)
    val renderController = LanvaVoState(this)

    /**
     * Runs the base start-up first, then fills in the state and history on the same
     * renderController object through apply.
     */
    override fun onStartPage() {
        super.onStartPage()

        renderController.apply {
            brushFront = LanvaVoState.MID_FEATHER_SCALE
            brushBack = 1f
            eraserFront = LanvaVoState.MID_FEATHER_SCALE
            eraserBack = 1f
            project.renderModel.lanvaVoModel.showMask = true
            //undo과 redo복원
            val itemCtrl=this
            // The cast throws ClassCastException if opManager holds any other type.
            val currentOpManager = itemCtrl.opManager as OpManager

            // pushStack is called before undoList is read below, so the list that gets filled is
            // the one the manager holds after the push.
            currentOpManager.pushStack()

            MainThread.check()

            val toItem = itemCtrl.project

            if (toItem != null) {
                val todoUndoList: LinkedList<Op> = currentOpManager.undoList
                val lanvaVoModel = toItem.renderModel.lanvaVoModel
                val itemCount = lanvaVoModel.lanvaVoRecordModelList.size

                // The undoing flag records whether history was seeded from saved records;
                // LanvaVoUndoRedoView reads it to decide if the last op may be undone.
                if (itemCount == 0) {
                    currentOpManager.undoing = false
                } else {
                    currentOpManager.undoing = true

                    // The first seeded op holds a full copy of the model as its before state and a
                    // copy with every record removed as its after state.
                    val lanvaVoOp = LanvaVoOp(2131888605)
                    lanvaVoOp.setBeforeModel(LanvaVoModel(lanvaVoModel))
                    val nearMatteModel1 = LanvaVoModel(lanvaVoModel)
                    nearMatteModel1.lanvaVoRecordModelList.clear()
                    lanvaVoOp.setAfterModel(nearMatteModel1)

                    todoUndoList.add(lanvaVoOp)

                    // Example with 3 records r0, r1, r2: the ops added are [] to [r0], then [r0]
                    // to [r0, r1], then [r0, r1] to [r0, r1, r2]. Together with the op above,
                    // undoList ends with 4 entries.
                    var index = 0
                    while (index < itemCount) {
                        val lanvaVoOp2 = LanvaVoOp(2131888605)
                        val nearMatteModel2 = LanvaVoModel(lanvaVoModel)
                        nearMatteModel2.lanvaVoRecordModelList.clear()
                        // At index 0 the before model keeps its cleared, empty record list.
                        if (index != 0) {
                            nearMatteModel2.lanvaVoRecordModelList
                                .addAll(lanvaVoModel.lanvaVoRecordModelList.subList(0, index))
                        }
                        lanvaVoOp2.setBeforeModel(nearMatteModel2)

                        val nearMatteModel3 = LanvaVoModel(lanvaVoModel)
                        nearMatteModel3.lanvaVoRecordModelList.clear()
                        // subList's end bound is exclusive, so index + 1 includes the record at
                        // index in the after state.
                        nearMatteModel3.lanvaVoRecordModelList.addAll(
                            lanvaVoModel.lanvaVoRecordModelList.subList(0, index + 1)
                        )
                        lanvaVoOp2.setAfterModel(nearMatteModel3)

                        todoUndoList.add(lanvaVoOp2)
                        index++
                    }
                }
            }
        }
    }

}

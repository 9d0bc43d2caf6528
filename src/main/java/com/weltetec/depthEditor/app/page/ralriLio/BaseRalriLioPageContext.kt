/*
 * Sets up the page each time it starts. It rebuilds the undo history from the depth model's stored
 * records and picks the bottom menu's starting mode from whether the user already applied a pick.
 * It records an opacity restore as a single undoable op, places the picker at its saved or centred
 * position, and shows the tutorial the first time. The bottom menu, picker controller and tutorial
 * helper are built with this context and share its project file. The undo rebuild runs on the main
 * thread, after the menu's op manager stack is pushed.
 */
package com.weltetec.depthEditor.app.page.ralriLio

import util.MainThread

import ralrilio.RalriLioGestureController

import app.fennonia.FennoNia

import android.app.Activity

import analytics2.Analytics

import app.base.PageNavigator

import app.obsatec.BrushLostTipState

import app.edit.ops.DepthFlagOp

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.BaseBottomMenu
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu
import app.edit.opHistory.OpManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch

/**
 * Each helper below is constructed with this context during construction, so they can read
 * prjFile, a primary-constructor property that is already set by then.
 */
open class BaseRalriLioPageContext(
    appContext: PageNavigator,
    val prjFile: PrjFileModel,
) : BasePageContext<RalriLioActivity>(appContext) {
    final override fun getActivityClass(): Class<out Activity> =
        RalriLioActivity::class.java
    val pickerState = RalriLioGestureController(this)
    val bottomMenu = RalriLioBottomMenu(this)
    val watchTutorialHelper = FennoNia(this)
    val toolState = BrushLostTipState(this)

    final override fun onStartPage() {
        super.onStartPage()
        val menu = bottomMenu
        menu.opManager.pushStack()
        val opManager = menu.opManager as OpManager
        MainThread.check()
        // 按已有的修复记录逐条重建撤销记录
        val prjFile = menu.prjFile
        val undoList = opManager.getUndoList()
        val md = prjFile.renderModel.depthModel
        val extremeMode = md.isExtremeMode
        // The same extreme-mode choice is repeated for every copied model below, so undo and redo
        // always edit the matching list.
        val recordList = if (extremeMode) {
            md.extremeModeRalriLioRecordModelList
        } else {
            md.ralriLioRecordModelList
        }
        if (recordList.isNotEmpty()) {
            // The undoing flag is set only when there are records to replay, and cleared
            // otherwise.
            opManager.undoing = true
            // The first op's undo model keeps the full record list and its redo model has the list
            // emptied.
            val op = DepthFlagOp(R.string.edit_depth)
            op.undoNeedsUpdate = false
            op.redoNeedsUpdate = false
            val undoModel = DepthModel(md)
            val redoModel = DepthModel(md)
            val redoList =
                if (extremeMode) redoModel.extremeModeRalriLioRecordModelList
                else redoModel.ralriLioRecordModelList
            redoList.clear()
            op.undoModel = undoModel
            op.redoModel = redoModel
            undoList.add(op)
            // Each op steps the list by one record: with records r0, r1 and r2, op 0 goes from []
            // to [r0], op 1 from [r0] to [r0, r1], and op 2 from [r0, r1] to [r0, r1, r2].
            for (i in recordList.indices) {
                val op = DepthFlagOp(R.string.edit_depth)
                op.undoNeedsUpdate = false
                op.redoNeedsUpdate = false
                val undoModel = DepthModel(md)
                val redoModel = DepthModel(md)
                val redoRecords =
                    if (extremeMode) redoModel.extremeModeRalriLioRecordModelList
                    else redoModel.ralriLioRecordModelList
                val undoRecords =
                    if (extremeMode) undoModel.extremeModeRalriLioRecordModelList
                    else undoModel.ralriLioRecordModelList
                undoRecords.clear()
                // subList(0, 0) would be empty anyway, so this only skips a no-op add; addAll
                // copies the view's elements into the model's own list.
                if (i != 0) {
                    undoRecords.addAll(recordList.subList(0, i))
                }
                redoRecords.clear()
                redoRecords.addAll(recordList.subList(0, i + 1))
                op.undoModel = undoModel
                op.redoModel = redoModel
                undoList.add(op)
            }
        } else {
            opManager.undoing = false
        }
        // A pick applied in the current depth mode starts the menu in mask mode, otherwise in
        // picker mode.
        val anyPicked =
            if (prjFile.renderModel.depthModel.isExtremeMode) prjFile.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage
            else prjFile.hasUserAppliedDepthInfoPickedInRalriLioPage
        val pageContext = menu.pageContext
        if (anyPicked) {
            menu.setMode(BaseBottomMenu.Constants.MODE_MASK)
            // The picker is marked as dragging for 1000 ms. The scope runs on Dispatchers.Default,
            // so the reset and the state event are switched to Main.
            pageContext.pickerState.isDragging = true
            menu.scope.launch {
                delay(1000)
                Dispatchers.Main {
                    menu.pageContext.pickerState.isDragging = false
                    menu.postPageStateEvent()
                }
            }
        } else {
            menu.setMode(BaseBottomMenu.Constants.MODE_PICKER)
        }
        // Copies the saved temporary opacity back into the depth model's original opacity.
        val restoreOpacity: () -> Unit = {
            val depthModel = menu.depthModel
            depthModel.depthOrigOpacity = depthModel.tempDepthOrigOpacity
        }
        val recorder = DepthFlagOp.DepthFlagRecorder(2131888692, pageContext.prjFile)
        // The undo state is captured before the restore and the redo state after it, then
        // committed, so the restore becomes one op in history.
        recorder.captureUndo()
        menu.loadingDialog = recorder
        restoreOpacity()
        // loadingDialog was just assigned, so this block runs here. It is cleared after commit, so
        // the menu holds the recorder only during this capture.
        menu.loadingDialog?.let { current ->
            current.captureRedo()
            current.commit()
            menu.loadingDialog = null
        }
        val pickerState = pickerState
        val project = pickerState.project
        // With a pick applied, the saved opacity and saved ratio offsets are restored and a
        // pending edit is flagged; without one, the picker is centred and nothing is pending.
        if (project.renderModel.depthModel.isExtremeMode) {
            if (project.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage) {
                pickerState.hasPendingEdit = true
                pickerState.opacity = project.userPickedExtremeDepthInRalriLioPage
                pickerState.offsetX = project.extremeModePickerRatioXInCanvasView
                pickerState.offsetY = project.extremeModePickerRatioYInCanvasView
            } else {
                pickerState.hasPendingEdit = false
                // Both offsets end up at 0.5, with offsetX copied from offsetY.
                pickerState.offsetY = 0.5f
                pickerState.offsetX = pickerState.offsetY
            }
        } else {
            if (project.hasUserAppliedDepthInfoPickedInRalriLioPage) {
                pickerState.hasPendingEdit = true
                pickerState.opacity = project.userPickedDepthInRalriLioPage
                pickerState.offsetX = project.pickerRatioXInCanvasView
                pickerState.offsetY = project.pickerRatioYInCanvasView
            } else {
                pickerState.hasPendingEdit = false
                pickerState.offsetY = 0.5f
                pickerState.offsetX = pickerState.offsetY
            }
        }
        val tutorial = watchTutorialHelper
        // A missing key reads as false, so the tutorial shows on first entry and again until
        // something stores true under that key.
        if (!tutorial.prefs.value.getBoolean("SP_KEY_HAS_WATCH_TUTORIAL", false)) {
            tutorial.show()
        }
        Analytics.logEvent("光圈_景深编辑_进入")
    }
}

/*
 * Enables undo and redo from the op manager's state. With two or more ops, undo is always enabled.
 * With zero ops it is disabled. With exactly one op, it is enabled only when the undoing flag is
 * false, that is, when the history was not seeded from saved records.
 */
package com.weltetec.depthEditor.app.page.lanvaVo.bottomMenu

import android.content.Context
import android.util.AttributeSet
import util.MainThread
import app.edit.opHistory.OpManager
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView

class LanvaVoUndoRedoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : UndoRedoView(context, attrs, 0) {

    override fun updateButtons() {
        MainThread.check()
        val undoCount = (manager as OpManager).undoList.size
        // Example: an undoList of size 1 with undoing true gives false; size 1 with undoing false
        // gives true; size 0 gives false.
        binding.btnUndo.isEnabled = if (undoCount <= 1) {
            MainThread.check()
            // a single op can only be undone when it was not preloaded from saved records
            (manager as OpManager).undoList.size == 1 && !(manager as OpManager).undoing
        } else {
            true
        }
        binding.btnRedo.isEnabled = (manager as OpManager).canRedo()
    }
}

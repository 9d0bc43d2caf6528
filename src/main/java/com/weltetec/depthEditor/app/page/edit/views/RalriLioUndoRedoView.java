/*
 * Undo/redo bar that keeps the first recorded operation from being undone when the history manager
 * asks for that.
 */
package com.weltetec.depthEditor.app.page.edit.views;

import util.MainThread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltetec.depthEditor.databinding.PageEditUndoRedoViewBinding;

import app.edit.opHistory.OpManager2;

public class RalriLioUndoRedoView extends UndoRedoView {

    public RalriLioUndoRedoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void updateButtons() {
        PageEditUndoRedoViewBinding b = binding;
        View btnUndo = b.btnUndo;
        OpManager2 opManager = (OpManager2) manager;
        MainThread.check();
        int size = opManager.getUndoList().size();
        boolean canUndo = true;
        // With more than one entry undo is allowed. With exactly one entry it is allowed only when
        // keepFirstOp is false, and with an empty list it is never allowed.
        if (size <= 1) {
            MainThread.check();
            // 只剩一步时，仅在不保留首步的情况下可撤销
            if (opManager.getUndoList().size() != 1 || opManager.keepFirstOp) {
                canUndo = false;
            }
        }
        btnUndo.setEnabled(canUndo);
        b.btnRedo.setEnabled(opManager.canRedo());
    }
}

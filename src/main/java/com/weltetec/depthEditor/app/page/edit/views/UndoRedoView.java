/*
 * Frame layout that inflates the undo and redo buttons and sends their clicks to the history
 * manager. manager and pageContext are set by the owner, and manager is cast to OpManager2 on each
 * click and each update, so any other OpManager type fails there. updateButtons sets each button's
 * enabled state from the manager's can-undo and can-redo answers.
 */
package com.weltetec.depthEditor.app.page.edit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.databinding.PageEditUndoRedoViewBinding;

import app.edit.opHistory.OpManager;
import app.edit.opHistory.OpManager2;

/**
 * 撤销/重做view
 */
public class UndoRedoView extends FrameLayout {

    public final PageEditUndoRedoViewBinding binding;
    public OpManager manager;
    public BaseEditPageContext pageContext;

    public UndoRedoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attach true, so the buttons become children of this frame.
        binding = PageEditUndoRedoViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public UndoRedoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 按钮点击
    public final void onButtonClick(View v) {
        // Clicks are dropped while the edit service is busy; without a pageContext that check is
        // skipped.
        if (pageContext != null && pageContext.serviceManager.editService.isBusy()) {
            return;
        }
        PageEditUndoRedoViewBinding b = binding;
        if (v == b.btnUndo) {
            ((OpManager2) manager).undo(1);
        } else if (v == b.btnRedo) {
            ((OpManager2) manager).redo();
        } else {
            // Only the two buttons from the binding are expected to be routed here.
            throw new RuntimeException("should not reach here.");
        }
    }

    // 更新按钮
    public void updateButtons() {
        PageEditUndoRedoViewBinding b = binding;
        // Subclasses can override this to change the undo rule, as the keep-first-operation
        // variant does.
        b.btnUndo.setEnabled(((OpManager2) manager).canUndo());
        b.btnRedo.setEnabled(((OpManager2) manager).canRedo());
    }
}

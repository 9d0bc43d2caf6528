package app.edit.panel;

import app.edit.ops.FrameOp;
import app.page.panel.PanelState;

import pool.Supplier2;

/**
 * Base of the colour controllers that the hex keypad (HsvInputEditView, EditRgbHexView) edits.
 * A subclass reads and writes its colour through getColor/setColor (or currentColor/applyColor)
 * and opens an undoable step in createHandle (or getHistory), closed by release (or clearState).
 */
public abstract class FrameEditController extends PanelState {
    /** The hex digits typed so far, at most six. */
    public final StringBuilder hexInput = new StringBuilder();

    /** Run once by a subclass's runPendingCallback. */
    public Runnable pendingCallback;

    public FrameEditController(Supplier2 modelProvider) {
        super(modelProvider);
    }

    public int getColor() {
        return currentColor();
    }

    public void setColor(int color) {
        applyColor(color);
    }

    public int currentColor() {
        return 0;
    }

    public void applyColor(int color) {
    }

    public FrameOp.FrameRecorder createHandle() {
        return getHistory();
    }

    public FrameOp.FrameRecorder getHistory() {
        return null;
    }

    public void release() {
        clearState();
    }

    public void clearState() {
    }

    public void restoreColor() {
    }

    public void reapplyColor() {
    }

    public void runPendingCallback() {
    }

    public void onExit() {
        hide();
    }

    public void show() {
        show2();
    }

    /** Opens one undoable colour change; null when this controller records none. */
    public FrameOp.FrameRecorder startRecord() {
        return createHandle();
    }

    public void endRecord() {
        release();
    }

    /** Undo of a typed colour: the typed digits no longer match the colour shown. */
    public void reset() {
        hexInput.setLength(0);
        refresh();
    }

    public void onCancel() {
        hexInput.setLength(0);
        hide();
    }

    public void onDone() {
        hexInput.setLength(0);
        hide();
    }
}

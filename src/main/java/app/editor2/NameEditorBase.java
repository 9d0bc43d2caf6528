/*
 * Base for one editable name field of the frame, run as a single undoable session. startEdit marks
 * the session pending, opens a nested operation stack and snapshots the undo state. Subclasses
 * then write each typed value. confirmEdit commits the stack under the subclass's button resource,
 * cancelEdit reverts it, and both end in finishEditing.
 */
package app.editor2;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.edit.opHistory.OpManager2;
import app.edit.ops.FrameOp;

public abstract class NameEditorBase {

    public final BasePageContext<?> context;
    public final PrjFileModel model;
    public boolean pendingEdit;
    public FrameOp.FrameRecorder currentTask;

    public NameEditorBase(BasePageContext<?> context, PrjFileModel model) {
        this.context = context;
        this.model = model;
    }

    public boolean canEdit() {
        return true;
    }

    public void finishEditing() {
        // Only the first finish clears the flag and dispatches SCALE; later calls return early.
        if (!pendingEdit) {
            return;
        }
        pendingEdit = false;
        context.dispatchEvent(Event.EventPresets.SCALE);
    }

    public void cancelEdit() {
        // 记录最后一次修改
        if (currentTask != null) {
            // The redo state is captured only now, so the recorder spans the session from
            // startEdit's undo snapshot to the last typed value.
            currentTask.captureRedo();
            currentTask.commit();
            currentTask = null;
        }
        ((OpManager2) model.getOpManager()).revertStack();
        finishEditing();
    }

    public void confirmEdit() {
        // 记录最后一次修改
        if (currentTask != null) {
            currentTask.captureRedo();
            currentTask.commit();
            currentTask = null;
        }

        // 提交操作
        int button = getButtonRes();
        ((OpManager2) model.getOpManager()).commitStack(button, null, null);

        finishEditing();
    }

    public final void startEdit() {
        // A call made while already editing is ignored, so a second stack or recorder is never
        // opened.
        if (pendingEdit) {
            return;
        }
        pendingEdit = true;
        PrjFileModel model = this.model;
        ((OpManager2) model.getOpManager()).pushStack();
        FrameOp.FrameRecorder recorder = new FrameOp.FrameRecorder(2131888632, model);
        recorder.captureUndo();
        currentTask = recorder;
        context.dispatchEvent(Event.EventPresets.SCALE);
    }

    public abstract void setValue(String text);

    public abstract int getTitleRes();

    public abstract String getValue();

    public abstract int getButtonRes();
}

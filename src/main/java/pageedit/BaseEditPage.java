/*
 * Base for edit pages tied to a FrameEditState, keeping its frame model and at most one pending
 * undo record. startTask captures undo state into a new FrameRecorder; cancelTask captures redo
 * state, commits the record and clears it. sendPageEvent dispatches SCALE to the current
 * BasePageContext page when one exists.
 */
package pageedit;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;

import app.frame3.FrameEditState;

import app.edit.ops.FrameOp;

import app.base.PageNavigator;

public abstract class BaseEditPage {

    public final FrameEditState host;
    public final FrameModel frameModel;

    public FrameOp.FrameRecorder pendingTask;
    public boolean changed;

    public BaseEditPage(FrameEditState host) {
        this.host = host;
        // Read once at construction.
        this.frameModel = host.getFrameModel();
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public static void sendPageEvent() {
        PageNavigator instance = PageNavigator.Holder.instance;
        if (instance == null) return;
        BasePageContext context = instance.findPage(BasePageContext.class);
        if (context == null) return;
        context.dispatchEvent(Event.EventPresets.SCALE);
    }

    public void startTask(int type) {
        FrameOp.FrameRecorder task = new FrameOp.FrameRecorder(type, host.getPrjFileModel());
        task.captureUndo();
        // A record still pending is replaced without being committed.
        pendingTask = task;
    }

    public void cancelTask() {
        if (pendingTask == null) return;
        pendingTask.captureRedo();
        pendingTask.commit();
        pendingTask = null;
    }

}

/*
 * Keeps undo and redo history as a stack of levels, each an OpStack with its own lists, and every
 * query and move works on the top level only. pushStack opens a level, commitStack folds its undo
 * ops into one OpGroup on the level below, revertStack undoes it and drops it, and popStack drops
 * it but keeps its changes. undo and redo pause the page, move ops between the lists, show a tip
 * that a delayed OpTipHideTask hides, and refresh the page. An exception during undo or redo wipes
 * the history back to one empty level.
 */
package app.edit.opHistory;

import util.MainThread;

import analytics.ThreadUtils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.base.PageNavigator;
import app.edit.ops.FileLocationOp;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import preview2.PreviewSurfaceView;

public final class OpManager2 implements OpManager {

    public final PageNavigator host;
    public final PrjFileModel model;
    /**
     * Kept non-empty: getUndoList and getRedoList read its last element, which is the open level.
     */
    public final LinkedList<OpStack> opStack = new LinkedList<>();
    /**
     * While false, showOpTip shows nothing; revertStack clears it so that its bulk undo stays
     * silent.
     */
    public boolean enabled = true;
    public boolean recording = false;
    public boolean undoing = false;
    /** While set, the last remaining undo step is kept (the depth-fix undo button stays off); nothing sets it yet. */
    public boolean keepFirstOp;
    public String tipTitle;
    public String tipMessage;
    public boolean tipVisible;
    public long tipTime;

    public OpManager2(PageNavigator host, PrjFileModel model) {
        this.host = host;
        this.model = model;
        this.opStack.add(new OpStack());
    }

    public final void pushOp(Op op) {
        MainThread.assertMainThread();
        LinkedList<Op> undoOps = this.getUndoList();
        LinkedList<Op> redoOps = this.getRedoList();
        undoOps.add(op);
        // A new edit discards the redo branch of the current level.
        redoOps.clear();
        BasePageContext page = host.findPage(BasePageContext.class);
        if (page != null) {
            page.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

    public final void showOpTip(int title) {
        // The one-argument form: the title's string with an empty message.
        showOpTip(title, 0);
    }

    /**
     * A message id of 0 gives an empty message. The tip is marked visible and stamped with the
     * current time, and an OpTipHideTask is posted to hide it 1000 ms after that stamp.
     */
    public final void showOpTip(int title, int message) {
        if (!enabled) {
            return;
        }
        Context context = this.host.application;
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        this.tipMessage = message == 0 ? "" : res.getString(message);
        this.tipTitle = res.getString(title);
        this.tipVisible = true;
        this.tipTime = System.currentTimeMillis();
        this.host.findPage(BasePageContext.class).dispatchEvent(Event.EventPresets.SCALE);
        long startTime = this.tipTime;
        Log.e("OpManager", "postCheckHideOpTip: delay 1000");
        ThreadUtils.postDelayed(1000L, new OpTipHideTask(this, startTime, 1000L));
    }

    public final boolean canUndo() {
        MainThread.assertMainThread();
        MainThread.assertMainThread();
        return this.getUndoList().size() > 0;
    }

    public final boolean canRedo() {
        MainThread.assertMainThread();
        MainThread.assertMainThread();
        return this.getRedoList().size() > 0;
    }

    public final LinkedList<Op> getUndoList() {
        LinkedList<OpStack> opStack = this.opStack;
        return opStack.get(opStack.size() - 1).undoOps;
    }

    public final LinkedList<Op> getRedoList() {
        LinkedList<OpStack> opStack = this.opStack;
        return opStack.get(opStack.size() - 1).redoOps;
    }

    /**
     * Undoes up to count ops from the top level, newest first, moving each to the redo list and
     * showing one tip per op. With 3 ops and a count of 5, three are undone and the loop stops.
     */
    public final void undo(int count) {
        MainThread.assertMainThread();
        if (!canUndo()) {
            return;
        }
        BasePageContext page = this.host.findPage(BasePageContext.class);
        try {
            ThreadUtils.checkThread();
            // The page stays paused for the whole batch; the finally resumes and refreshes it even
            // after a failure.
            page.paused = true;
            LinkedList<Op> redoOps = this.getRedoList();
            LinkedList<Op> undoOps = this.getUndoList();
            for (int i = 0; i < count; ++i) {
                if (!canUndo()) {
                    break;
                }
                Op op = undoOps.remove(undoOps.size() - 1);
                redoOps.add(op);
                op.undo(this.model);
                showOpTip(2131888815, op.tipStringRes);
            }
        } catch (Exception e) {
            Log.e("OpManager", "undo: ", e);
            this.opStack.clear();
            this.opStack.add(new OpStack());
        } finally {
            page.resetPause();
            page.dispatchEvent(Event.EventPresets.SCALE);
            if (page instanceof BaseEditPageContext) {
                PreviewSurfaceView.refreshPreview((BaseEditPageContext) page);
            }
        }
    }

    /**
     * Reapplies only the most recently undone op per call and moves it back to the undo list.
     */
    public final void redo() {
        MainThread.assertMainThread();
        if (!canRedo()) {
            return;
        }
        BasePageContext page = this.host.findPage(BasePageContext.class);
        try {
            ThreadUtils.checkThread();
            page.paused = true;
            LinkedList<Op> redoOps = this.getRedoList();
            LinkedList<Op> undoOps = this.getUndoList();
            Op op = redoOps.remove(redoOps.size() - 1);
            undoOps.add(op);
            op.redo(this.model);
            showOpTip(2131888717, op.tipStringRes);
        } catch (Exception e) {
            Log.e("OpManager", "redo: ", e);
            this.opStack.clear();
            this.opStack.add(new OpStack());
        } finally {
            page.resetPause();
            page.dispatchEvent(Event.EventPresets.SCALE);
            if (page instanceof BaseEditPageContext) {
                PreviewSurfaceView.refreshPreview((BaseEditPageContext) page);
            }
        }
    }

    /**
     * Does nothing at the bottom level. Otherwise the top level is removed, and if it holds undo
     * ops they become one OpGroup with the given tip and hooks. That group is appended to the
     * level below, whose redo list is cleared. The removed level's redo ops are dropped. Ops A
     * then B give a group that redoes A, B and undoes B, A.
     */
    public final void commitStack(int tip, Runnable onApply, Runnable onUndo) {
        if (this.opStack.size() <= 1) {
            return;
        }
        OpStack opStack = this.opStack.remove(this.opStack.size() - 1);
        if (!opStack.undoOps.isEmpty()) {
            LinkedList<Op> ops = opStack.undoOps;
            LinkedList<Op> undoOps = this.getUndoList();
            LinkedList<Op> redoOps = this.getRedoList();
            Op[] array = ops.toArray(new Op[0]);
            OpGroup group = new OpGroup(tip);
            group.onApplyHook = onApply;
            group.onRevertHook = onUndo;
            group.children.addAll(Arrays.asList(array));
            undoOps.add(group);
            redoOps.clear();
        }
        this.host.findPage(BasePageContext.class).dispatchEvent(Event.EventPresets.SCALE);
    }

    public final void pushStack() {
        this.opStack.add(new OpStack());
    }

    /**
     * Undoes every op on the top level with tips switched off, then removes that level.
     */
    public final void revertStack() {
        if (this.opStack.size() <= 1) {
            return;
        }
        this.enabled = false;
        undo(getUndoList().size());
        // After an exception, undo may already have reset the stack to one level, so this check
        // avoids removing the bottom level.
        if (this.opStack.size() > 1) {
            this.opStack.remove(this.opStack.size() - 1);
        }
        this.enabled = true;
        this.host.findPage(BasePageContext.class).dispatchEvent(Event.EventPresets.SCALE);
    }

    /**
     * Drops the top level without undoing it: its changes stay in the model but can no longer be
     * undone from here.
     */
    public final void popStack() {
        if (this.opStack.size() <= 1) {
            return;
        }
        this.enabled = false;
        this.opStack.remove(this.opStack.size() - 1);
        this.enabled = true;
        this.host.findPage(BasePageContext.class).dispatchEvent(Event.EventPresets.SCALE);
    }

    /** Empties the current level's undo and redo lists: nothing of it can be undone or redone. */
    public final void clear() {
        getUndoList().clear();
        getRedoList().clear();
        this.host.findPage(BasePageContext.class).dispatchEvent(Event.EventPresets.SCALE);
    }

    public final boolean getUndoing() {
        return this.undoing;
    }

    public final void setUndoing(boolean undoing) {
        this.undoing = undoing;
    }

    /**
     * True while a nested level opened by pushStack is still open.
     */
    public final boolean getInStack() {
        return this.opStack.size() > 1;
    }

    /**
     * Undo and redo lists of one nesting level.
     */
    public static final class OpStack {
        public final LinkedList<Op> undoOps = new LinkedList<>();
        public final LinkedList<Op> redoOps = new LinkedList<>();
    }

    /**
     * Removes, depth first, every group left with no children, then the first occurrence of
     * rootOp, at each nesting depth. Children are cleaned before their group is tested, so a group
     * holding only rootOp, or only empty groups, is removed as well.
     */
    public static void removeEmptyGroups(FileLocationOp rootOp, LinkedList<Op> ops) {
        ArrayList<Op> temp = new ArrayList<>();
        for (int i = 0; i < ops.size(); ++i) {
            Op op = ops.get(i);
            if (op instanceof OpGroup) {
                OpGroup opGroup = (OpGroup) op;
                removeEmptyGroups(rootOp, opGroup.children);
                if (opGroup.children.isEmpty()) {
                    temp.add(op);
                }
            }
        }
        ops.removeAll(temp);
        ops.remove(rootOp);
    }
}

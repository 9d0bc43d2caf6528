/*
 * Bundles several ops into one undo step. redo applies the children in list order and then runs
 * onApplyHook; undo reverts them from last to first and then runs onRevertHook. Either hook may be
 * null.
 */
package app.edit.opHistory;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.util.Iterator;
import java.util.LinkedList;

public final class OpGroup extends Op {

    /**
     * Filled by OpManager2.commitStack in the order the ops were recorded.
     */
    public final LinkedList<Op> children = new LinkedList<>();
    public Runnable onApplyHook;
    public Runnable onRevertHook;

    public OpGroup(int tipStringRes) {
        super(tipStringRes);
    }

    @Override
    public final void redo(PrjFileModel model) {
        for (Op op : children) {
            op.redo(model);
        }
        if (onApplyHook != null) {
            onApplyHook.run();
        }
    }

    @Override
    public final void undo(PrjFileModel model) {
        // Revert children in reverse order of application
        for (Iterator<Op> iterator = children.descendingIterator(); iterator.hasNext(); ) {
            Op op = iterator.next();
            op.undo(model);
        }
        if (onRevertHook != null) {
            onRevertHook.run();
        }
    }
}

/*
 * Calls applyFocusAndRun with 1 and the stored flag on its target, which must implement
 * ApertureAdjustCallback.
 */
package app.depth;

import util.ApertureAdjustCallback;

public final class SetFlagTask implements Runnable {
    public final OrigImageAndDepthNode.NodeCallback target;
    public final boolean flag;

    public SetFlagTask(OrigImageAndDepthNode.NodeCallback target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        OrigImageAndDepthNode.NodeCallback outer = target;
        // A null target makes the task do nothing; a target that does not implement
        // ApertureAdjustCallback throws ClassCastException when the task runs.
        if (outer != null) {
            boolean flag = this.flag;
            ((ApertureAdjustCallback) outer).applyFocusAndRun(1, flag);
        }
    }
}

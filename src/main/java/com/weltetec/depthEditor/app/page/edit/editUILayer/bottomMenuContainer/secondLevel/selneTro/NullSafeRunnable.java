/*
 * Wraps a Runnable that may be null together with an int variant. run forwards to the task when it
 * is present and otherwise does nothing, so callers can schedule it without checking for a missing
 * task.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro;

public final class NullSafeRunnable implements Runnable {
    public final int variant;
    public final Runnable task;

    public NullSafeRunnable(Runnable task, int variant) {
        this.variant = variant;
        this.task = task;
    }

    @Override
    public final void run() {
        // Every variant runs the wrapped task when one is present.
        switch (variant) {
            case 0:
                if (task != null) {
                    task.run();
                }
                return;
            default:
                if (task != null) {
                    task.run();
                }
                return;
        }
    }
}

/*
 * The switch has no default branch, so values outside 0 to 2 also fall out of run, and no action
 * value ever has an effect.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu;

/**
 * Actions 0 to 2 do nothing.
 */
public final class TopActivityTask implements Runnable {
    public final int action;

    public TopActivityTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
            case 1:
            case 2:
                return;
        }
    }
}

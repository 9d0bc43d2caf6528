package app.enhance.actions;

import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;

import app.enhance.remote.BelleDorTracker;

/**
 * Every task update goes to the page context; mode has no effect because the switch has only a
 * default branch.
 */
public final class BelleDorCallback implements BelleDorTracker.TaskListener {
    public final int mode;
    public final BaseImageEnhancePageContext context;

    public BelleDorCallback(BaseImageEnhancePageContext context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onTaskUpdated(BelleDor task) {
        switch (mode) {
            default:
                BaseImageEnhancePageContext.handleTaskUpdate(context, task);
                return;
        }
    }
}

package app.enhance.actions;

import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;

/**
 * Mode 0 starts enhancement; every other mode closes the page.
 */
public final class EnhanceModeRunnable implements Runnable {
    public final int mode;
    public final BaseImageEnhancePageContext context;

    public EnhanceModeRunnable(BaseImageEnhancePageContext context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Needs a non-null belleDor; mode 0 is only posted after the task was found
                // complete.
                BelleDor belleDor = context.getCurrentTask() != null ? context.getCurrentTask() : context.getPendingTask();
                // A complete task shows its result, in the portrait or the HD view as the task asks.
                if (belleDor.usePortraitMode) {
                    context.showResult(belleDor);
                    return;
                } else {
                    context.showResult(belleDor);
                    return;
                }
            default:
                context.finishPage();
                return;
        }
    }
}

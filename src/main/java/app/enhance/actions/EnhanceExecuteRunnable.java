/*
 * Hands work to the page's task executor as a TaskRunnable of kind 17, carrying this runnable and
 * its tag, so the executor decides where the work runs.
 */
package app.enhance.actions;

import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext;

import app.camera.callback.TaskRunnable;

public final class EnhanceExecuteRunnable implements Runnable {
    /**
     * Typed as the base context, though the constructor only accepts an ImageEnhancePageContext.
     */
    public final BaseImageEnhancePageContext context;
    public final String tag;

    public EnhanceExecuteRunnable(ImageEnhancePageContext context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public final void run() {
        context.getTaskExecutor().execute(new TaskRunnable(17, this, tag));
    }
}

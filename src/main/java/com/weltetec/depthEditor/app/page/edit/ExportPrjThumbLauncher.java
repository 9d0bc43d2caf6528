/*
 * Holds the page context, mask info, process context, thumbnail path and flag. When run, it queues
 * a new ExportPrjThumbTask built from those same values through the process context's runSerially.
 */
package com.weltetec.depthEditor.app.page.edit;

import app.depth.ReLensAppProcessContext;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;

public final class ExportPrjThumbLauncher implements Runnable {
    public final BaseEditPageContext pageContext;
    public final ReLensAppProcessContext listener;
    public final ValvoVelInfo maskInfo;
    public final boolean flag;
    public final String thumbPath;

    public ExportPrjThumbLauncher(BaseEditPageContext pageContext, ValvoVelInfo maskInfo, ReLensAppProcessContext listener, String thumbPath, boolean flag) {
        this.pageContext = pageContext;
        this.listener = listener;
        this.maskInfo = maskInfo;
        this.flag = flag;
        this.thumbPath = thumbPath;
    }

    @Override
    public final void run() {
        // The same listener object is passed to the task as its processContext, so the task later
        // reads the export node from this context.
        BaseEditPageContext pageContext = this.pageContext;
        ValvoVelInfo maskInfo = this.maskInfo;
        ReLensAppProcessContext listener = this.listener;
        String thumbPath = this.thumbPath;
        boolean flag = this.flag;
        // The export task itself runs through the same process context
        listener.runSerially(new ExportPrjThumbTask(pageContext, maskInfo, listener, thumbPath, flag));
    }
}

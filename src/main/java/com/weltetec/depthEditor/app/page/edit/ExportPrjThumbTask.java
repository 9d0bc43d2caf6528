/*
 * Saves a project's mask info, then hands a result consumer to the process context's thumbnail
 * export node and asks that node to release or invalidate. ExportPrjThumbLauncher queues this task
 * through runSerially. The three calls run in sequence on whichever thread runs the task.
 */
package com.weltetec.depthEditor.app.page.edit;

import album.SelectLogoResultConsumer;

import app.depth.AppConfigManager;
import app.depth.ReLensAppProcessContext;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import export.ExportNode;

public final class ExportPrjThumbTask implements Runnable {
    public final BaseEditPageContext pageContext;
    public final ValvoVelInfo maskInfo;
    public final boolean flag;
    public final String thumbPath;
    public final ReLensAppProcessContext processContext;

    public ExportPrjThumbTask(BaseEditPageContext pageContext, ValvoVelInfo maskInfo, ReLensAppProcessContext processContext, String thumbPath, boolean flag) {
        this.pageContext = pageContext;
        this.maskInfo = maskInfo;
        this.flag = flag;
        this.thumbPath = thumbPath;
        this.processContext = processContext;
    }

    @Override
    public final void run() {
        BaseEditPageContext pageContext = this.pageContext;
        PrjFileModel prjFile = pageContext.prjFileModel;
        boolean flag = this.flag;
        String thumbPath = this.thumbPath;
        ValvoVelInfo maskInfo = this.maskInfo;
        // The project file model comes from the page context, and the flag and thumbnail path are
        // passed through unchanged from the launcher.
        AppConfigManager.saveValvoVel(prjFile, maskInfo, flag, thumbPath);
        ExportNode argBinder = this.processContext.valvoVelThumbExportNode;
        // The cast matches the Consumer type that notifyUnknownResult takes; the consumer holds
        // the integer 1, the page context and maskInfo.
        argBinder.notifyUnknownResult((pool.Consumer) new SelectLogoResultConsumer(1, pageContext, maskInfo));
        // The release request comes after the notification, so the node is notified before it is
        // asked to release, tagged with the reason string releaseAfterFinishExportPrjThumb.
        argBinder.requestReleaseOrInvalidate(0, "releaseAfterFinishExportPrjThumb", null, null);
    }
}

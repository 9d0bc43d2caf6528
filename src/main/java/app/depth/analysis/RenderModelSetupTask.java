/*
 * Runs serially on the editor page after ProjectAnalysisHandler sees a ready result. It switches
 * the editor page to its main edit node and gives the project the edit page's render model. It
 * zeroes morph intensity when no depth is stored for the current image, then submits the project.
 * Finally it registers a DepthAnalysisResultHandler on the edit-page preview node, built with the
 * same request id, controller, model, editor page, depth config and completion runnable. Nothing
 * happens if the page has finished by the time the task runs.
 */
package app.depth.analysis;

import app.depth.ReLensAppProcessContext;
import app.depth.AppConfigManager;
import app.depth.SubmitDataNode;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import geometry.PointMath;

/// 把编辑页的渲染模型交给项目，提交后等待任务节点的结果
public final class RenderModelSetupTask implements Runnable {
    public final Runnable onComplete;
    public final PrjFileModel projectFile;
    public final ReLensAppProcessContext editorPage;
    public final SubmitDataNode depthResult;
    public final int requestId;
    public final DepthAnalysisController page;

    public RenderModelSetupTask(int requestId,
                                DepthAnalysisController page,
                                PrjFileModel model,
                                ReLensAppProcessContext editorPage,
                                SubmitDataNode depthConfig,
                                Runnable onComplete) {
        this.page = page;
        this.editorPage = editorPage;
        this.projectFile = model;
        this.onComplete = onComplete;
        this.requestId = requestId;
        this.depthResult = depthConfig;
    }

    @Override
    public void run() {
        DepthAnalysisController p = this.page;
        BasePageContext pageContext = p.pageContext;
        // A finished page returns without ending loading or running onComplete.
        if (pageContext.finished) {
            return;
        }
        ReLensAppProcessContext  pContext =  this.editorPage;
        pContext.switchToMainEditNode();
        // The page context is cast to BaseEditPageContext, so any other type throws
        // ClassCastException here.
        BaseEditPageContext baseEditPageContext = (BaseEditPageContext) pageContext;
        RenderModel renderModel = baseEditPageContext.renderModel;
        PrjFileModel model = this.projectFile;
        // The project now shares the edit page's render model object, so changes made through
        // either one reach the same model.
        model.renderModel = renderModel;
        if (!PointMath.isDepthReady(model.id, model.getCurUsedImagePath())) {
            // For example, a project opened before its depth exists starts with morph intensity 0.
            model.renderModel.setMorphIntensity(0f);
        }
        // Clears the mode switch before the project is submitted.
        baseEditPageContext.modeSwitching = false;
        AppConfigManager.submitLoadedProject(model);
        // The preview switch gets no handler. The edit-page preview node below gets the handler that applies the
        // depth result.
        pContext.previewSwitch.notifyUnknownResult(null);
        SubmitDataNode depthConfig = this.depthResult;
        Runnable onComplete = this.onComplete;
        int requestId = this.requestId;
        DepthAnalysisResultHandler rh =
                new DepthAnalysisResultHandler(requestId, p, model, pContext, depthConfig, onComplete);
        pContext.editPagePreviewNode.notifyUnknownResult(rh);
    }
}

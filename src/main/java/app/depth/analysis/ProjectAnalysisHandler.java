/*
 * Reacts to the load of an existing project. On a ready result, it queues a RenderModelSetupTask
 * through the editor page's runSerially. The requestId it passes there becomes the edit page type
 * of DepthAnalysisResultHandler. Non-terminal progress is ignored, and any other terminal state
 * ends loading and shows the failure toast.
 */
package app.depth.analysis;

import app.depth.ReLensAppProcessContext;
import app.depth.SubmitDataNode;
import com.weltetec.depthEditor.app.App;
import app.toast.ToastUtils;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import pool.Consumer;
import task.loader.LoadProgress;

/// 结果就绪后串行执行渲染模型设置
public final class ProjectAnalysisHandler implements Consumer {

    public final Runnable onComplete;
    public final PrjFileModel projectFile;
    public final ReLensAppProcessContext editorPage;
    public final SubmitDataNode depthResult;
    public final int requestId;
    public final DepthAnalysisController page;

    public ProjectAnalysisHandler(int requestId,
                                  DepthAnalysisController page,
                                  PrjFileModel model,
                                  ReLensAppProcessContext editorPage,
                                  SubmitDataNode depthConfig,
                                  Runnable onComplete) {
        this.page = page;
        this.projectFile = model;
        this.editorPage = editorPage;
        this.onComplete = onComplete;
        this.requestId = requestId;
        this.depthResult = depthConfig;
    }

    @Override
    public void accept(Object o) {
        DepthAnalysisController p = this.page;
        LoadProgress lp = (LoadProgress) o;
        // Unlike the other handlers, this one does not check whether the page has finished.
        // RenderModelSetupTask makes that check when it runs.
        if(!lp.isTerminal()) {
            return;
        }
        if(lp.isReady()) {
            int requestId = this.requestId;
            PrjFileModel model = this.projectFile;
            ReLensAppProcessContext pContext =  this.editorPage;
            SubmitDataNode depthConfig = this.depthResult;
            Runnable onComplete = this.onComplete;
            // The setup is handed to runSerially rather than run inline in this callback.
            pContext.runSerially(new RenderModelSetupTask(
                    requestId, p, model, pContext, depthConfig, onComplete));
        } else {
            p.finishLoading();
            ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
        }
    }
}

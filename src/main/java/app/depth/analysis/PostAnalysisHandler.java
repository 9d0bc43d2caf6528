/*
 * Continues a new project's setup once the tune region analysis started by
 * WatermarkAnalysisHandler reports ready. It adds default masks to the model and signals the
 * preview switch with no handler. It then registers a FaceDetectionResultHandler on the edit-page
 * preview node, passing the same start time, config, listener, controller, model and editor page.
 * Progress that is not ready leaves loading untouched here.
 */
package app.depth.analysis;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import app.tune.ValvoVelUtils;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import pool.Consumer;
import task.loader.LoadProgress;

/// 区域分析就绪后添加默认蒙版并等待人脸数据
public final class PostAnalysisHandler implements Consumer {

    public final ReLensAppProcessContext editorPage;
    public final PageNavigator editorConfig;
    public final DepthAnalysisController page;
    public final PrjFileModel projectFile;
    public final EditPagePassData pageListener;
    public final long startTime;

    public PostAnalysisHandler(long startTime,
                               PageNavigator editorConfig,
                               EditPagePassData pageListener,
                               DepthAnalysisController page,
                               PrjFileModel projectFile,
                               ReLensAppProcessContext editorPage) {
        this.page = page;
        this.projectFile = projectFile;
        this.editorPage = editorPage;
        this.editorConfig = editorConfig;
        this.pageListener = pageListener;
        this.startTime = startTime;
    }

    @Override
    public void accept(Object o) {
        DepthAnalysisController p = this.page;
        LoadProgress lp = (LoadProgress) o;
        // Only a ready progress acts. This handler has no finished-page check, so that check first
        // happens in the face handler.
        if (lp.isReady()) {
            PrjFileModel model = this.projectFile;
            // Default masks are added to the model before the preview switch is notified.
            ValvoVelUtils.addDefaultMasks(model);
            ReLensAppProcessContext appPageContext = this.editorPage;
            appPageContext.previewSwitch.notifyUnknownResult(null);
            PageNavigator editorConfig = this.editorConfig;
            // 人脸识别
            final FaceDetectionResultHandler fdh = new FaceDetectionResultHandler(
                    startTime, editorConfig, this.pageListener, p, model, appPageContext);
            // The face handler is registered on the edit-page preview node, and that handler ends loading.
            appPageContext.editPagePreviewNode.notifyUnknownResult(fdh);
        }
    }
}

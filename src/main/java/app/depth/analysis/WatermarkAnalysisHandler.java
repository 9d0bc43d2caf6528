/*
 * Handles the result of building a new project. It applies the two watermark flags to the built
 * model, submits the project, and starts tune region analysis for the project id. A
 * PostAnalysisHandler registered on the tune region node carries the setup on once that analysis
 * reports. The start time, config and listener are forwarded unchanged down that chain, so
 * FaceDetectionResultHandler can log the total elapsed time. A finished page, a missing model and
 * any non-ready terminal state each show the failure toast, and all of them except the finished
 * page also end loading.
 */
package app.depth.analysis;

import android.util.Log;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import app.depth.AppConfigManager;
import com.weltetec.depthEditor.app.App;
import app.prjfile.save.NewPrjFileBuildNode;
import app.toast.ToastUtils;
import app.tune2.TuneZendaTiaNode;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import pool.Consumer;
import task.loader.LoadProgress;

/// 新建项目完成后设置水印并开始区域分析
public final class WatermarkAnalysisHandler implements Consumer {

    public final ReLensAppProcessContext editorPage;
    public final PageNavigator editorConfig;
    public final boolean needRenderWatermark;
    public final boolean useExtendWatermark;
    public final DepthAnalysisController page;
    public final EditPagePassData pageListener;
    public final long startTime;

    public WatermarkAnalysisHandler(final DepthAnalysisController page,
                                    boolean needRenderWatermark,
                                    boolean useExtendWatermark,
                                    ReLensAppProcessContext editorPage,
                                    final PageNavigator editorConfig,
                                    EditPagePassData pageListener,
                                    long startTime) {
        this.page = page;
        this.needRenderWatermark = needRenderWatermark;
        this.useExtendWatermark = useExtendWatermark;
        this.editorPage = editorPage;
        this.editorConfig = editorConfig;
        this.pageListener = pageListener;
        this.startTime = startTime;
    }

    @Override
    public void accept(Object o) {
        DepthAnalysisController p = this.page;
        BasePageContext pageContext = p.pageContext;
        LoadProgress lp = (LoadProgress) o;
        // The finished check comes before the terminal check, so each progress update that arrives
        // after the page has finished shows the toast, not only the terminal one.
        if (pageContext.finished) {
            ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
            return;
        }
        if (!lp.isTerminal()) {
            return;
        }
        if (lp.isReady()) {
            // The result is read as the build node's output type, and the model inside it can
            // still be null.
            NewPrjFileBuildNode.BuildNodeResult.BuildNodeOutput output =
                    lp.getResult(NewPrjFileBuildNode.BuildNodeResult.BuildNodeOutput.class);
            PrjFileModel model = output.model;

            if (model == null) {
                p.finishLoading();
                ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
                return;
            }
            // The flags are set before submitting, so the submitted project already carries them.
            model.setNeedRenderWatermark(this.needRenderWatermark);
            model.setUseExtendWatermark(this.useExtendWatermark);
            AppConfigManager.submitLoadedProject(model);
            ReLensAppProcessContext appPageContext = this.editorPage;
            TuneZendaTiaNode tuneRegion = appPageContext.tuneRegionNode;
            String projId = model.id;
            // Analysis starts before the handler is registered on the same node.
            tuneRegion.startAnalysis(projId);
            PageNavigator editorConfig = this.editorConfig;
            EditPagePassData pageListener = this.pageListener;
            long startTime = this.startTime;
            tuneRegion.notifyUnknownResult(new PostAnalysisHandler(
                    startTime, editorConfig, pageListener, p, model, appPageContext));
        } else {
            // Any terminal state other than ready ends loading with the failure toast. The error
            // is logged only when not cancelled.
            if (!lp.isCancelled()) {
                Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: ",
                        lp.error);
            }
            p.finishLoading();
            ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
        }
    }
}

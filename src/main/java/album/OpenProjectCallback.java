/*
 * Continues opening a saved project once its PrjFileModel is loaded. With no model, it only hides
 * the purchase handler. If depth is already ready, it hides the handler and lets the media loader
 * analyze the project file. Otherwise it shows the handler, resets the shared settings panel,
 * submits the project's images and starts region analysis, whose result ProjectFaceDetectCallback
 * handles.
 */
package album;

import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.depth.ReLensAppProcessContext;
import app.dispatch5.DispatchRunnable2;
import flags.DebugFlags;
import geometry.PointMath;
import pool.Consumer;
import app.base.PageNavigator;
import util.MainThread;

public final class OpenProjectCallback implements Consumer {
    public final BaseAlbumPageContext context;
    public final String projectId;
    public final Runnable onDone;

    public OpenProjectCallback(BaseAlbumPageContext context, String projectId, AlbumResetTask runnable) {
        this.context = context;
        this.projectId = projectId;
        this.onDone = runnable;
    }

    @Override
    public final void accept(Object result) {
        PrjFileModel m = (PrjFileModel) result;
        if (m == null) {
            // 仅读取，值未使用
            int debugLevel = DebugFlags.level;
            context.getPurchaseHandler().hide();
            return;
        }

        // Readiness is checked from the model id and the image path currently in use.
        if (PointMath.isDepthReady(m.id, m.getCurUsedImagePath())) {
            context.getPurchaseHandler().hide();
            // Here onDone reaches the media loader wrapped in DispatchRunnable2 with 3; the slower
            // path wraps it in MultiActionRunnable with 7 for ProjectFaceDetectCallback instead.
            context.getMediaLoader().analyzeProjectFile(projectId, context.editCallback, new DispatchRunnable2(onDone, 3));
            return;
        }

        final androidx.activity.MultiActionRunnable r = new androidx.activity.MultiActionRunnable(onDone, 7);

        context.getPurchaseHandler().show();
        // 仅读取，值未使用
        boolean sessionReady = PageNavigator.isDebug;
        PageNavigator session = PageNavigator.Holder.instance;
        // The panel is initialized before it is reset and read into editor, with MainThread.check
        // called on both sides of the reset.
        session.initSettingsPanel();
        MainThread.check();
        session.settingsPanel.reset();
        MainThread.check();
        ReLensAppProcessContext editor = session.settingsPanel;
        // Steps run in this order: submit the original and initial files with the model's
        // watermark flags, start region analysis for the model id, then register
        // ProjectFaceDetectCallback for the result.
        editor.tuneHdrRenderNode2.submitImageWithOptions(m.origFile, m.initFile, m.isNeedRenderWatermark(), m.isUseExtendWatermark(), null, true);
        editor.tuneRegionNode.startAnalysis(m.id);
        editor.tuneRegionNode.notifyUnknownResult(new ProjectFaceDetectCallback(context, m, editor, r));
    }
}

/*
 * Copies face detection results from the original image node into the project's beauty model, then
 * starts scene detection in the background, which later opens the edit page. PostAnalysisHandler
 * registers it on the edit-page preview node. Progress that is not terminal, or that arrives after
 * the page has finished, is ignored. Every other call ends loading, and any terminal state that is
 * not ready also shows the failure toast. The focus point, or the image centre when there is none,
 * is passed to SceneDetectionTask as its width and height values.
 */
package app.depth.analysis;

import android.graphics.PointF;
import android.util.Log;

import app.base.PageNavigator;
import app.context.ThreadUtil;
import app.depth.ReLensAppProcessContext;
import com.weltetec.depthEditor.app.App;
import app.toast.ToastUtils;
import tracking2.FrameSequence;
import tracking2.ShapeFrame;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import pool.Consumer;
import task.loader.LoadProgress;

/// 把人脸识别结果写入美颜模型，再进行场景识别
public final class FaceDetectionResultHandler implements Consumer  {

    public final ReLensAppProcessContext editorPage;
    public final PageNavigator editorConfig;
    public final PrjFileModel projectFile;
    public final EditPagePassData pageListener;
    public final DepthAnalysisController page;
    public final long startTime;

    public FaceDetectionResultHandler(long startTime,
                                      PageNavigator editorConfig,
                                      EditPagePassData pageListener,
                                      DepthAnalysisController page,
                                      PrjFileModel projectFile,
                                      ReLensAppProcessContext editorPage) {
        this.page = page;
        this.editorPage = editorPage;
        this.projectFile = projectFile;
        this.editorConfig = editorConfig;
        this.pageListener = pageListener;
        this.startTime = startTime;
    }

    @Override
    public void accept(Object o) {
        DepthAnalysisController p = this.page;
        BasePageContext pageContext = p.pageContext;
        LoadProgress lp = (LoadProgress) o;
        if(pageContext.finished || !lp.isTerminal()) {
            return;
        }
        if(lp.isReady()){
            ReLensAppProcessContext appPageContext = this.editorPage;
            float x = 0.5f, y = 0.5f;
            PointF focusPoint = appPageContext.origImageNode.focusPoint;
            if (focusPoint != null) {
                x = focusPoint.x;
                y = focusPoint.y;
            }
            FrameSequence faceFrames = appPageContext.origImageNode.faceSequence;
            PrjFileModel model = this.projectFile;
            TuneBeautyModel tuneBeautyModel = model.renderModel.getTuneModel().getTuneBeautyModel();
            // The face count comes from the sequence's count field, and the per-face lists are
            // filled from its frames array.
            tuneBeautyModel.setFaceCount(faceFrames.count);
            tuneBeautyModel.setHasDetected(true);
            // 填充人脸数据
            tuneBeautyModel.getFacePoint().clear();
            tuneBeautyModel.getBeautyArgs().clear();
            for (ShapeFrame frame : faceFrames.frames) {
                // Each array holds the 4 extra values first, then the x,y pairs. For example, a
                // frame with 5 points gives 4 + 10 = 14 floats.
                float[] facePoint = new float[frame.pointCount * 2 + 4];
                System.arraycopy(frame.extra, 0, facePoint, 0, 4);
                System.arraycopy(frame.points, 0, facePoint, 4, frame.pointCount * 2);
                tuneBeautyModel.getFacePoint().add(facePoint);
                tuneBeautyModel.getBeautyArgs().add(new TuneBeautyModel.TuneSinglePersonBeautyArg());
            }
            // Listeners are notified through a post to the main thread rather than inline.
            ThreadUtil.postOnMain(() -> {
                tuneBeautyModel.notifyFaceDetect();
            });
            // 进行场景识别
            float finalX = x;
            float finalY = y;
            long startTime = this.startTime;
            final Runnable task = new SceneDetectionTask(p, model, tuneBeautyModel,
                    this.editorConfig, finalX, finalY, this.pageListener);
            // Loading ends at the end of accept without waiting for this background task, which
            // opens the edit page on its own.
            ThreadUtil.runInBackground(task, "");
            // Logs the milliseconds elapsed since startTime, which was forwarded from
            // WatermarkAnalysisHandler.
            Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: sssss" +
                    (System.currentTimeMillis() - startTime));
        } else {
            if(!lp.isCancelled()) {
                Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: ",
                        lp.error);
            }

            ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
        }
        p.finishLoading();
    }
}

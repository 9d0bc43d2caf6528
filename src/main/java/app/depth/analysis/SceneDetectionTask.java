/*
 * Runs in the background, started from FaceDetectionResultHandler. It decodes the project's
 * original image, runs scene detection on it, and combines the detected scene with the beauty
 * model's face count to choose the default scene mode. The same bitmap then sets up the luminance
 * range before it is recycled. Whatever happens in between, the finally block posts
 * DepthAnalysisController.openEditPage to the main thread with the stored width, height, config,
 * listener, controller and project, so the edit page opens even when decoding fails.
 */
package app.depth.analysis;

import android.graphics.Bitmap;
import android.util.Log;

import app.base.PageNavigator;
import app.bitmap.BitmapUtil;
import app.context.ThreadUtil;
import app.page.tune.TuneTabController;
import mivetix.SceneMode;
import app.tune.ValvoVelUtils;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.IOException;

/// 识别原图场景并设置默认场景模式，完成后在主线程打开编辑页
public final class SceneDetectionTask implements Runnable {

    public final DepthAnalysisController page;
    public final TuneBeautyModel tuneBeautyModel;
    public final PageNavigator editorConfig;
    public final PrjFileModel projectFile;
    public final float initialWidth;
    public final float initialHeight;
    public final EditPagePassData pageListener;

    public SceneDetectionTask(final DepthAnalysisController page,
                              final PrjFileModel projectFile,
                              final TuneBeautyModel tuneBeautyModel,
                              final PageNavigator editorConfig,
                              float width,
                              float height,
                              EditPagePassData pageListener) {
        this.page = page;
        this.projectFile = projectFile;
        this.tuneBeautyModel = tuneBeautyModel;
        this.editorConfig = editorConfig;
        this.initialWidth = width;
        this.initialHeight = height;
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        TuneBeautyModel beautyModel = this.tuneBeautyModel;

        PageNavigator editorConfig = this.editorConfig;
        PrjFileModel file = this.projectFile;
        float width = this.initialWidth;

        float height = this.initialHeight;
        EditPagePassData pageListener = this.pageListener;
        DepthAnalysisController p = this.page;
        try {
            // 进行场景分析
            FileLocation sourceLocation = file.origFile;
            // These are the same source codes BitmapLoadingTask uses: 1 decodes from assets and 0
            // from an absolute path. For any other source, origBm stays null.
            int FILE_FROM_ASSETS = 1;
            int FILE_FROM_ABS = 0;
            Bitmap origBm = null;
            if(sourceLocation.fileFrom == FILE_FROM_ASSETS) {
                origBm = BitmapUtil.decodeAssetFileLimit(1000000, sourceLocation.path);
            } else if(sourceLocation.fileFrom == FILE_FROM_ABS) {
                origBm = BitmapUtil.decodeFileLimit(1000000, sourceLocation.getAbsPath(), true);
            }
            // The detector is released in a finally block, so it is freed even if detectScene
            // throws.
            SceneDetector sceneDetector = new SceneDetector();
            int detectScene;
            try {
                detectScene = sceneDetector.detectScene(origBm);
            } finally {
                sceneDetector.release();
            }
            // The detected scene alone does not decide the mode. The face count stored earlier by
            // FaceDetectionResultHandler is passed in with it.
            SceneMode sceneMode = TuneTabController.getSceneMode(detectScene, beautyModel.getFaceCount());
            file.getRenderModel().getTuneModel().setDefaultSceneMode(sceneMode);
            ValvoVelUtils.initLuminanceRange(origBm, file);
            BitmapUtil.recycleIfAlive(origBm);
        } catch(IOException e) {
            Log.e("DepthAnalysisDialogServ",
                    "analysisDepthOfFileAndGotoEditPageIfSuccess: ");
        } finally {
            // Here width and height are the focus x and y that FaceDetectionResultHandler passed
            // in.
            Runnable r = () -> DepthAnalysisController.openEditPage(width, height,
                    editorConfig, pageListener, p, file);
            ThreadUtil.postOnMain(r);
        }
    }
}

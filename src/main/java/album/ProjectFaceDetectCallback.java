/*
 * Finishes project preparation once region analysis reports ready. It adds default masks and
 * decodes the original image. It detects the scene and, if not already done, the faces, then sets
 * the default scene mode and the luminance range on the model. The outcome goes back through
 * editor.postTask as a done, fail or abort task, each given the same context, editor, model and
 * onDone.
 */
package album;

import android.graphics.Bitmap;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.bitmap.BitmapUtil;
import app.depth.ReLensAppProcessContext;
import app.face2.FaceDetector2;
import app.page.tune.TuneTabController;
import app.tune.ValvoVelUtils;
import facedata.FaceInfo;
import facedata.FaceResult;
import task.loader.LoadProgress;
import pool.Consumer;
import mivetix.SceneMode;

public final class ProjectFaceDetectCallback implements Consumer {
    public final BaseAlbumPageContext context;
    public final PrjFileModel model;
    public final ReLensAppProcessContext editor;
    public final Runnable onDone;

    public ProjectFaceDetectCallback(BaseAlbumPageContext context, PrjFileModel m, ReLensAppProcessContext editor, androidx.activity.MultiActionRunnable r) {
        this.context = context;
        this.model = m;
        this.editor = editor;
        this.onDone = r;
    }

    @Override
    public final void accept(Object result) {
        LoadProgress loadProgress = (LoadProgress) result;
        // Progress reports are skipped; on a failed or cancelled load the fail task is queued.
        if (loadProgress.isReady()) {
            // Masks are added before the try, so they stay on the model even when the later steps
            // fail.
            ValvoVelUtils.addDefaultMasks(model);
            Runnable runnable;
            try {
                FileLocation origFile = model.origFile;
                int fileFrom = origFile.fileFrom;
                Bitmap bitmap;
                // fileFrom picks the source: 1 decodes from assets by path, and 0 decodes from the
                // file's absolute path; both pass 1000000 as the first argument.
                if (fileFrom == 1) {
                    bitmap = BitmapUtil.decodeAsset(1000000, origFile.path);
                } else if (fileFrom == 0) {
                    bitmap = BitmapUtil.decodeFile(1000000, origFile.getAbsPath(), true);
                } else {
                    // Any other fileFrom leaves bitmap null, and it is still handed to the
                    // detectors and the luminance range.
                    bitmap = null;
                }
                SceneDetector detector = new SceneDetector();
                int sceneType;
                try {
                    sceneType = detector.detectScene(bitmap);
                } finally {
                    // release is in finally, so the detector is freed even when detectScene
                    // throws; that exception then reaches the catch below and the fail task is
                    // posted.
                    detector.release();
                }
                TuneBeautyModel tuneBeautyModel = model.getRenderModel().getTuneModel().getTuneBeautyModel();
                // Faces are detected once per model. A non-null result sets hasDetected, so later
                // calls reuse the stored count and points. A null result leaves the flag false, so
                // the next call tries again.
                if (!tuneBeautyModel.getHasDetected()) {
                    FaceResult faceResult = FaceDetector2.detect(App.context, bitmap);
                    if (faceResult != null) {
                        tuneBeautyModel.setFaceCount(faceResult.faceCount);
                        tuneBeautyModel.setHasDetected(true);
                        // Both lists are cleared and refilled together, one entry per face, so
                        // index i in facePoint and beautyArgs refers to the same face.
                        tuneBeautyModel.getFacePoint().clear();
                        tuneBeautyModel.getBeautyArgs().clear();
                        for (FaceInfo face : faceResult.faces) {
                            // 前4个值为人脸框，其后为关键点坐标
                            float[] points = new float[face.pointCount * 2 + 4];
                            System.arraycopy(face.rect, 0, points, 0, 4);
                            System.arraycopy(face.points, 0, points, 4, face.pointCount * 2);
                            tuneBeautyModel.getFacePoint().add(points);
                            tuneBeautyModel.getBeautyArgs().add(new TuneBeautyModel.TuneSinglePersonBeautyArg());
                        }
                    }
                }
                // The face count may come from an earlier detection when this one was skipped.
                SceneMode sceneMode = TuneTabController.getSceneMode(sceneType, tuneBeautyModel.getFaceCount());
                model.getRenderModel().getTuneModel().setDefaultSceneMode(sceneMode);
                ValvoVelUtils.initLuminanceRange(bitmap, model);
                // The bitmap is recycled only after initLuminanceRange, the last call to read it,
                // has finished.
                BitmapUtil.recycleIfAlive(bitmap);
                runnable = new ProjectAnalyzeDoneTask(0, context, editor, model, onDone);
            } catch (Exception e) {
                // An exception swaps in the fail task, which the postTask after the try then posts
                // in place of the done task.
                runnable = new ProjectAnalyzeFailTask(0, context, editor, model, onDone);
            } catch (Throwable e) {
                // Other throwables post the abort task at once and are rethrown, so the postTask
                // after the try is never reached for them.
                editor.postTask(0, new ProjectAnalyzeAbortTask(0, context, editor, model, onDone), false);
                throw e;
            }
            editor.postTask(0, runnable, false);
        } else if (loadProgress.isTerminal()) {
            editor.postTask(0, new ProjectAnalyzeFailTask(0, context, editor, model, onDone), false);
        }
    }
}

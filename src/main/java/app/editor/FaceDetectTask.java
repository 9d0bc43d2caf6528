/*
 * Decodes the project's original image, runs face detection on it and applies the result to the
 * beauty model. The image source is picked by the origFile's fileFrom value. Every UI change is
 * posted to the main thread. On a missing bitmap or no detection result, the task only hides the
 * loading indicator and shows a failure toast. On success it rebuilds the model's face points and
 * per-face beauty arguments, refreshes the face beauty menu and then runs the optional callback.
 */
package app.editor;

import android.graphics.Bitmap;

import app.bitmap.BitmapUtil;
import app.context.ThreadUtil;
import app.dispatch7.RunnableDispatcher;
import app.face2.FaceDetector2;
import app.toast.ToastUtils;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import pool.Supplier2;
import tracking2.FrameSequence;
import tracking2.ShapeFrame;

import java.io.IOException;

public final class FaceDetectTask implements Runnable {
    /**
     * Supplies both the project model, read for the source image, and the page context used for UI
     * updates.
     */
    public final PortraitMenuState host;
    public final TuneBeautyModel model;
    public final Runnable callback;

    public FaceDetectTask(PortraitMenuState host, TuneBeautyModel model, RunnableDispatcher callback) {
        this.host = host;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A fileFrom of 1 decodes an asset by path and 0 decodes the absolute file path. Any other
        // value leaves no bitmap and ends in the failure toast.
        int fileFrom = host.modelProvider.get().origFile.fileFrom;
        Supplier2<PrjFileModel> modelProvider = host.modelProvider;
        Bitmap decodeFileLimit;
        if (fileFrom == 1) {
            try {
                // The asset decoder can throw IOException without declaring it.
                if (false) {
                    throw new IOException();
                }
                decodeFileLimit = BitmapUtil.decodeAssetFileLimit(1000000, modelProvider.get().origFile.path);
            } catch (IOException e2) {
                // A decode exception is handled like a missing bitmap, so it takes the failure
                // branch below.
                decodeFileLimit = null;
            }
        } else if (fileFrom == 0) {
            decodeFileLimit = BitmapUtil.decodeFileLimit(1000000, modelProvider.get().origFile.getAbsPath(), true);
        } else {
            decodeFileLimit = null;
        }
        if (decodeFileLimit == null) {
            // The loading indicator is hidden on both failure branches as well as on success, so
            // it never stays visible after the task ends.
            ThreadUtil.postOnMain(new Runnable() {
                @Override
                public void run() {
                    host.getPageContext().layerManager.loadingToggle.hide();
                    ToastUtils.show(R.string.face_detect_failed);
                }
            });
        } else {
            FrameSequence frames = FaceDetector2.detectFaces(App.instance, decodeFileLimit);
            if (frames == null) {
                ThreadUtil.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        host.getPageContext().layerManager.loadingToggle.hide();
                        ToastUtils.show(R.string.face_detect_failed);
                    }
                });
                // Returning here keeps the success runnable below from being posted.
                return;
            }
            ThreadUtil.postOnMain(new Runnable() {
                @Override
                public void run() {
                    model.setFaceCount(frames.count);
                    model.setHasDetected(true);
                    // Both lists are cleared and refilled together, one entry per frame, so index
                    // i in each list refers to the same detected face.
                    model.getFacePoint().clear();
                    model.getBeautyArgs().clear();
                    for (ShapeFrame shapeFrame : frames.frames) {
                        // Each entry holds the 4 extra values followed by two values per point.
                        // For example, pointCount 3 gives 4 + 6 = 10 floats, with the points at
                        // indexes 4 to 9.
                        float[] fArr = new float[shapeFrame.pointCount * 2 + 4];
                        System.arraycopy(shapeFrame.extra, 0, fArr, 0, 4);
                        System.arraycopy(shapeFrame.points, 0, fArr, 4, shapeFrame.pointCount * 2);
                        model.getFacePoint().add(fArr);
                        model.getBeautyArgs().add(new TuneBeautyModel.TuneSinglePersonBeautyArg());
                    }
                    // The menu refresh runs only after the model is fully rebuilt, so it reads the
                    // new face data.
                    host.getPageContext().layerManager.loadingToggle.hide();
                    host.getPageContext().serviceManager.faceBeautyMenu.refresh();
                    // The callback is optional and runs last, after the model, loading indicator
                    // and menu are all updated.
                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        }
    }
}

/*
 * Loads the project's original image, runs face detection on it, and posts one of three tasks to
 * the main thread. These are: a task when no bitmap was decoded, a task when detection returns
 * null, or a follow-up task carrying the tune model, the detected faces and the completion
 * callback. Decoding and detection run on whichever thread calls run.
 */
package page.edit.portrait;

import android.graphics.Bitmap;

import app.dispatch2.DispatchTask;
import app.dispatch5.TagDispatchRunnable;
import app.dispatch6.MultiTaskRunnable2;
import app.dispatch7.RunnableDispatcher;
import app.face2.FaceDetector2;
import app.bitmap.BitmapUtil;

import app.page.panel.PanelState;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import pool.Supplier2;

import java.io.IOException;

import tracking2.FrameSequence;

import app.context.ThreadUtil;

public final class BitmapLoadTask
        implements Runnable
{
    public final PortraitMenu panel;
    public final TuneBeautyModel tuneModel;
    /**
     * Not run here; it is handed to the follow-up task when faces are found.
     */
    public final Runnable onDone;

    public BitmapLoadTask(PortraitMenu panel, TuneBeautyModel tuneModel, RunnableDispatcher onDone)
    {
        this.panel = panel;
        this.tuneModel = tuneModel;
        this.onDone = onDone;
    }

    @Override
    public final void run()
    {
        // The panel is read through its PanelState type to reach the provider of the project file
        // model.
        PanelState panelState = this.panel;
        int fileFrom = panelState.modelProvider.get().origFile.fileFrom;
        Supplier2<PrjFileModel> modelProvider = panelState.modelProvider;
        Bitmap bitmap;
        // A fileFrom of 1 decodes from an asset path and 0 decodes from an absolute file path; any
        // other value yields no bitmap. Both decoders get the limit value 0xf4240.
        if(fileFrom == 1)
        {
            try
            {
                bitmap = BitmapUtil.decodeAssetFileLimit(0xf4240, modelProvider.get().origFile.path);
            }
            catch(IOException e)
            {
                // Asset read errors leave no bitmap, so they reach the failure post below.
                bitmap = null;
            }
        } else
        if(fileFrom == 0)
        {
            // The file decoder reports failure through a null return, which the check below
            // handles.
            bitmap = BitmapUtil.decodeFileLimit(0xf4240, modelProvider.get().origFile.getAbsPath(), true);
        } else
        {
            bitmap = null;
        }
        if(bitmap == null)
        {
            ThreadUtil.postOnMain(new DispatchTask(this, 28));
            return;
        }
        FrameSequence faces = FaceDetector2.detectFaces(App.instance, bitmap);
        // A null detection result has its own main-thread task, separate from the load failure.
        if(faces == null)
        {
            ThreadUtil.postOnMain(new TagDispatchRunnable(this, 25));
            return;
        }
        // Only this path passes onDone on, so the failure paths do not hand it to any posted task.
        ThreadUtil.postOnMain(new MultiTaskRunnable2(4, this, tuneModel, faces, onDone));
    }
}

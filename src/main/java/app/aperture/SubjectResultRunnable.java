/*
 * Builds a subject depth image from either the server result or the local task's input file. It
 * decodes the local task's result image to the same size and computes depth statistics from the
 * pair. It renders a depth bitmap from both, saves it as a PNG and records the path on the
 * controller's depth model. A missing source bitmap, missing statistics or an IOException while
 * saving marks the local task failed with -4. Only a successful save posts a mode-switch runnable
 * to the main thread.
 */
package app.aperture;

import android.graphics.Bitmap;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthModel;

import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager;

import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthStats;

import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthStatsCalculator;

import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthFileUtils;

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;

import app.view.layout.BitmapUtils;

import depth.util.DepthUtils;

import util2.FileUtils2;

import app.context.ThreadUtil;

import java.io.IOException;

public final class SubjectResultRunnable implements Runnable {
    public final DepthModeController owner;
    public final boolean useServer;
    public final DepthServerTask serverTask;
    public final DepthServerTask localTask;
    public final int taskId;

    public SubjectResultRunnable(DepthModeController depthModeController, boolean z, DepthServerTask depthServerTask, DepthServerTask depthServerTask2, int i) {
        this.owner = depthModeController;
        this.useServer = z;
        this.serverTask = depthServerTask;
        this.localTask = depthServerTask2;
        this.taskId = i;
    }

    @Override
    public final void run() {
        boolean success = false;
        DepthServerTask localTask = this.localTask;
        DepthModeController controller = this.owner;
        boolean useServer = this.useServer;
        controller.getClass();
        Bitmap bitmap;
        // The server path decodes the result file directly. The local path decodes the task's
        // input file, scales it with DepthServerManager.scaleBitmap, then recycles the unscaled
        // decode.
        if (useServer) {
            bitmap = BitmapUtils.decodeFile(this.serverTask.getResultPath(), 2048.0f);
        } else {
            Bitmap h = BitmapUtils.decodeFile(localTask.getFilePath(), 2048.0f);
            Bitmap h2 = DepthServerManager.scaleBitmap(h);
            BitmapUtils.recycle(h);
            bitmap = h2;
        }
        // On this early return no other live bitmap is held, so nothing is recycled.
        if (bitmap == null) {
            DepthServerManager.failTask(localTask, -4);
            return;
        }
        // FIT_XY at the source's exact width and height gives both bitmaps one size for the
        // statistics and the rendering.
        Bitmap g = BitmapUtils.decodeFileToSize(localTask.getResultPath(), bitmap.getWidth(), bitmap.getHeight(), BitmapUtils.ScaleType.FIT_XY);
        DepthStats calculate = DepthStatsCalculator.INSTANCE.computeDepthStats(bitmap, g);
        if (calculate == null) {
            DepthServerManager.failTask(localTask, -4);
        } else {
            // Mean and standard deviation are divided by 255: a mean of 127.5 becomes 0.5, and a
            // standard deviation of 51 becomes 0.2.
            Bitmap renderDepthBitmap = DepthUtils.renderDepthBitmap(bitmap, g, ((float) calculate.getMean()) / 255.0f, ((float) calculate.getStddev()) / 255.0f);
            // The name depends only on the source, so runs of the same kind reuse one file path.
            String name = useServer ? "subject_server_result" : "subject_local_result";
            String baseDir = DepthFileUtils.INSTANCE.getBASE_DIR();
            String createFile = DepthFileUtils.INSTANCE.buildPngPath("depth/temp/".concat(name));
            try {
                FileUtils2.createFile(createFile);
                FileUtils2.saveBitmapPng(createFile, renderDepthBitmap);
                // The model's path is set only after the PNG is written, so it is never set when
                // the save throws.
                DepthModel depthModel = controller.depthModel;
                if (useServer) {
                    depthModel.setServerSubjectPath(createFile);
                } else {
                    depthModel.setLocalSubjectPath(createFile);
                }
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
                DepthServerManager.failTask(localTask, -4);
            }
            // The rendered bitmap is recycled whether or not the save succeeded.
            BitmapUtils.recycle(renderDepthBitmap);
        }
        // The source and result bitmaps are recycled on both the stats-failure path and the save
        // path.
        BitmapUtils.recycle(bitmap);
        BitmapUtils.recycle(g);
        // taskId and 1 are forwarded unchanged to DepthModeSwitchRunnable.
        if (success) {
            ThreadUtil.postOnMain(new androidx.media3.exoplayer.DepthModeSwitchRunnable(this.taskId, 1, controller));
        }
    }
}

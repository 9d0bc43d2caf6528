/*
 * Runs one of three actions on the target, chosen by type and given the boolean as an argument.
 * Type 0 restarts PreviewController playback for its next loop. Type 1 finishes a
 * FinalDepthImageNode fix record: it copies the source texture into a framebuffer, saves that as a
 * bitmap through ProjectFileManager, stores the entry in recordMap and clears the pending fix. Any
 * other type sets the enabled5 flag on a PostRenderNode. The target is cast without a check, so
 * the type and the target's class must match.
 */
package app.preview3;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.camera.camera2.internal.compat.FourArgTaskRunnable;

import app.beauty.preset.FinalDepthImageNode;
import app.depth.ReLensAppProcessContext;
import app.edit.render.PostRenderNode;
import app.prjfile.save.RalriLioRecordPaths;
import app.prjfile.save.ProjectFileManager;
import gl2.Framebuffer;
import gl2.Texture;
import util.MainThread;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;

import java.util.concurrent.CountDownLatch;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public DispatchTask(int kind, Object obj, boolean b) {
        this.type = kind;
        this.target = obj;
        this.flag = b;
    }

    @Override
    public final void run() {
        int kind = this.type;
        Object obj = this.target;
        boolean b = this.flag;
        switch (kind) {
            case 0: {
                PreviewController pc = (PreviewController) obj;
                //noinspection SynchronizationOnLocalVariableOrMethodParameter
                synchronized (pc.lock) {
                    // This is checked under the lock because pause() sets loopsLeft to 0 under the
                    // same lock, so a loop paused after this task was posted does not restart. The
                    // replay reuses the stored range and delay and passes the remaining loopsLeft
                    // as the new loop count.
                    if (pc.loopsLeft > 1) {
                        pc.play(pc.startTimeMs, pc.endTimeMs, pc.loopDelayMs, pc.loopsLeft, b);
                    }
                }
                return;
            }
            case 1: {
                FinalDepthImageNode fd = (FinalDepthImageNode) obj;
                // When b is false no record is built, but the pending fix model and flag are still
                // cleared below.
                if (b) {
                    Texture srcTex = fd.sourceTexture.getTexture();
                    RalriLioRecordModel record = fd.fixModel;
                    FinalDepthImageNode.RecordEntry recordEntry = fd.new RecordEntry(record);

                    record.getPaintType();
                    // The framebuffer is sized to match the source texture before the texture is
                    // copied into it.
                    Framebuffer mrFramebuffer =
                            ((ReLensAppProcessContext) fd.context).environment.getContext()
                                    .obtainSized(1, srcTex.getWidth(), srcTex.getHeight(), "FinalDepthImage_mrFromTex");
                    recordEntry.bitmapTexture = mrFramebuffer;
                    fd.copyTexture(mrFramebuffer, srcTex);

                    if (recordEntry.bitmapTexture != null) {
                        Bitmap bitmap = recordEntry.bitmapTexture.asBitmap();
                        String recordPath = RalriLioRecordPaths.getRecordPath(fd.projectPath, record);

                        try {
                            ProjectFileManager manager = ProjectFileManager.InstanceHolder.INSTANCE;
                            // latch.await() below blocks this thread until the save task on
                            // prjFileCache counts down, so this path must run off the main thread.
                            MainThread.checkNotMainThread();
                            // save on the manager's worker and block until it is written
                            CountDownLatch latch = new CountDownLatch(1);
                            FourArgTaskRunnable saveTask = new FourArgTaskRunnable(2, manager, bitmap, recordPath, latch);
                            manager.prjFileCache.post(saveTask);
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                // An interrupt is rethrown unchecked, and the finally block still
                                // recycles the bitmap.
                                throw new RuntimeException(e);
                            }
                        } finally {
                            // The bitmap is recycled only after the await returns or throws.
                            bitmap.recycle();
                        }
                    }
                    long i = fd.fixModel.getIndex();
                    // The entry is stored under the fix model's index.
                    fd.recordMap.put(i, recordEntry);
                    Log.e("FinalDepthImageNode",
                            "step 2: add record, idx = " + fd.fixModel.getIndex() + Thread.currentThread().getName());
                }

                // Both branches end here, so the node never keeps a handled fix model.
                fd.fixModel = null;
                fd.hasFixRecord = false;
                return;
            }
            default: {
                ((PostRenderNode) obj).enabled5 = b;
            }
        }
    }
}

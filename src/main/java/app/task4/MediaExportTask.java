/*
 * Exports one item of a media list on the exporter's single-thread executor and then moves to the
 * next, so a list is saved in order, one item at a time. Still images are saved to the album
 * either watermarked or as the original file, and any exception there shows a toast and runs
 * onFailure. Videos either go through the exporter's video pipeline, which continues through the
 * NextMediaTask stored as onSuccess, or are copied straight to the album.
 */
package app.task4;

import android.graphics.BitmapFactory;

import app.callback2.DispatchConsumer2;
import app.dispatch6.CommonUtils;
import app.dispatch6.DispatchRunnable6;
import media.LocalMediaSaver;
import app.toast.ToastUtils;
import app.util3.MediaUtil;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;

import java.io.File;
import java.util.List;

import pool.Consumer;

public final class MediaExportTask implements Runnable {
    public final MediaExporter exporter;
    public final Consumer progressCallback;
    public final int index;
    public final List mediaList;
    public final Runnable onFinish;
    public final Runnable onFailure;

    public MediaExportTask(int nextIndex, Consumer consumer, MediaExporter exporter, Runnable runnable, Runnable runnable2, List list) {
        this.exporter = exporter;
        this.progressCallback = consumer;
        this.index = nextIndex;
        this.mediaList = list;
        this.onFinish = runnable;
        this.onFailure = runnable2;
    }

    @Override
    public void run() {
        // Reports the index before any work, so the consumer sees 0, 1, 2 as items start; a null
        // consumer is skipped.
        Consumer consumer = progressCallback;
        if (consumer != null) {
            consumer.accept(index);
        }
        CameraMediaBean bean = (CameraMediaBean) mediaList.get(index);
        int type = bean.getType();
        if (type == 0) {
            try {
                if (!bean.isContinuousPhoto() && !bean.isCapture4KVideo() && !bean.getUseNewUserBenefit()) {
                    // An undecodable file makes applyWatermark return null, and new File(null)
                    // then throws NullPointerException, which the catch below handles as an
                    // ordinary failure.
                    String fileName = exporter.applyWatermark(
                            BitmapFactory.decodeFile(bean.getPath()),
                            bean.useExtendWatermark()
                    );
                    bean.setWithCameraWatermarkPath(fileName);
                    MediaUtil.saveImageToAlbum(App.instance, new File(fileName));
                } else {
                    MediaUtil.saveImageToAlbum(App.instance, new File(bean.getPath()));
                }
                // For a 3-item list at index 2 this calls exportFrom(3, ...), which runs the
                // finish callback.
                exporter.exportFrom(index + 1, consumer, onFinish, onFailure, mediaList);
            } catch (Exception e) {
                ToastUtils.show(R.string.export_err);
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        } else if (type == 1) {
            // && binds tighter than ||, so live photos always take this branch, and other videos
            // take it only when the longer side is under 3840 and the new-user benefit is off; a
            // 3840x2160 clip is copied directly below.
            if (Math.max(bean.getWidth(), bean.getHeight()) < 3840 && !bean.getUseNewUserBenefit() || bean.isLivePhoto()) {
                // The item and both outcomes are stored in the shared exporter, so whichever
                // export runs next either continues or stops the chain.
                exporter.currentBean = bean;
                exporter.onFailure = new DispatchRunnable6(onFailure, 19);
                exporter.onSuccess = new NextMediaTask(index, consumer, exporter, onFinish, onFailure, mediaList);
                if (bean.isLivePhoto()) {
                    if (!bean.getUseNewUserBenefit()) {
                        exporter.exportVideo(exporter.currentBean.getPath(), exporter.currentBean.useExtendWatermark(), (Consumer) new DispatchConsumer2(exporter, 3));
                    } else {
                        // The save flag comes from preferences and defaults to true.
                        boolean saveHq = SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true);
                        if (LocalMediaSaver.saveLivePhoto(CommonUtils.baseContext, exporter.currentBean.getPath(), exporter.currentBean.getVideoThumbPath(), saveHq).isSaveSuccess()) {
                            Runnable onSuccess = exporter.onSuccess;
                            if (onSuccess != null) {
                                onSuccess.run();
                            }
                        } else {
                            Runnable exportFailure = exporter.onFailure;
                            if (exportFailure != null) {
                                exportFailure.run();
                            }
                        }
                    }
                } else {
                    exporter.exportCurrent();
                }
            } else {
                String fileName = System.currentTimeMillis() + ".mp4";
                MediaUtil.saveVideoToAlbum(App.instance, bean.getPath(), fileName, bean.getVideoDuration());
                exporter.exportFrom(index + 1, consumer, onFinish, onFailure, mediaList);
            }
        }
    }
}

/*
 * Holds a panel's state along with helper objects that do its image, face, body, notice-board and
 * removal work. Each helper keeps a reference to the BottomMenuState and reads or writes its
 * model, notice contents or edit page context. The removal listener drives the progress display
 * and then hands the outcome back to the state through handleLamaTask or retryTask.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.graphics.Bitmap
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContent
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.portraitBody.ProgressTracker
import com.weltetec.depthEditor.app.serviceManager.removal.bean.BGRemoveServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.LamaServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTaskStates
import app.face2.FaceDetector2
import app.page.panel.PanelState
import app.pose.PoseExtractor
import app.pose.PoseSet
import tracking.PortraitBeautyTracker
import tracking2.FrameSequence

class BottomMenuState :
    PanelState() {
    /**
     * Decodes the current model's origFile into a Bitmap.
     */
    class LoadOriginalBitmapCoroutine(val layer: BottomMenuState)  {
        fun invoke(): Bitmap? {
            val f = layer.modelProvider.get().origFile
            // fileFrom 0 decodes from the absolute file path and 1 decodes from the asset path.
            // Any other value yields null, so callers must handle a missing bitmap.
            when (f.fileFrom) {
                0 -> return BitmapUtil.decodeFileLimit(1000000, f.absPath, true)
                1 -> return BitmapUtil.decodeAssetFileLimit(1000000, f.path)
                else -> return null
            }
        }
    }

    class BitmapSaveCoroutine(val layer: BottomMenuState, val origBitmap: Bitmap) {
        fun invoke(): FrameSequence {
            // Runs face detection on the given bitmap, with the application instance as context,
            // and returns the resulting frames.
            return FaceDetector2.detectFaces(App.instance, origBitmap)
        }
    }

    // Detects bodies and records whether one or several were found.
    class BodyDetectCoroutine(val layer: BottomMenuState, val origBitmap: Bitmap) {
        fun invoke(): PoseSet {
            val poseSet = PoseExtractor.extract(origBitmap)
            val tracker = PortraitBeautyTracker.analytics
            // Two or more poses log one event and exactly one logs another; zero poses log
            // nothing.
            val bodyCount = poseSet.count
            if (bodyCount > 1) {
                tracker.logEvent("\u7f16\u8f91\u9875_\u7f8e\u989c_\u591a\u4eba\u4f53\u8bc6\u522b")
            } else if (bodyCount == 1) {
                tracker.logEvent("\u7f16\u8f91\u9875_\u7f8e\u989c_\u5355\u4eba\u4f53\u8bc6\u522b")
            }
            return poseSet
        }
    }

    /**
     * Stores any notice board content delivered to it as the state's primary notice.
     */
    class NoticeBoardPrimarySetter(val layer: BottomMenuState) :
        (NoticeBoardContent) -> Unit {
        override fun invoke(content: NoticeBoardContent) {
            layer.primaryNoticeContent=content
        }
    }
    /**
     * Works the same as the primary setter but writes secondaryNoticeContent.
     */
    class NoticeBoardSecondarySetter(val layer: BottomMenuState) :
        (NoticeBoardContent) -> Unit {
        override fun invoke(content: NoticeBoardContent) {
            layer.secondaryNoticeContent=content
        }
    }
    // Follows the Lama removal task: shows its progress, handles its result and retries on failure states.
    class RemovalTaskListener(val lamaTask:LamaServerTask, val layer: BottomMenuState, val bgTask:BGRemoveServerTask) :
        ProgressTracker.ProgressListener {

        override fun onProgressChange(progress: Int) {

            // Updates from a cancelled task are dropped, so a cancelled removal does not move the
            // progress display.
            if (lamaTask.isCancel()) {
                return
            }

           layer.editPageContext.states.removalProgressState.progress = progress
           layer.editPageContext.dispatchEvent(Event.EventPresets.SCALE);
        }

        override fun onFinish() {
            // Cancellation and states -1 through -8 all end with the progress display hidden. Any
            // other state is treated as a result: the listener is removed, the task state is set
            // to 7, and the task is passed to handleLamaTask.
            if (lamaTask.isCancel() || lamaTask.getTaskState() == -1 ||
                lamaTask.getTaskState() == -2 ||
                lamaTask.getTaskState() == -3 ||
                lamaTask.getTaskState() == -4 ||
                lamaTask.getTaskState() == -5 ||
                lamaTask.getTaskState() == -6 ||
                lamaTask.getTaskState() == -7 ||
                lamaTask.getTaskState() == -8
            ) {
                layer.editPageContext.states.removalProgressState.hide()
            } else {
                PortraitTaskManager.unregisterTaskListener(lamaTask)
                lamaTask.setTaskState(7);
                layer.handleLamaTask(lamaTask, false)
            }
            // The background-removal task's listener is removed in both branches.
            PortraitTaskManager.unregisterTaskListener(bgTask);
        }

        override fun onStateChange(serverTaskState: Int) {
            // The listener is removed for a matching state or a cancelled task, but only a
            // matching state triggers retryTask, so a cancelled task is not retried.
            if (ServerTaskStates.matches(serverTaskState) || lamaTask.isCancel()) {
                PortraitTaskManager.unregisterTaskListener(lamaTask)
                if (ServerTaskStates.matches(serverTaskState)) {
                    layer.retryTask(lamaTask, true)
                }
            }
        }
    }
}

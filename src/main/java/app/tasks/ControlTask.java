/*
 * Runs one of three deferred actions on a target object, chosen by type and parameterised by a
 * long timestamp. Type 0 advances a flickering button at that time. Type 1 makes the preview's EGL
 * surface current, sets up its renderer and seeks the video stage, falling back to another surface
 * if that fails. Any other type sends a focus event from a gesture guard, but only if no newer
 * touch has been recorded since the task was created.
 */
package app.tasks;

import android.util.Log;

import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView.ContinuousButtonFlickerView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PreviewGestureGuard;

import app.preview3.PreviewController;

public final class ControlTask implements Runnable {
    public final int type;
    public final Object target;
    public final long timestamp;

    @Override
    public final void run() {
        switch(this.type) {
            case 0:
                ContinuousButtonFlickerView flicker = (ContinuousButtonFlickerView) this.target;

                flicker.advanceFlicker(this.timestamp);
                return;
            case 1:
                PreviewController controller = (PreviewController) this.target;
                long seekTime = this.timestamp;

                // Runs only once the preview surface, EGL surface and renderer all exist;
                // otherwise the task does nothing.
                if (controller.previewSurface != null && controller.eglSurface != null && controller.renderer != null) {
                    try {
                        // GL work needs a current context, so the surface is made current before
                        // initRenderer and the seek.
                        controller.eglCore.makeCurrent(controller.eglSurface);
                        controller.initRenderer();
                        ((preview3.PreviewController.VideoStageImpl) controller.videoStage).renderer.seekTo(seekTime, false);
                    } catch (Exception e) {
                        Log.e("PreviewController", "play: ", e);

                        try {
                            // After a failure it switches the context to fallbackSurface so that a
                            // context stays current, and a failure here is only logged.
                            controller.eglCore.makeCurrent(controller.fallbackSurface);
                        } catch (Throwable e2) {
                            Log.e("PreviewController", "play: ", e2);
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return;
            default:
                PreviewGestureGuard guard = (PreviewGestureGuard) this.target;
                
                // A newer touch changes lastTouchTime, so a stale task ends up skipped here.
                if (this.timestamp == guard.lastTouchTime) {
                    guard.moved = false;
                    guard.sendFocusEvent();
                }
        }
    }

    /**
     * The arguments come in a different order from the fields: type, then timestamp, then target.
     */
    public ControlTask(final int n, final long timestamp, final Object target) {
        this.type = n;
        this.target = target;
        this.timestamp = timestamp;
    }
}

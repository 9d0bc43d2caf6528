/*
 * Runs on the session executor and turns a MeteringRequest into AF, AE and AWB metering
 * rectangles, capped by the camera's maximum region counts. It fails the completer if the camera
 * is inactive or no region is supported. Otherwise it cancels any earlier request still in flight,
 * stores the new regions and focus state on CameraSession, and registers an AfMeteringListener.
 * Finally it schedules a timeout and, if one is asked for, an auto-reset. AfMeteringListener
 * settles the completer later, or a following call cancels it.
 */
package app.dispatch6;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import app.concurrent.FutureFactory.Completer;
import control.ControlOperation;
import control.MeteringRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringTask implements Runnable {

    public final CameraSession controller;
    public final Completer callback;
    public final MeteringRequest meteringParams;
    public final long timeoutMillis;

    public FocusMeteringTask(long timeoutMillis,
                             CameraSession controller, MeteringRequest params, Completer callback) {
        this.controller = controller;
        this.callback = callback;
        this.meteringParams = params;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        CameraSession controller = this.controller;
        Completer callback = this.callback;
        MeteringRequest params = this.meteringParams;
        long timeoutMillis = this.timeoutMillis;

        // 1. Check that the camera is active
        if (!controller.active) {
            callback.setException(new ControlOperation.CanceledException("Camera is not active."));
            return;
        }

        // The active array rect is the coordinate space the rectangles are built in.
        Rect sensorRect = controller.mainState.cameraInfo.sensorInfo.getActiveRect();

        // Aspect ratio of the viewport, falling back to the active sensor rect
        Rational viewportAspectRatio;
        // Points are mapped using the viewport ratio when set. Otherwise they use the active
        // array's own width-to-height ratio.
        if (controller.aspectRatio != null) {
            viewportAspectRatio = controller.aspectRatio;
        } else {
            Rect activeRect = controller.mainState.cameraInfo.sensorInfo.getActiveRect();
            viewportAspectRatio = new Rational(activeRect.width(), activeRect.height());
        }

        // AF/AE/AWB regions
        Integer maxAfRegions = controller.mainState.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        // A missing maximum-count characteristic is passed as 0. The last argument, 1, 2 or 4, is
        // the only thing that differs between the AF, AE and AWB calls.
        List afRegions = controller.buildRegions(
                params.afPoints,
                maxAfRegions == null ? 0 : maxAfRegions.intValue(),
                viewportAspectRatio,
                sensorRect,
                1
        );

        Integer maxAeRegions = controller.mainState.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        List aeRegions = controller.buildRegions(
                params.aePoints,
                maxAeRegions == null ? 0 : maxAeRegions.intValue(),
                viewportAspectRatio,
                sensorRect,
                2
        );

        Integer maxAwbRegions = controller.mainState.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        List awbRegions = controller.buildRegions(
                params.awbPoints,
                maxAwbRegions == null ? 0 : maxAwbRegions.intValue(),
                viewportAspectRatio,
                sensorRect,
                4
        );

        // Fail when no metering point is supported
        if (afRegions.isEmpty() && aeRegions.isEmpty() && awbRegions.isEmpty()) {
            callback.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
            return;
        }

        // 5. Build MeteringRectangle arrays
        MeteringRectangle[] afArray = (MeteringRectangle[]) afRegions.toArray(CameraSession.EMPTY_RECTS);
        MeteringRectangle[] aeArray = (MeteringRectangle[]) aeRegions.toArray(CameraSession.EMPTY_RECTS);
        MeteringRectangle[] awbArray = (MeteringRectangle[]) awbRegions.toArray(CameraSession.EMPTY_RECTS);

        // 6. Clean up old callbacks

        controller.mainState.captureCallbacks.callbacks.remove(controller.afCallback);

        if (controller.focusCompleter != null) {
            // The earlier caller's future fails with CanceledException rather than being left
            // pending.
            controller.focusCompleter.setException(new ControlOperation.CanceledException("Cancelled by another startFocusAndMetering()"));
            controller.focusCompleter = null;
        }

        controller.mainState.captureCallbacks.callbacks.remove(controller.aeListener);

        if (controller.aeCompleter != null) {
            controller.aeCompleter.setException(new ControlOperation.CanceledException("Cancelled by another startFocusAndMetering()"));
            controller.aeCompleter = null;
        }

        if (controller.resetTask != null) {
            controller.resetTask.cancel(true);
            controller.resetTask = null;
        }

        // 7. Set the completer
        controller.focusCompleter = callback;

        controller.mainState.captureCallbacks.callbacks.remove(controller.afCallback);

        if (controller.resetTask != null) {
            controller.resetTask.cancel(true);
            controller.resetTask = null;
        }

        // The earlier timeout is cancelled so it cannot fire against this request.
        if (controller.focusTimeoutTask != null) {
            controller.focusTimeoutTask.cancel(true);
            controller.focusTimeoutTask = null;
        }

        // 8. Save metering regions
        controller.afRegions = afArray;
        controller.capturedAe = aeArray;
        controller.capturedAwb = awbArray;

        // 9. Decide if AF should be triggered
        long startTimeForTimeout;
        boolean shouldAutoFocusForAe = afArray.length > 0;
        // With AF regions, focusDone stays false until the listener sees a finishing AF state, and
        // the AE lock is requested. Without AF regions, focus counts as done at once.
        if (shouldAutoFocusForAe) {
            controller.afTriggered = true;
            controller.focusDone = false;
            // Taken before the listener is registered, so the listener ignores results from before
            // this moment.
            startTimeForTimeout = controller.mainState.getTimestamp();

            controller.updateAeLock(true);
        } else {
            controller.afTriggered = false;
            controller.focusDone = true;
            startTimeForTimeout = controller.mainState.getTimestamp();
        }

        // lastAfState is reset to a non-null 0, which the listener's equals check needs, and no
        // earlier state carries over.
        controller.lastAfState = 0;

        // False when the resolved AF mode differs from the requested mode 1. The listener then
        // treats focus as done without waiting for AF states.
        boolean afModeSupported = controller.mainState.resolveAfMode(1) == 1;

        // 10. Register AfMeteringListener
        controller.afCallback = new AfMeteringListener(
                controller,
                afModeSupported,
                startTimeForTimeout
        );

        controller.mainState.addCaptureCallback(controller.afCallback);

        // 11. Schedule focus timeout
        long requestId = ++controller.requestCounter;

        // Fires after timeoutMillis unless AfMeteringListener cancels it when focus completes
        // first.
        controller.focusTimeoutTask = controller.scheduler.schedule(new DelayedTask(0, requestId, controller),
                timeoutMillis,
                TimeUnit.MILLISECONDS
        );

        // 12. Schedule auto-reset if needed
        long autoCancelDuration = params.resetDelayMillis;

        // A resetDelayMillis of zero or less schedules no reset.
        if (autoCancelDuration > 0) {
            controller.resetTask = controller.scheduler.schedule(new ActionRunnable(0, requestId, controller),
                    autoCancelDuration,
                    TimeUnit.MILLISECONDS
            );
        }
    }
}

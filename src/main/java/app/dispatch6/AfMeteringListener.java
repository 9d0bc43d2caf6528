/*
 * Watches each capture result after a focus-and-metering request and decides when focus is done,
 * working on state it shares with CameraSession. It reads afRegions, lastAfState and focusDone,
 * and it writes focusDone, lastAfState, focusTimeoutTask and focusCompleter. Once focusDone is set
 * and the result is after startTime, it cancels the pending timeout and resolves the focus
 * completer. It returns true only on that completing call.
 */
package app.dispatch6;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class AfMeteringListener implements CameraMainState.ResultCallback {

    public final CameraSession controller;

    /**
     * Whether the resolved AF mode matched the requested one.
     */
    public final boolean autoFocusEnabled;

    /**
     * When this result listener was registered.
     */
    public final long startTime;

    public AfMeteringListener(CameraSession controller, boolean autoFocusEnabled, long startTime) {
        this.controller = controller;
        this.autoFocusEnabled = autoFocusEnabled;
        this.startTime = startTime;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        CameraSession controller = this.controller;

        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        boolean resultComplete = false;

        // With no AF regions, focusDone is left unchanged here. FocusMeteringTask sets it to true
        // in that case, so the first result after startTime completes the request.
        boolean shouldAutoFocus = controller.afRegions.length > 0;
        if (shouldAutoFocus) {
            if (autoFocusEnabled && afState != null) {

                // The AF states are compared as raw CONTROL_AF_STATE codes. Only a change away
                // from a previous state of 3 can mark focus done, so lastAfState must already hold
                // the prior result's state.
                if (controller.lastAfState.intValue() == 3) {
                    if (afState.intValue() == 4 || afState.intValue() == 5) {
                        controller.focusDone = true;
                    } else {
                        if (afState.intValue() == 5) {
                            controller.focusDone = true;
                        }
                    }
                }
            } else {
                // If the requested AF mode was not matched, or the result has no AF state, focus
                // counts as done at once.
                controller.focusDone = true;
            }
        }

        // Results from before startTime are ignored, so frames already in flight when the request
        // began cannot complete it.
        if (controller.focusDone && CameraMainState.isAfterTimestamp(result, startTime)) {

            if (controller.focusTimeoutTask != null) {
                controller.focusTimeoutTask.cancel(true);
                controller.focusTimeoutTask = null;
            }

            if (controller.focusCompleter != null) {
                controller.focusCompleter.setValue(new com.bumptech.glide.manager.f_2());
                controller.focusCompleter = null;
            }

            resultComplete = true;
        } else {
            // lastAfState is only updated while the request is still pending. The next result then
            // compares against this one. equals needs lastAfState to be non-null, which
            // FocusMeteringTask ensures by setting it to 0.
            if (!controller.lastAfState.equals(afState) && afState != null) {
                controller.lastAfState = afState;
            }
        }

        return resultComplete;
    }
}

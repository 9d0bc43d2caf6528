/*
 * Relays the exposure slider's callbacks to the shared focus/exposure state. A value change goes
 * into the camera area's filter model, and then both the camera area and the state are refreshed.
 * The end of a touch marks the exposure as changing and schedules a FocusResetTask for one second
 * later. The start of a touch clears that mark, so a task still pending does nothing.
 */
package app.camera.exposure;

import analytics.ThreadUtils;

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2;
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView;

public final class ExposureControlListener implements ExposureControlView.ExposureControlCallback {
    public final FocusExposureController controller;

    public ExposureControlListener(FocusExposureController controller) {
        this.controller = controller;
    }

    @Override
    public void onExposureChanged(float value) {
        FocusLockState state = controller.state;
        CameraAreaView2 cameraArea = state.cameraArea;

        // The filter model is written before the camera area refreshes, so the redraw sees the new
        // exposure; state.refresh then asks the camera area to refresh again through
        // notifyRefresh.
        cameraArea.filterModel.setExposure(value);
        cameraArea.refresh();

        state.refresh();
    }

    @Override
    public void onTouchStart() {
        // Clearing the flag makes any FocusResetTask still queued from an earlier touch end exit
        // without refreshing.
        controller.state.exposureChanging = false;
    }

    @Override
    public void onTouchEnd() {
        FocusLockState state = controller.state;
        state.exposureChanging = true;
        // The task records now as its start and 1000 ms as its delay, so if it runs early it
        // re-posts itself for the remainder.
        ThreadUtils.postDelayed(1000, new FocusResetTask(state, System.currentTimeMillis(), 1000));
    }
}

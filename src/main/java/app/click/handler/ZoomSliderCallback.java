package app.click.handler;

import analytics.ThreadUtils;

import app.camera.page.CameraPageState;
import app.dispatch6.TaskRunnable5;
import app.storage.CameraSettings;
import app.util3.CommonUtils;
import app.view2.DialListener;

public final class ZoomSliderCallback implements DialListener {

    public final ZoomPanel controller;

    public ZoomSliderCallback(ZoomPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onReset() {
        ZoomState zoomState = controller.zoomState;
        zoomState.lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public final void onDragEnd() {
        ZoomState zoomState = controller.zoomState;
        // Runs the task 2000 ms after the drag ends.
        ThreadUtils.postDelayed(2_000L, new TaskRunnable5(zoomState, 9));
    }

    @Override
    public final void onAngleChanged(float angle) {
        ZoomState zoomState = controller.zoomState;
        CameraPageState owner = zoomState.owner;
        owner.pageContext.cameraHolder.cameraView.setZoom(angle);
        // The zoom is stored as the default only while custom parameters are preserved.
        if (CameraSettings.isPreserveCustomParameters()) {
            CameraSettings.setDefaultZoom(angle);
        }
        float currentZoom = zoomState.currentZoom();
        // Must run before the put below, so currentLevel points at the slot for the new zoom. The
        // other slots are reset to presets.
        zoomState.updateLevels();
        // A NaN zoom falls back to 1.0.
        float newLevelValue = Float.isNaN(currentZoom) ? 1.0f : CommonUtils.roundDownOneDecimal(currentZoom);
        zoomState.levelMap.put(zoomState.currentLevel, newLevelValue);
        owner.sendOverlayEvent();
    }
}

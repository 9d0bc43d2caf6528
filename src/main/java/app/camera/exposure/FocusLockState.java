package app.camera.exposure;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;

import app.camera.preview.CameraView;
import app.storage.CameraSettings;
import dispatch.BufferUtil;

public final class FocusLockState {
    public final Event event = new Event(5);

    public final CameraAreaView2 cameraArea;

    public boolean focusLocked;
    public float focusX;
    public float focusY;

    public boolean exposureLocked;
    public boolean exposureChanging;

    public boolean autoFocusEnabled;

    public FocusLockState(CameraAreaView2 cameraArea) {
        this.cameraArea = cameraArea;
        // Auto focus starts enabled unless the setting hides the focus and exposure locks. The
        // value is copied into CameraSettings.cachedFocus.
        autoFocusEnabled = !CameraSettingManager.INSTANCE.settingModel.isHideFocusAndExposureLock;
        CameraSettings.cachedFocus = autoFocusEnabled;
        BufferUtil.register(event, "EVENT_SWITCH_REAR_FRONT_CAMERA");
    }

    /**
     * The raw point is always stored. The filter model and camera are updated only when a
     * controller and its config exist.
     */
    public void setFocusPoint(float x, float y) {
        focusX = x;
        focusY = y;
        CameraAreaView2 cameraArea = this.cameraArea;
        CameraView cameraController = cameraArea.cameraController;
        if (cameraController != null && cameraController.getCameraConfig() != null) {
            CameraView.CameraConfig cameraConfig = cameraController.getCameraConfig();
            // Coordinates are normalised by preview size, and Y is flipped. For example, x 540 of
            // width 1080 gives 0.5, and y 480 of height 1920 gives 1 - 0.25 = 0.75.
            cameraArea.filterModel.setFocusX(focusX / cameraConfig.previewWidth);
            cameraArea.filterModel.setFocusY(1 - (focusY / cameraConfig.previewHeight));
            cameraArea.refresh();
            cameraArea.cameraController.focusAt(focusX, focusY, true, false);
        }
    }

    /**
     * Does not refresh directly; it posts a refresh event through the camera area.
     */
    public void refresh() {
        cameraArea.notifyRefresh();
    }
}

/*
 * Holds the white-balance panel's mode index for the camera overlay and converts camera
 * white-balance values into it. The constructor seeds the index from the saved default when custom
 * parameters are preserved. setMode maps a camera value in and fires a SCALE event.
 * setPortraitMode switches AI portrait mode on the camera area, saves the choice and shows a
 * toast. AwbPanelHelper writes mode directly and sends the camera area the reverse mapping.
 */
package camera.awb;

import com.weltetec.depthEditor.app.page.Event;
import app.camera.page.CameraOverlayToggle;
import app.camera.page.CameraPageState;
import app.storage.CameraSettings;
import app.storage.StorageBase;
import app.toast.ToastUtils;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2;

/**
 * 白平衡控制
 */
public final class AwbModeController extends CameraOverlayToggle {

    /**
     * Panel index from 0 to 6, matched by AwbPanelHelper to its buttons: 0 auto, 1 day, 2 cloud, 3
     * shade, 4 incandescent, 5 fluorescent, 6 manual.
     */
    public int mode;
    /** Set by the old camera page's self-timer (0 = auto); a plain field, nothing else reads it. */
    public int autoWhiteOperationId;
    public final CameraAreaView2 cameraArea;

    public AwbModeController(CameraPageState state) {
        super(state);
        // Without preserved custom parameters, the panel always starts on auto. A saved type with
        // no mapping, such as 2, also leaves auto.
        if (CameraSettings.isPreserveCustomParameters()) {
            mode = 0;
            int defaultWbType = CameraSettings.getDefaultWbType();
            if (defaultWbType == 1) {
                mode = 5;
            } else if (defaultWbType == 3) {
                mode = 1;
            } else if (defaultWbType == 4) {
                mode = 2;
            } else if (defaultWbType == 5) {
                mode = 4;
            } else if (defaultWbType == 6) {
                mode = 3;
            } else if (defaultWbType == 7) {
                mode = 6;
            }
        } else {
            mode = 0;
        }
        cameraArea = state.pageContext.cameraAreaController;
    }

    /** The old camera page's self-timer applies the white balance through this; forwards to refresh. */
    public final void apply() {
        refresh();
    }

    // Maps the camera's white balance value to the panel's mode index.
    public final void setMode(int mode) {
        // Uses the same mapping as the constructor. Example: camera value 4 gives index 2, while
        // an unmapped value such as 2 keeps the current index but still fires the event.
        if (mode == 0) {
            this.mode = 0;
        } else if (mode == 4) {
            this.mode = 2;
        } else if (mode == 3) {
            this.mode = 1;
        } else if (mode == 1) {
            this.mode = 5;
        } else if (mode == 5) {
            this.mode = 4;
        } else if (mode == 6) {
            this.mode = 3;
        } else if (mode == 7) {
            this.mode = 6;
        }
        handleEvent(Event.EventPresets.SCALE);
    }

    public final void setPortraitMode(boolean useAi) {
        CameraAreaView2 cameraArea = this.cameraArea;
        cameraArea.useAi = useAi;
        cameraArea.cameraView.setUsePortraitMode(useAi);
        cameraArea.changeFilterModelByAiState();
        // The choice is saved under use_portrait_mode before the toast and the refresh.
        StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_portrait_mode", useAi);
        ToastUtils.showWithOffset(useAi ? R.string.camera_portrait_model_on : R.string.camera_portrait_model_off, ToastUtils.maxWidth);
        refresh();
    }

}

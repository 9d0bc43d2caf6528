/*
 * Switches the camera page between the self-timer shoot mode and the other modes, and holds the
 * state that switch needs. The constructor picks the starting mode from stored camera settings.
 * setMode then reconfigures focus, tone, white balance, exposure, assistant overlays and preview
 * mode through controllers reached from the CameraPageState, and stores the default mode when
 * settings are preserved. Flags saved on entering self-timer are restored on leaving it, and a
 * pending list reset is cleared last.
 */
package app.camera.shootmode;

import analytics2.Analytics;

import android.text.TextUtils;

import app.camera.control.CameraZoomHelper;
import app.camera.control.ContinuousShootController;
import app.camera.continuous.ContinuousShootState;
import app.camera.exposure.FocusLockState;
import app.camera.page.CameraPageState;
import app.click.handler.ZoomState;
import app.storage.CameraSettings;

import camera.awb.AwbModeController;

import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;
import com.tencent.mmkv.MMKV;

import device.DeviceCapability;

public final class ShootModeController {
    public final CameraPageState context;

    /**
     * Key-value store under its own ID that records whether the first self-timer entry has already
     * run its one-time setup.
     */
    public final MMKV spStore;
    /**
     * Never null after construction; setMode and isSelfTimerMode read its id without a null check.
     */
    public ShootMode currentMode;
    /**
     * Whether the shoot mode list is shown: OverlayFeatureView adds the list while it is set, and a
     * click outside the list or a mode change clears it and sends the overlay event.
     */
    public boolean pendingReset;
    /** While set, OverlayFeatureView neither adds nor removes the shoot mode list. */
    public boolean paused;

    public boolean sharedFlag;
    /** Cleared when a single photo is taken (ApplySettingsTask); nothing in this version reads it. */
    public boolean enabled = true;
    public boolean autoExposureEnabled = true;
    /**
     * Auto tone flag captured on entering self-timer; it is applied back only when
     * hasSavedVelvaNix is set, so its false default is never restored by itself.
     */
    public boolean savedVelvaNix = false;
    public boolean hasSavedVelvaNix = false;

    public ShootModeController(CameraPageState context) {
        this.context = context;

        boolean isPreserveCameraMode = CameraSettings.isPreserveCameraMode();
        // The second flag already requires the first, so index 1 is chosen only when settings are
        // preserved and continuous shoot is the stored default; for example, both true gives the
        // second list entry and anything else gives the first.
        boolean isDefaultContinuousShootMode = isPreserveCameraMode && CameraSettings.isDefaultContinuousShootMode();
        int i;
        if (isPreserveCameraMode && isDefaultContinuousShootMode) {
            i = 1;
        } else {
            i = 0;
        }
        currentMode = (ShootMode) ShootModeList.instance.modes.get(i);
        spStore = MMKV.mmkvWithID("SP_NAME_CONTINUOUS_SHOOT");

    }

    public final void setMode(ShootMode mode) {
        // Ids are compared, not objects, so choosing the mode already in effect does nothing, and
        // it also leaves pendingReset set.
        if (TextUtils.equals(currentMode.id, mode.id)) {
            return;
        }
        currentMode = mode;
        final CameraPageContext view = context.pageContext;
        // Pending guide state is applied and all camera state is stopped before either branch
        // reconfigures the page.
        view.sensorController.guideState.applyPending();
        view.sensorController.cameraState.stopAll();
        DeviceCapability capability = DeviceCapability.INSTANCE;
        if (!capability.isLegacyDevice() && !capability.isLimitedDevice()) {
            // The top menu's tilt (sensor) state goes back to mode 0.
            view.sensorController.getFrameState().setMode(0);
        }
        // Mode ids are plain strings; only the "self timer" entry takes the first branch, and
        // every other mode takes the second.
        boolean isSelfTimer = TextUtils.equals("self timer", currentMode.id);
        ZoomState exposureController = context.exposureController;
        AwbModeController filterController = context.filterController;
        ContinuousShootController sessionController = view.recentMediaController;

        CameraAreaView2 cameraAreaController = view.cameraAreaController;
        CameraZoomHelper bottomBarController = view.bottomBarController;

        if (isSelfTimer) {
            Analytics.logEvent("\u8fde\u62cd\u6a21\u5f0f_\u8fdb\u5165");
            // Saves the auto tone flag before turning it off so the other branch can restore it.
            // Until this runs once, savedVelvaNix is false.
            savedVelvaNix = cameraAreaController.filterModel.isUseVelvaNix();
            hasSavedVelvaNix = true;
            cameraAreaController.filterModel.setUseVelvaNix(false);
            bottomBarController.resetState();
            filterController.autoWhiteOperationId = 0;
            filterController.apply();
            final FocusLockState focusController = cameraAreaController.eventListener;
            // Autofocus is turned off and the focus point is moved to the frame centre, 0.5 on
            // each axis, with both the cached setting and the view refreshed.
            if (focusController != null && focusController.autoFocusEnabled) {
                focusController.autoFocusEnabled = false;
                CameraSettings.cachedFocus = false;

                final CameraAreaView2 view2 = focusController.cameraArea;
                view2.filterModel.setFocusX(0.5f);
                view2.filterModel.setFocusY(0.5f);
                view2.refresh();

                focusController.refresh();
            }
            cameraAreaController.switchToPhotoMode();
            // The exposure controller is flagged and refreshed only on a change, so repeated
            // entries do not refresh it twice.
            if (!exposureController.initialized) {
                exposureController.initialized = true;
                exposureController.refresh();
            }
            cameraAreaController.resetExposure();
            // Runs only while the stored flag is unset; writing it afterwards makes later entries
            // skip enabling and loading the continuous-shoot session state.
            if (!spStore.getBoolean("SP_KEY_SHOW_CONTINUOUS_SHOOT", false)) {
                ContinuousShootState state = context.sessionController;
                if (!state.enabled) {
                    state.enabled = true;
                    state.loadSettings();
                }
                spStore.putBoolean("SP_KEY_SHOW_CONTINUOUS_SHOOT", true);
                spStore.apply();
            }

            sessionController.bottomMenuEvent();
            bottomBarController.sendEvent(bottomBarController.awbEvent);

            FilterOperationModel assistantState = cameraAreaController.filterModel;
            assistantState.setUseZebra(false);
            assistantState.setUseFocusPeaking(false);

            if (CameraSettings.isPreserveCameraMode()) {
                CameraSettings.setDefaultContinuousShootMode(true);
                CameraSettings.setDefaultVideoMode(false);
            }
            cameraAreaController.zoomOffset = 0.0f;
            assistantState.setPreviewMode(2);
            cameraAreaController.refresh();
        } else {
            // Autofocus is restored only when the focus and exposure lock controls are shown in
            // settings.
            if (!CameraSettingManager.INSTANCE.settingModel.isHideFocusAndExposureLock) {
                FocusLockState focusController = cameraAreaController.eventListener;
                if (!focusController.autoFocusEnabled) {
                    focusController.autoFocusEnabled = true;
                    CameraSettings.cachedFocus = true;
                    focusController.refresh();
                }
            }
            // Restores the auto tone flag only if an earlier self-timer entry saved one.
            if (hasSavedVelvaNix) {
                cameraAreaController.filterModel.setUseVelvaNix(savedVelvaNix);
            }
            bottomBarController.resetState();
            filterController.autoWhiteOperationId = 0;
            filterController.apply();
            cameraAreaController.resetExposure();
            bottomBarController.lastRecordedIndex = -1;
            bottomBarController.sendBottomParamsEvent();
            // The self-timer settings are read back from the stored model.
            context.presetController.loadSettings();
            if (exposureController.initialized) {
                exposureController.initialized = false;
                exposureController.refresh();
            }
            cameraAreaController.switchToPhotoMode();

            bottomBarController.sendBottomParamsEvent();
            sessionController.bottomMenuEvent();
            bottomBarController.sendEvent(bottomBarController.awbEvent);

            // Zebra and focus peaking come back from the sensor controller's assistant state, read
            // from its ready and dirty flags respectively.
            boolean hasZebra = view.sensorController.cameraState
                    .assistantState.ready;
            boolean hasFocusPeaking = view.sensorController.cameraState
                    .assistantState.dirty;
            FilterOperationModel assistantState = cameraAreaController.filterModel;

            assistantState.setUseZebra(hasZebra);
            assistantState.setUseFocusPeaking(hasFocusPeaking);
            if (CameraSettings.isPreserveCameraMode()) {
                CameraSettings.setDefaultContinuousShootMode(false);
                CameraSettings.setDefaultVideoMode(false);
            }
            cameraAreaController.zoomOffset = 0.0f;
            // Preview mode is 0 here and 2 in the self-timer branch; zoomOffset is reset in both.
            assistantState.setPreviewMode(0);
            cameraAreaController.refresh();
        }
        // Runs after either branch, so the overlay event goes out only once the new mode is fully
        // applied.
        if (pendingReset) {
            pendingReset = false;
            context.sendOverlayEvent();
        }
    }

    public final boolean isSelfTimerMode() {
        // Uses the same id test as setMode, so it agrees with the branch setMode last took.
        return TextUtils.equals(currentMode.id, "self timer");
    }
}

/*
 * Shared zoom state for the camera page. It derives the current zoom factor from the camera
 * controller's intensity and config, and maps that factor onto three level slots (0, 1 and 2)
 * whose display values live in levelMap. ZoomSliderCallback updates it as the dial moves, and
 * ZoomPanel reads currentLevel and levelMap to draw its buttons. levelMap is never created here,
 * so it must be assigned before updateLevels runs.
 */
package app.click.handler;

import app.camera.page.CameraPageState;
import app.camera.preview.CameraView;

import java.util.HashMap;

public final class ZoomState {
    public final CameraPageState owner;
    public int currentLevel;
    public int baseIndex = 0;
    public HashMap<Integer, Float> levelMap;
    public boolean initialized;
    public long lastTouchTime;
    /**
     * 1 once a zoom level button is tapped; the idle task (TaskRunnable5 kind 9) sets it back to 0
     * two seconds after the last touch.
     */
    public int state;

    public ZoomState(CameraPageState owner) {
        this.owner = owner;
    }

    // Selects the level slot for the current zoom and fills the other two slots with the preset values.
    public final void updateLevels() {
        float zoom = currentZoom();
        // Examples: zoom 3.2 selects slot 2, zoom 2.5 selects slot 1 and zoom 1.4 selects slot 0.
        // Below 1, and for NaN, neither currentLevel nor levelMap changes.
        if (zoom >= 3) {
            currentLevel = 2;
            levelMap.put(0, 1.0f);
            levelMap.put(1, 2.0f);
        } else if (zoom >= 2) {
            currentLevel = 1;
            levelMap.put(0, 1.0f);
            levelMap.put(2, 3.0f);
        } else if (zoom >= 1) {
            currentLevel = 0;
            levelMap.put(1, 2.0f);
            levelMap.put(2, 3.0f);
        }
    }

    public final float currentZoom() {
        float currentIntensity = owner.pageContext.cameraAreaController.cameraController.getCurZoomIntensity();
        // The zoom is linear in intensity: base + (max − min) × intensity. For example, base 1,
        // min 1, max 5 and intensity 0.5 give 1 + 4 × 0.5 = 3.
        float range = (maxZoom() - minZoom()) * currentIntensity;
        return baseZoom() + range;
    }

    public final float baseZoom() {
        try {
            // The cast truncates zoomRatio to a whole number. Any exception, including one caused
            // by a null config, returns 1.
            return (float) (int) owner.pageContext.cameraAreaController.cameraController.getCameraConfig().zoomRatio;
        } catch (Exception e) {
            return 1.0f;
        }
    }

    public final float maxZoom() {
        try {
            CameraView.CameraConfig cameraConfig = owner.pageContext.cameraAreaController.cameraController.getCameraConfig();
            // A null config returns 1 here, but an exception returns 5 from the catch block below.
            return cameraConfig != null ? (float) (int) cameraConfig.maxZoom : 1.0f;
        } catch (Exception e) {
            return 5.0f;
        }
    }

    public final float minZoom() {
        try {
            CameraView.CameraConfig cameraConfig = owner.pageContext.cameraAreaController.cameraController.getCameraConfig();
            return (float) (cameraConfig != null ? (int) cameraConfig.minZoom : 1);
        } catch (Exception e) {
            return 1.0f;
        }
    }

    public final void refresh() {
        owner.sendOverlayEvent();
    }
}

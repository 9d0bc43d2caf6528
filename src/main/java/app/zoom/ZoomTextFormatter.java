/*
 * Formats the camera's current zoom as a label such as "2.3X". It reads the zoom intensity from
 * the host's camera view, passes it with maxZoom and minZoom through ShapeUtilKt.scaleAndOffset,
 * and cuts the result to one decimal. It returns "1.0X" when there is no camera view or the
 * intensity is NaN, and shows 1.0 when either bound is zero.
 */
package app.zoom;

import app.beauty.preset.ShapeUtilKt;
import app.camera.control.CameraZoomHelper;
import app.camera.preview.CameraView;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class ZoomTextFormatter {
    public final CameraZoomHelper host;
    public float maxZoom = 5.0F;
    public float minZoom = 1.0F;

    public ZoomTextFormatter(CameraZoomHelper host) {
        this.host = host;
    }

    public final String formatZoom() {
        CameraView cameraView = this.host.pageContext.cameraAreaController.cameraController;
        if (cameraView == null) {
            return "1.0X";
        } else {
            float curIntensity = cameraView.getCurZoomIntensity();
            if (Float.isNaN(curIntensity)) {
                return "1.0X";
            } else {
                // RoundingMode.DOWN truncates, so 2.39 shows as 2.3X rather than 2.4X.
                DecimalFormat format = new DecimalFormat("0.0");
                format.setRoundingMode(RoundingMode.DOWN);
                float minZoom = this.minZoom;
                float zoom;
                // A zero bound on either side skips the mapping and falls through to formatting
                // 1.0.
                if (minZoom != 0.0F) {
                    zoom = this.maxZoom;
                    if (zoom != 0.0F) {
                        zoom = ShapeUtilKt.scaleAndOffset(zoom, minZoom, curIntensity, minZoom);

                        return (new StringBuilder()).append(format.format(zoom)).append("X").toString();
                    }
                }

                zoom = 1.0F;

                return (new StringBuilder()).append(format.format(zoom)).append("X").toString();
            }
        }
    }
}

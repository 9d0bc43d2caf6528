/*
 * Overlay toggle for the video watermark tip. It holds the media the tip is about and logs an
 * analytics event each time it is enabled.
 */
package app.camera.watermark;

import analytics2.Analytics;

import app.camera.page.CameraOverlayToggle;
import app.camera.page.CameraPageState;

import com.weltetec.ccd.model.CameraMediaBean;

public final class WatermarkTipDialog extends CameraOverlayToggle {
    public CameraMediaBean media;

    public WatermarkTipDialog(CameraPageState pageState) {
        super(pageState);
    }

    @Override
    public final void enable() {
        super.enable();
        // The event fires after the base enable on every call, so repeated enables are each
        // counted.
        Analytics.trackEvent("\u89c6\u9891\u53bb\u6c34\u5370\u63d0\u793a\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570");
    }
}

/*
 * Formats the camera page's exposure progress as a one-decimal signed label, falling back to 0.0
 * when the page context or its filter model is missing.
 */
package exposure;

import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;

import java.text.DecimalFormat;

import app.camera.control.CameraZoomHelper;

public final class ExposureLabelFormatter {

    public Object  holder;

    public final String formatExposure() {
        // holder must be a CameraZoomHelper, otherwise this cast throws ClassCastException.
        CameraPageContext pageContext = ((CameraZoomHelper)this.holder).pageContext;
        if (pageContext == null)
            return "0.0";
        FilterOperationModel session = pageContext.cameraAreaController.filterOperationModel;
        if (session == null)
            return "0.0";
        // Progress 0.75 becomes -4 + 8 * 0.75 = 2, printed as 2.0; progress 0 prints -4.0.
        float progress = session.getExposure();
        // Maps the 0..1 exposure progress to a -4..+4 label
        return new DecimalFormat("0.0").format((-4.0F + 8.0F * progress));
    }
}

/*
 * Adds nothing to CameraOverlayToggle, giving the filter-button overlay a toggle type of its own.
 */
package app.filterbutton;

import app.camera.page.CameraOverlayToggle;
import app.camera.page.CameraPageState;

public final class FilterButtonState extends CameraOverlayToggle {
    public FilterButtonState(CameraPageState pageContext) {
        super(pageContext);
    }
}

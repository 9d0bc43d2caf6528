package app.camera.iso;

import app.beauty.preset.ShapeUtilKt;

import app.camera.control.CameraZoomHelper;

import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;

/**
 * Formats the ISO value shown for the current filter operation.
 */
public final class IsoLabelFormatter {

    public final CameraZoomHelper host;
    public float startValue;
    public float endValue;
    public boolean useRange;

    public IsoLabelFormatter(CameraZoomHelper host) {
        this.host = host;
    }

    /**
     * Returns "60" when there is no filter operation.
     */
    public final String formatIso() {
        FilterOperationModel filterModel = host.pageContext.galleryController.filterOperation;
        if (filterModel == null) {
            return "60";
        }
        float factor = filterModel.getIso();
        float value;
        if (useRange) {
            value = ShapeUtilKt.scaleAndOffset(startValue, endValue, factor, endValue);
        } else {
            // Linear map of the factor: 0 gives 50, 0.5 gives 1625, 1 gives 3200. The cast to int
            // below truncates.
            value = 50.0f + factor * 3150.0f;
        }
        return String.valueOf((int) value);
    }
}

package app.crop;

import app.geometry2.TransformArea;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;

public final class CropUtils {

    private CropUtils() {
    }

    /**
     * Fits rect into the viewport (rect relative to it) at the crop type's aspect: a fixed ratio
     * for the ratio types, the viewport's own for the original and free types.
     */
    public static void fitToCropType(TransformArea rect, TransformArea viewport, int cropTypeId) {
        CropType cropType = CropType.findById(cropTypeId);
        double aspect = (double) viewport.width / viewport.height;
        if (cropType != null && cropType.isFixedAspect() && !cropType.isOriginalAspect()) {
            aspect = cropType.getFixedAspect();
        }
        rect.fitInside(viewport.width, viewport.height, aspect);
    }
}

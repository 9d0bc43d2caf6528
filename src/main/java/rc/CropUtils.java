package rc;

import app.geometry2.TransformArea;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

/**
 * The crop page's rect maths: the crop model stores the crop as fractions of the image (centre
 * and size); the page shows it as a rect relative to the viewport that the image fills.
 */
public final class CropUtils {

    private CropUtils() {
    }

    /** The model's crop as a rect relative to a viewport of width x height. */
    public static void computeCropArea(TransformArea result, float width, float height, CropModel model) {
        float cropW = width * model.getCropWidthRatio();
        float cropH = height * model.getCropHeightRatio();
        result.setSize(cropW, cropH);
        result.setPosition(width * model.getCropXRatio() - cropW / 2f, height * model.getCropYRatio() - cropH / 2f);
    }

    /** Stores rect (relative to viewport) in the model as fractions of the viewport. */
    public static void applyCropArea(CropModel model, TransformArea viewport, TransformArea rect) {
        if (viewport.width <= 0f || viewport.height <= 0f) {
            return;
        }
        model.setCropWidthRatio(rect.width / viewport.width);
        model.setCropHeightRatio(rect.height / viewport.height);
        model.setCropXRatio((rect.x + rect.width / 2f) / viewport.width);
        model.setCropYRatio((rect.y + rect.height / 2f) / viewport.height);
    }

    /** Moves rect (relative to viewport) back inside the viewport; its size stays. */
    public static void clampToArea(TransformArea rect, TransformArea viewport, int cropTypeId) {
        float x = Math.max(0f, Math.min(rect.x, viewport.width - rect.width));
        float y = Math.max(0f, Math.min(rect.y, viewport.height - rect.height));
        rect.setPosition(x, y);
    }
}

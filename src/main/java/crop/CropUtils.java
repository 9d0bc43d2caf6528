package crop;

import app.geometry2.TransformArea;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;

import java.util.List;

/**
 * Crop geometry: the size of the cropped image, the map from image points to fractions of the
 * cropped display, and the turn and flips that a crop model's actions add up to.
 */
public final class CropUtils {

    private CropUtils() {
    }

    /** The image stands turned by a quarter turn, so its width and height trade places. */
    public static boolean isRotated(CropModel model) {
        return (netTransform(model)[0] & 1) == 1;
    }

    public static boolean isLeftRightFlip(CropModel model) {
        return isRotated(model);
    }

    /**
     * With the quarter turn taken out, what is left is a horizontal flip, a vertical flip, both
     * (a half turn) or neither.
     */
    public static boolean isHorizontalFlip(CropModel model) {
        int[] net = netTransform(model);
        boolean halfTurn = net[0] >= 2;
        return net[1] == 1 ? !halfTurn : halfTurn;
    }

    public static boolean isVerticalFlip(CropModel model) {
        return netTransform(model)[0] >= 2;
    }

    /**
     * The crop rect in pixels of the image as turned by the quarter turns: reuses area when
     * given, null allocates one. withRotation also gives the area the model's extra rotation.
     */
    public static TransformArea getCroppedSize(TransformArea area, float width, float height, CropModel model, boolean withRotation) {
        if (area == null) {
            area = new TransformArea();
        }
        if (isRotated(model)) {
            float w = width;
            width = height;
            height = w;
        }
        area.rotation = withRotation ? model.getExtraRot() : 0f;
        computeCropArea(area, width, height, model);
        return area;
    }

    /**
     * Maps an image pixel to fractions of the cropped display: flip, quarter turns, the extra
     * rotation about the centre, then the crop rect (centre cropXRatio, cropYRatio).
     */
    public static float[] imageToDisplay(float x, float y, int width, int height, CropModel model) {
        return mapToCropSpace(x / width, y / height, width, height, model);
    }

    /** The same map as imageToDisplay for a point given as fractions u, v of the image. */
    public static float[] mapToCropSpace(float u, float v, float width, float height, CropModel model) {
        int[] net = netTransform(model);
        if (net[1] == 1) {
            u = 1f - u;
        }
        for (int i = 0; i < net[0]; i++) {
            float t = u;
            u = 1f - v;
            v = t;
        }
        float turnedW = (net[0] & 1) == 1 ? height : width;
        float turnedH = (net[0] & 1) == 1 ? width : height;
        double rad = Math.toRadians(model.getExtraRot());
        float dx = (u - 0.5f) * turnedW;
        float dy = (v - 0.5f) * turnedH;
        u = 0.5f + (float) (dx * Math.cos(rad) - dy * Math.sin(rad)) / turnedW;
        v = 0.5f + (float) (dx * Math.sin(rad) + dy * Math.cos(rad)) / turnedH;
        float left = model.getCropXRatio() - model.getCropWidthRatio() / 2f;
        float top = model.getCropYRatio() - model.getCropHeightRatio() / 2f;
        return new float[]{(u - left) / model.getCropWidthRatio(), (v - top) / model.getCropHeightRatio()};
    }

    /**
     * The inverse of imageToDisplay: a point given as fractions of the cropped display goes back
     * to the image, as fractions of it when normalized, else in pixels.
     */
    public static float[] displayToImage(float x, float y, float width, float height, CropModel model, boolean normalized) {
        int[] net = netTransform(model);
        float u = model.getCropXRatio() - model.getCropWidthRatio() / 2f + x * model.getCropWidthRatio();
        float v = model.getCropYRatio() - model.getCropHeightRatio() / 2f + y * model.getCropHeightRatio();
        float turnedW = (net[0] & 1) == 1 ? height : width;
        float turnedH = (net[0] & 1) == 1 ? width : height;
        double rad = Math.toRadians(model.getExtraRot());
        float dx = (u - 0.5f) * turnedW;
        float dy = (v - 0.5f) * turnedH;
        u = 0.5f + (float) (dx * Math.cos(rad) + dy * Math.sin(rad)) / turnedW;
        v = 0.5f + (float) (-dx * Math.sin(rad) + dy * Math.cos(rad)) / turnedH;
        for (int i = 0; i < net[0]; i++) {
            float t = v;
            v = 1f - u;
            u = t;
        }
        if (net[1] == 1) {
            u = 1f - u;
        }
        return normalized ? new float[]{u, v} : new float[]{u * width, v * height};
    }

    /**
     * Reduces the model's actions to one turn by quarter turns (0..3) after an optional
     * horizontal flip; a vertical flip is a horizontal flip and a half turn.
     * Returns {quarterTurns, flipped}.
     */
    public static int[] netTransform(CropModel model) {
        int turns = 0;
        int flipped = 0;
        List<Integer> actions = model.getCropActionList();
        if (actions != null) {
            for (Integer action : actions) {
                if (action == null) {
                    continue;
                }
                if (action == CropModel.CROP_ACTION_BASE_ROT) {
                    turns = (turns + 1) & 3;
                } else if (action == CropModel.CROP_ACTION_HOR_FLIP) {
                    turns = (4 - turns) & 3;
                    flipped ^= 1;
                } else if (action == CropModel.CROP_ACTION_VER_FLIP) {
                    turns = (6 - turns) & 3;
                    flipped ^= 1;
                }
            }
        }
        return new int[]{turns, flipped};
    }

    /** A flip with a half turn is the vertical flip, so it counts as no turn. */
    public static boolean hasBaseRot(CropModel model) {
        int[] net = netTransform(model);
        return net[1] == 1 ? (net[0] & 1) == 1 : net[0] != 0;
    }

    public static boolean hasHorFlip(CropModel model) {
        int[] net = netTransform(model);
        return net[1] == 1 && net[0] != 2;
    }

    public static boolean hasVerFlip(CropModel model) {
        int[] net = netTransform(model);
        return net[1] == 1 && net[0] == 2;
    }

    /**
     * The scale that a width x height rect turned by degrees needs to cover the unturned rect.
     */
    public static float rotationFitScale(float width, float height, float degrees) {
        if (width <= 0f || height <= 0f) {
            return 1f;
        }
        double rad = Math.toRadians(Math.abs(degrees));
        double cos = Math.abs(Math.cos(rad));
        double sin = Math.abs(Math.sin(rad));
        return (float) (cos + sin * Math.max(width / height, height / width));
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

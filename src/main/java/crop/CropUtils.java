package crop;

import app.geometry2.TransformArea;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

/**
 * Crop geometry: the size of the cropped image, the map from image points to fractions of the
 * cropped display, and the turn and flips that a crop model's actions add up to.
 */
public final class CropUtils {

    private CropUtils() {
    }

    /** The image stands turned by a quarter turn, so its width and height trade places. */
    public static boolean isRotated(CropModel model) {
        return (croputil.CropUtils.netTransform(model)[0] & 1) == 1;
    }

    public static boolean isLeftRightFlip(CropModel model) {
        return isRotated(model);
    }

    /**
     * With the quarter turn taken out, what is left is a horizontal flip, a vertical flip, both
     * (a half turn) or neither.
     */
    public static boolean isHorizontalFlip(CropModel model) {
        int[] net = croputil.CropUtils.netTransform(model);
        boolean halfTurn = net[0] >= 2;
        return net[1] == 1 ? !halfTurn : halfTurn;
    }

    public static boolean isVerticalFlip(CropModel model) {
        return croputil.CropUtils.netTransform(model)[0] >= 2;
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
        float cropW = width * model.getCropWidthRatio();
        float cropH = height * model.getCropHeightRatio();
        area.setSize(cropW, cropH);
        area.setPosition(width * model.getCropXRatio() - cropW / 2f, height * model.getCropYRatio() - cropH / 2f);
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
        int[] net = croputil.CropUtils.netTransform(model);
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
        int[] net = croputil.CropUtils.netTransform(model);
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
}

package croputil;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import java.util.List;

/**
 * Crop helpers: the net turn and flips of a crop model's action list, and the scale that a turned
 * preview needs.
 */
public final class CropUtils {

    private CropUtils() {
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
}

package app.util;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The largest rect of a given width/height ratio that fits centred in a box.
 */
public final class CropRectUtils {
    private CropRectUtils() {
    }

    /**
     * The largest rect of the given ratio inside maxWidth x maxHeight, centred; written into out
     * when one is given. A 4:3 ratio in 1080 x 1920 gives 1080 x 810, 555 from the top.
     */
    public static Rect fitRect(Rect out, int maxWidth, int maxHeight, float aspect) {
        int width = maxWidth;
        int height = Math.round(maxWidth / aspect);
        if (height > maxHeight) {
            height = maxHeight;
            width = Math.round(maxHeight * aspect);
        }
        Rect rect = out != null ? out : new Rect();
        int left = (maxWidth - width) / 2;
        int top = (maxHeight - height) / 2;
        rect.set(left, top, left + width, top + height);
        return rect;
    }

    /** The centred crop of the given ratio out of a width x height image. */
    public static Rect calcCropRect(Rect out, int width, int height, float aspect) {
        return fitRect(out, width, height, aspect);
    }

    public static RectF fitCenter(RectF out, float maxWidth, float maxHeight, double aspect) {
        float width = maxWidth;
        float height = (float) (maxWidth / aspect);
        if (height > maxHeight) {
            height = maxHeight;
            width = (float) (maxHeight * aspect);
        }
        RectF rect = out != null ? out : new RectF();
        float left = (maxWidth - width) / 2f;
        float top = (maxHeight - height) / 2f;
        rect.set(left, top, left + width, top + height);
        return rect;
    }
}

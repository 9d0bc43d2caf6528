/*
 * Averages a ShapeFrame's scales over two fixed sets of eight landmark indices, one per eye.
 * scales must hold at least 77 entries, since the largest index is 76.
 */
package app.vision;

import tracking2.ShapeFrame;

public final class LandmarkUtil {


    public static final int[] LEFT_EYE_INDICES = {
            52, 53, 54, 55, 56, 57, 72, 73
    };
    public static final int[] RIGHT_EYE_INDICES = {
            58, 59, 60, 61, 62, 63, 75, 76
    };


    public static float computeLeftEye(final ShapeFrame shape) {
        float result = 0F;
        int n = 0;
        for (int i : LEFT_EYE_INDICES) {
            result += shape.scales[i];
            n++;
        }
        // n is 8 for this array, so this is the sum divided by 8.
        return result / n;
    }

    public static float computeRightEye(final ShapeFrame shape) {
        float result = 0F;
        int n = 0;
        for (int i : RIGHT_EYE_INDICES) {
            result += shape.scales[i];
            n++;
        }
        return result / n;
    }


}

/*
 * Recycles a bitmap only when it is non-null and not already recycled.
 */
package app.vision;

import android.graphics.Bitmap;

public final class BitmapUtil {


    public static void recycle(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled() && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }


}

/*
 * Scales a bitmap so its longer side fits maxSize, at an aspect ratio clamped between 9:16 and
 * 16:9. Both sides are rounded down to a multiple of 32 and kept at 32 or more. A source outside
 * that aspect range is stretched to the limit, not cut.
 */
package app.pose2;

import android.graphics.Bitmap;

public final class BitmapCropper {
    public final Bitmap croppedBitmap;

    public BitmapCropper(Bitmap source, int maxSize) {
        int croppedWidth, croppedHeight;
        float aspectRatio = (source.getWidth() * 1.0f) / source.getHeight();
        float targetAspect = 16.0f / 9.0f;
        if (aspectRatio > targetAspect) {
            aspectRatio = targetAspect;
        } else if (aspectRatio < 9.0f / 16.0f) {
            aspectRatio = 9.0f / 16.0f;
        }
        if (aspectRatio > 1) {
            croppedHeight = (int) (maxSize / aspectRatio);
            croppedWidth = maxSize;
        } else {
            croppedWidth = (int) (maxSize * aspectRatio);
            croppedHeight = maxSize;
        }

        // A 4000 by 3000 source at maxSize 512 gives 512 by 384. At maxSize 500 it gives 375 by
        // 500 before rounding, and 352 by 480 after.
        croppedWidth = (croppedWidth / 32) * 32;
        croppedHeight = (croppedHeight / 32) * 32;

        if (croppedWidth < 32) {
            croppedWidth = 32;
        }
        if (croppedHeight < 32) {
            croppedHeight = 32;
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, croppedWidth, croppedHeight, true);
        croppedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, croppedWidth, croppedHeight);
        
        // createBitmap over the full bounds may return the scaled bitmap itself, which must then
        // not be recycled.
        if (croppedBitmap != scaledBitmap) {
            scaledBitmap.recycle();
        }
    }
}

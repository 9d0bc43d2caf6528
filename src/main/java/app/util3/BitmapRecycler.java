package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers: validity checks, recycling, scaling, decoding and writing to a file.
 */
public final class BitmapRecycler {
    private BitmapRecycler() {
    }

    /** True for a bitmap that is there and not recycled yet. */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean isUsable(Bitmap bitmap) {
        return isValid(bitmap);
    }

    public static boolean isRecyclable(Bitmap bitmap) {
        return isValid(bitmap);
    }

    /** Recycles the bitmap unless it is null or recycled already. */
    public static void recycle(Bitmap bitmap) {
        if (isValid(bitmap)) {
            bitmap.recycle();
        }
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return scale(bitmap, width, height, false);
    }

    /** Scales with filtering; recycleSource recycles the original once a new bitmap was made. */
    public static Bitmap scale(Bitmap bitmap, int width, int height, boolean recycleSource) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycleSource && scaled != bitmap) {
            recycle(bitmap);
        }
        return scaled;
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap to path, PNG for a .png path and JPEG at quality 100 otherwise. False when
     * the bitmap is unusable or the write fails.
     */
    public static boolean saveToFile(Bitmap bitmap, String path) {
        if (!isValid(bitmap) || path == null) {
            return false;
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        return saveToFile(bitmap, path);
    }

    public static boolean save(Bitmap bitmap, String path) {
        return saveToFile(bitmap, path);
    }
}

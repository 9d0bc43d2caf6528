/*
 * Decodes an image file scaled so its longest side fits a limit, rotates it by its EXIF
 * orientation and converts it to ARGB_8888; it also writes bitmaps out as PNG files.
 * decodeScaledBitmap drives the decode path: it takes scaling options from buildSampleOptions and
 * the angle from getExifRotation, then hands the result to toArgb8888.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {

    public final static int DEFAULT_VALUE = 0;

    static {
        new Canvas();
    }

    public static Bitmap toArgb8888(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else if (bitmap.isRecycled()) {
            return null;
        } else if (bitmap.getConfig() == null) {
            return bitmap;
        } else if (!bitmap.getConfig().toString().equals(Bitmap.Config.ARGB_8888.toString())) {
            Bitmap newImage;
            try {
                newImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newImage);
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                if (bitmap != newImage) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                return bitmap;
            }
            return newImage;
        } else {
            return bitmap;
        }
    }


    public static BitmapFactory.Options buildSampleOptions(int longestSidePx, String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        // A non-positive limit becomes 9999, so only images with a side over 9999 are shrunk.
        int targetLength = longestSidePx > 0 ? longestSidePx : 9999;
        int sideLength = Math.max(srcWidth, srcHeight);
        float sampleSize = (float) sideLength > (float) targetLength ? (float) sideLength / targetLength : 1f;

        options.inJustDecodeBounds = false;
        options.inDensity = 160; // Default density
        // Scaling is done through density rather than inSampleSize, since the decoder scales by
        // inTargetDensity/inDensity. A 4000x3000 image with a limit of 1000 gives sampleSize 4,
        // target density 40 and output 1000x750. A 3000 side with limit 1000 gives 160/3 truncated
        // to 53, so about 993 pixels.
        options.inTargetDensity = (int) (160f / sampleSize);
        return options;
    }

    public static Bitmap decodeScaledBitmap(int longestSidePx, String sourcePath) {
        final BitmapFactory.Options scaleOptions = buildSampleOptions(longestSidePx, sourcePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scaleOptions.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
        Bitmap decoded = BitmapFactory.decodeFile(sourcePath, scaleOptions);
        if (decoded == null) {
            return null;
        }
        int rotation = getExifRotation(sourcePath);
        // Density 0 is Bitmap.DENSITY_NONE, so the already scaled bitmap is not scaled again by
        // density when drawn.
        decoded.setDensity(0);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Rotation creates a new filtered bitmap; the unrotated one is recycled only when a
            // distinct copy was made.
            Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            if (decoded != rotated && !decoded.isRecycled()) {
                decoded.recycle();
                decoded = null;
                System.gc();
            }
            decoded = rotated;
        }
        return toArgb8888(decoded);
    }

    private static int getExifRotation(String pathName) {
        if (TextUtils.isEmpty(pathName)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(pathName);
            try {
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // Only the three pure rotations map to degrees; flips, transposes, a missing tag
                // and any failure reading the file give 0.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    return 90;
                }
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    return 180;
                }
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    return 270;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 判断图片是否无效，简单判断图片为空或者是否已回收。
     */
    public static boolean isInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }


    /**
     * 保存bitmap到本地
     *
     * @param bitmap 图片
     * @param path   本地路径
     * @return result
     */
    public static boolean saveAsPng(Bitmap bitmap, String path) {
        if (isInvalid(bitmap)) return false;
        File file;
        try {
            file = new File(path);
            // Missing parent directories are created first; an IOException from creating the file
            // returns false.
            if (file.getParent() != null) {
                if (!new File(file.getParent()).exists()) {
                    new File(file.getParent()).mkdirs();
                }
            }
            if (file.getParent() != null && !file
                    .exists()) {

                file.createNewFile();
            }

        } catch (IOException e1) {
            return false;
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect. The result is whatever
            // compress reports, and the stream is closed in the finally block even when compress
            // or flush throws.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            return compressed;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

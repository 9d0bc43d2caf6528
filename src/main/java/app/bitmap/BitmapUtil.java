/*
 * Decodes images from files, content URIs, assets and resource ids into ARGB_8888 bitmaps held to
 * a pixel budget, and offers scaling, flipping, EXIF rotation, recycling and saving helpers. Each
 * decoder follows one pipeline: a bounds-only decode reads the original size,
 * calculateInSampleSize picks a power-of-two subsample, and a density ratio applies the remaining
 * fractional scale in the same decode. After that, the EXIF orientation is applied and
 * ensureArgb8888 normalizes the pixel config. ensureArgb8888, applyExifOrientation and
 * flipVertical recycle their input when they return a different bitmap, as scaleToFit does when
 * asked, so callers must keep only the returned reference. The decoders reach assets, resources
 * and the content resolver through the shared Analytics.context.
 */
package app.bitmap;

import app.beauty.preset.MiscUtils;

import util.MathUtil;

import app.geometry2.PointF2;

import app.geometry2.Size2;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import analytics2.Analytics;
import app.dispatch6.CommonUtils;
import app.shader.asset.FileExistenceChecker;
import lombok.SneakyThrows;

/**
 * All members are static; the class holds no state between calls.
 */
public final class BitmapUtil {

    /**
     * Doubles the factor while one more halving would still leave both sides above the request, so
     * the decoded image is never smaller than asked. Example: 4000x3000 with a request of 1000x750
     * gives halves 2000x1500. Factor 2 passes because 1500>750 and 2000>1000, but 750>750 fails,
     * so 2 is returned and the decode is 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Entering needs only one side over the request, but the loop needs both halves over it. A
        // 4000x500 image with a request of 1000x1000 therefore stays at 1, since its half height
        // of 250 is not above 1000.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns a bitmap in ARGB_8888, or null for null input. When a converted copy is made, the
     * input is recycled, so the caller must drop its old reference.
     */
    @Nullable
    public static Bitmap ensureArgb8888(Bitmap raw) {
        Bitmap result = null;

        if (raw == null) {
            return null;
        }

        Bitmap.Config config = raw.getConfig();
        // Configs are compared by name; a null config is also treated as needing conversion.
        if (config == null || !TextUtils.equals(config.name(), Bitmap.Config.ARGB_8888.name())) {
            result = raw.copy(Bitmap.Config.ARGB_8888, true);
            // If the copy cannot be made, the original is returned unchanged instead of null, so
            // the result may still not be ARGB_8888.
            if (result == null) {
                result = raw;
            } else if (result != raw) {
                // The input is recycled only when a distinct copy exists; recycling the bitmap
                // being returned would hand back a dead bitmap.
                recycleQuietly(raw);
            }
        } else {
            result = raw;
        }
        return result;
    }

    /**
     * copy bitmap
     *
     * @param src bitmap
     * @return a new bitmap like [src]
     */
    @Nullable
    public static Bitmap copyBitmap(Bitmap src) {
        // Always allocates a new bitmap of the same size and config and draws src into it; src is
        // left alive and owned by the caller.
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(src, 0, 0, null);
        return dst;
    }

    /**
     * resize bitmap
     *
     * @param bitmap     bitmap to resize
     * @param width      target width
     * @param height     target height
     * @return a new bitmap
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Stretches the whole source into exactly width x height without keeping the aspect ratio;
        // a 400x200 source resized to 100x100 shrinks 4x across and 2x down. The source is not
        // recycled.
        Bitmap resizedBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(resizedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        android.graphics.Rect rect1 = new Rect();
        rect1.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        android.graphics.Rect rect2 = new Rect();
        rect2.set(0, 0, width, height);
        canvas.drawBitmap(bitmap, rect1, rect2, paint);
        return resizedBitmap;
    }

    /**
     * 按照目标宽高比缩放图片。
     *
     * @param src         图片
     * @param targetRatio 宽比高
     * @return 缩放后的新图。如果尺寸不变，返回src的一个复制。
     */
    @Nullable
    public static Bitmap scaleToAspect(Bitmap src, float targetRatio) {
        // Example: a 1200x800 source gives a ratio of 1.5, which is passed with the target ratio
        // to sizeForArea.
        float srcRatio = src.getWidth() * 1.f / src.getHeight();
        PointF2 size = MathUtil.sizeForArea(srcRatio, targetRatio);
        // Clamped to at least 1 pixel per side so the scaled bitmap never gets a zero dimension.
        int outWidth = Math.max(1, (int) size.x);
        int outHeight = Math.max(1, (int) size.y);

        // Returning a copy rather than src keeps the contract that the result is always a separate
        // bitmap the caller may recycle on its own.
        if (outWidth == src.getWidth() && outHeight == src.getHeight()) {
            return copyBitmap(src);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, outWidth, outHeight, true);
        // createScaledBitmap can hand back the source itself, so this second check keeps the same
        // separate-bitmap guarantee.
        if (scaled == src) {
            return copyBitmap(src);
        }
        return scaled;
    }

    // any type of bitmap handling should avoid exception
    // ALWAYS THINK ABOUT OOM

    public static Bitmap decodeAsset(int pixelLimit, String assetPath) throws IOException {
        return decodeAssetFileLimit(pixelLimit, assetPath);
    }

    public static Bitmap loadAsset(int pixelLimit, String assetPath) throws IOException {
        return decodeAssetFileLimit(pixelLimit, assetPath);
    }

    public static Bitmap decodeFile(int maxPixel, String path, boolean unpremultiplied) {
        return decodeFileLimit(maxPixel, path, unpremultiplied);
    }

    public static Bitmap decodeSampled(FileLocation location, int pxLimit) {
        return decodeFileLocationLimit(location, pxLimit);
    }

    public static Bitmap normalize(Bitmap raw) {
        return ensureArgb8888(raw);
    }

    @Nullable
    public static Bitmap decodeAssetFile(String assetPath) throws IOException {
        // Passes the largest int as the budget, so extraScale stays 1 unless the sampled pixel
        // count is larger still.
        return decodeAssetFileLimit(Integer.MAX_VALUE, assetPath);
    }

    @Nullable
    @SneakyThrows
    public static Bitmap decodeAssetFileLimit(int pixelLimit, String assetPath) throws IOException {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(assetPath)) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The stream used for the bounds pass is read through, so it is closed here and the
            // asset is opened again for the real decode.
            try (InputStream is = Analytics.context.getAssets().open(assetPath)) {
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, opt);
                opt.inJustDecodeBounds = false;
            }

            // 统一解码为sRGB色彩空间
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                opt.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
            }
            // A zero or negative budget means the original pixel count, which leaves the size
            // unchanged apart from rounding.
            if (pixelLimit <= 0) {
                pixelLimit = opt.outWidth * opt.outHeight;
            }

            float outRatio = opt.outWidth * 1.f / opt.outHeight;
            Size2 bmpSize = MathUtil.sizeForArea(outRatio, pixelLimit);
            // The sizeForArea result serves as the requested width and height, so the subsample
            // factor comes from the budget and the source aspect.
            opt.inSampleSize = calculateInSampleSize(opt, bmpSize.width, bmpSize.height);

            int outPxWidth = opt.outWidth / opt.inSampleSize;
            int outPxHeight = opt.outHeight / opt.inSampleSize;
            int outPixelCount = outPxWidth * outPxHeight;

            double extraScale = 1;
            // Fine scale for what subsampling left over. Example: a budget of 1,000,000 and a
            // sampled 2000x1500 give sqrt(1/3), about 0.577, so the decode comes out near
            // 1155x866.
            if (pixelLimit > 0 && outPixelCount > pixelLimit) {
                extraScale = (float) Math.sqrt(pixelLimit * 1.0 / outPixelCount);
            }

            // BitmapFactory scales the decode by inTargetDensity/inDensity, so a large base
            // density keeps the fractional extraScale precise after the int cast.
            opt.inDensity = 1000000;
            opt.inTargetDensity = (int) (opt.inDensity * extraScale);
            opt.inPremultiplied = true;

            try (InputStream is = Analytics.context.getAssets().open(assetPath)) {
                try {
                    // Out-of-memory during decode is swallowed, leaving bitmap null so the method
                    // returns null.
                    bitmap = BitmapFactory.decodeStream(is, null, opt);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                // The decoder stamps the bitmap with the target density; clearing it stops
                // canvases from rescaling it again when drawn.
                bitmap.setDensity(Bitmap.DENSITY_NONE);
                try {
                    // openFd works only for assets stored uncompressed; otherwise it throws, the
                    // exception is logged below, and the bitmap stays unrotated.
                    final AssetFileDescriptor descriptor = Analytics.context.getAssets().openFd(assetPath);
                    try {
                        final int degree = readExifOrientation(descriptor.getFileDescriptor());
                        bitmap = applyExifOrientation(bitmap, degree);
                    } finally {
                        descriptor.close();
                    }
                } catch (Exception e) {
                    Log.i("BitmapUtil", "decodeAssetFileLimit: ", e);
                }
                // Runs after rotation so the final bitmap is ARGB_8888 whichever step produced it.
                bitmap = ensureArgb8888(bitmap);
            }
        }
        return bitmap;
    }

    @Nullable
    public static Bitmap decodeLocationSampled(FileLocation location) {
        // getImageSize throws unchecked for unreadable assets and gives -1 sizes when bounds
        // cannot be read.
        int[] imageSize = BitmapUtil.getImageSize(location);

        int[] scaledSize = new int[2];
        MathUtil.limitSize(scaledSize, 2000, imageSize[0], imageSize[1]);
        // The limited size is turned into a budget at 95 percent; for example, 2000x1500 becomes
        // 2,850,000 pixels.
        int pixelLimit = (int) (scaledSize[0] * scaledSize[1] * 0.95f);
        return decodeFileLocationLimit(location, pixelLimit);
    }

    // fileFrom: 0 = 文件, 1 = assets, 2 = 资源id
    @Nullable
    public static Bitmap decodeFileLocationLimit(FileLocation location, int pxLimit) {
        // Any fileFrom value other than 0, 1 or 2 yields null rather than an exception.
        if (location.fileFrom == 0) {
            return decodeFileLimit(pxLimit, location.path, true);
        } else if (location.fileFrom == 1) {
            try {
                return decodeAssetFileLimit(pxLimit, location.path);
            } catch (Exception e) {
                // decodeAssetFileLimit rethrows its IOException undeclared
                if (e instanceof IOException) {
                    return null;
                }
                throw (RuntimeException) e;
            }
        } else if (location.fileFrom == 2) {
            try {
                // An IOException from the resource path becomes null; a non-numeric path still
                // throws NumberFormatException out of Integer.valueOf.
                return decodeResourceLimit(pxLimit, location.path);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }


    /**
     * @return null or decoded bitmap
     */
    @Nullable
    public static Bitmap decodeFileLimit(int maxPixel, final String path, boolean unpremultiplied) {
        // Missing or empty paths are logged and return null before any decoding is tried.
        if (TextUtils.isEmpty(path) || !FileExistenceChecker.fileExists(path)) {
            MiscUtils.logError("decodeFileLimit: 文件不存在 path->", path,
                    "BitmapUtil");
            return null;
        }

        Bitmap bitmap = null;
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        // Content URIs cannot go through decodeFile, so the bounds pass reads through a descriptor
        // that try-with-resources closes.
        if (FileExistenceChecker.isContentUri(path)) {
            ContentResolver contentResolver = Analytics.context.getContentResolver();
            Uri uri = Uri.parse(path);
            try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")) {
                if (parcelFileDescriptor != null) {
                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, op);
                } else {
                    return null;
                }
            } catch (FileNotFoundException e) {
                Log.e("BitmapUtil", "decodeFileLimit: ", e);
                return null;
            } catch (IOException e) {
                Log.e("BitmapUtil", "decodeFileLimit: ", e);
                return null;
            }
        } else {
            BitmapFactory.decodeFile(path, op); // 获取图片原始尺寸但没有解码
        }
        op.inJustDecodeBounds = false;

        // A zero or negative maxPixel falls back to the original pixel count, which leaves the
        // size unchanged apart from rounding.
        int maxPx = maxPixel;
        if (maxPx <= 0) {
            maxPx = op.outWidth * op.outHeight;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            op.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }

        // 1. 根据实际需要大小，计算采样大小
        final Size2 bmpSize = MathUtil.sizeForArea(op.outWidth * 1.f / op.outHeight, maxPx);
        op.inSampleSize = calculateInSampleSize(op, bmpSize.width, bmpSize.height);

        // 2. 根据采样大小，计算剩余的比例，用于根据像素总数微调。
        int outPxWidth = op.outWidth / op.inSampleSize;
        int outPxHeight = op.outHeight / op.inSampleSize;
        int outPixelCount = outPxWidth * outPxHeight;

        double extraScale = 1;
        // Unlike the asset and resource decoders, this takes the smaller of the width and height
        // ratios between the size for maxPx and the size for the sampled count, so neither axis
        // exceeds the budgeted size.
        if (maxPx > 0 && outPixelCount > maxPx) {
            float outRatio = op.outWidth * 1.f / op.outHeight;
            Size2 maxSize = MathUtil.sizeForArea(outRatio, maxPx);
            Size2 sampleSize = MathUtil.sizeForArea(outRatio, outPixelCount);
            extraScale = Math.min(maxSize.width * 1.f / sampleSize.width, maxSize.height * 1.f / sampleSize.height);
        }

        op.inDensity = 1000000;
        // Same density-ratio scaling as the asset decoder: the decode is scaled by
        // inTargetDensity/inDensity, which equals extraScale.
        op.inTargetDensity = (int) (op.inDensity * extraScale);
        // The unpremultiplied argument is assigned directly to inPremultiplied;
        // decodeFileLocationLimit passes true.
        op.inPremultiplied = unpremultiplied;

        // The descriptor from the bounds pass is already closed, so the URI is opened again for
        // the full decode.
        if (FileExistenceChecker.isContentUri(path)) {
            final Uri uri = Uri.parse(path);
            ContentResolver contentResolver = Analytics.context.getContentResolver();
            try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")) {
                if (parcelFileDescriptor == null) {
                    Log.e("BitmapUtil", "decodeFileLimit: parcelFileDescriptor null");
                    return null;
                }
                // Any exception here, including from opening the URI, is logged and returns null.
                bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, op);
            } catch (Exception e) {
                Log.e("BitmapUtil", "decodeFileLimit: ", e);
                return null;
            }
        } else {
            try {
                bitmap = BitmapFactory.decodeFile(path, op); // 开始解码图片
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // A failed decode returns null after logging the path, the budget and the extra scale.
        if (bitmap == null) {
            Log.e("BitmapUtil", "decodeFileLimit: decode failed.???" + path + " " + maxPx + " " + extraScale);
        } else {
            bitmap.setDensity(Bitmap.DENSITY_NONE);
            // The EXIF orientation is read by opening the path as a plain file; any failure is
            // logged and the bitmap is kept as decoded.
            try (FileInputStream inputStream = new FileInputStream(new File(path))) {
                final int degree = readExifOrientation(inputStream.getFD());
                bitmap = applyExifOrientation(bitmap, degree);
            } catch (Exception e) {
                Log.e("BitmapUtil", "decodeFileLimit: ", e);
            }
            bitmap = ensureArgb8888(bitmap);
        }

        return bitmap;
    }

    @Nullable
    public static Bitmap decodeMutableFileLimit(String path, int limitPixel) {
        //1.判断文件是否存在
        if (TextUtils.isEmpty(path) || !FileExistenceChecker.fileExists(path)) {
            MiscUtils.logError("decodeFileLimit: 文件不存在 path->", path, "BitmapUtil");
            return null;
        }

        Bitmap bitmap = null;

        //2.初始化一些变量
        BitmapFactory.Options op = new BitmapFactory.Options();
        //先只读取图片的尺寸和类型
        op.inJustDecodeBounds = true;
        //设置mutable
        op.inMutable = true;

        if (FileExistenceChecker.isContentUri(path)) {
            ContentResolver contentResolver = Analytics.context.getContentResolver();
            Uri uri = Uri.parse(path);
            try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")) {
                if (parcelFileDescriptor != null) {
                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, op);
                } else {
                    return null;
                }
            } catch (FileNotFoundException e) {
                Log.e("BitmapUtil", "decodeFileLimit: ", e);
                return null;
            } catch (IOException e) {
                Log.e("BitmapUtil", "decodeFileLimit: ", e);
                return null;
            }
        } else {
            // 获取图片原始尺寸但没有解码
            BitmapFactory.decodeFile(path, op);
        }
        op.inJustDecodeBounds = false;

        //3.计算需要采样的百分比
        int maxPx = limitPixel;
        if (maxPx <= 0) {
            maxPx = op.outWidth * op.outHeight;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            op.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
        // 1. 根据实际需要大小，计算采样大小
        final Size2 bmpSize = MathUtil.sizeForArea(op.outWidth * 1.f / op.outHeight, maxPx);
        op.inSampleSize = calculateInSampleSize(op, bmpSize.width, bmpSize.height);
        // 2. 根据采样大小，计算剩余的比例，用于根据像素总数微调。
        int outPxWidth = op.outWidth / op.inSampleSize;
        int outPxHeight = op.outHeight / op.inSampleSize;
        int outPixelCount = outPxWidth * outPxHeight;
        double extraScale = 1;
        if (maxPx > 0 && outPixelCount > maxPx) {
            float outRatio = op.outWidth * 1.f / op.outHeight;
            Size2 maxSize = MathUtil.sizeForArea(outRatio, maxPx);
            Size2 sampleSize = MathUtil.sizeForArea(outRatio, outPixelCount);
            extraScale = Math.min(maxSize.width * 1.f / sampleSize.width, maxSize.height * 1.f / sampleSize.height);
        }
        op.inDensity = 1000000;
        op.inTargetDensity = (int) (op.inDensity * extraScale);

        // Premultiplied is fixed to true here, unlike decodeFileLimit, which takes it from its
        // caller.
        op.inPremultiplied = true;

        if (FileExistenceChecker.isContentUri(path)) {
            final Uri uri = Uri.parse(path);
            ContentResolver contentResolver = Analytics.context.getContentResolver();
            try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")) {
                if (parcelFileDescriptor == null) {
                    Log.e("BitmapUtil", "decodeFileLimit: parcelFileDescriptor null");
                    return null;
                }
                bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, op);
            } catch (Exception e) {
                Log.e("BitmapUtil", "decodeFileLimit: ", e);
                return null;
            }
        } else {
            try {
                // 开始解码图片
                bitmap = BitmapFactory.decodeFile(path, op);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        if (bitmap == null) {
            Log.e("BitmapUtil",
                    "decodeFileLimit: decode failed.???" + path + " " + maxPx + " " + extraScale);
            // The explicit return keeps a failed decode from reaching the EXIF and config steps.
            return null;
        } else {
            bitmap.setDensity(Bitmap.DENSITY_NONE);
            try (FileInputStream inputStream = new FileInputStream(new File(path))) {
                final int degree = readExifOrientation(inputStream.getFD());
                bitmap = applyExifOrientation(bitmap, degree);
            } catch (Exception e) {
                Log.e("BitmapUtil", "decodeFileLimit: ", e);
            }
            //转换8888色彩
            bitmap = ensureArgb8888(bitmap);
            return bitmap;
        }
    }

    @Nullable
    public static Bitmap decodeResourceLimit(int maxPx, final String resId) throws IOException {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(resId)) {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(Analytics.context.getResources(), Integer.valueOf(resId), op);
            op.inJustDecodeBounds = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                op.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
            }

            if (maxPx <= 0) {
                maxPx = op.outWidth * op.outHeight;
            }

            final Size2 bmpSize = MathUtil.sizeForArea(op.outWidth * 1.f / op.outHeight, maxPx);
            op.inSampleSize = calculateInSampleSize(op, bmpSize.width, bmpSize.height);

            int outPxWidth = op.outWidth / op.inSampleSize;
            int outPxHeight = op.outHeight / op.inSampleSize;
            int outPixelCount = outPxWidth * outPxHeight;

            double extraScale = 1;
            if (maxPx > 0 && outPixelCount > maxPx) {
                // Like the asset decoder, this uses the square root of the pixel-count ratio
                // rather than per-axis ratios.
                extraScale = (float) Math.sqrt(maxPx * 1.0 / outPixelCount);
            }

            op.inDensity = 1000000;
            op.inTargetDensity = (int) (op.inDensity * extraScale);
            op.inPremultiplied = true;

            // The explicit inDensity and inTargetDensity replace the scaling decodeResource would
            // otherwise apply from the resource's density folder.
            bitmap = BitmapFactory.decodeResource(Analytics.context.getResources(), Integer.valueOf(resId), op);
            if (bitmap != null) {
                bitmap.setDensity(Bitmap.DENSITY_NONE);
                // Unlike the asset path, failures opening the descriptor are not caught here; they
                // propagate to the caller, and the finally block still closes the descriptor once
                // opened.
                final AssetFileDescriptor descriptor = Analytics.context.getResources().openRawResourceFd(Integer.valueOf(resId));
                try {
                    final int degree = readExifOrientation(descriptor.getFileDescriptor());
                    bitmap = applyExifOrientation(bitmap, degree);
                } finally {
                    descriptor.close();
                }

                bitmap = ensureArgb8888(bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Reads only image bounds, without allocating pixels. It returns {-1, -1} for an unknown
     * fileFrom or when the decoder reports no positive size; a null content descriptor also leaves
     * the defaults.
     */
    public static int[] readImageSize(int fileFrom, String path) throws IOException {
        int[] size = new int[]{-1, -1};
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;

        if (fileFrom == 1) {
            try (InputStream is = Analytics.context.getAssets().open(path)) {
                BitmapFactory.decodeStream(is, null, option);
            }
        } else if (fileFrom == 2) {
            BitmapFactory.decodeResource(Analytics.context.getResources(),
                    Integer.valueOf(path), option);
        } else if (fileFrom == 0) {
            if (FileExistenceChecker.isContentUri(path)) {
                Uri uri = Uri.parse(path);
                try (ParcelFileDescriptor parcelFileDescriptor = Analytics.context.getContentResolver().openFileDescriptor(uri, "r")) {
                    if (parcelFileDescriptor != null) {
                        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, option);
                    }
                }
            } else {
                BitmapFactory.decodeFile(path, option);
            }
        } else {
            return size;
        }

        // Both sides must be positive before either is copied, so a caller never gets half a size.
        if (option.outWidth > 0 && option.outHeight > 0) {
            size[0] = option.outWidth;
            size[1] = option.outHeight;
        }
        return size;
    }

    /**
     * Wraps IOException in an unchecked RuntimeException, so a missing asset throws instead of
     * giving -1 sizes.
     */
    public static int[] getImageSize(FileLocation location) {
        try {
            return readImageSize(location.fileFrom, location.path);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Exact complement of isAlive.
     */
    public static boolean isNullOrRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isAlive(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * For files this returns degrees (0, 90, 180 or 270); the flip variants map to their rotation
     * part. The asset and resource cases map readExifOrientation's value the same way. Any other
     * fileFrom throws.
     */
    public static int readPictureDegree(int fileFrom, String path) {
        // Each branch falls back to 0 degrees on failure, so only an unknown fileFrom makes this
        // method throw.
        switch (fileFrom) {
            case 0:
                try (FileInputStream inputStream = new FileInputStream(new File(path))) {
                    FileDescriptor fd = inputStream.getFD();
                    try {
                        return exifOrientationToDegree(new ExifInterface(fd).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                    } catch (IOException | Error e) {
                        e.printStackTrace();
                    }
                    return 0;
                } catch (Exception e) {
                    Log.d("BitmapUtil", "readPictureDegree: ", e);
                    return 0;
                }

            case 1:
                try {
                    AssetFileDescriptor descriptor = Analytics.context.getAssets().openFd(path);
                    try {
                        return exifOrientationToDegree(readExifOrientation(descriptor.getFileDescriptor()));
                    } finally {
                        descriptor.close();
                    }
                } catch (Exception e) {
                    Log.w("BitmapUtil", "readPictureDegree: ", e);
                    return 0;
                }
            case 2:
                try {
                    AssetFileDescriptor descriptor = Analytics.context.getResources().openRawResourceFd(Integer.valueOf(path));
                    try {
                        return exifOrientationToDegree(readExifOrientation(descriptor.getFileDescriptor()));
                    } finally {
                        descriptor.close();
                    }
                } catch (Exception e) {
                    Log.e("BitmapUtil", "readPictureDegree: ", e);
                    return 0;
                }
            default:
                throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Collapses the eight EXIF orientations to a rotation in degrees, dropping any mirroring:
     * FLIP_HORIZONTAL, NORMAL and unknown values all give 0.
     */
    private static int exifOrientationToDegree(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_TRANSVERSE:
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Returns the raw EXIF orientation constant, not degrees. ORIENTATION_NORMAL is the result
     * when the tag is absent or reading fails; Errors are caught too.
     */
    public static int readExifOrientation(FileDescriptor fd) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(fd);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | Error e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Recycles only live bitmaps; the caller's reference stays non-null, so later use must check
     * isAlive.
     */
    public static void recycleIfAlive(Bitmap bitmap) {
        if (isAlive(bitmap)) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // DO NOT reset bitmap to null here!
        }
    }

    /**
     * Null and already recycled bitmaps are ignored, so repeated calls on one bitmap are harmless.
     */
    public static void recycleQuietly(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * The degree argument is an EXIF orientation constant, as returned by readExifOrientation, not
     * an angle. Every decoder here passes that value straight through.
     */
    public static Bitmap applyExifOrientation(Bitmap bitmap, int degree) {
        if (degree == ExifInterface.ORIENTATION_NORMAL || degree == ExifInterface.ORIENTATION_UNDEFINED) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        switch (degree) {
            case ExifInterface.ORIENTATION_ROTATE_270: {
                matrix.postRotate(270);
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                matrix.postRotate(180);
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_90: {
                matrix.postRotate(90);
                break;
            }
            // A 180 degree rotation followed by a horizontal mirror gives a vertical mirror.
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                matrix.postRotate(180);
                matrix.postScale(-1, 1);
                break;
            }
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
                matrix.setScale(-1, 1);
                break;
            }
            case ExifInterface.ORIENTATION_TRANSPOSE: {
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            }
            case ExifInterface.ORIENTATION_TRANSVERSE: {
                // setRotate on a fresh matrix gives the same result as postRotate; the mirror is
                // then applied after the rotation.
                matrix.setRotate(270);
                matrix.postScale(-1, 1);
                break;
            }
        }

        Bitmap transformed = null;
        try {
            // Out-of-memory is swallowed and the untransformed input is returned instead.
            transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (transformed == null) {
            transformed = bitmap;
        }
        // The input is recycled only when a new bitmap replaced it, so the caller must use the
        // return value from here on.
        if (bitmap != transformed) {
            bitmap.recycle();
        }
        return transformed;
    }

    /**
     * 按照尺寸等比缩放图片，使其适配目标宽高（取宽、高缩放比中较小者）
     */
    @Nullable
    public static Bitmap scaleToFit(Bitmap raw, double fitWidth, double fitHeight, boolean recycleOriginIfSucceed) {
        // Scales uniformly by the smaller of the two axis ratios so the result fits inside the
        // target box. On any exception or out-of-memory error, raw is returned without being
        // recycled.
        try {
            float rawWidth = raw.getWidth();
            float rawHeight = raw.getHeight();
            // An exact size match returns the same object, so with recycleOriginIfSucceed set the
            // caller must not treat raw and the result as separate bitmaps.
            if (rawWidth == fitWidth && rawHeight == fitHeight) {
                return raw;
            }

            Matrix m = new Matrix();
            // Example: a 4000x3000 image fit into 1000x1000 gives min(0.25, 0.333) = 0.25, so the
            // result is 1000x750.
            float scale = Math.min((float) fitWidth / rawWidth,
                    (float) fitHeight / rawHeight);
            m.postScale(scale, scale);

            Bitmap dir = Bitmap.createBitmap(raw, 0, 0, (int) rawWidth, (int) rawHeight, m, true);
            // raw is recycled only when the flag is set and a distinct bitmap was produced.
            if (recycleOriginIfSucceed && dir != raw) {
                raw.recycle();
            }
            return dir;
        } catch (Exception | OutOfMemoryError e) {
            return raw;
        }
    }

    /**
     * 纵向翻转图片
     *
     * @param raw 位图
     * @return 翻转的新图
     */
    @Nullable
    public static Bitmap flipVertical(Bitmap raw) {
        // Empty or null input returns null, and raw is recycled whenever a distinct flipped bitmap
        // is returned.
        if (raw == null || raw.getWidth() <= 0 || raw.getHeight() <= 0) {
            return null;
        }
        Matrix m = new Matrix();
        m.setScale(1, -1);
        Bitmap flipped = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), m, true);
        if (flipped != raw) {
            raw.recycle();
        }
        return flipped;
    }

    /**
     * Compresses at quality 90 in a format chosen from the file extension, creating parent folders
     * first. It returns false on any I/O or compression failure.
     */
    public static boolean writeBitmapToFile(String path, Bitmap bitmap) {
        if (bitmap != null) {
            try {
                CommonUtils.createFileWithParents(path);
            } catch (Exception e) {
                Log.e("BitmapUtil", "writeBitmapToFile: ", e);
                return false;
            }

            File file = new File(path);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // 得到文件扩展名(得到后缀名就应该相应的生成什么格式的图片)
                String fileName = file.getName();
                String fileNameExt = fileName;
                if (fileName != null && fileName.length() > 0) {
                    int index = fileName.lastIndexOf('.');
                    // The extension is taken after the last dot only when text follows it:
                    // "a.b.png" gives "png", while "photo." or a name with no dot keeps the whole
                    // name and so maps to JPEG.
                    if (index > -1 && index < fileName.length() - 1) {
                        fileNameExt = fileName.substring(index + 1);
                    }
                }
                // PNG is lossless, so the quality value affects only JPEG and WEBP.
                if (!bitmap.compress(getCompressByFileName(fileNameExt), 90, out)) {
                    return false;
                }
            } catch (FileNotFoundException e) {
                Log.e("BitmapUtil", "writeBitmapToFile: ", e);
                return false;
            } catch (IOException e) {
                Log.e("BitmapUtil", "writeBitmapToFile: ", e);
                return false;
            }
        }

        // A null bitmap writes nothing yet still reports true.
        return true;
    }

    /**
     * Matching is case-sensitive: "PNG" or "JPG" falls through to JPEG along with every other
     * extension except "png" and "webp".
     */
    private static Bitmap.CompressFormat getCompressByFileName(String fileNameExt) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        switch (fileNameExt) {
            case "png":
                // 对应png
                format = Bitmap.CompressFormat.PNG;
                break;
            case "webp":
                // 对应webp
                format = Bitmap.CompressFormat.WEBP;
                break;
            default:
                break;
        }

        return format;
    }
}

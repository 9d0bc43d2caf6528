/*
 * Keeps one shared set of watermark EXIF values and uses it in two ways. buildExifInfo returns a
 * copy for display, with the f-number replaced by one derived from an aperture size.
 * writeExifToFile stores the non-null values into an image file through ExifInterface. The Holder
 * class provides a single instance, and hasExif gates buildExifInfo, so a model that was never
 * filled yields an empty bean.
 */
package app.watermark3;

import analytics2.Analytics;

import app.beauty.presets.NamedThreadFactory;

import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;


import util.MainThread;
import util.MathUtil;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WatermarkExifModel {

    public boolean hasExif;

    public final ExifInfoBean exifInfo = new ExifInfoBean();

    public final ApertureModel apertureModel = new ApertureModel();

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));

    public static final class Holder {
        /**
         * Java initialises Holder only on first access to INSTANCE, so the model is created lazily
         * and only once.
         */
        public static final WatermarkExifModel INSTANCE = new WatermarkExifModel();
    }

    /**
     * Returns a fresh bean in every case, so callers can change it without touching the shared
     * exifInfo. Without EXIF the copy is skipped and the bean comes back empty.
     */
    public final ExifInfoBean buildExifInfo(ApertureModel apertureModel) {
        if (!hasExif) {
            return new ExifInfoBean();
        }
        ExifInfoBean exifInfo = new ExifInfoBean();
        exifInfo.copyValueFrom(this.exifInfo);

        // The parameter, not the apertureModel field, drives this; a null argument keeps the
        // copied f-number.
        if (apertureModel != null) {
            float size = apertureModel.getSize();
            // Each band of 5 (the last band is 3) maps size onto a slice of k between 0 and 1,
            // with wider slices at small sizes. Sizes above 33 match no branch and keep k at 0.
            float k = 0.0F;
            if (size <= 5.0F) {
                float n = MathUtil.inverseLerp(size, 0.0F, 5.0F);
                k = MathUtil.lerp(n, 0.0F, 0.32258064F);
            } else if (size <= 10.0F) {
                float n = MathUtil.inverseLerp(size, 5.0F, 10.0F);
                k = MathUtil.lerp(n, 0.32258064F, 0.6451613F);
            } else if (size <= 15.0F) {
                float n = MathUtil.inverseLerp(size, 10.0F, 15.0F);
                k = MathUtil.lerp(n, 0.6451613F, 0.75268817F);
            } else if (size <= 20.0F) {
                float n = MathUtil.inverseLerp(size, 15.0F, 20.0F);
                k = MathUtil.lerp(n, 0.75268817F, 0.86021507F);
            } else if (size <= 25.0F) {
                float n = MathUtil.inverseLerp(size, 20.0F, 25.0F);
                k = MathUtil.lerp(n, 0.86021507F, 0.9139785F);
            } else if (size <= 30.0F) {
                float n = MathUtil.inverseLerp(size, 25.0F, 30.0F);
                k = MathUtil.lerp(n, 0.9139785F, 0.9677419F);
            } else if (size <= 33.0F) {
                float n = MathUtil.inverseLerp(size, 30.0F, 33.0F);
                k = MathUtil.lerp(n, 0.9677419F, 1.0F);
            }


            // Maps k to tenths, rounded up: k 0 gives ceil(200)/10 = 20.0, k 0.5 gives
            // ceil(107)/10 = 10.7, and k 1 gives 14/10 = 1.4. String.valueOf on the double makes
            // whole values read like "20.0".
            exifInfo.setfNumber(String.valueOf(Math.ceil(200.0F - k * 186.0F) / 10.0));
        }
        return exifInfo;
    }

    public final void writeExifToFile(String imagePath) {
        ExifInfoBean exifInfo = this.exifInfo;
        MainThread.check();

        // Fields left null are not set, so the file keeps whatever it already held for those tags.
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            String mm = exifInfo.getMm();
            if (mm != null) {
                exifInterface.setAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM, mm);

            }
            String exposureTime = exifInfo.getExposureTime();
            if (exposureTime != null) {
                exifInterface.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, exposureTime);

            }
            String fNumber = exifInfo.getfNumber();
            if (fNumber != null) {
                exifInterface.setAttribute(ExifInterface.TAG_F_NUMBER, fNumber);

            }
            String iso = exifInfo.getISO();
            if (iso != null) {
                exifInterface.setAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, iso);

            }
            String datetime = exifInfo.getDatetime();
            if (datetime != null) {
                exifInterface.setAttribute(ExifInterface.TAG_DATETIME, datetime);

            }
            // Nothing reaches the file until saveAttributes rewrites it. An IOException from here
            // or from the constructor is caught below; it is only reported and logged, never
            // rethrown.
            exifInterface.saveAttributes();


        } catch (IOException e) {
            Analytics.report("写Exif失败");
            Log.e("WatermarkExifInfoDataMa", "writeExifInfoToFile: ", e);
        }
    }
}

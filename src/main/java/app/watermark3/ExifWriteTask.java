/*
 * Runnable that copies five EXIF strings into the owner model's shared ExifInfoBean, sets the
 * owner's hasExif flag and then runs the optional callback on the same thread.
 */
package app.watermark3;

import com.weltetec.frame.params.watermark.ExifInfoBean;


public final class ExifWriteTask implements Runnable {

    public final WatermarkExifModel owner;

    public final String mm;

    public final String exposureTime;

    public final String fNumber;

    public final String iso;

    public final String datetime;

    public final Runnable callback;

    public ExifWriteTask(WatermarkExifModel owner, String mm, String exposureTime, String fNumber, String iso, String datetime, Runnable callback) {
        this.owner = owner;
        this.mm = mm;
        this.exposureTime = exposureTime;
        this.fNumber = fNumber;
        this.iso = iso;
        this.datetime = datetime;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ExifInfoBean exifInfo = owner.exifInfo;

        exifInfo.setMm(mm);
        exifInfo.setExposureTime(exposureTime);
        exifInfo.setfNumber(fNumber);
        exifInfo.setISO(iso);
        exifInfo.setDatetime(datetime);


        // hasExif turns false only when all five values are null; a single non-null value, such as
        // iso alone, sets it true. Null values have already overwritten any earlier ones in the
        // bean above.
        if (mm == null && exposureTime == null && fNumber == null && iso == null && datetime == null) {
            owner.hasExif = false;

        } else {
            owner.hasExif = true;

        }

        if (callback != null) {
            callback.run();
        }
    }
}

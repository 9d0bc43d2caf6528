/*
 * Holds five EXIF values as strings, all null until set, with a copy constructor, in-place copy,
 * reset and field-by-field comparison.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import android.text.TextUtils;

public class ExifInfoModel {
    /**
     * Pattern that FrameModelHelper uses to parse the datetime field; the date part is separated
     * by colons, not dashes.
     */
    public static final String DATE_TIME_FORMAT = "yyyy:MM:dd HH:mm:ss";

    private String mm = null;
    private String exposureTime = null;
    private String fNumber = null;
    private String ISO = null;
    private String datetime = null;

    public ExifInfoModel() {

    }

    /**
     * Copies each field reference; since the fields are Strings, the copy cannot be changed
     * through the source.
     */
    public ExifInfoModel(ExifInfoModel r) {
        mm = r.mm;
        exposureTime = r.exposureTime;
        fNumber = r.fNumber;
        ISO = r.ISO;
        datetime = r.datetime;
    }

    public void copyValueFrom(ExifInfoModel r) {
        mm = r.mm;
        exposureTime = r.exposureTime;
        fNumber = r.fNumber;
        ISO = r.ISO;
        datetime = r.datetime;
    }

    /**
     * Copies from a fresh instance, so every field goes back to null.
     */
    public void reset() {
        ExifInfoModel exifInfo = new ExifInfoModel();
        copyValueFrom(exifInfo);
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public String getfNumber() {
        return fNumber;
    }

    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    public String getISO() {
        return ISO;
    }

    public void setISO(String ISO) {
        this.ISO = ISO;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Compares each field with TextUtils.equals, so two nulls count as equal. The first differing
     * field returns false. r must be non-null.
     */
    public boolean isTheSameAsAno(ExifInfoModel r) {
        if (!TextUtils.equals(mm, r.mm)) {
            return false;
        }
        if (!TextUtils.equals(exposureTime, r.exposureTime)) {
            return false;
        }
        if (!TextUtils.equals(fNumber, r.fNumber)) {
            return false;
        }
        if (!TextUtils.equals(ISO, r.ISO)) {
            return false;
        }
        if (!TextUtils.equals(datetime, r.datetime)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "WatermarkExifInfoBean{" +
                "mm='" + mm + '\'' +
                ", exposureTime='" + exposureTime + '\'' +
                ", fNumber='" + fNumber + '\'' +
                ", ISO='" + ISO + '\'' +
                ", datetime='" + datetime + '\'' +
                '}';
    }
}

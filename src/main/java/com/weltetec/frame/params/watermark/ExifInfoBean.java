/*
 * Holds five nullable strings, and toString turns four of them, all camera settings, into a
 * one-line caption, while datetime is only stored. copyValueFrom and the copy constructor assign
 * all five, reset nulls them, and isTheSameAsAno compares them. WatermarkParams hands its copying
 * and comparing of these values to this class.
 */
package com.weltetec.frame.params.watermark;

import android.text.TextUtils;

import java.util.Locale;

public class ExifInfoBean {

    public final static String DATE_TIME_FORMAT = "yyyy:MM:dd HH:mm:ss";

    private String mm = null;
    private String exposureTime = null;
    private String fNumber = null;
    private String ISO = null;
    private String datetime = null;

    public void copyValueFrom(ExifInfoBean out) {
        this.mm = out.mm;
        this.exposureTime = out.exposureTime;
        this.fNumber = out.fNumber;
        this.ISO = out.ISO;
        this.datetime = out.datetime;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public String getISO() {
        return ISO;
    }

    public String getMm() {
        return mm;
    }

    public String getfNumber() {
        return fNumber;
    }

    /**
     * Two nulls count as equal under TextUtils.equals, so two reset beans match; a null ano never
     * does.
     */
    public boolean isTheSameAsAno(ExifInfoBean ano) {
        if (ano == null) {
            return false;
        }
        if (!TextUtils.equals(this.mm, ano.mm)) return false;
        if (!TextUtils.equals(this.exposureTime, ano.exposureTime)) return false;
        if (!TextUtils.equals(this.fNumber, ano.fNumber)) return false;
        if (!TextUtils.equals(this.ISO, ano.ISO)) return false;
        if (!TextUtils.equals(this.datetime, ano.datetime)) return false;
        return true;
    }

    /**
     * Copying from a fresh instance sets all five fields back to null.
     */
    public void reset() {
        this.copyValueFrom(new ExifInfoBean());
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setISO(String ISO) {
        this.ISO = ISO;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    /**
     * Null parts are left out and datetime is never shown; for example, mm 50, f-number 1.8,
     * exposure 0.004 and ISO 100 give "50mm  f/1.8  1/250  ISO100".
     */
    @Override
    public String toString() {
        String result = "";

        // Init
        String mm = "";
        String fNumber = "";
        String exposureTime = "";
        String ISO = "";

        // Get string
        if (getMm() != null && !getMm().equals("0")) {
            // An mm of "0" is skipped just as null is.
            mm = getMm() + "mm  ";
        }

        if (getfNumber() != null) {
            fNumber = "f/" + getfNumber() + "  ";
        }

        if (getExposureTime() != null) {
            // A non-numeric exposure string makes parseFloat throw NumberFormatException.
            float fTmp = Float.parseFloat(getExposureTime());
            // One second or more prints one decimal and two quotes (2 gives 2.0''); shorter times
            // print as a rounded reciprocal (0.004 gives 1/250).
            if (fTmp >= 1.0f) {
                exposureTime = String.format(Locale.US, "%.1f''%s", fTmp, "  ");
            } else {
                exposureTime = "1/" + Math.round(1.0f / fTmp) + "  ";
            }
        }
        if (getISO() != null) {
            ISO = "ISO" + getISO();
        }

        // Get result
        result = mm + fNumber + exposureTime + ISO;
        return result;
    }

    public ExifInfoBean() {

    }
    
    /**
     * Copies all five fields, as copyValueFrom does.
     */
    public ExifInfoBean(ExifInfoBean out) {
        this.mm = out.mm;
        this.exposureTime = out.exposureTime;
        this.fNumber = out.fNumber;
        this.ISO = out.ISO;
        this.datetime = out.datetime;
    }
}

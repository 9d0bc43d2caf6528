/*
 * Holds twelve part objects of image and capture values: eleven types from the app.media.exif
 * package plus one ExifInfoBean, each created once in a constructor and kept in a final field. The
 * default constructor sets starting values, and the copy constructor builds new part objects
 * filled from another instance. copyValueFrom overwrites values in place, and isTheSameAsAno
 * compares the same fields, so these three methods must list the same fields in step. The getters
 * hand out the live part objects for callers to read or edit.
 */
package com.weltetec.frame.params.watermark;

import app.media.exif.CaptureDateTime;
import app.media.exif.CameraInfo;
import app.media.exif.CameraMake;
import app.media.exif.ColorSpace2;
import app.media.exif.ExposureInfo;
import app.media.exif.FocalLength;
import app.media.exif.ImageHeight;
import app.media.exif.ImageWidth;
import app.media.exif.MediaDimensions;
import app.media.exif.Orientation;
import app.media.exif.SourceLocation;

import util.MathUtil;

import android.text.TextUtils;

import java.util.Objects;

public class WatermarkParams {

    /**
     * Every field is final, so a part object made in a constructor stays for the object's life and
     * copyValueFrom only changes its contents; references taken from the getters therefore stay
     * valid after a copy.
     */
    private final MediaDimensions sizeStrInfoBean;
    private final ImageWidth bgColorBean;
    private final SourceLocation logoBean;
    private final CameraInfo nameBean;
    private final CaptureDateTime dateBean;
    private final ImageHeight coverBean;
    private final FocalLength linearBean;
    private final ExifInfoBean exifInfoBean;
    private final CameraMake deviceInfoBean;
    private final ColorSpace2 shapeBean;
    private final ExposureInfo photoInfoBean;
    private final Orientation positionBean;

    /**
     * Each part starts from its own no-arg constructor. bgColorBean, coverBean, shapeBean and
     * positionBean are then set to 0, linearBean to 1.0f and deviceInfoBean to an empty string,
     * while the other parts keep what their constructors give.
     */
    public WatermarkParams() {
        sizeStrInfoBean = new MediaDimensions();
        bgColorBean = new ImageWidth();
        bgColorBean.value = 0;

        logoBean = new SourceLocation();
        nameBean = new CameraInfo();
        dateBean = new CaptureDateTime();

        coverBean = new ImageHeight();
        coverBean.value = 0;

        linearBean = new FocalLength();
        linearBean.value = 1.0f;

        exifInfoBean = new ExifInfoBean();

        deviceInfoBean = new CameraMake();
        deviceInfoBean.value = "";

        shapeBean = new ColorSpace2();
        shapeBean.value = 0;

        photoInfoBean = new ExposureInfo();

        positionBean = new Orientation();
        positionBean.value = 0;
    }

    /**
     * Overwrites this object's values with out's, field by field, without replacing any part
     * object, so callers holding a getter result see the new values. The field list must match
     * isTheSameAsAno and the copy constructor; a field left out of one of them would stay stale
     * after copies or be ignored by comparisons.
     */
    public void copyValueFrom(WatermarkParams out) {
        // size info
        this.sizeStrInfoBean.width = out.sizeStrInfoBean.width;
        // The size fields are assigned one at a time instead of sharing out's MediaDimensions, so
        // reassigning a field on out afterwards does not change this object.
        this.sizeStrInfoBean.height = out.sizeStrInfoBean.height;
        this.sizeStrInfoBean.fileSize = out.sizeStrInfoBean.fileSize;
        this.sizeStrInfoBean.orientation = out.sizeStrInfoBean.orientation;
        this.sizeStrInfoBean.bitDepth = out.sizeStrInfoBean.bitDepth;

        // bgcolor
        this.bgColorBean.value = out.bgColorBean.value;

        // logo
        this.logoBean.location = out.logoBean.location;

        // name
        this.nameBean.make = out.nameBean.make;
        this.nameBean.model = out.nameBean.model;

        // date
        this.dateBean.year = out.dateBean.year;
        this.dateBean.month = out.dateBean.month;
        this.dateBean.day = out.dateBean.day;
        this.dateBean.hour = out.dateBean.hour;
        this.dateBean.minute = out.dateBean.minute;
        this.dateBean.second = out.dateBean.second;

        // cover
        this.coverBean.value = out.coverBean.value;

        // focus length
        this.linearBean.value = out.linearBean.value;

        // exif Info
        this.exifInfoBean.copyValueFrom(out.exifInfoBean);

        // device Info
        this.deviceInfoBean.value = out.deviceInfoBean.value;

        // shape
        this.shapeBean.value = out.shapeBean.value;

        // photoInfo
        this.photoInfoBean.shutterSpeed = out.photoInfoBean.shutterSpeed;
        this.photoInfoBean.focalLength = out.photoInfoBean.focalLength;
        this.photoInfoBean.iso = out.photoInfoBean.iso;
        this.photoInfoBean.aperture = out.photoInfoBean.aperture;

        // position
        this.positionBean.value = out.positionBean.value;
    }

    /**
     * Getters return the live part objects, not copies, so writes through them change this
     * WatermarkParams and what isTheSameAsAno sees.
     */
    public ImageWidth getBgColorBean() {
        return bgColorBean;
    }

    public ImageHeight getCoverBean() {
        return coverBean;
    }

    public CaptureDateTime getDateBean() {
        return dateBean;
    }

    public CameraMake getDeviceInfoBean() {
        return deviceInfoBean;
    }

    public ExifInfoBean getExifInfoBean() {
        return exifInfoBean;
    }

    public FocalLength getLinearBean() {
        return linearBean;
    }

    public SourceLocation getLogoBean() {
        return logoBean;
    }

    public CameraInfo getNameBean() {
        return nameBean;
    }

    public ExposureInfo getPhotoInfoBean() {
        return photoInfoBean;
    }

    public Orientation getPositionBean() {
        return positionBean;
    }

    public ColorSpace2 getShapeBean() {
        return shapeBean;
    }

    public MediaDimensions getSizeStrInfoBean() {
        return sizeStrInfoBean;
    }

    /**
     * Returns false at the first differing group and checks in the same order copyValueFrom
     * copies. Strings go through TextUtils.equals, where two nulls are equal; logoBean.location
     * goes through Objects.equals, linearBean.value through MathUtil.FloatCompare.isEqual, and the
     * rest use != directly. Callers must pass a non-null ano.
     */
    public boolean isTheSameAsAno(WatermarkParams ano) {
        if (sizeStrInfoBean.width != ano.sizeStrInfoBean.width || sizeStrInfoBean.height != ano.sizeStrInfoBean.height || sizeStrInfoBean.fileSize != ano.sizeStrInfoBean.fileSize || sizeStrInfoBean.orientation != ano.sizeStrInfoBean.orientation || sizeStrInfoBean.bitDepth != ano.sizeStrInfoBean.bitDepth) return false;
        if (bgColorBean.value != ano.bgColorBean.value) return false;
        if (!Objects.equals(logoBean.location, ano.logoBean.location)) return false;
        if (!TextUtils.equals(nameBean.make, ano.nameBean.make) || !TextUtils.equals(nameBean.model, ano.nameBean.model)) return false;
        if (dateBean.year != ano.dateBean.year || dateBean.month != ano.dateBean.month || dateBean.day != ano.dateBean.day || dateBean.hour != ano.dateBean.hour || dateBean.minute != ano.dateBean.minute || dateBean.second != ano.dateBean.second) return false;
        if (coverBean.value != ano.coverBean.value) return false;
        if (!MathUtil.FloatCompare.isEqual(linearBean.value, ano.linearBean.value)) return false;
        // ExifInfoBean.isTheSameAsAno compares its five strings.
        if (!exifInfoBean.isTheSameAsAno(ano.exifInfoBean)) return false;
        if (!TextUtils.equals(deviceInfoBean.value, ano.deviceInfoBean.value)) return false;
        if (shapeBean.value != ano.shapeBean.value) return false;
        // ano's values come first here, which makes no difference to TextUtils.equals.
        if (!TextUtils.equals(ano.photoInfoBean.focalLength, photoInfoBean.focalLength) || !TextUtils.equals(ano.photoInfoBean.aperture, photoInfoBean.aperture) || !TextUtils.equals(ano.photoInfoBean.shutterSpeed, photoInfoBean.shutterSpeed) || !TextUtils.equals(ano.photoInfoBean.iso, photoInfoBean.iso)) return false;
        if (positionBean.value != ano.positionBean.value) return false;
        return true;
    }

    /**
     * Builds a fresh part object for each field and fills it from out, so the new instance shares
     * no part object with out; exifInfoBean is the only part filled through its own copy
     * constructor.
     */
    public WatermarkParams(WatermarkParams out) {
        // size info
        sizeStrInfoBean = new MediaDimensions();
        sizeStrInfoBean.width = out.sizeStrInfoBean.width;
        sizeStrInfoBean.height = out.sizeStrInfoBean.height;
        sizeStrInfoBean.fileSize = out.sizeStrInfoBean.fileSize;
        sizeStrInfoBean.orientation = out.sizeStrInfoBean.orientation;
        sizeStrInfoBean.bitDepth = out.sizeStrInfoBean.bitDepth;

        // bgcolor
        this.bgColorBean = new ImageWidth();
        this.bgColorBean.value = out.bgColorBean.value;

        // logo
        this.logoBean = new SourceLocation();
        this.logoBean.location = out.logoBean.location;

        // name
        this.nameBean = new CameraInfo();
        this.nameBean.make = out.nameBean.make;
        this.nameBean.model = out.nameBean.model;

        // date
        this.dateBean = new CaptureDateTime(0);
        this.dateBean.year = out.dateBean.year;
        this.dateBean.month = out.dateBean.month;
        this.dateBean.day = out.dateBean.day;
        this.dateBean.hour = out.dateBean.hour;
        this.dateBean.minute = out.dateBean.minute;
        this.dateBean.second = out.dateBean.second;

        // cover
        this.coverBean = new ImageHeight();
        this.coverBean.value = out.coverBean.value;

        // focus length
        this.linearBean = new FocalLength();
        this.linearBean.value = out.linearBean.value;

        // exif Info
        this.exifInfoBean = new ExifInfoBean(out.exifInfoBean);

        // device Info
        this.deviceInfoBean = new CameraMake();
        this.deviceInfoBean.value = out.deviceInfoBean.value;

        // shape
        this.shapeBean = new ColorSpace2();
        this.shapeBean.value = out.shapeBean.value;

        // photoinfo
        this.photoInfoBean = new ExposureInfo();
        this.photoInfoBean.shutterSpeed = out.photoInfoBean.shutterSpeed;
        this.photoInfoBean.focalLength = out.photoInfoBean.focalLength;
        this.photoInfoBean.iso = out.photoInfoBean.iso;
        this.photoInfoBean.aperture = out.photoInfoBean.aperture;

        // position
        this.positionBean = new Orientation();
        this.positionBean.value = out.positionBean.value;
    }
}

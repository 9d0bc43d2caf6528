/*
 * Computes per-frame parameter defaults for a frame model and fills or copies its values.
 * getDefValue is the single source of defaults: it takes a value from the frame list entry's
 * defaultParameters (or, for wall and color, from the cached photo frame config bundle), else a
 * hard-coded fallback. isDefValue, resetParamToDef and resetFrameModel all rely on it, so changing
 * a fallback there changes what each of them treats as default. The remaining helpers convert
 * colour strings, fill date and photo-info fields from the EXIF info built by the shared watermark
 * EXIF model, and carry one model's custom values over to another.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.ExifInfoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.weltetec.frame.res.art.PhotoFrameConfig;
import com.weltetec.frame.res.art.PhotoFrameConfigCache;

import assets.FrameResManager;

import app.frame.config.FrameListConfig;

import app.watermark3.WatermarkExifModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;


public class FrameModelHelper {
    private static final String TAG = "FrameModelHelper";

    /**
     * Returns the entry's stored value only when the item, its defaultParameters map and the value
     * are all non-null, so an entry that maps a name to null falls back to orElse exactly like a
     * missing one.
     */
    private static Object getDefOrElse(FrameListItemBean item, String paramName, Object orElse) {
        return item != null
            && item.defaultParameters != null
            && item.defaultParameters.get(paramName) != null
                ? item.defaultParameters.get(paramName)
                : orElse;
    }

    /**
     * Comparison goes through equals, so the types must match as well as the values: a stored
     * Integer 62 does not match the String "62".
     */
    public static boolean isDefValue(String frameId, String paramName, Object value) {
        return Objects.equals(getDefValue(frameId, paramName), value);
    }

    /**
     * getDefValue never returns null, so a parameter the model holds as null is never reported as
     * being at its default.
     */
    public static boolean isDefValue(FrameModel model, String paramName) {
        return Objects.equals(getDefValue(model.getFrameId(), paramName), model.getValue(paramName));
    }

    /**
     * The default is looked up with the model's own frame id, so the same parameter name can reset
     * to different values on different frames.
     */
    public static void resetParamToDef(FrameModel frameModel, String paramName) {
        String frameId = frameModel.getFrameId();
        frameModel.setValue(paramName, getDefValue(frameId, paramName));
    }

    /**
     * Both config sources are looked up on every call, then the name picks the branch. Example:
     * "frame_size" with no entry in defaultParameters yields 62, and "size" yields the String
     * "{3,4}". wall and color never read defaultParameters; they come from the bundle's
     * "defaultWall"/"defaultColor" or "#ffffff". Each branch has a non-null fallback, so the
     * result is never null.
     */
    public static Object getDefValue(String frameId, String paramName) {
        FrameListItemBean item = FrameListConfig.getInstance().getBeanById(frameId);
        PhotoFrameConfig config = PhotoFrameConfigCache.CacheHolder.instance.getConfig(frameId);
        if (TextUtils.equals(paramName, "size")) {
            return getDefOrElse(item, paramName, "{3,4}");
        } else if (TextUtils.equals(paramName, "frame_size")) {
            return getDefOrElse(item, paramName, 62);
        } else if (TextUtils.equals(paramName, "wall")) {
            String def;
            if (config != null
                    && config.bundle != null
                    && config.bundle.getString("defaultWall") != null) {
                def = config.bundle.getString("defaultWall");
            } else {
                def = "#ffffff";
            }
            return def;
        } else if (TextUtils.equals(paramName, "color")) {
            String def;
            if (config != null
                && config.bundle != null
                && config.bundle.getString("defaultColor") != null) {
                def = config.bundle.getString("defaultColor");
            } else {
                def = "#ffffff";
            }
            return def;
        } else if (TextUtils.equals(paramName, "frame_liner")) {
            return getDefOrElse(item, paramName, 50);
        } else if (TextUtils.equals(paramName, "frame_shadow")) {
            return getDefOrElse(item, paramName, 70);
        } else if (TextUtils.equals(paramName, "frame_reflection")) {
            return getDefOrElse(item, paramName, 10);
        } else if (TextUtils.equals(paramName, "watermark_liner")) {
            return getDefOrElse(item, paramName, 100);
        } else if (TextUtils.equals(paramName, "shape")) {
            return getDefOrElse(item, paramName, 0);
        } else if (TextUtils.equals(paramName, "position")) {
            return getDefOrElse(item, paramName, 0);
        }
        // Any name not handled above, such as "cover" or "device", gets Integer 0.
        return 0;
    }

    /**
     * Clearing the parameters and the logo comes before any early return. The ORIGINAL frame, or
     * an id with no list entry, therefore ends with an empty parameter map and the default logo.
     * Every value written afterwards comes from getDefValue, so a name listed in both passes gets
     * the same value twice.
     */
    public static void resetFrameModel(FrameModel frameModel) {
        String frameId = frameModel.getFrameId();
        // clear all
        frameModel.getParameters().clear();
        frameModel.getFrameLogoModel().reset();

        // ORIGINAL stops here, after the clear, and is never given defaults.
        if (TextUtils.equals(frameId, "ORIGINAL")) {
            return;
        }
        FrameListItemBean item = FrameListConfig.getInstance().getBeanById(frameId);
        if (item == null) {
            return;
        }
        // common
        // 这样根据模板的parameters才能重置effect frame的参数，而其它相框可以单独给自己的相框设置默认值
        if (item.parameters != null && FrameResManager.effectFrameIds.contains(frameId)) {
            // A listed name that getDefValue does not handle is set to 0.
            for (String parameterName : item.parameters){
                frameModel.setValue(parameterName, getDefValue(frameId, parameterName));
            }
        }

        // defaultParameters
        if (item.defaultParameters != null) {
            // Only the key set is used here; for wall and color the value written comes from the
            // config bundle, not from this map.
            for (String parameterName : item.defaultParameters.keySet()) {
                frameModel.setValue(parameterName, getDefValue(frameId, parameterName));
            }
        }
    }

    /**
     * Both an unparseable string and null are caught and mapped to 0, which is also the result for
     * "#00000000". A caller therefore cannot tell a failed parse from a fully transparent colour.
     */
    public static int colorHexStrToColorInt(String colorHexStr) {
        try {
            return Color.parseColor(colorHexStr);
        } catch (Exception e) {
            Log.e(TAG, "colorHexStrToColorInt: ", e);
            return 0;
        }
    }

    /**
     * Writes alpha first as eight lowercase hex digits; negative ints print as their unsigned
     * form, so opaque black (-16777216) becomes "#ff000000".
     */
    public static String colorInt2ColorHexString(int color) {
        return String.format("#%08x", color);
    }

    /**
     * Uses the same parse as colorHexStrToColorInt, but without logging, so it can check a value
     * before converting it.
     */
    public static boolean isColorStr(String colorStr) {
        try {
            Color.parseColor(colorStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * EXIF info is built with no aperture model and its datetime is parsed with
     * ExifInfoModel.DATE_TIME_FORMAT in the default time zone. The fields are filled from a
     * Calendar, so the month is zero-based: a month field of 03 is stored as 2. When the datetime
     * is null or fails to parse, the model is returned untouched.
     */
    public static FrameDateModel setFrameDateModelByExifInfo(FrameDateModel timeModel) {
        WatermarkExifModel watermarkExifModel = WatermarkExifModel.Holder.INSTANCE;
        ExifInfoBean exifInfoBean = watermarkExifModel.buildExifInfo(null);
        String date = exifInfoBean.getDatetime();
        DateFormat simpleDateFormat = new SimpleDateFormat(ExifInfoModel.DATE_TIME_FORMAT);
        if (exifInfoBean.getDatetime() != null) {
            try {
                Date variabledate = simpleDateFormat.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(variabledate);
                timeModel.setYear(calendar.get(Calendar.YEAR));
                timeModel.setMonth(calendar.get(Calendar.MONTH));
                timeModel.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
                timeModel.setHourOfDay(calendar.get(Calendar.HOUR_OF_DAY));
                timeModel.setMinute(calendar.get(Calendar.MINUTE));
                timeModel.setSecond(calendar.get(Calendar.SECOND));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeModel;
    }

    /**
     * Only missing values are filled, so a focal, ISO or shutter value the user already set is
     * kept. The stored values must be Strings or null, because they are cast to String.
     */
    public static FrameModel setFramePhotoInfoDataByExifInfo(FrameModel frameModel, ApertureModel apertureModel) {
        WatermarkExifModel watermarkExifModel = WatermarkExifModel.Holder.INSTANCE;
        ExifInfoBean exifInfoBean = watermarkExifModel.buildExifInfo(apertureModel);

        String mm = (String) frameModel.getValue("watermark_photo_info_focal");
        if (mm == null) {
            // An EXIF focal length of "0" is treated like a missing one and replaced by "35".
            if (!"0".equals(exifInfoBean.getMm()) && exifInfoBean.getMm() != null) {
                frameModel.setValue("watermark_photo_info_focal", exifInfoBean.getMm());
            } else {
                frameModel.setValue("watermark_photo_info_focal", "35");
            }
        }

        String iso = (String) frameModel.getValue("watermark_photo_info_iso");
        if (iso == null) {
            // Without an EXIF ISO the value becomes "1000".
            if (exifInfoBean.getISO() != null) {
                frameModel.setValue("watermark_photo_info_iso", exifInfoBean.getISO());
            } else {
                frameModel.setValue("watermark_photo_info_iso", "1000");
            }
        }

        String shutter = (String) frameModel.getValue("watermark_photo_info_shutter");
        if (shutter == null) {
            // Exposure time in seconds becomes the shutter denominator: "0.004" gives 1/0.004 =
            // 250, stored as "250". The string must parse as a float; an empty or null value gives
            // "200".
            if (!TextUtils.isEmpty(exifInfoBean.getExposureTime()) && exifInfoBean.getExposureTime() != null) {
                frameModel.setValue("watermark_photo_info_shutter", String.valueOf(Math.round(1 / Float.parseFloat(exifInfoBean.getExposureTime()))));
            } else {
                frameModel.setValue("watermark_photo_info_shutter", "200");
            }
        }
        return frameModel;
    }

    /**
     * Carries a model's user settings over to another model. The logo is copied only when orig's
     * frame lists "logo" or "logo_with_none" among its parameters; otherwise self's logo is reset.
     * Background colour, name and date are always copied. Each named parameter is copied only when
     * orig holds a non-null value, so self keeps its own value (for example a default from
     * resetFrameModel) for anything orig lacks. Keys not named below are never copied.
     */
    public static void applyCustomData(FrameModel self, FrameModel orig) {
        FrameListItemBean bean = FrameListConfig.getInstance().getBeanById(orig.getFrameId());
        if (bean != null && bean.parameters != null && (bean.parameters.contains("logo") || bean.parameters.contains("logo_with_none"))) {
            self.getFrameLogoModel().copyValueFrom(orig.getFrameLogoModel());
        } else {
            self.getFrameLogoModel().reset();
        }
        self.getFrameBgColorModel().copyValueFrom(orig.getFrameBgColorModel());
        self.getFrameNameModel().copyValueFrom(orig.getFrameNameModel());
        self.getFrameDateModel().copyValueFrom(orig.getFrameDateModel());
        if (orig.getValue("cover") != null) self.setValue("cover", orig.getValue("cover"));
        if (orig.getValue("device") != null) self.setValue("device", orig.getValue("device"));
        if (orig.getValue("frame_liner") != null) self.setValue("frame_liner", orig.getValue("frame_liner"));
        if (orig.getValue("size") != null) self.setValue("size", orig.getValue("size"));
        if (orig.getValue("frame_size") != null) self.setValue("frame_size", orig.getValue("frame_size"));
        if (orig.getValue("wall") != null) self.setValue("wall", orig.getValue("wall"));
        if (orig.getValue("color") != null) self.setValue("color", orig.getValue("color"));
        if (orig.getValue("frame_shadow") != null) self.setValue("frame_shadow", orig.getValue("frame_shadow"));
        if (orig.getValue("frame_reflection") != null) self.setValue("frame_reflection", orig.getValue("frame_reflection"));
        if (orig.getValue("watermark_liner") != null) self.setValue("watermark_liner", orig.getValue("watermark_liner"));
        if (orig.getValue("position") != null) self.setValue("position", orig.getValue("position"));
        if (orig.getValue("shape") != null) self.setValue("shape", orig.getValue("shape"));
        if (orig.getValue("watermark_photo_info_aperture") != null) self.setValue("watermark_photo_info_aperture", orig.getValue("watermark_photo_info_aperture"));
        if (orig.getValue("watermark_photo_info_focal") != null) self.setValue("watermark_photo_info_focal", orig.getValue("watermark_photo_info_focal"));
        if (orig.getValue("watermark_photo_info_iso") != null) self.setValue("watermark_photo_info_iso", orig.getValue("watermark_photo_info_iso"));
        if (orig.getValue("watermark_photo_info_shutter") != null) self.setValue("watermark_photo_info_shutter", orig.getValue("watermark_photo_info_shutter"));
    }
}

/*
 * Holds the settings of one frame or watermark choice: a frame id, eight sub-models (background
 * color, logo, date, name, cover, position, line and device info) and a string-keyed map of raw
 * parameters. setValue stores a map entry only when the value has the type set for that key.
 * getValue and getValueProgress read entries back, and getters such as getDeviceName fall back to
 * a default. Copying comes in two forms: the constructor builds independent sub-models and a new
 * map, while copyValueFrom overwrites the current objects in place. isTheSameAsAno compares the
 * id, every sub-model and the map.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.media3.GeometryUtils;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameBgColorModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameCoverModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDeviceInfoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLinearModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FramePosModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FrameModel {
    /**
     * Keys into parameters. setValue and getValueProgress branch on these exact strings, so a key
     * that setValue has no branch for can never be stored through it.
     */
    public static final String PARAM_KEY_FRAME_DEVICE = "device";
    public static final String PARAM_KEY_WATERMARK_LINEAR = "watermark_liner";//水印边框线条粗细
    public static final String PARAM_KEY_WATERMARK_SHAPE = "shape";//水印边框形状
    public static final String PARAM_KEY_WATERMARK_POSITION = "position";//水印边框位置，居中左右对齐
    public static final String PARAM_KEY_WATERMARK_FRAME_COVER = "cover";//边框水印 水印覆盖图片
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO = "photo_info";//拍照信息

    // 拍照信息 子类参数
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_FOCAL = "watermark_photo_info_focal";//拍照信息 焦距
    /**
     * Photo-info sub-keys each hold a String, so setValue drops numbers for them; an ISO of 1000,
     * for example, has to be passed as "1000".
     */
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE = "watermark_photo_info_aperture";//拍照信息 光圈
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_SHUTTER = "watermark_photo_info_shutter";//拍照信息 快门
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_ISO = "watermark_photo_info_iso";//拍照信息 iso

    // 默认值
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_FOCAL_DEF = "35";
    /**
     * Unlike the other photo-info defaults, the aperture default is null rather than a string.
     */
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE_DEF = null;
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_SHUTTER_DEF = "200";
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_ISO_DEF = "1000";


    //template param
    public static final String PARAM_KEY_ART_FRAME_SIZE_RATIO = "size";//画框比例
    /**
     * Art-frame template keys. Size ratio, background and frame color hold Strings. Line width,
     * spacing, shadow and reflection hold Integers, which getValueProgress turns into a progress
     * value.
     */
    public static final String PARAM_KEY_ART_FRAME_SIZE_LINEAR = "frame_liner";//画框 线条粗细
    public static final String PARAM_KEY_ART_FRAME_SIZE_DISTANCE = "frame_size";//画框 画框和背景间距
    public static final String PARAM_KEY_ART_FRAME_BG = "wall";//画框背景
    public static final String PARAM_KEY_ART_FRAME_FRAME = "color";//画框颜色
    public static final String PARAM_KEY_ART_FRAME_SHADOW_SHADOW = "frame_shadow";//画框 阴影强度
    public static final String PARAM_KEY_ART_FRAME_SHADOW_REFLECTION = "frame_reflection";//画框 反射强度


    /**
     * The watermark line range runs from -100 to 100, unlike the art-frame ranges below, which
     * start at 0.
     */
    public static final int FRAME_LINEAR_MAX_VALUE = 100;
    public static final int FRAME_LINEAR_MIN_VALUE = -100;
    /**
     * Size ratios are stored as these strings in parameters, which is why getValueProgress returns
     * 0 for the ratio key.
     */
    public static final String PARAM_VALUE_ART_FRAME_SIZE_RATIO_1x1 = "{1,1}";
    public static final String PARAM_VALUE_ART_FRAME_SIZE_RATIO_3x4 = "{3,4}";

    /**
     * Bounds passed to GeometryUtils.normalizeInt in getValueProgress for the matching Integer
     * parameter.
     */
    public static final int PARAM_VALUE_ART_FRAME_SIZE_LINEAR_MIN = 0;
    public static final int PARAM_VALUE_ART_FRAME_SIZE_LINEAR_MAX = 100;
    public static final int PARAM_VALUE_ART_FRAME_SIZE_DISTANCE_MIN = 0;
    public static final int PARAM_VALUE_ART_FRAME_SIZE_DISTANCE_MAX = 100;
    public static final int PARAM_VALUE_ART_FRAME_SHADOW_SHADOW_MIN = 0;
    public static final int PARAM_VALUE_ART_FRAME_SHADOW_SHADOW_MAX = 100;
    public static final int PARAM_VALUE_ART_FRAME_SHADOW_REFLECTION_MIN = 0;
    public static final int PARAM_VALUE_ART_FRAME_SHADOW_REFLECTION_MAX = 100;

    /**
     * Int constants for the background color type, declared inside the annotation so callers write
     * BACKGROUND_COLOR_TYPE.BG_COLOR_TYPE_BLACK.
     */
    @IntDef
    public @interface BACKGROUND_COLOR_TYPE {
        int BG_COLOR_TYPE_BLACK = 0;
        int BG_COLOR_TYPE_WHITE = 1;
    }

    //watermark
    public static final String FRAME_DEFAULT_DEVICE_NAME = "ReLens";
    /**
     * Values stored under PARAM_KEY_WATERMARK_POSITION as an Integer; setValue drops any value
     * that is not an Integer.
     */
    @IntDef
    public @interface POSITION_TYPE {
        int POSITION_TYPE_CENTER = 0;
        int POSITION_TYPE_LEFT = 1;
        int POSITION_TYPE_RIGHT = 2;
    }

    /**
     * Values stored under PARAM_KEY_WATERMARK_SHAPE, likewise only as an Integer.
     */
    @IntDef
    public @interface SHAPE_TYPE {
        int SHAPE_TYPE_RECT = 0;
        int SHAPE_TYPE_ROUND_RECT = 1;
        int SHAPE_TYPE_SHADOW_RECT = 2;
        int SHAPE_TYPE_SHADOW_ROUND_RECT = 3;
    }
    /**
     * Values stored under PARAM_KEY_WATERMARK_FRAME_COVER. getFrameCoverType falls back to JOINT
     * when no valid value is stored.
     */
    @IntDef
    public @interface WATERMARK_COVER_TYPE {
        int COVER = 0;
        int JOINT = 1;
    }


    /**
     * Identifies the chosen frame and is "ORIGINAL" until set. isTheSameAsAno compares it first.
     */
    @NonNull
    private String frameId = "ORIGINAL";

    /// 单独模块
    // 背景色
    @NonNull
    private FrameBgColorModel frameBgColorModel = new FrameBgColorModel();
    // logo
    @NonNull
    private FrameLogoModel frameLogoModel = new FrameLogoModel();
    // date
    @NonNull
    private FrameDateModel frameDateModel = new FrameDateModel();
    // name
    @NonNull
    private FrameNameModel frameNameModel = new FrameNameModel();
    // cover
    private @NonNull
    FrameCoverModel frameCoverModel = new FrameCoverModel();
    /**
     * Like the sub-models above, these start as fresh instances, so the getters have an object to
     * return before any setter runs. The copy constructor replaces each one, while copyValueFrom
     * writes into the existing objects.
     */
    private @NonNull
    FramePosModel framePosModel = new FramePosModel();
    private @NonNull
    FrameLinearModel frameLinearModel = new FrameLinearModel();
    private @NonNull
    FrameDeviceInfoModel frameDeviceInfoModel = new FrameDeviceInfoModel();

    /// watermark/template

    @NonNull
    private Map<String, Object> parameters = new HashMap<>();//最原始的属性信息

    /**
     * Starts with id "ORIGINAL", default sub-models and an empty parameters map.
     */
    public FrameModel() {
    }

    /**
     * Deep-copies each sub-model through its own copy constructor and gives the copy its own
     * HashMap, so later puts on either model do not reach the other. The map's values themselves
     * are shared by reference.
     */
    public FrameModel(FrameModel other) {
        this.frameId = other.frameId;
        this.frameBgColorModel = new FrameBgColorModel(other.frameBgColorModel);
        this.frameLogoModel = new FrameLogoModel(other.frameLogoModel);
        this.frameDateModel = new FrameDateModel(other.frameDateModel);
        this.frameNameModel = new FrameNameModel(other.frameNameModel);
        this.frameCoverModel = new FrameCoverModel(other.frameCoverModel);
        this.framePosModel = new FramePosModel(other.framePosModel);
        this.frameLinearModel = new FrameLinearModel(other.frameLinearModel);
        this.frameDeviceInfoModel = new FrameDeviceInfoModel(other.frameDeviceInfoModel);
        this.parameters = new HashMap<>(other.parameters);
    }


    /**
     * Writes into the existing sub-model objects and map rather than replacing them. Anyone
     * holding one of them, such as a map obtained from getParameters, sees the new values.
     */
    public void copyValueFrom(FrameModel other) {
        this.frameId = other.frameId;
        this.frameBgColorModel.copyValueFrom(other.frameBgColorModel);
        this.frameLogoModel.copyValueFrom(other.frameLogoModel);
        this.frameDateModel.copyValueFrom(other.frameDateModel);
        this.frameNameModel.copyValueFrom(other.frameNameModel);
        this.frameCoverModel.copyValueFrom(other.frameCoverModel);
        this.framePosModel.copyValueFrom(other.framePosModel);
        this.frameLinearModel.copyValueFrom(other.frameLinearModel);
        this.frameDeviceInfoModel.copyValueFrom(other.frameDeviceInfoModel);
        // Clearing first drops keys that other lacks; putAll alone would leave stale entries
        // behind.
        this.parameters.clear();
        this.parameters.putAll(other.parameters);
        checkValueTypeWhenDebug();
    }

    //////////////////////////////// public functional: get ////////////////////////////////
    @NonNull
    public String getDeviceName() {
        // Falls back to the default device name when the key is absent or holds something other
        // than a String.
        final Object value = getValue(PARAM_KEY_FRAME_DEVICE);
        return value instanceof String ? (String) value : FRAME_DEFAULT_DEVICE_NAME;
    }

    public @NonNull
    FrameBgColorModel getFrameBgColorModel() {
        return frameBgColorModel;
    }

    public @NonNull
    FrameCoverModel getFrameCoverModel() {
        return frameCoverModel;
    }

    public @WATERMARK_COVER_TYPE
    int getFrameCoverType() {
        // Returns JOINT when no cover type is stored or the stored value is not an Integer; an
        // empty parameters map, for example, gives JOINT.
        final Object value = getValue(PARAM_KEY_WATERMARK_FRAME_COVER);
        return value instanceof Integer ? (int) value : WATERMARK_COVER_TYPE.JOINT;
    }

    public @NonNull
    FrameDateModel getFrameDateModel() {
        return frameDateModel;
    }

    @NonNull
    public FrameDeviceInfoModel getFrameDeviceInfoModel() {
        return frameDeviceInfoModel;
    }

    @NonNull
    public String getFrameId() {
        return frameId;
    }

    @NonNull
    public FrameLinearModel getFrameLinearModel() {
        return frameLinearModel;
    }

    public @NonNull
    FrameLogoModel getFrameLogoModel() {
        return frameLogoModel;
    }

    public FrameNameModel getFrameNameModel() {
        return frameNameModel;
    }

    public @NonNull
    FramePosModel getFramePosModel() {
        return framePosModel;
    }

    //////////////////////////////// Object Function ////////////////////////////////
    @NonNull
    public Map<String, Object> getParameters() {
        // Returns the live map, not a copy, so a caller's changes bypass the type checks in
        // setValue.
        return parameters;
    }

    @Nullable
    @JsonIgnore
    public Object getValue(String key) {
        // Every branch returns the raw map entry, and so does the fall-through for unknown keys.
        // The result is null when the key is absent, and otherwise whatever type was stored,
        // including values put in through getParameters or setParameters.
        final Object value = this.parameters.get(key);
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_RATIO)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_DISTANCE)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_BG)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_FRAME)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_LINEAR)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_SHADOW)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_REFLECTION)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_FRAME_DEVICE)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_FRAME_COVER)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_LINEAR)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_SHAPE)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_FOCAL)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_SHUTTER)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_ISO)) {
            return value;
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_POSITION)) {
            return value;
        }
        return value;
    }

    @JsonIgnore
    public float getValueProgress(String key) {
        // Only the four numeric art-frame keys give a value from GeometryUtils.normalizeInt over
        // their 0 to 100 bounds. String-valued keys, keys holding a non-Integer or nothing, and
        // every watermark key return 0, so 0 also stands for a missing value.
        final Object object = this.parameters.get(key);
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_RATIO)) {
            // 画框比例 是字符
            return 0;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_DISTANCE)) {
            // The instanceof check also covers a missing entry, so an absent distance yields 0
            // instead of an unboxing NullPointerException.
            if (object instanceof Integer) {
                return GeometryUtils.normalizeInt((int) object, PARAM_VALUE_ART_FRAME_SIZE_DISTANCE_MIN, PARAM_VALUE_ART_FRAME_SIZE_DISTANCE_MAX);
            }
            return 0;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_BG)) {
            // 画框背景 是字符
            return 0;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_FRAME)) {
            // 画框颜色 是字符
            return 0;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_LINEAR)) {
            if (object instanceof Integer) {
                return GeometryUtils.normalizeInt((int) object, PARAM_VALUE_ART_FRAME_SIZE_LINEAR_MIN, PARAM_VALUE_ART_FRAME_SIZE_LINEAR_MAX);
            }
            return 0;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_SHADOW)) {
            if (object instanceof Integer) {
                return GeometryUtils.normalizeInt((int) object, PARAM_VALUE_ART_FRAME_SHADOW_SHADOW_MIN, PARAM_VALUE_ART_FRAME_SHADOW_SHADOW_MAX);
            }
            return 0;
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_REFLECTION)) {
            if (object instanceof Integer) {
                return GeometryUtils.normalizeInt((int) object, PARAM_VALUE_ART_FRAME_SHADOW_REFLECTION_MIN, PARAM_VALUE_ART_FRAME_SHADOW_REFLECTION_MAX);
            }
            return 0;
        }

        return 0;
    }

    public boolean isTheSameAsAno(FrameModel other) {
        // A null other counts as different rather than throwing.
        if (other == null) {
            return false;
        }

        // Stops at the first mismatch, checking the frame id, then each sub-model's own
        // isTheSameAsAno, then the parameters map by entry-wise Map.equals. Under that last check
        // an Integer 5 and a Long 5 under one key differ.
        if (TextUtils.equals(this.frameId, other.frameId)) {
            if (this.frameBgColorModel.isTheSameAsAno(other.frameBgColorModel)) {
                if (this.frameLogoModel.isTheSameAsAno(other.frameLogoModel)) {
                    if (this.frameDateModel.isTheSameAsAno(other.frameDateModel)) {
                        if (this.frameNameModel.isTheSameAsAno(other.frameNameModel)) {
                            if (this.frameCoverModel.isTheSameAsAno(other.frameCoverModel)) {
                                if (this.framePosModel.isTheSameAsAno(other.framePosModel)) {
                                    if (this.frameLinearModel.isTheSameAsAno(other.frameLinearModel)) {
                                        if (this.frameDeviceInfoModel.isTheSameAsAno(other.frameDeviceInfoModel)) {
                                            if (Objects.equals(this.parameters, other.parameters)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Setters store the given instance itself, so it stays shared with the caller, and
     * copyValueFrom will later write into that same object.
     */
    public void setFrameBgColorModel(@NonNull FrameBgColorModel frameBgColorModel) {
        this.frameBgColorModel = frameBgColorModel;
    }

    public void setFrameCoverModel(@NonNull FrameCoverModel frameCoverModel) {
        this.frameCoverModel = frameCoverModel;
    }

    public void setFrameDateModel(@NonNull FrameDateModel frameDateModel) {
        this.frameDateModel = frameDateModel;
    }

    public void setFrameDeviceInfoModel(@NonNull FrameDeviceInfoModel frameDeviceInfoModel) {
        this.frameDeviceInfoModel = frameDeviceInfoModel;
    }

    public void setFrameId(@NonNull String frameId) {
        this.frameId = frameId;
    }

    public void setFrameLinearModel(@NonNull FrameLinearModel frameLinearModel) {
        this.frameLinearModel = frameLinearModel;
    }

    public void setFrameLogoModel(@NonNull FrameLogoModel frameLogoModel) {
        this.frameLogoModel = frameLogoModel;
    }

    public void setFrameNameModel(FrameNameModel frameNameModel) {
        this.frameNameModel = frameNameModel;
    }

    public void setFramePosModel(@NonNull FramePosModel framePosModel) {
        this.framePosModel = framePosModel;
    }

    //******************** parameters setter ********************

    public void setParameters(@NonNull Map<String, Object> parameters) {
        // Keeps the caller's map itself, so the caller's later changes show up here, and
        // copyValueFrom will clear and refill that same map. No type check is applied to its
        // entries.
        this.parameters = parameters;
    }

    @JsonIgnore
    public void setValue(String key, Object value) {
        // Each known key accepts only its declared type, String or Integer. A value of any other
        // type, a null (except for aperture) and any unknown key all leave parameters unchanged
        // without error. Example: setValue(PARAM_KEY_ART_FRAME_SIZE_DISTANCE, 40) stores 40, while
        // passing "40" or 40L stores nothing.
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_RATIO)) {
            if (value instanceof String) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_DISTANCE)) {
            if (value instanceof Integer) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_BG)) {
            if (value instanceof String) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_FRAME)) {
            if (value instanceof String) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_LINEAR)) {
            if (value instanceof Integer) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_SHADOW)) {
            if (value instanceof Integer) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_REFLECTION)) {
            if (value instanceof Integer) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_FRAME_DEVICE)) {
            // The device name is stored only as a String, which is what getDeviceName reads back.
            // Any other type leaves the previous name, or the default, in place.
            if (value instanceof String) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_FRAME_COVER)) {
            // The cover type must be an Integer such as WATERMARK_COVER_TYPE.COVER; otherwise
            // getFrameCoverType keeps returning the earlier value or JOINT.
            if (value instanceof Integer) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_LINEAR)) {
            if (value instanceof Integer) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_SHAPE)) {
            if (value instanceof Integer) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_FOCAL)) {
            if (value instanceof String) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE)) {
            if (value instanceof String) {
                parameters.put(key, value);
            } else if (value == null) {
                parameters.remove(key);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_SHUTTER)) {
            if (value instanceof String) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_ISO)) {
            if (value instanceof String) {
                parameters.put(key, value);
            }
        } else if (TextUtils.equals(key, PARAM_KEY_WATERMARK_POSITION)) {
            if (value instanceof Integer) {
                parameters.put(key, value);
            }
        }

    }


    //<editor-fold desc="DeBug: type check">
    private void checkValueTypeWhenDebug() {
    }

    private static Boolean isNullOrString0(Object object) {
        return object == null || object instanceof String;
    }

    private static Boolean isNullOrInteger1(Object object) {
        return object == null || object instanceof Integer;
    }

    private static Boolean isNullOrString2(Object object) {
        return object == null || object instanceof String;
    }

    private static Boolean isNullOrString3(Object object) {
        return object == null || object instanceof String;
    }

    private static Boolean isNullOrInteger4(Object object) {
        return object == null || object instanceof Integer;
    }

    private static Boolean isNullOrInteger5(Object object) {
        return object == null || object instanceof Integer;
    }

    private static Boolean isNullOrInteger6(Object object) {
        return object == null || object instanceof Integer;
    }

    private static Boolean isNullOrString7(Object object) {
        return object == null || object instanceof String;
    }

    private static Boolean isNullOrInteger8(Object object) {
        return object == null || object instanceof Integer;
    }

    private static Boolean isNullOrInteger9(Object object) {
        return object == null || object instanceof Integer;
    }

    private static Boolean isNullOrInteger10(Object object) {
        return object == null || object instanceof Integer;
    }

    private static Boolean isNullOrString11(Object object) {
        return object == null || object instanceof String;
    }

    private static Boolean isNullOrString12(Object object) {
        return object == null || object instanceof String;
    }

    private static Boolean isNullOrString13(Object object) {
        return object == null || object instanceof String;
    }

    private static Boolean isNullOrString14(Object object) {
        return object == null || object instanceof String;
    }

    private static Boolean isNullOrInteger15(Object object) {
        return object == null || object instanceof Integer;
    }

    //</editor-fold>
}

/*
 * Describes one effect inside a makeup item and turns a slider progress into the intensity to
 * apply. calNoLooksIntensity spreads progress straight from min to max, while calLooksIntensity
 * pins the middle of the slider to the preset intensity. Both methods short-circuit when
 * invariantProgress is set.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.makeup;

import geometry2.GeometryUtils;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

/**
 * 具体的某个效果的描述
 */
public class MakeupEffectBean {
    public int type;
    public String resDir;//资源路径上的相对路径
    public float intensity;
    public float max = 1;
    public float min;
    public String presetColor = "#00000000";
    public boolean supportColorChange = false;
    public float colorChangeOpacity = 1.0f;
    public boolean invariantProgress = false;
    /**
     * This is runtime-only state kept out of JSON, and MakeupBean's enable checks pass over any
     * effect with it set.
     */
    @JsonIgnore
    public boolean disable = false;
    @JsonIgnore
    public boolean isChangingColor = false;

    public static float calNoLooksIntensity(MakeupEffectBean effectBean, float progress) {
        // With invariantProgress the slider only switches the effect on or off: progress near zero
        // gives 0, and any other value gives the fixed intensity.
        if (effectBean.invariantProgress) {
            if (GeometryUtils.isNearZero(progress)) {
                return 0;
            } else {
                return effectBean.intensity;
            }
        } else {
            return GeometryUtils.interpolate(effectBean.min, effectBean.max, progress);
        }
    }

    public static float calLooksIntensity(MakeupEffectBean effectBean, float progress) {
        if (effectBean.invariantProgress) {
            if (GeometryUtils.isNearZero(progress)) {
                return 0;
            } else {
                return effectBean.intensity;
            }
        } else {
            return range(progress, effectBean.min, effectBean.max, effectBean.intensity);
        }
    }

    @JsonIgnore
    public boolean isMaterialsExist(File assetsDir) {
        // TextUtils.isEmpty treats null and the empty string alike, so no file lookup happens
        // without a relative path.
        if (TextUtils.isEmpty(resDir)) {
            return false;
        }
        final File file = new File(assetsDir, resDir);
        return file.exists();
    }

    private static float range(float progress, float min, float max, float intensity) {//进度在中间则为强度
        // The slider is split into two halves. Below 0.5 the factor is progress*2, running from
        // min to intensity; otherwise it is (progress-0.5)*2, running from intensity to max. For
        // example, progress 0.75 with intensity 0.6 and max 1 passes factor 0.5 between 0.6 and 1.
        if (progress < 0.5f) {
            return GeometryUtils.interpolate(min, intensity, progress * 2);
        } else {
            return GeometryUtils.interpolate(intensity, max, (progress - 0.5f) * 2);
        }
    }

    public MakeupEffectBean instanceCopy() {
        final MakeupEffectBean bean = new MakeupEffectBean();
        bean.type = type;
        bean.resDir = resDir;
        bean.disable = disable;
        bean.intensity = intensity;
        bean.max = max;
        bean.min = min;
        bean.presetColor = presetColor;
        bean.supportColorChange = supportColorChange;
        bean.colorChangeOpacity = colorChangeOpacity;
        bean.isChangingColor = isChangingColor;
        bean.invariantProgress = invariantProgress;
        return bean;
    }
}

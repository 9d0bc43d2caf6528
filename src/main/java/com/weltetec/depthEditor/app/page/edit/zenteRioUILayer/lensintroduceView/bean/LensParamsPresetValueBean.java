/*
 * Public fields with no behaviour, read and written directly. The fields are grouped by the effect
 * their prefix names, so adding defaults for a new effect means adding its group here.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean;

import java.util.List;

/**
 * One lens's default parameters, an item of config/lens_default_params_config.json, looked up by
 * name. Each lens model copies the fields of its own effect from it.
 */
public class LensParamsPresetValueBean {
    public String name;
    public String lensId;
    public int filterId;
    public int shapeId;
    /**
     * Starts at -1 rather than Java's zero default. Every other field starts at zero, false or
     * null until something assigns it.
     */
    public long customLensId = -1L;

    public float squeeze;
    public float rotation;
    public float soft;
    public float reflex;
    public float eclipse;
    public float xDispersion;
    public float yDispersion;
    public float swirly;
    public float radiation;
    public float curvature;
    public float distortion;
    public float stress;
    public float dust;
    public float grain;
    public float softFocus;
    public float tuneGlow;

    /**
     * These values, the asterism threshold and angle, the radiusBlur intensity and protect values,
     * and the dalnoZa group are whole numbers; the other numeric parameters are floats.
     */
    public int nd04Radius;
    public int nd05Amount;
    public int nd05Sample;

    public int asterismThreshold;
    public float asterismCount;
    public int asterismAngle;
    public float asterismRayStrength;
    public float asterismRayLength;
    public float asterismRayCount;
    public float asterismRaySharpness;
    public float asterismRayWidth;

    public float tuneMotionBlurDistance;
    public float tuneMotionBlurStrength;
    public float tuneMotionBlurAngle;

    public float mnGlowEffectStrength;
    /**
     * This is the only text value among the effect parameters; the other glow values in this group
     * are floats.
     */
    public String mnGlowEffectColor;
    public float mnGlowEffectScattering;
    public float mnGlowEffectThresholdMin;
    public float mnGlowEffectThresholdMax;

    public float zoomBlurEnhance;
    public float zoomBlurCenterX;
    public float zoomBlurCenterY;

    public float focusRotateBlurEnhance;
    public float focusRotateBlurRadius;

    public float channelBlurR;
    public float channelBlurG;
    public float channelBlurB;
    public float channelBlurDirection;

    public float glassBlurIntensity;

    public boolean enableFishEye;
    /**
     * Starts null while enableFishEye starts false, so a flag set to true can still sit beside a
     * null list.
     */
    public List<String> fishEyeMaterialName;

    public int radiusBlurIntensity;
    public float radiusBlurCenterX;
    public float radiusBlurCenterY;
    public int radiusBlurProtect;

    public int dalnoZaHue;
    public int dalnoZaOpacity;
    public int dalnoZaRadius;
    public int dalnoZaLightRadius;
    public int dalnoZaLineRadius;
    public int dalnoZaRingWidth;
    public int dalnoZaIrisRadius;
}

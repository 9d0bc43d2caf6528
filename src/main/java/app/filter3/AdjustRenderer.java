/*
 * Turns the numeric adjustment values, curve points and HSL settings held in adjustArgs into a
 * chain of GPU filter passes over one texture. Each applyAdjustments call runs in three phases. It
 * creates filters lazily and writes their parameters, then prepares the filters that exist, then
 * draws the texture through them in a fixed order, each pass taking the previous output. Filters
 * stay in fields between calls, so a filter once created keeps being updated and prepared even
 * after its value returns to default. release frees every filter field that is set.
 */
package app.filter3;

import app.filter2.AmbianceFilter;
import app.filter2.BaseFilter;
import app.filter2.BlacksFilter;
import app.filter2.BloomFilter;
import app.filter2.BrightnessFilter;
import app.filter2.ColorShiftFilter;
import app.filter2.ContrastFilter;
import app.filter2.CurveGroupFilter;
import app.filter2.CurvesFilter;
import app.filter2.ExposureFilter;
import app.filter2.FadeFilter;
import app.filter2.GammaFilter;
import app.filter2.GrainFilter;
import app.filter2.HueFilter;
import app.filter2.HuePickFilter;
import app.filter2.ParamsFilter;
import app.filter2.ToneCurveFilter;
import app.filter2.SaturationFilter;
import filter2.ShadowHighlightCurve;
import app.filter2.SharpenFilter;
import app.filter2.SplineCurveFilter;
import app.filter2.StrengthFilterGroup;
import app.filter2.SwirlFilter;
import app.filter2.SwirlFilter2;
import app.filter2.TemperatureFilter;
import app.filter2.VignetteFilter;
import app.filter2.WhitesFilter;

import app.config2.VipIdSet;
import app.gl6.GlTexture;
import app.optional.Optional;

import color.filter.HslPreset;
import color.filter.HslPresets;

import gl.util.GlUtil;
import util.MathUtil;

import android.util.Log;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;
import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel;
import com.prilaren.kolorofilter.entity.CurvePointsInfo;

import java.util.Arrays;
import java.util.Map;

public final class AdjustRenderer {
    public AdjustRenderArgs adjustArgs = new AdjustRenderArgs();

    public BrightnessFilter brightnessFilter;
    public AmbianceFilter fadeFilter;
    public ContrastFilter contrastFilter;
    public ExposureFilter temperatureFilter;
    public WhitesFilter clarityFilter;
    public BlacksFilter dehazeFilter;
    public TemperatureFilter sharpnessFilter;
    public FadeFilter tonalFilter;

    public SharpenFilter highlightFilter;
    public GammaFilter vignetteFilter;
    public CurveGroupFilter shadowHighlightFilter;
    public CurvesFilter bloomFilter;
    public SaturationFilter tintFilter;
    public SplineCurveFilter detailFilter;
    public StrengthFilterGroup noiseFilter;
    public VignetteFilter colorBalanceFilter;
    public GrainFilter blurFilter;
    public ToneCurveFilter curveFilter;
    /**
     * Set from the curve data only when that data is flagged as changed. Otherwise the last
     * decision stays, so the curve pass keeps running, or stays off, across calls.
     */
    public boolean curveDisabled;
    public HueFilter hueRotateFilter;
    public ParamsFilter hslFilter;
    /**
     * Created the first time the newer HSL path is non-default and reused after that. Its two
     * stages are prepared once at creation, not in the per-call prepare phase.
     */
    public HslState hslState;
    public BloomFilter chromaticFilter;
    public SwirlFilter2 splitToningFilter;
    public SwirlFilter colorMixFilter;

    // Stored value of an adjustment, or its default when it is not set.
    public final double getAdjustValue(long adjustId) {
        Map<Long, Double> adjustValuesMap = adjustArgs.getAdjustValuesMap();
        int unlockLevel = VipIdSet.getUnlockLevel(adjustId);
        Double adjustValue = adjustValuesMap.get(adjustId);
        // A key that is missing, or mapped to null, falls back to the level VipIdSet reports for
        // the id. That level serves as the neutral value of each adjustment.
        return adjustValue != null ? adjustValue : unlockLevel;
    }

    // True when an adjustment is not set or equals its default.
    public final boolean isAdjustDefault(long adjustId) {
        Map<Long, Double> adjustValuesMap = adjustArgs.getAdjustValuesMap();
        // An absent key counts as default without consulting the level.
        if (!adjustValuesMap.containsKey(adjustId)) return true;

        Double aDouble = adjustValuesMap.get(adjustId);
        // A key stored with a null value is compared as 0.
        double value = aDouble != null ? aDouble : 0;
        int unlockLevel = VipIdSet.getUnlockLevel(adjustId);
        // The int level widens to double. Double.compare treats -0.0 and 0.0 as different, so a
        // stored -0.0 against level 0 is not default.
        return Double.compare(value, unlockLevel) == 0;
    }


    /**
     * Leaves the references in place, so the fields still point at the released objects
     * afterwards.
     */
    public final void release() {
        Optional.ofNullable(brightnessFilter).ifPresent(BaseFilter::release);
        Optional.ofNullable(contrastFilter).ifPresent(ContrastFilter::release);
        Optional.ofNullable(temperatureFilter).ifPresent(ExposureFilter::release);
        Optional.ofNullable(sharpnessFilter).ifPresent(TemperatureFilter::release);
        Optional.ofNullable(shadowHighlightFilter).ifPresent(CurveGroupFilter::release);
        Optional.ofNullable(fadeFilter).ifPresent(AmbianceFilter::release);
        Optional.ofNullable(curveFilter).ifPresent(ToneCurveFilter::release);
        Optional.ofNullable(highlightFilter).ifPresent(SharpenFilter::release);
        Optional.ofNullable(vignetteFilter).ifPresent(GammaFilter::release);
        Optional.ofNullable(bloomFilter).ifPresent(CurvesFilter::release);
        Optional.ofNullable(tintFilter).ifPresent(SaturationFilter::release);
        Optional.ofNullable(detailFilter).ifPresent(SplineCurveFilter::release);
        Optional.ofNullable(dehazeFilter).ifPresent(BlacksFilter::release);
        Optional.ofNullable(clarityFilter).ifPresent(WhitesFilter::release);
        Optional.ofNullable(hueRotateFilter).ifPresent(HueFilter::release);
        Optional.ofNullable(tonalFilter).ifPresent(FadeFilter::release);
        Optional.ofNullable(hslFilter).ifPresent(ParamsFilter::release);
        Optional.ofNullable(noiseFilter).ifPresent(StrengthFilterGroup::release);
        Optional.ofNullable(colorBalanceFilter).ifPresent(VignetteFilter::release);
        Optional.ofNullable(blurFilter).ifPresent(GrainFilter::release);
        Optional.ofNullable(chromaticFilter).ifPresent(BloomFilter::release);
        Optional.ofNullable(splitToningFilter).ifPresent(SwirlFilter2::release);
        Optional.ofNullable(colorMixFilter).ifPresent(SwirlFilter::release);
        if (hslState != null) {
            Optional.ofNullable(hslState.hslApplyStage).ifPresent(ColorShiftFilter::release);
            Optional.ofNullable(hslState.hslColorStage).ifPresent(HuePickFilter::release);
        }
        Log.i("GLContextOP", Thread.currentThread().getName() + ": AdjustRenderer release.");
    }

    /**
     * Returns the texture after all active passes; when no pass runs, the input itself is
     * returned. Parameter writes happen before any prepare call, and prepares happen before any
     * process call, so filters draw with the values just written.
     */
    public final GlTexture applyAdjustments(GlTexture gi) {
        GlTexture last = gi;
        // A disabled render also skips filter creation and parameter updates, so state from the
        // last enabled call is left as it was.
        if (adjustArgs.isDisabledRender()) return gi;
        // Curves are rebuilt only when flagged as changed. Default or null curve data turns the
        // curve pass off without freeing its filter.
        if (adjustArgs.isCurvePointDataChanged()) {
            CurvePointsInfo curvePointData = adjustArgs.getCurvePointData();
            if (curvePointData != null && !curvePointData.isDefaultValue()) {
                if (curveFilter == null)
                    curveFilter = new ToneCurveFilter();

                curveDisabled = false;
                // The composite curve and the three channel curves are each converted by toOffsets
                // from all points of the matching CurvePointsInfo channel. dirty is raised after
                // each of the four assignments.
                curveFilter.compositeCurve = ToneCurveFilter.toOffsets(curvePointData.getRgbValue().getAllPoints());
                curveFilter.dirty = true;
                curveFilter.redCurve = ToneCurveFilter.toOffsets(curvePointData.getRedValue().getAllPoints());
                curveFilter.dirty = true;
                curveFilter.greenCurve = ToneCurveFilter.toOffsets(curvePointData.getGreenValue().getAllPoints());
                curveFilter.dirty = true;
                curveFilter.blueCurve = ToneCurveFilter.toOffsets(curvePointData.getBlueValue().getAllPoints());
                curveFilter.dirty = true;
            } else {
                curveDisabled = true;
            }
        }
        // Parameters are pushed when the legacy HSL values are non-default or have just changed,
        // so a reset to default still reaches the filter. The pass itself runs only while the
        // values are non-default.
        if (!adjustArgs.isHslDefaultValue() || adjustArgs.isHslValueChanged()) {
            if (hslFilter == null) hslFilter = new ParamsFilter();
            hslFilter.setParams(adjustArgs.getHslValues());
        }

        // The newer HSL path rebuilds its parameter arrays from the UI model on every call while
        // it is non-default.
        if (!adjustArgs.isNewHSLDefaultValue()) {
            // Lazy setup: 5 slots per gain, shift and range array, 20 per curve array, and 60 for
            // valueCurve, which holds three values per pick slot.
            if (hslState == null) {
                hslState = new HslState();
                hslState.hslColorStage = new HuePickFilter();
                hslState.hslApplyStage = new ColorShiftFilter();
                HslPresets presets = new HslPresets();
                presets.hueGains = new float[5];
                presets.saturationGains = new float[5];
                presets.lightnessGains = new float[5];
                presets.hueShifts = new float[5];
                presets.saturationShifts = new float[5];
                presets.lightnessShifts = new float[]{0.0f, 1.0f, 1.0f, 60.0f, 0.0f};
                presets.hueRanges = new float[5];
                presets.saturationRanges = new float[5];
                presets.hueCurve = new float[20];
                presets.saturationCurve = new float[20];
                presets.lightnessCurve = new float[20];
                presets.valueCurve = new float[60];
                hslState.hslParams = presets;
                hslState.hslApplyStage.prepare();
                hslState.hslColorStage.prepare();
            }
            HSLUIModel hslUIModel = adjustArgs.getHslUIModel();
            HslState hslState = this.hslState;
            HslPresets hslParams = hslState.hslParams;
            // Each of the eight default color entries fills one array, looked up by these exact
            // key strings in defaultColors.
            HslPresets.fillParams(hslParams.hueGains, hslUIModel.defaultColors.get("HSL Red"));
            HslPresets.fillParams(hslParams.saturationGains, hslUIModel.defaultColors.get("HSL Orange"));
            HslPresets.fillParams(hslParams.lightnessGains, hslUIModel.defaultColors.get("HSL Yellow"));
            HslPresets.fillParams(hslParams.hueShifts, hslUIModel.defaultColors.get("HSL Green"));
            HslPresets.fillParams(hslParams.saturationShifts, hslUIModel.defaultColors.get("HSL Cyan"));
            HslPresets.fillParams(hslParams.lightnessShifts, hslUIModel.defaultColors.get("HSL Blue"));
            HslPresets.fillParams(hslParams.hueRanges, hslUIModel.defaultColors.get("HSL Purple"));
            HslPresets.fillParams(hslParams.saturationRanges, hslUIModel.defaultColors.get("HSL Magenta"));

            // The slot arrays are reset on each call, so pick colors removed since the last call
            // leave nothing behind. Unused hue slots hold -1.
            Arrays.fill(hslParams.hueCurve, -1.0f);
            Arrays.fill(hslParams.saturationCurve, 0.0f);
            Arrays.fill(hslParams.lightnessCurve, 0.0f);
            Arrays.fill(hslParams.valueCurve, 0.0f);
            int pickIndex = 0;
            // A pick color with no preset for its colorKey is skipped without using a slot, so the
            // slots stay packed. More than 20 colors with presets would index past the 20-slot
            // arrays.
            for (HSLSingleColorItemModel pickColor : hslUIModel.pickColors) {
                HslPreset preset = HslPresets.presets.get(pickColor.colorKey);
                if (preset == null) continue;
                hslParams.saturationCurve[pickIndex] = preset.rangeValue;
                // valueCurve is laid out as hue, saturation, lightness triples; slot 2, for
                // example, writes indices 6, 7 and 8. Each value is the preset gain times the UI
                // value.
                hslParams.valueCurve[pickIndex * 3] = preset.hueGain * pickColor.hue;
                hslParams.valueCurve[pickIndex * 3 + 1] = preset.saturationGain * pickColor.saturation;
                hslParams.valueCurve[pickIndex * 3 + 2] = preset.lightnessGain * pickColor.lightness;

                int color = pickColor.color;
                // Red comes from bits 16–23, green from 8–15 and blue from 0–7. The top byte is
                // ignored, and each channel is scaled to 0..1.
                float red = ((color >> 16) & 0xff) / 255f;
                float green = ((color >> 8) & 0xff) / 255f;
                float blue = ((color >> 0) & 0xff) / 255f;
                float max = Math.max(red, Math.max(green, blue));
                float min = Math.min(red, Math.min(green, blue));

                // This is the chroma. The branches below are the standard RGB-to-hue formula,
                // using loose comparisons so float rounding still selects a branch. Example:
                // 0x0000FF has max = blue, giving 4 + 0 = 4, times 60 = 240 degrees. A gray has
                // chroma 0 and gets hue 0.
                float rgb = max - min;

                float hue = 0;
                if (MathUtil.LooseCompare.isEqual(rgb, 0f)) {
                    hue = 0;
                } else if (MathUtil.LooseCompare.isEqual(max, red)) {
                    hue = (green - blue) / rgb % 6;
                    hue *= 60f;
                } else if (MathUtil.LooseCompare.isEqual(max, green)) {
                    hue = 2f + (blue - red) / rgb;
                    hue *= 60f;
                } else if (MathUtil.LooseCompare.isEqual(max, blue)) {
                    hue = 4f + (red - green) / rgb;
                    hue *= 60f;
                }
                // Java's % keeps the sign, so a red-sector hue can be negative. Example: 0xFF0080
                // gives (0 − 0.502) / 1 = −0.502, times 60 = −30.1, plus 360 = 329.9 degrees.
                if (hue < 0)
                    hue += 360;

                // The hue is stored in degrees, and lightnessCurve is zeroed for each used slot.
                hslParams.hueCurve[pickIndex] = hue;
                hslParams.lightnessCurve[pickIndex] = 0;
                pickIndex++;
            }
        }

        Map<Long, Double> adjustValuesMap = adjustArgs.getAdjustValuesMap();
        // Most adjustments follow one pattern: the filter is created the first time its value is
        // non-default, and from then on its parameters are written on every call. Example for
        // brightness: 50 gives 50 × 0.5 / 100 − 0.25 = 0, while 0 gives −0.25 and 100 gives 0.25.
        if (!isAdjustDefault(0L) && brightnessFilter == null) {
            brightnessFilter = new BrightnessFilter();
        }
        if (brightnessFilter != null)
            brightnessFilter.brightness = (float) (getAdjustValue(0L) * 0.5f / 100f - 0.25);

        if (!isAdjustDefault(1L) && contrastFilter == null) {
            contrastFilter = new ContrastFilter();
        }
        if (contrastFilter != null)
            contrastFilter.setContrast(getAdjustValue(1L));

        if (!isAdjustDefault(5L) && temperatureFilter == null) {
            temperatureFilter = new ExposureFilter();
        }

        if (temperatureFilter != null) {
            // A value of 50 gives exposure 0; 0 gives −1 and 100 gives 1.
            temperatureFilter.exposure = (float) (getAdjustValue(5L) * 2f / 100f - 1f);
        }

        // Either of these two keys being present creates the filter, even with a default value.
        // Both values are written together.
        if ((adjustValuesMap.containsKey(10L) || adjustValuesMap.containsKey(2L)) && sharpnessFilter == null) {
            sharpnessFilter = new TemperatureFilter();
        }
        if (sharpnessFilter != null) {
            sharpnessFilter.setTemperature(getAdjustValue(10L));
            sharpnessFilter.setTint(getAdjustValue(2L));
        }

        if ((adjustValuesMap.containsKey(8L) || adjustValuesMap.containsKey(9L)) && shadowHighlightFilter == null) {
            // GL error checks bracket the constructor, so a GL error raised inside it is reported
            // apart from earlier ones.
            GlUtil.checkGlError("yyy");
            shadowHighlightFilter = new CurveGroupFilter();
            GlUtil.checkGlError("uuu");
        }
        if (shadowHighlightFilter != null) {
            // The curve is updated twice, shadow first. The highlight update reads the shadow just
            // stored, so after both steps the curve reflects both new values. A value of 50
            // becomes 0.5. A null curve skips both updates.
            float shadow = (float) (getAdjustValue(8L) / 100.0);
            ShadowHighlightCurve shadowCurve = shadowHighlightFilter.shadowHighlightCurve;
            if (shadowCurve != null) {
                shadowCurve.updateCurve(shadow, shadowCurve.highlight);
                shadowCurve.shadow = shadow;
            }
            float highlight = (float) (getAdjustValue(9L) / 100.0);
            ShadowHighlightCurve highlightCurve = shadowHighlightFilter.shadowHighlightCurve;
            if (highlightCurve != null) {
                highlightCurve.updateCurve(highlightCurve.shadow, highlight);
                highlightCurve.highlight = highlight;
            }
        }

        if (!isAdjustDefault(11L) && fadeFilter == null) {
            fadeFilter = new AmbianceFilter();
        }
        // A value of 50 gives ambiance 0; the range runs from −0.2 at 0 to 0.2 at 100.
        if (fadeFilter != null)
            fadeFilter.ambiance = (float) (getAdjustValue(11L) * 0.4f / 100f - .4f / 2);

        if (!isAdjustDefault(4L) && highlightFilter == null) {
            highlightFilter = new SharpenFilter();
        }
        if (highlightFilter != null)
            highlightFilter.setSharpness(getAdjustValue(4L));


        if (!isAdjustDefault(36L) && vignetteFilter == null) {
            vignetteFilter = new GammaFilter();
        }
        // A value of 0 gives gamma 1.0, and each unit adds 0.015, so 20 gives 1.3.
        if (vignetteFilter != null)
            vignetteFilter.gamma = (float) (1f + getAdjustValue(36L) * 0.015f);


        if (!isAdjustDefault(19L) && bloomFilter == null) {
            bloomFilter = new CurvesFilter();
        }
        if (bloomFilter != null)
            bloomFilter.applyStrength(getAdjustValue(19L));

        if (!isAdjustDefault(3L) && tintFilter == null) {
            tintFilter = new SaturationFilter();
        }
        if (tintFilter != null)
            tintFilter.setSaturation(getAdjustValue(3L));

        if (!isAdjustDefault(7L) && detailFilter == null) {
            detailFilter = new SplineCurveFilter();
        }
        if (detailFilter != null)
            detailFilter.applyStrength(getAdjustValue(7L));

        if (!isAdjustDefault(42L) && dehazeFilter == null) {
            dehazeFilter = new BlacksFilter();
        }
        // 50 maps to 0, 0 maps to −1 and 100 maps to 1. The same mapping is used for id 43 below.
        if (dehazeFilter != null)
            dehazeFilter.blacks = (float) (getAdjustValue(42L) / 100.0) * 2f - 1f;

        // Unlike most ids, the mere presence of key 43 creates this filter, while its pass still
        // runs only when the value differs from default.
        if (adjustValuesMap.containsKey(43L) && clarityFilter == null) {
            clarityFilter = new WhitesFilter();
        }
        if (clarityFilter != null)
            clarityFilter.whites = (float) (getAdjustValue(43L) / 100.0) * 2f - 1f;

        if (!isAdjustDefault(15L) && hueRotateFilter == null) {
            hueRotateFilter = new HueFilter();
        }
        // The value is negated, scaled by 3.6 degrees, wrapped with % 360 and converted to
        // radians. Example: 25 gives 360 − 90 = 270 degrees, about 4.71 rad, and 0 gives 360 % 360
        // = 0.
        if (hueRotateFilter != null)
            hueRotateFilter.hue = (float) (((360f + getAdjustValue(15L) * -3.6f) % 360f) * Math.PI / 180f);

        if (!isAdjustDefault(18L) && tonalFilter == null) {
            tonalFilter = new FadeFilter();
        }
        if (tonalFilter != null) {
            //  强度大于0 或 小于0 范围不一样
            double value = getAdjustValue(18L);
            // Below 50 the intensity runs from −0.6 at 0 to about −0.31 at 49. From 50 up it is
            // 1.2 × value / 100, so 50 gives 0.6 and 100 gives 1.2.
            if (value < 50f) tonalFilter.intensity = 0.6f * (float) value / 100f + (-0.6f);
            else tonalFilter.intensity = 1.2f * (float) value / 100f + 0.0f;
        }

        if (!isAdjustDefault(16L) && noiseFilter == null) {
            noiseFilter = new StrengthFilterGroup();
        }
        // A value of 100 gives strength 1.
        if (noiseFilter != null)
            noiseFilter.strength = (float) (getAdjustValue(16L) * 0.01f + 0.0f);

        if (!isAdjustDefault(12L) && blurFilter == null) {
            blurFilter = new GrainFilter();
        }
        // Ids 1201 to 1203 only tune this filter and do not create it, and the pass still runs
        // only when id 12 is non-default. Roughness maps 0 to 0.25 and 100 to 1.0.
        if (blurFilter != null) {
            blurFilter.grainAmount = (float) getAdjustValue(12L) / 100f;
            blurFilter.grainHighlights = (float) getAdjustValue(1201L) / 100f;
            blurFilter.grainSize = (float) getAdjustValue(1202L) / 100f;
            blurFilter.grainRoughness = 0.75f * (float) getAdjustValue(1203L) / 100f + 0.25f;
        }

        if (!isAdjustDefault(22L) && chromaticFilter == null) {
            chromaticFilter = new BloomFilter();
        }
        if (chromaticFilter != null) {
            // A value of 100 gives a radius of 5.5, and both blur directions get the same value.
            float chromatic = (float) (getAdjustValue(22L) / 100.0 * 5.5);
            chromaticFilter.blurX.radius = chromatic;
            chromaticFilter.blurY.radius = chromatic;
        }

        if (!isAdjustDefault(6L) && colorBalanceFilter == null) {
            colorBalanceFilter = new VignetteFilter();
        }
        if (colorBalanceFilter != null)
            colorBalanceFilter.updateVignette( getAdjustValue(6L));

        if ((adjustValuesMap.containsKey(26L) || adjustValuesMap.containsKey(27L)) && splitToningFilter == null) {
            splitToningFilter = new SwirlFilter2();
        }
        if (splitToningFilter != null) {
            // This filter is created once key 26 or 27 is present. Radius maps 0 to 0.12 and 100
            // to 1.0. The angle, and the center taken from ids 28 and 29, are scaled by 1/100.
            // Each value is mirrored onto bulgeFilter, with the angle used as its strength.
            splitToningFilter.radius = (float) (getAdjustValue(26L) / 100.0 * 0.88f + 0.12f);
            splitToningFilter.bulgeFilter.radius = splitToningFilter.radius;
            splitToningFilter.angle = (float) (getAdjustValue(27L) / 100.0 * 1.0f + 0.0f);
            splitToningFilter.bulgeFilter.strength = splitToningFilter.angle;
            splitToningFilter.center[0] = (float) (getAdjustValue(28L) / 100.0);
            splitToningFilter.bulgeFilter.center[0] = (float) (getAdjustValue(28L) / 100.0);
            splitToningFilter.center[1] = (float) (getAdjustValue(29L) / 100.0);
            splitToningFilter.bulgeFilter.center[1] = (float) (getAdjustValue(29L) / 100.0);
        }


        // Any of the three being non-default creates the filter. Angle maps 100 to π, radius maps
        // 100 to 10, and strength maps 100 to 1. The center is not set here but in the draw phase
        // below.
        if ((!isAdjustDefault(23L)
                || !isAdjustDefault(24L)
                || !isAdjustDefault(25L)) && colorMixFilter == null) {
            colorMixFilter = new SwirlFilter();
        }
        if (colorMixFilter != null) {
            colorMixFilter.angle = (float) (getAdjustValue(23L) * (float) Math.PI / 100.0 + 0.0f);
            colorMixFilter.radius = (float) (getAdjustValue(24L) * 10.0 / 100.0 + 0.0f);
            colorMixFilter.strength = (float) (getAdjustValue(25L) * 1.0 / 100.0 + 0.0f);
        }

        // 准备
        if (brightnessFilter != null) {
            // Prepare phase: it runs for the created filters whether or not their pass will draw
            // on this call.
            brightnessFilter.prepare();
        }
        if (contrastFilter != null) {
            contrastFilter.prepare();
        }
        if (temperatureFilter != null) {
            temperatureFilter.prepare();
        }
        if (sharpnessFilter != null) {
            sharpnessFilter.prepare();
        }
        GlUtil.checkGlError("hhhhh");
        if (shadowHighlightFilter != null) {
            shadowHighlightFilter.prepare();
            GlUtil.checkGlError("jjjjj");
        }
        if (fadeFilter != null) {
            fadeFilter.prepare();
        }
        if (curveFilter != null) {
            curveFilter.prepare();
        }
        if (highlightFilter != null) {
            highlightFilter.prepare();
        }
        if (vignetteFilter != null) {
            vignetteFilter.prepare();
        }
        if (bloomFilter != null) {
            bloomFilter.prepare();
        }
        if (tintFilter != null) {
            tintFilter.prepare();
        }
        if (detailFilter != null) {
            detailFilter.prepare();
        }
        if (dehazeFilter != null) {
            dehazeFilter.prepare();
        }
        if (clarityFilter != null) {
            clarityFilter.prepare();
        }
        if (hueRotateFilter != null) {
            hueRotateFilter.prepare();
        }
        if (hslFilter != null) {
            hslFilter.prepare();
        }
        if (noiseFilter != null) {
            noiseFilter.prepare();
        }
        if (colorBalanceFilter != null) {
            colorBalanceFilter.prepare();
        }
        if (blurFilter != null) {
            blurFilter.prepare();
        }
        if (chromaticFilter != null) {
            chromaticFilter.prepare();
        }
        if (splitToningFilter != null) {
            splitToningFilter.prepare();
        }
        if (colorMixFilter != null) {
            colorMixFilter.prepare();
        }

        //应用
        if (dehazeFilter != null) {
            // Draw phase. The order is fixed, and each pass takes the previous output. This first
            // pass reads gi directly, which equals last at this point, and runs whenever the
            // filter exists.
            last = dehazeFilter.process(gi);
        }

        // Passes gated by isAdjustDefault are skipped at their default value even though they were
        // prepared. Ungated ones, such as tintFilter, highlightFilter, detailFilter and
        // bloomFilter, draw on every call once created.
        if (clarityFilter != null && !isAdjustDefault(43L)) {
            last = clarityFilter.process(last);
        }
        if (brightnessFilter != null && !isAdjustDefault(0L)) {
            last = brightnessFilter.process(last);
        }
        if (contrastFilter != null && !isAdjustDefault(1L)) {
            last = contrastFilter.process(last);
        }
        if (sharpnessFilter != null && (!isAdjustDefault(2L) || !isAdjustDefault(10L))) {
            last = sharpnessFilter.process(last);
        }
        if (tintFilter != null) {
            last = tintFilter.process(last);
        }
        if (highlightFilter != null) {
            last = highlightFilter.process(last);
        }
        if (temperatureFilter != null && !isAdjustDefault(5L)) {
            last = temperatureFilter.process(last);
        }
        if (colorBalanceFilter != null && !isAdjustDefault(6L)) {
            last = colorBalanceFilter.process(last);
        }
        if (detailFilter != null) {
            last = detailFilter.process(last);
        }
        if (shadowHighlightFilter != null && (!isAdjustDefault(9L) || !isAdjustDefault(8L))) {
            last = shadowHighlightFilter.process(last);
        }
        if (fadeFilter != null && !isAdjustDefault(11L)) {
            last = fadeFilter.process(last);
        }
        if (blurFilter != null && !isAdjustDefault(12L)) {
            last = blurFilter.process(last);
        }
        if (hueRotateFilter != null && !isAdjustDefault(15L)) {
            last = hueRotateFilter.process(last);
        }
        if (noiseFilter != null && !isAdjustDefault(16L)) {
            last = noiseFilter.process(last);
        }
        if (tonalFilter != null && !isAdjustDefault(18L)) {
            last = tonalFilter.process(last);
        }
        if (bloomFilter != null) {
            last = bloomFilter.process(last);
        }
        if (chromaticFilter != null && !isAdjustDefault(22L)) {
            last = chromaticFilter.process(last);
        }
        if (colorMixFilter != null) {
            // The center is overwritten on each call with the incoming texture's width and height,
            // and the mask is cleared before drawing.
            colorMixFilter.center[0] = last.width;
            colorMixFilter.center[1] = last.height;
            colorMixFilter.maskTexture = null;
            last = colorMixFilter.process(last);
        }
        if (splitToningFilter != null) {
            last = splitToningFilter.process(last);
        }

        // This pass runs only while the values are non-default, even though parameters were also
        // pushed when the values had just changed.
        if (hslFilter != null && !adjustArgs.isHslDefaultValue()) {
            last = hslFilter.process(last);
        }
        if (hslState != null && !adjustArgs.isNewHSLDefaultValue()) {
            // The color stage gets the whole preset object filled above, and its output texture
            // feeds the apply stage.
            hslState.hslColorStage.hueColors = hslState.hslParams;
            GlTexture picked = hslState.hslColorStage.process(last);
            float[] lightnessShifts = hslState.hslParams.lightnessShifts;
            float[] shiftValues = hslState.hslApplyStage.blueShiftValues;
            // Only the first three shift values are passed on
            if (lightnessShifts.length >= shiftValues.length) {
                // The guard compares whole lengths: lightnessShifts has 5 entries, so the copy
                // happens whenever blueShiftValues has at most 5.
                shiftValues[0] = lightnessShifts[0];
                shiftValues[1] = lightnessShifts[1];
                shiftValues[2] = lightnessShifts[2];
            }
            last = hslState.hslApplyStage.process(picked);
        }

        // The curve pass runs after the HSL stages and honors curveDisabled, which may have been
        // set on an earlier call.
        if (curveFilter != null && !curveDisabled) {
            last = curveFilter.process(last);
        }

        // This GammaFilter pass runs last and on every call once created, so its output is what
        // the method returns.
        if (vignetteFilter != null) {
            last = vignetteFilter.process(last);
        }
        return last;
    }
}

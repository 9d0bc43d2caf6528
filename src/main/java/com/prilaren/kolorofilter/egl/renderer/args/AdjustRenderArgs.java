/*
 * Holds the settings one adjustment render reads: numeric values keyed by id, a 24-entry HSL float
 * array whose neutral value is 0.5, an HSLUIModel of per-color edits, and curve point data.
 * updateHslValues and setCurvePointData set two dirty flags that tell a renderer whether HSL or
 * curve input changed, and only the matching setters clear them. The copy constructor and
 * copyValueFrom both deep-copy curves and HSL edits. Equality comes in layers: equals also weighs
 * the flags, isTheSameValue compares values only, isTheSameValueToRender adds curve shapes, and
 * isTheSameAsAno adds curve-data equality.
 */
package com.prilaren.kolorofilter.egl.renderer.args;

import android.graphics.PointF;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.kolorofilter.entity.CurvePointsInfo;
import com.prilaren.kolorofilter.entity.CurveValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AdjustRenderArgs {

    private boolean disabledRender;

    private boolean disabledPartialAdjustRender;

    /**
     * Keyed by adjustment id. isTheSameValue compares the Double values with Double.equals.
     */
    private Map<Long, Double> adjustValuesMap = new HashMap<>();

    /**
     * copyValueFrom and updateHslValues copy exactly this length of 24, and isHslDefaultValue
     * treats 0.5 in every slot as default.
     */
    private float[] hslValues = new float[24];

    /**
     * Starts true, so a new or copied instance reads as changed until a caller clears the flag.
     */
    private boolean hslValueChanged = true;

    private boolean curvePointDatChanged = true;

    private HSLUIModel hslUIModel = new HSLUIModel();

    private CurvePointsInfo curvePointData;

    /**
     * Starts neutral, with every HSL slot at 0.5 and curve data built and then initialized through
     * init.
     */
    public AdjustRenderArgs() {
        Arrays.fill(hslValues, 0.5f);
        curvePointData = new CurvePointsInfo();
        curvePointData.init();
    }

    /**
     * Deep-copies values, the HSL array, curves and HSL edits from args. The disabled flags stay
     * false and both changed flags stay true; none of them is copied. A null curve source gives
     * fresh initialized curves.
     */
    public AdjustRenderArgs(AdjustRenderArgs args) {
        System.arraycopy(args.getHslValues(), 0, hslValues, 0, args.getHslValues().length);
        for (Map.Entry<Long, Double> entry : args.getAdjustValuesMap().entrySet()) {
            adjustValuesMap.put(entry.getKey(), entry.getValue());
        }
        if (args.getCurvePointData() != null) {
            curvePointData = new CurvePointsInfo(args.getCurvePointData());
        } else {
            curvePointData = new CurvePointsInfo();
            curvePointData.init();
        }
        hslUIModel.copyValueFrom(args.getHslUIModel());
    }

    private boolean checkValueIsDefault(Map<Long, Double> argsValue) {
        for (Long id : argsValue.keySet()) {
            Double value = argsValue.get(id);
            boolean isZero = id == 15L
                || id == 7L
                || id == 36L
                || id == 4L
                || id == 12L
                || id == 16L
                || id == 26L
                || id == 23L;
            if (isZero) {
                if (value == null || value == 0) {
                    continue;
                } else {
                    return false;
                }
            }
            boolean isGrainParams = id == 1201L || id == 1202L;
            if (isGrainParams) {
                if (value == null || value == 25) {
                    continue;
                } else {
                    return false;
                }
            }
            if (id == 27L) {
                if (value == null || value == 70) {
                    continue;
                } else {
                    return false;
                }
            }
            if (id == 25L) {
                if (value == null || value == 75) {
                    continue;
                } else {
                    return false;
                }
            }
            if (value == null || value == 50) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    @JsonIgnore
    public void copyValueFrom(AdjustRenderArgs args) {
        if (args == null) {
            return;
        }
        adjustValuesMap.clear();
        for (Map.Entry<Long, Double> entry : args.getAdjustValuesMap().entrySet()) {
            adjustValuesMap.put(entry.getKey(), entry.getValue());
        }
        if (args.getAdjustValuesMap().size() == 0) {
            for (Long id : adjustValuesMap.keySet()) {
                boolean isZero = id == 15L
                    || id == 7L
                    || id == 36L
                    || id == 4L
                    || id == 12L
                    || id == 16L
                    || id == 26L
                    || id == 23L;
                if (isZero) {
                    adjustValuesMap.put(id, 0.0);
                    continue;
                }
                boolean isGrainParams = id == 1201L || id == 1202L;
                if (isGrainParams) {
                    adjustValuesMap.put(id, 25.0);
                    continue;
                }
                if (id == 27L) {
                    adjustValuesMap.put(id, 0.0);
                    continue;
                }
                if (id == 25L) {
                    adjustValuesMap.put(id, 75.0);
                    continue;
                }
                if (id == 24L) {
                    adjustValuesMap.put(id, 0.0);
                    continue;
                }
                adjustValuesMap.put(id, 50.0);
            }
        }
        System.arraycopy(args.getHslValues(), 0, hslValues, 0, hslValues.length);
        if (args.getCurvePointData() != null) {
            curvePointData = new CurvePointsInfo(args.getCurvePointData());
        } else {
            curvePointData = new CurvePointsInfo();
            curvePointData.init();
        }
        hslUIModel.copyValueFrom(args.getHslUIModel());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdjustRenderArgs that = (AdjustRenderArgs) o;
        // Includes both disabled flags and both changed flags, so two instances with identical
        // values can still be unequal here; isTheSameValue compares values alone.
        return disabledRender == that.disabledRender
            && disabledPartialAdjustRender == that.disabledPartialAdjustRender
            && curvePointDatChanged == that.curvePointDatChanged && hslValueChanged == that.hslValueChanged
            && Objects.equals(curvePointData, that.curvePointData) && Objects.equals(adjustValuesMap, that.adjustValuesMap)
            && Arrays.equals(hslValues, that.hslValues) && hslUIModel.equals(that.hslUIModel);
    }

    /**
     * Curves with different touch point counts are unequal. All points are indexed only up to
     * curveValue1's count; curveValue2 must have at least as many, and any extra are not compared.
     */
    @JsonIgnore
    public boolean equalsCurveValue(CurveValue curveValue1, CurveValue curveValue2) {
        if (curveValue1 == null && curveValue2 == null) {
            return true;
        } else if (curveValue1 != null && curveValue2 != null) {
            // The changed flag is checked before any point, so identical points with different
            // flags count as unequal.
            if (curveValue1.isChanged() != curveValue2.isChanged()) {
                return false;
            }
            if (curveValue1.getTouchPoints().size() != curveValue2.getTouchPoints().size()) {
                return false;
            }
            for (int i = 0; i < curveValue1.getTouchPoints().size(); i++) {
                PointF p0 = curveValue1.getTouchPoints().get(i);
                PointF p1 = curveValue2.getTouchPoints().get(i);
                if (p0.x != p1.x) {
                    return false;
                }
                if (p0.y != p1.y) {
                    return false;
                }
            }
            for (int i = 0; i < curveValue1.getAllPoints().size(); i++) {
                PointF p0 = curveValue1.getAllPoints().get(i);
                PointF p1 = curveValue2.getAllPoints().get(i);
                if (p0.x != p1.x) {
                    return false;
                }
                if (p0.y != p1.y) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public Map<Long, Double> getAdjustValuesMap() {
        return adjustValuesMap;
    }

    public CurvePointsInfo getCurvePointData() {
        return curvePointData;
    }

    public HSLUIModel getHslUIModel() {
        return hslUIModel;
    }

    public float[] getHslValues() {
        return hslValues;
    }

    @Override
    public int hashCode() {
        // hslUIModel is left out. Instances that are equal under equals still get the same hash;
        // unequal instances just collide more often.
        int result = Objects.hash(disabledRender, disabledPartialAdjustRender, curvePointData,
            curvePointDatChanged, adjustValuesMap, hslValueChanged
        );
        result = 31 * result + Arrays.hashCode(hslValues);
        return result;
    }

    public boolean isCurvePointDataChanged() {
        return curvePointDatChanged;
    }

    public boolean isDisabledPartialAdjustRender() {
        return disabledPartialAdjustRender;
    }

    public boolean isDisabledRender() {
        return disabledRender;
    }

    /**
     * Each slot must lie within 0.001 of 0.5: 0.5005 passes and 0.502 fails. A null array counts
     * as default.
     */
    public boolean isHslDefaultValue() {
        if (hslValues == null) {
            return true;
        }
        for (int i = 0; i < hslValues.length; i++) {
            if (Math.abs(hslValues[i] - 0.5f) > 0.001) {
                return false;
            }
        }
        return true;
    }

    public boolean isHslValueChanged() {
        return hslValueChanged;
    }

    @JsonIgnore
    public boolean isNewHSLDefaultValue() {
        for (HSLSingleColorItemModel itemModel : hslUIModel.defaultColors.values()) {
            if (!itemModel.isDefaultValue()) {
                return false;
            }
        }
        for (HSLSingleColorItemModel pickModel : hslUIModel.pickColors) {
            if (!pickModel.isDefaultValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Delegates to HSLUIModel.isDefaultValue, which also requires the pick list to be empty. A
     * null model counts as initial.
     */
    public boolean isNewHSLInitialValue() {
        if (hslUIModel == null) {
            return true;
        } else {
            return hslUIModel.isDefaultValue();
        }
    }

    @JsonIgnore
    public boolean isTheSameAsAno(AdjustRenderArgs ano) {
        if (!isTheSameValue(ano)) {
            return false;
        }
        if (this.curvePointData != null) {
            return Objects.equals(this.curvePointData, ano.getCurvePointData());
        }
        return false;
    }

    @JsonIgnore
    public boolean isTheSameValue(AdjustRenderArgs ano) {
        Map<Long, Double> anoAdjustValuesMap = ano.getAdjustValuesMap();
        if (anoAdjustValuesMap.size() != adjustValuesMap.size()) {
            return false;
        }
        for (Map.Entry<Long, Double> entry : anoAdjustValuesMap.entrySet()) {
            if (!entry.getValue().equals(adjustValuesMap.get(entry.getKey()))) {
                return false;
            }
        }
        if (!Arrays.equals(hslValues, ano.getHslValues())) {
            return false;
        }
        if (hslUIModel != null) {
            return hslUIModel.isTheSameValue(ano.getHslUIModel());
        }
        return true;
    }

    @JsonIgnore
    public boolean isTheSameValueToRender(AdjustRenderArgs ano) {
        if (!isTheSameValue(ano)) {
            return false;
        }
        if (this.curvePointData == null) {
            return ano.curvePointData == null || ano.curvePointData.isDefaultValue();
        }
        return this.curvePointData.getColorType() == ano.getCurvePointData().getColorType()
            && equalsCurveValue(this.curvePointData.getRgbValue(), ano.getCurvePointData().getRgbValue())
            && equalsCurveValue(this.curvePointData.getRedValue(), ano.getCurvePointData().getRedValue())
            && equalsCurveValue(this.curvePointData.getGreenValue(), ano.getCurvePointData().getGreenValue())
            && equalsCurveValue(this.curvePointData.getBlueValue(), ano.getCurvePointData().getBlueValue());
    }

    /**
     * Zeroes the per-color HSL edits only and leaves the float array alone; resetHslValues does
     * the opposite. Neither method sets hslValueChanged.
     */
    public void resetHSLValuesToDefaultValue() {
        hslUIModel.reset();
    }

    public void resetHslValues() {
        Arrays.fill(hslValues, 0.5f);
    }

    /**
     * Stores the given object itself, not a copy, so later edits to it show up here. Marks the
     * curves as changed.
     */
    public void setCurvePointData(CurvePointsInfo curvePointData) {
        this.curvePointData = curvePointData;
        this.curvePointDatChanged = true;
    }

    public void setCurvePointDatChanged(boolean curvePointDatChanged) {
        this.curvePointDatChanged = curvePointDatChanged;
    }

    public void setDisabledPartialAdjustRender(boolean disabledPartialAdjustRender) {
        this.disabledPartialAdjustRender = disabledPartialAdjustRender;
    }

    public void setDisabledRender(boolean disabledRender) {
        this.disabledRender = disabledRender;
    }

    public void setHslValueChanged(boolean hslValueChanged) {
        this.hslValueChanged = hslValueChanged;
    }

    /**
     * Copies the first 24 entries of colors, so a shorter array throws
     * ArrayIndexOutOfBoundsException. Marks HSL as changed.
     */
    public void updateHslValues(float[] colors) {
        System.arraycopy(colors, 0, hslValues, 0, hslValues.length);
        this.hslValueChanged = true;
    }
}

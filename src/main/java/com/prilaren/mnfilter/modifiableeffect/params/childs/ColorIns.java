/*
 * Describes a color parameter whose default is a hex string, turned into a packed ARGB int by
 * android.graphics.Color.parseColor. That int is what is stored in and compared against the
 * FxBean. Blending mixes two stored colors channel by channel.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import app.fx.params.FxBean;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;

public class ColorIns extends FxParamIns {

    public String colorHex = "#ffffff";

    public ColorIns() {
    }

    @Override
    @JsonIgnore
    public int getVType() {
        return ValueType.COLOR;
    }

    @Override
    public boolean equalDefault(FxBean fxBean) {
        if (!fxBean.params.containsKey(paramName))
            return true;
        int c = fxBean.getInt(paramName);
        return c == getColorInt();
    }

    @Override
    public void addDefault(FxBean b) {
        b.setInt(getColorInt(), paramName);
    }

    public String getColorHex() {
        return colorHex;
    }

    /**
     * Parses on every call, so a colorHex that can't be parsed makes equalDefault and addDefault
     * fail as well.
     */
    @JsonIgnore
    public int getColorInt() {
        return Color.parseColor(colorHex);
    }

    @Override
    public ITransform<Integer> getUITransformer() {
        return super.getUITransformer();
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    /**
     * Alpha, red, green and blue are each masked out, shifted down to 0–255, blended linearly,
     * truncated and shifted back; the unsigned shift keeps alpha positive. For example, alpha 0x00
     * to 0xFF at ratio 0.5 gives 127.5, stored as 127 (0x7F).
     */
    @Override
    public void interpolateValue(FxBean target, FxBean lower, FxBean upper, float ratio) {
        if (!lower.params.containsKey(paramName)) return;
        int l = lower.getInt(paramName);
        int u = upper.getInt(paramName);
        String pn = paramName;
        int c = (l & 0xFF000000) >>> 24;
        int temp = (u & 0xFF000000) >>> 24;
        temp = (int) ((temp - c) * ratio + c);
        temp = temp << 24;
        int k = l & 0x00FF0000;
        int tk = u & 0x00FF0000;
        k = k >>> 16;
        tk = tk >>> 16;
        temp |= (int) ((tk - k) * ratio + k) << 16;
        k = l & 0x0000FF00;
        tk = u & 0x0000FF00;
        k = k >>> 8;
        tk = tk >>> 8;
        temp |= (int) ((tk - k) * ratio + k) << 8;
        k = l & 0x000000FF;
        tk = u & 0x000000FF;
        temp |= (int) ((tk - k) * ratio + k);
        target.setInt(temp, pn);
    }

    @Override
    public FxParamIns clone_() {
        return new ColorIns(this);
    }

    public ColorIns(ColorIns ins) {
        super(ins);
        this.colorHex = ins.colorHex;
    }
}

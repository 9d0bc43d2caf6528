/*
 * Describes one makeup item read from JSON by Jackson, together with runtime-only state. The group
 * predicates compare the runtime groupName against fixed group strings. The has/is-enable queries
 * scan effectBeans for an effect of a given type whose disable flag is off; they skip null entries
 * and return false when the list is null or empty. instanceCopy builds an independent copy, so a
 * caller can change the copy's effects without touching the source bean.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.makeup;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MakeupBean {
    /**
     * A bean whose name equals this value is the one isNoneBean reports as the none item.
     */
    public static final String NONE_ID = "None";
    public static final String LENS_CUSTOM_ID = "lens_custom";
    public static final String LIPS_MATERIAL_MATTE_ID = "lipstick_texture_matte";
    public static final int CURRENT_VERSION = 5;

    public int minVersionCode;
    public int maxVersionCode;
    public String name;
    public int pro;
    public int limitFree;
    public String resource;
    public float intensity;
    public boolean isLipstickShape = false;
    public String[] resources;
    public boolean isGif;
    public boolean isWholeEye;
    public String colorStr;
    @JsonIgnore
    public boolean coverLoaded;
    /**
     * Jackson does not read this field from JSON, so the owner must assign it after parsing; until
     * then it stays empty and each fixed-name group predicate below returns false.
     */
    @JsonIgnore
    public String groupName = "";
    public List<MakeupEffectBean> effectBeans;
    public HashMap<String, String> displayName;
    public HashMap<String, String> cover;


    @JsonIgnore
    public boolean isLipsGroup() {
        return Objects.equals(groupName, "lipstick");
    }

    @JsonIgnore
    public boolean isLipsMaterialGroup() {
        return Objects.equals(groupName, "lipstick_texture");
    }

    @JsonIgnore
    public boolean isLipsMaterialNoneBean() {
        // The name literal has the same value as LIPS_MATERIAL_MATTE_ID, so only the matte texture
        // item in the lipstick_texture group matches.
        return Objects.equals(groupName, "lipstick_texture") && Objects.equals(name, "lipstick_texture_matte");
    }

    @JsonIgnore
    public boolean hasLipsColorOrShapeEnable() {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        // Both flags are gathered over the whole list and then OR'd, so the result is true when
        // any enabled, non-null effect has type 1 or 17; for example, a disabled type 1 plus an
        // enabled type 17 gives true.
        boolean hasColor = false, hasLipShape = false;
        for (MakeupEffectBean effectBean : effectBeans) {
            if (effectBean == null) {
                continue;
            }
            if (effectBean.type == 1 && !effectBean.disable) {
                hasColor = true;
            }
            if (effectBean.type == 17 && !effectBean.disable) {
                hasLipShape = true;
            }
        }
        return hasColor || hasLipShape;
    }

    @JsonIgnore
    public boolean hasLipsMaterial() {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean effectBean : effectBeans) {
            if (effectBean == null) {
                continue;
            }
            // Unlike hasLipsMaterialEnable, this check ignores disable, so a disabled type 16
            // effect still counts.
            if (effectBean.type == 16) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasLipsMaterialEnable() {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean effectBean : effectBeans) {
            if (effectBean == null) {
                continue;
            }
            if (effectBean.type == 16 && !effectBean.disable) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasLipsShapeEnable() {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean effectBean : effectBeans) {
            if (effectBean == null) {
                continue;
            }
            if (effectBean.type == 17 && !effectBean.disable) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean isNoneBean() {
        return Objects.equals(name, NONE_ID);
    }

    @JsonIgnore
    public boolean isPBRGroup() {
        return Objects.equals(groupName, "pbr");
    }

    @JsonIgnore
    public boolean isSkinTexture() {
        return Objects.equals(groupName, "skin_texture");
    }

    /**
     * General form of the type checks: it returns true on the first non-null effect of the given
     * type that is not disabled.
     */
    @JsonIgnore
    public boolean isEnableEffectType(int type) {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean effectBean : effectBeans) {
            if (effectBean == null) {
                continue;
            }
            if (effectBean.type == type && !effectBean.disable) {
                return true;
            }
        }
        return false;
    }

    public boolean isGroup(String group) {
        return Objects.equals(groupName, group);
    }

    public boolean isSupportColorChange(int type) {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean effectBean : effectBeans) {
            if (effectBean == null) {
                continue;
            }
            // All three conditions must hold on the same effect, so an enabled effect without
            // colour-change support does not count, even if a disabled effect of that type
            // supports it.
            if (effectBean.type == type && !effectBean.disable && effectBean.supportColorChange) {
                return true;
            }
        }
        return false;
    }

    public boolean hasEffectEnableAndSupportColorChange(int type) {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean effectBean : effectBeans) {
            if (effectBean == null) {
                continue;
            }
            if (effectBean.type == type && !effectBean.disable && effectBean.supportColorChange) {
                return true;
            }
        }
        return false;
    }

    /**
     * The copy shares no mutable list, array or map with this bean, so editing the copy's effects
     * or names leaves the source unchanged.
     */
    @JsonIgnore
    public MakeupBean instanceCopy() {
        final MakeupBean bean = new MakeupBean();

        bean.groupName = groupName;
        bean.minVersionCode = minVersionCode;
        bean.maxVersionCode = maxVersionCode;
        bean.name = name;
        bean.pro = pro;
        bean.limitFree = limitFree;
        bean.resource = resource;
        bean.intensity = intensity;
        // clone makes a new array that holds the same String references, which is enough because
        // strings are immutable.
        bean.resources = resources == null ? null : resources.clone();
        bean.isGif = isGif;
        bean.isWholeEye = isWholeEye;
        bean.colorStr = colorStr;
        bean.isLipstickShape = isLipstickShape;

        final ArrayList<MakeupEffectBean> beans = new ArrayList<>();
        if (effectBeans != null) {
            for (MakeupEffectBean effectBean : effectBeans) {
                // Null entries stay null, so the copy's list keeps the same size and positions as
                // the original.
                beans.add(effectBean == null ? null : effectBean.instanceCopy());
            }
        }
        // This is always a fresh map, so the copy's displayName is non-null even when the source
        // has none; likewise effectBeans becomes an empty list rather than null.
        bean.displayName = new HashMap<>();
        if (displayName != null) {
            bean.displayName.putAll(displayName);
        }

        bean.effectBeans = beans;
        return bean;
    }

}

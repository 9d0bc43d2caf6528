/*
 * Describes one effect parameter and the operations on the value an FxBean keeps under paramName:
 * checking whether the stored value equals the default, writing the default, and blending two
 * beans into a target by a ratio. The base versions report true or do nothing, and each subclass
 * overrides them for its kind of value. Jackson picks the subclass from the JSON "valueType"
 * property. clone_ lets containers copy a descriptor while keeping its concrete type.
 */
package com.prilaren.mnfilter.modifiableeffect.params;

import app.fx.params.FxBean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prilaren.mnfilter.modifiableeffect.params.childs.ChoiceIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.ColorIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.FloatIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.IntIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.SetIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.VectorIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;
import com.prilaren.mnfilter.modifiableeffect.params.transform.UITransformFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * The valueType name in the JSON selects which of these subclasses is built when a descriptor is
 * read.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "valueType", visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = IntIns.class, name = "int"),
        @JsonSubTypes.Type(value = ChoiceIns.class, name = "choice"),
        @JsonSubTypes.Type(value = FloatIns.class, name = "float"),
        @JsonSubTypes.Type(value = VectorIns.class, name = "vector"),
        @JsonSubTypes.Type(value = ColorIns.class, name = "color"),
        @JsonSubTypes.Type(value = SetIns.class, name = "set")
})
public class FxParamIns {
    public int type;
    public String paramName;
    public Map<String, String> displayName = new HashMap<>();
    public boolean visible = true;
    public String paramUITransformer = "";

    // Source-only constant holder; each subclass's getVType returns one of these, matching its
    // JSON valueType name.
    @Retention(RetentionPolicy.SOURCE)
    public @interface ValueType {
        int INTEGER = 0;
        int CHOICE = 1;
        int FLOAT = 2;
        int VECTOR = 3;
        int COLOR = 4;
        int SET = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UiType {
        int SEEKBAR_F = 0;
        int SEEKBAR_COLOR = 1;
        int SEEKBAR_I = 2000;
        int CHOICE = 2002;
        int SPLIT_BAR = 2001;
        int SWITCH = 2003;
        int RV_DYNAMIC = 2004;
        int RV_DYNAMIC_MATERIAL = 2005;
        int RV_COLOR = 4000;

        int RV_TEXT_MATERIAL = 4001;

      //浮点到弧度
        int SEEKBAR_F_DOT_TO_RADIAN = 1001;

        int CHOICE_SEEKBAR = 3000;

        int CHOICE_SEEKBAR_DOT_TO_ROTATION = 3001;
    }

    public FxParamIns() {
    }

    @JsonIgnore
    public String getDN() {
        return "";
    }

    // Ignored by Jackson, so a descriptor's kind comes only from the valueType property; the base
    // returns 0 and each subclass overrides it.
    @JsonIgnore
    public int getVType() {
        return 0;
    }

    public Map<String, String> getDisplayName() {
        return displayName;
    }

    public String getParamName() {
        return paramName;
    }

    public int getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }

    protected ITransform<Object> uiTransformer;

    // Built from paramUITransformer on the first call and then cached, so changing
    // paramUITransformer afterwards does not rebuild it. Subclasses override this only to narrow
    // the generic type.
    @JsonIgnore
    public ITransform getUITransformer() {
        if (uiTransformer == null) {
            uiTransformer = UITransformFactory.buildUITransformer(paramUITransformer);
        }
        return uiTransformer;
    }

    // In the base, every bean counts as default, addDefault writes nothing and interpolateValue
    // leaves the target unchanged, so a descriptor of no listed subclass takes no part in these
    // steps.
    public boolean equalDefault(FxBean fxBean) {
        return true;
    }

    public void addDefault(FxBean b) {

    }

    public void setDisplayName(Map<String, String> displayName) {
        this.displayName = displayName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void interpolateValue(FxBean target, FxBean lower, FxBean upper, float ratio) {

    }

    public FxParamIns clone_() {
        return new FxParamIns(this);
    }

    // Copies the display-name map so edits to one copy's names don't reach the other, while the
    // cached transformer instance is shared by both.
    public FxParamIns(FxParamIns param) {
        this.type = param.type;
        this.paramName = param.paramName;
        this.displayName = new HashMap<>(param.displayName);
        this.visible = param.visible;
        this.paramUITransformer = param.paramUITransformer;
        this.uiTransformer = param.uiTransformer;
    }
}

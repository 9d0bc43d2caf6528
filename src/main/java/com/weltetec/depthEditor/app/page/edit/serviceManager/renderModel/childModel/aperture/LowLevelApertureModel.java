/*
 * Holds an integer blur level and a focus type that selects the foreground or background constant,
 * with defaults of 15 and foreground. The copy constructor and copyValueFrom copy both fields, and
 * isTheSameAsAno compares them exactly.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture;

public class LowLevelApertureModel {

    // don't modify
    public static final int BLUR_MIN = 0;
    // don't modify
    public static final int BLUR_MAX = 99;
    // don't modify
    public static final int BLUR_DEF = 15;

    // don't modify
    public static final int FOCUS_TYPE_FG = 0;
    // don't modify
    public static final int FOCUS_TYPE_BG = 1;

    /**
     * The setters do not clamp to BLUR_MIN..BLUR_MAX.
     */
    private int blur;

    /**
     * Expected to hold FOCUS_TYPE_FG or FOCUS_TYPE_BG, but setFocusType accepts any int.
     */
    private int focusType;

    // ---------------------------------------------
    // region constructors

    public LowLevelApertureModel() {
        blur = BLUR_DEF;
        focusType = FOCUS_TYPE_FG;
    }

    // copy constructors
    public LowLevelApertureModel(LowLevelApertureModel ano) {
        blur = ano.blur;
        focusType = ano.focusType;
    }

    // endregion
    // ---------------------------------------------
    // region copyValueFrom

    public void copyValueFrom(LowLevelApertureModel ano) {
        // ano must not be null, because its fields are read with no check.
        blur = ano.blur;
        focusType = ano.focusType;
    }

    // endregion
    // ---------------------------------------------
    // region getter/setter

    public int getBlur() {
        return blur;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public int getFocusType() {
        return focusType;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    // endregion
    // ---------------------------------------------
    // region utils

    @Override
    public String toString() {
        // Prints blur only; focusType is not part of the text.
        return "LowLevelApertureModel{" +
                "blur=" + blur +
                '}';
    }

    public boolean isTheSameAsAno(LowLevelApertureModel ano) {
        // Ints need no tolerance, so both fields are compared with !=; ano must not be null.
        if (this.blur != ano.blur) {
            return false;
        }

        if (this.focusType != ano.focusType)
            return false;

        return true;
    }

    // endregion
}

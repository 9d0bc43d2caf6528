/*
 * Deprecated holder for one int value that starts at DEF_VALUE, which equals MAX_VALUE (100).
 * setValue does not clamp, so the -100 to 100 range is kept only by callers.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

@Deprecated
public class FrameLinearModel {
    public static final int MAX_VALUE = 100;
    public static final int MIN_VALUE = -100;
    public static final int DEF_VALUE = 100;
    private int value = DEF_VALUE;

    public FrameLinearModel() {

    }

    public FrameLinearModel(FrameLinearModel r) {
        value = r.value;
    }

    public void copyValueFrom(FrameLinearModel r) {
        value = r.value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isTheSameAsAno(FrameLinearModel r) {
        if (value != r.value) {
            return false;
        }
        return true;
    }
}

/*
 * Stores one background colour type, white (1) by default, with copy and comparison helpers.
 * setType stores any int it is given, because nothing checks the value against the constants.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

public class FrameBgColorModel {
    private @Type int type = Type.BG_COLOR_TYPE_WHITE;

    public @interface Type {
        int BG_COLOR_TYPE_BLACK = 0;
        int BG_COLOR_TYPE_WHITE = 1;
    }

    public FrameBgColorModel() {

    }

    public FrameBgColorModel(FrameBgColorModel r) {
        type = r.type;
    }

    public void copyValueFrom(FrameBgColorModel r) {
        type = r.type;
    }

    public int getType() {
        return type;
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public boolean isTheSameAsAno(FrameBgColorModel r) {
        if (type != r.type) {
            return false;
        }
        return true;
    }
}

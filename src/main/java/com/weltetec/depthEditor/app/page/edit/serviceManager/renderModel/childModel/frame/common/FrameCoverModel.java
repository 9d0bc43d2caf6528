/*
 * Deprecated holder for a single cover-or-joint type, JOINT (1) by default, with copy and equality
 * helpers like the other frame submodels.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

@Deprecated
public class FrameCoverModel {

    public @interface TYPE {
        int COVER = 0;
        int JOINT = 1;
    }

    private @TYPE int type = TYPE.JOINT;

    public FrameCoverModel() {

    }

    public FrameCoverModel(FrameCoverModel r) {
        type = r.type;
    }

    public void copyValueFrom(FrameCoverModel r) {
        type = r.type;
    }

    @TYPE
    public int getType() {
        return type;
    }

    public void setType(@TYPE int type) {
        this.type = type;
    }

    public boolean isTheSameAsAno(FrameCoverModel r) {
        if (type != r.type) {
            return false;
        }
        return true;
    }
}

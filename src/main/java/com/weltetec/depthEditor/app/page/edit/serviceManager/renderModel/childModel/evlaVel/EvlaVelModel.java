/*
 * Holds a flare id and an opacity value for one effect layer, with a copy constructor, an in-place
 * copy and a comparison that matches both fields.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel;

import android.text.TextUtils;

public class EvlaVelModel {

    public static final int OPACITY_MIN = 0;
    public static final int OPACITY_MAX = 100;
    /**
     * A new model starts here; setOpacity stores its argument as given, so callers keep the value
     * within OPACITY_MIN to OPACITY_MAX.
     */
    public static final int OPACITY_DEF = 80;

    private int opacity;

    private String flareId;

    public EvlaVelModel() {
        flareId = "None";
        opacity = OPACITY_DEF;
    }

    public EvlaVelModel(EvlaVelModel modelSrc) {
        this.flareId = modelSrc.flareId;
        this.opacity = modelSrc.opacity;
    }

    public void copyValueFrom(EvlaVelModel modelSrc) {
        this.flareId = modelSrc.flareId;
        this.opacity = modelSrc.opacity;
    }

    public String getFlareId() {
        return flareId;
    }

    public int getOpacity() {
        return opacity;
    }

    public boolean isTheSameAsAno(EvlaVelModel model) {
        // TextUtils.equals treats two null ids as equal; a null model argument throws
        // NullPointerException.
        if (!TextUtils.equals(flareId, model.flareId)) {
            return false;
        }
        if (opacity != model.opacity) {
            return false;
        }
        return true;
    }

    public void setFlareId(String flareId) {
        this.flareId = flareId;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

}

/*
 * Holds overlay settings: an opacity from 0 to 100 that defaults to 100, plus a background flag
 * and horizontal and vertical flip flags. The fields are public and also have getters and setters.
 * copyValueFrom, the copy constructor and isTheSameAsAno all cover the same four fields.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.media3.GeometryUtils;

@Deprecated
public class KoloroOverlayModel {

    public static final int OPACITY_MIN = 0;
    public static final int OPACITY_MAX = 100;
    public static final int OPACITY_DEF = 100;

    public int opacity = OPACITY_DEF;
    public boolean backgroundEnabled = false;

    public boolean horFlip = false;
    public boolean verFlip = false;

    public void copyValueFrom(KoloroOverlayModel another) {
        this.opacity = another.opacity;
        this.backgroundEnabled = another.backgroundEnabled;
        this.horFlip = another.horFlip;
        this.verFlip = another.verFlip;
    }

    public int getOpacity() {
        return opacity;
    }

    @JsonIgnore
    public float getOpacityAsProgress() {
        return GeometryUtils.normalizeInt(opacity, OPACITY_MIN, OPACITY_MAX);
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public boolean isHorFlip() {
        return horFlip;
    }

    /**
     * Compares all four fields exactly; ano must be non-null.
     */
    public boolean isTheSameAsAno(KoloroOverlayModel ano) {
        if (this.opacity != ano.opacity) {
            return false;
        }
        if (this.backgroundEnabled != ano.backgroundEnabled) {
            return false;
        }
        if (this.horFlip != ano.horFlip) {
            return false;
        }
        if (this.verFlip != ano.verFlip) {
            return false;
        }
        return true;
    }

    public boolean isVerFlip() {
        return verFlip;
    }

    public void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    public void setHorFlip(boolean horFlip) {
        this.horFlip = horFlip;
    }

    /**
     * The value is stored as given and is not clamped to the OPACITY_MIN to OPACITY_MAX range.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setVerFlip(boolean verFlip) {
        this.verFlip = verFlip;
    }

    public KoloroOverlayModel() {
    }

    public KoloroOverlayModel(KoloroOverlayModel another) {
        this.opacity = another.opacity;
        this.backgroundEnabled = another.backgroundEnabled;
        this.horFlip = another.horFlip;
        this.verFlip = another.verFlip;
    }
}

package com.weltetec.evlavel.bean;

/**
 * The flare applied over a blur: which flare and how opaque. Renderers keep their own copy and
 * take the values with copyValueFrom.
 */
public class EvlaVelParam {
    private String flareId;
    private float opacity;

    public String getFlareId() {
        return flareId;
    }

    public void setFlareId(String flareId) {
        this.flareId = flareId;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void copyValueFrom(EvlaVelParam other) {
        this.flareId = other.flareId;
        this.opacity = other.opacity;
    }
}

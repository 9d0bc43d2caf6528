package com.prilaren.beautycam.entity.cosmetic;

/**
 * One layer of a makeup effect, read from the effect's config.json: the images it draws, the
 * face part it applies to (mode), how it blends and how strongly.
 */
public class MakeupEffectItem {
    public String mode;
    public String image;
    public String image2;
    /** Name of a point file next to the images, in the form "x,y;x,y". */
    public String tex;
    public String blend;
    public float intensity;
    public float warpIntensity;
    public boolean wholeEye;
    public float meitongLeftScale;
    public float meitongRightScale;
    public boolean disableColorChange;
}

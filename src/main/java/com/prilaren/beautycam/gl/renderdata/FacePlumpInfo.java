package com.prilaren.beautycam.gl.renderdata;

/**
 * Face plump intensities per region. One slider drives them all: updateIntensity writes the same
 * value to every region, and the plump processor clamps each region to its own limit.
 */
public class FacePlumpInfo {
    public float foreheadIntensity;
    public float eyebagIntensity;
    public float nasolabialIntensity;
    public float noseIntensity;
    public float cornerIntensity;
    public float chinIntensity;
    public float cheekIntensity;

    public void updateIntensity(float intensity) {
        foreheadIntensity = intensity;
        eyebagIntensity = intensity;
        nasolabialIntensity = intensity;
        noseIntensity = intensity;
        cornerIntensity = intensity;
        chinIntensity = intensity;
        cheekIntensity = intensity;
    }

    public boolean isAdjusted() {
        return foreheadIntensity != 0
                || eyebagIntensity != 0
                || nasolabialIntensity != 0
                || noseIntensity != 0
                || cornerIntensity != 0
                || chinIntensity != 0
                || cheekIntensity != 0;
    }
}

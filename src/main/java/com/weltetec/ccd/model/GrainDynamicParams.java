/*
 * A mutable pair of grain values, strength and density, that both start at 0. Plain getters and
 * setters with no range checks.
 */
package com.weltetec.ccd.model;

public class GrainDynamicParams {
    private static final String TAG = "GrainDynamicParams";
    private float strength = 0.0f;
    private float density = 0.0f;

    public float getDensity() {
        return density;
    }

    public float getStrength() {
        return strength;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

}

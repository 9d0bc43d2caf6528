package com.prilaren.beautycam.gl.renderdata;

/**
 * The shrink-shape settings of a camera preset or recipe. The program copies, resets and checks
 * them but never sets or reads a value of its own, so this holds none and is never adjusted.
 */
public class ShrinkInfo {

    public void copyValueFrom(ShrinkInfo other) {
    }

    public boolean isAdjusted() {
        return false;
    }

    public void reset() {
    }
}

/*
 * Keeps one overlay setting: an overlay id, an intensity, horizontal and vertical flips, a
 * background-only flag and a vertex array. copyValueFrom gives each model its own vertex array,
 * and isTheSameAs compares every field, including the vertex contents.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import util.MathUtil;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;

public class CyneVelModel implements Cloneable {
    public static final long OVERLAY_NONE = -1L;

    public static final int INTENSITY_DEF = 100;
    public static final int INTENSITY_MIN = 0;
    public static final int INTENSITY_MAX = 100;

    public long overlayId = OVERLAY_NONE;
    public int intensity = CyneVelModel.INTENSITY_DEF;
    public boolean flipH, flipV;
    public boolean onlyBg;

    public float[] overlayVertex;

    public CyneVelModel() {
    }

    public CyneVelModel(CyneVelModel other) {
        copyValueFrom(other);
    }

    public void copyValueFrom(CyneVelModel other) {
        overlayId = other.overlayId;
        intensity = other.intensity;
        flipH = other.flipH;
        flipV = other.flipV;
        onlyBg = other.onlyBg;
        if (other.overlayVertex == null) {
            overlayVertex = null;
        } else {
            // A new array is made, so later writes to either model's vertices leave the other
            // model's vertices unchanged; a null source array stays null here.
            overlayVertex = Arrays.copyOf(other.overlayVertex, other.overlayVertex.length);
        }
    }

    public boolean isTheSameAs(CyneVelModel ano) {
        if (overlayId != ano.overlayId) {
            return false;
        }
        if (intensity != ano.intensity) {
            return false;
        }
        if (flipH != ano.flipH) {
            return false;
        }
        if (flipV != ano.flipV) {
            return false;
        }
        if (onlyBg != ano.onlyBg) {
            return false;
        }
        // Arrays.equals treats two null arrays as equal, and a null array and a non-null array as
        // different.
        if (!Arrays.equals(overlayVertex, ano.overlayVertex)) {
            return false;
        }

        return true;
    }


    /**
     * Left out of JSON because it is derived from intensity, which is passed through
     * MathUtil.clamp with the INTENSITY_MIN and INTENSITY_MAX bounds and widened to float.
     */
    @JsonIgnore
    public float getOpacityAsProgress() {
        return MathUtil.clamp(intensity, INTENSITY_MIN, INTENSITY_MAX);
    }
}

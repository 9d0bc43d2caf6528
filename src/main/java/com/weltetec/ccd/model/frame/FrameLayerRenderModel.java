/*
 * Describes one frame overlay layer read from JSON, with a blend mode, an opacity and an image
 * name, and turns its image into an OpenGL texture when asked. initTexture loads the image at
 * frameRootPath plus overlayName, shrinks it if it is wider than limitWidth, uploads it through
 * GlUtil.loadTexture and then recycles the bitmap, so the caller keeps only the returned texture
 * id.
 */
package com.weltetec.ccd.model.frame;

import app.util.ViewUtils;

import app.util3.BitmapRecycler;
import gl.util.GlUtil;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilaren.utils.EncryptShaderUtil;

/**
 * 相框图层
 */
public class FrameLayerRenderModel {

    @JsonProperty("blendMode")
    private int blendMode = 1;
    @JsonProperty("opacity")
    private int opacity = 0;
    @JsonProperty("overlayName")
    private String overlayName;

    public int getBlendMode() {
        return blendMode;
    }

    public int getOpacity() {
        return opacity;
    }

    public String getOverlayName() {
        return overlayName;
    }

    /**
     * Returns -1 when the loaded bitmap is not valid. Only a width above limitWidth triggers
     * scaling. Example: 3000x2000 with limitWidth 1000 gives scale max(3.0, 0.49) = 3.0, so a
     * 1000x666 bitmap is uploaded.
     */
    @JsonIgnore
    public int initTexture(String frameRootPath, int limitWidth) {
        Bitmap layerBm = EncryptShaderUtil.instance.getImageFromFullPath(
                ViewUtils.startBuilder(frameRootPath)
                        .append(overlayName)
                        .toString()
        );
        if (BitmapRecycler.isValid(layerBm)) {
            if (layerBm.getWidth() > limitWidth) {
                float scale = Math.max(layerBm.getWidth() * 1.0f / limitWidth, layerBm.getHeight() / 4096f);
                layerBm = BitmapRecycler.scale(layerBm,
                        (int) (layerBm.getWidth() / scale),
                        (int) (layerBm.getHeight() / scale));
            }
            int texture = GlUtil.loadTexture(layerBm);
            BitmapRecycler.recycle(layerBm);
            return texture;
        }
        return -1;
    }

    public void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setOverlayName(String overlayName) {
        this.overlayName = overlayName;
    }

}

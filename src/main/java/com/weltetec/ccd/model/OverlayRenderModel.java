/*
 * An overlay layer read from JSON: blend mode (default 1), opacity (default 0) and a file name.
 * Its GL texture id is runtime-only and kept out of the JSON, with -1 meaning none. initIfNeed
 * loads the texture once, and deleteOverlayTex frees it and makes it loadable again.
 */
package com.weltetec.ccd.model;

import app.util.ViewUtils;

import app.util3.BitmapRecycler;
import gl.util.GlUtil;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilaren.utils.EncryptShaderUtil;

public class OverlayRenderModel {
    private static final String TAG = "OverlayParams";
    @JsonProperty("blendMode")
    private int blendMode = 1;
    @JsonProperty("opacity")
    private int opacity = 0;
    @JsonProperty("overlayName")
    private String overlayName;
    @JsonIgnore
    private int overlayTextureId = -1;

    @JsonIgnore
    public boolean canUse() {
        return overlayTextureId != -1;
    }

    @JsonIgnore
    public void deleteOverlayTex() {
        if (overlayTextureId != -1) {
            GlUtil.deleteTexture(overlayTextureId);
            overlayTextureId = -1;
        }
    }

    public int getBlendMode() {
        return blendMode;
    }

    public int getOpacity() {
        return opacity;
    }

    public String getOverlayName() {
        return overlayName;
    }

    public int getOverlayTextureId() {
        return overlayTextureId;
    }

    @JsonIgnore
    public void initIfNeed(String overlayRootPath) {
        // Returns at once if a texture already exists. To reload after changing overlayName, call
        // deleteOverlayTex first.
        if (overlayTextureId != -1) {
            return;
        }
        // The name is appended straight after the root path with nothing added between them, so
        // the root must already end in a separator.
        Bitmap bitmap = EncryptShaderUtil.instance.getImageFromFullPath(ViewUtils.startBuilder(overlayRootPath)
                .append(overlayName)
                .toString());
        // If the image is invalid, the id stays -1, canUse stays false, and the next call tries to
        // load again.
        if (BitmapRecycler.isValid(bitmap)) {
            overlayTextureId = GlUtil.createTexture(bitmap);
            BitmapRecycler.recycle(bitmap);
        }
    }
}

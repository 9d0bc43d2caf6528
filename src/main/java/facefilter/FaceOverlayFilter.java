package facefilter;

import app.filterbase.FilterBase;
import app.gl6.GlTexture;

import filter.overlay.OverlayBlendFilter;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * One makeup layer: blends its texture over the input along a face mesh, with the layer's blend
 * mode and intensity. The updater refreshes the layer from the current face before each draw; the
 * blend pass itself is OverlayBlendFilter's.
 */
public class FaceOverlayFilter extends FilterBase {
    public FloatBuffer texCoords;
    public IntBuffer indices;
    public FloatBuffer vertexBuffer;
    public GlTexture texture;
    public String blendMode;
    public float intensity;
    public Runnable updater;
    /** The blend pass's mask and its x, y, width, height rect (the lips updater sets both). */
    public GlTexture maskTexture;
    public float[] maskRect;

    private final OverlayBlendFilter pass = new OverlayBlendFilter();

    /** Takes ownership of the new texture and releases the previous one. */
    public final void setTexture(GlTexture newTexture) {
        if (texture != null) {
            texture.release();
        }
        texture = newTexture;
    }

    @Override
    public GlTexture apply(GlTexture src) {
        if (updater != null) {
            updater.run();
        }
        pass.effectParam = effectParam;
        pass.progress = progress;
        pass.scale = scale;
        pass.baseTexture = texture;
        pass.blendMode = blendMode;
        pass.intensity = drawIntensity();
        pass.positionBuffer = vertexBuffer;
        pass.textureCoordBuffer = texCoords;
        pass.indexBuffer = indices;
        pass.maskTexture = maskTexture;
        pass.maskRect = maskRect;
        return pass.apply(src);
    }

    /** The intensity the blend pass draws with. */
    protected float drawIntensity() {
        return intensity;
    }

    @Override
    public void onPrepare() {
        // The pass releases the texture it was handed and deletes its program.
        pass.baseTexture = texture;
        texture = null;
        pass.maskTexture = maskTexture;
        maskTexture = null;
        pass.onPrepare();
    }
}

/*
 * Sets up a merge filter, a curve program with its curve computed, and a blend shader. It also
 * uploads a bundled image asset as a texture whose id is kept in lutTexture.
 */
package app.filter5;

import android.graphics.Bitmap;

import app.gl.curve.CurveProgram;
import app.shader.asset.EncryptedAssetLoader;
import egl.GlResources;
import filter.BlendShader;
import filter.DualMaskMergeFilter;

public final class FilterState {
    public final DualMaskMergeFilter mergeFilter;
    public final CurveProgram curveProgram;
    public final BlendShader blendShader;
    public int lutTexture;
    public float intensity;
    public QuadFilter quadFilter;

    public FilterState() {
        this.mergeFilter = new DualMaskMergeFilter(1);
        this.curveProgram = new CurveProgram();
        this.blendShader = new BlendShader(1);
        this.curveProgram.updateCurve();

        Bitmap bitmap = EncryptedAssetLoader.loadImageAsset("e3cc99c74dd96611776d49cb50f63c3e");
        // If the asset fails to load, lutTexture keeps its default 0. Otherwise the bitmap is
        // recycled right after the upload.
        if (bitmap != null) {
            this.lutTexture = GlResources.createTexture(bitmap);
            bitmap.recycle();
        }

    }
}

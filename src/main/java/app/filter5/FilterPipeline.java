/*
 * Constructs a blur offset helper, two WarpFilter instances (index 1 and index 2) and a blend
 * shader. It also loads a mask image from an asset into a GL texture. The static toPointF converts
 * quad points from normalized device coordinates into the 0..1 range.
 */
package app.filter5;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import app.blur.BlurOffsetFilter;
import app.shader.asset.EncryptedAssetLoader;
import dispatch.BufferUtil;
import egl.GlResources;
import filter.BlendShader;

public final class FilterPipeline {
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public final BlurOffsetFilter textureHelper;
    public final WarpFilter leftFilter;
    public final WarpFilter rightFilter;
    public final BlendShader smoothFilter;
    public int maskTexture;
    public float progress;
    public QuadFilter filter;

    {
        // 32 bytes hold eight floats, which is four 2D points of a quad.
        vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(32));
        textureBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(32));
    }

    public FilterPipeline() {
        textureHelper = new BlurOffsetFilter();
        leftFilter = new WarpFilter(1);
        rightFilter = new WarpFilter(2);
        smoothFilter = new BlendShader(1);
        Bitmap mask = EncryptedAssetLoader.loadImageAsset("e3cc99c74dd96611776d49cb50f63c3e");
        // If the asset does not load, maskTexture stays 0. Otherwise the bitmap is recycled right
        // after the texture upload.
        if (mask != null) {
            maskTexture = GlResources.loadTexture(mask);
            mask.recycle();
        }
    }

    // Maps the i-th point from normalized device coordinates to the 0..1 range.
    public static PointF toPointF(int i, float[] fSrc) {
        // Points are stored as x,y pairs, so point i starts at index 2i; for example, i = 1 with
        // fSrc[2] = -1 and fSrc[3] = 0.5 gives (0, 0.75).
        int j = i * 2;
        float x = 0.5f + (fSrc[j] * 0.5f);
        float y = 0.5f + (fSrc[j + 1] * 0.5f);
        return new PointF(x, y);
    }
}

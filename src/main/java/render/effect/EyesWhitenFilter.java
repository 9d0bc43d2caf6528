/*
 * Filter that combines the input texture with a lookup texture inside a masked rectangle. The
 * lookup texture is created once, from an asset image, in the constructor. Before each draw the
 * three textures are bound to units 0 to 2, and the intensity and mask rectangle are set.
 */
package render.effect;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.filter5.ShaderFilter;
import com.prilaren.utils.EncryptShaderUtil;
import egl.GlResources;

/**
 * Whitens eyes with a lookup texture inside the masked rectangle.
 */
public final class EyesWhitenFilter extends ShaderFilter {
    public int inputTexture;
    public float intensity;
    public int width;
    public int height;
    public RectF maskRect;
    public int maskTexture;
    /** eyes_whiten_lut.png texture */
    public int lookupTexture;

    public EyesWhitenFilter() {
        super(
                "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.readShader(2131820636)
        );
        // Read eyes_whiten_lut.png from assets
        inputTexture = -1;
        lookupTexture = -1;

        EncryptShaderUtil util = EncryptShaderUtil.instance;

        Bitmap lutBitmap = util.getImageFromAsset("shader/eyes_whiten_lut.png");
        // Upload the LUT as a texture
        lookupTexture = GlResources.createTexture(lutBitmap);
        // The bitmap is recycled as soon as createTexture returns; the checks skip a bitmap that
        // is missing or already recycled.
        if (lutBitmap != null && !lutBitmap.isRecycled()) {
            lutBitmap.recycle();
        }
    }

    @Override
    public final void onPreDraw() {
        bindTexture(inputTexture, 0, "inputTexture");
        bindTexture(lookupTexture, 1, "lookupTexture");
        bindTexture(maskTexture, 2, "maskTexture");
        setUniform("intensity", "1f", intensity);
        // maskRect is in pixels and is sent as fractions of the size: with width 1000 and left 250
        // the shader gets 0.25. maskRect, width and height must all be set before drawing.
        setUniform("maskRect", "4f", new float[]{maskRect.left / width, maskRect.top / height, maskRect.width() / width, maskRect.height() / height});
    }

    @Override
    public final void release() {
        super.release();
        // Both 0 and -1 mean there is no texture, and resetting to -1 makes a repeated release
        // skip the delete.
        if (this.lookupTexture != 0 && this.lookupTexture != -1) {
            GlResources.deleteTexture(this.lookupTexture);
        }
        this.lookupTexture = -1;
    }
}

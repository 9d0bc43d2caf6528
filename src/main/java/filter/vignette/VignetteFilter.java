/*
 * A sized GL filter that loads its vertex and fragment shader source from assets through the
 * shader utility. Once the program exists, onLocate looks up the attribute and uniform locations
 * and uploads the vignette image as a texture. onRelease deletes that texture, so the stored id is
 * only valid after onLocate has run.
 */
package filter.vignette;

import gl4.SizedFilter;

import app.gl2.GlBuffers;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

public final class VignetteFilter
    extends SizedFilter
{
    /**
     * Handles that onLocate fills in; like any Java int field, they stay 0 until it runs.
     */
    public int overPercentLocation;
    public int positionLocation3;
    public int textureCoordinate2Location;
    public int textureCoordinateLocation;
    public int vignetteTextureId;
    public int inputImageTexture2Location;
    public int inputImageTextureLocation;
    
    public VignetteFilter() {
        super(
                EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/vignette/nomo_vsh.glsl"),
                EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/vignette/nomo_vignette_fsh.glsl")
        );
    }

    @Override
    public final void onRelease() {
        GlBuffers.deleteTexture(this.vignetteTextureId);
    }

    @Override
    public final void onLocate() {
        // GLES returns -1 for any name the shader does not use as an active attribute or uniform.
        this.positionLocation3 = GLES20.glGetAttribLocation(this.program, "position");
        this.textureCoordinateLocation = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.textureCoordinate2Location = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate2");
        this.inputImageTextureLocation = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
        this.inputImageTexture2Location = GLES20.glGetUniformLocation(this.program, "inputImageTexture2");
        this.overPercentLocation = GLES20.glGetUniformLocation(this.program, "overPercent");
        this.vignetteTextureId = GlBuffers.createTexture(
                EncryptShaderUtil.instance.getImageFromAsset("gl_texture_res/tex_vignette.png"));
    }
}

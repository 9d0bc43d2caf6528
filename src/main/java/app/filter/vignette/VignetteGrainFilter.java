/*
 * Runs a GL filter whose vertex and fragment shaders are read from assets through
 * EncryptShaderUtil and handed to SizedFilter. onLocate works against the linked program: it
 * caches the handles of the two positions, two texture inputs and overPercent. It also loads the
 * grain image into a GL texture, which onRelease deletes again.
 */
package app.filter.vignette;

import android.opengl.GLES20;

import app.gl2.GlBuffers;

import com.prilaren.utils.EncryptShaderUtil;

import gl4.SizedFilter;

/**
 *    持有纹理： 颗粒纹理
 */
public final class VignetteGrainFilter extends SizedFilter {
    public int positionLocation2;
    public int texCoordLocation3;
    public int texCoord2Location;
    public int imageLocation;
    public int image2Location;
    public int grainTexture;
    public int overPercentLocation;

    public VignetteGrainFilter() {
        super(
                EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/vignette/nomo_vsh.glsl"),
                EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/grain/nomo_grain/nomo_grain_fsh.glsl")
        );
    }

    @Override
    public void onRelease() {
        GlBuffers.deleteTexture(grainTexture);
    }

    @Override
    public void onLocate() {
        // glGetAttribLocation and glGetUniformLocation return -1 for names the shaders do not
        // actively use, and GL ignores uniform writes to location -1.
        positionLocation2 = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation3 = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        texCoord2Location = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");
        imageLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        image2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        overPercentLocation = GLES20.glGetUniformLocation(program, "overPercent");

        // Creating the texture needs a current GL context, just like the location lookups above.
        grainTexture = GlBuffers.createTexture(EncryptShaderUtil.instance.getImageFromAsset("gl_texture_res/nomo_grain_tex.jpg"));
    }
}

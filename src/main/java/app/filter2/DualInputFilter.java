/*
 * Extends the single-input draw with a second texture. The vertex shader comes from a raw resource
 * id given as a number and the fragment shader from the subclass; onInitLocations looks up the
 * optional "inputTextureCoordinate2" attribute and "inputImageTexture2" sampler, onBindUniforms
 * enables that attribute and binds secondTexture to unit 1, and onAfterDraw disables the attribute
 * again. The subclasses here call super in their overrides so these steps still run.
 */
package app.filter2;

import android.opengl.GLES20;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import app.gl6.VertexAttribute;
import app.gl3.GlUtil;
import egl.GlResources;

public class DualInputFilter extends BaseFilter {
    public VertexAttribute secondTexCoordAttrib;
    public GlTexture secondTexture;
    public int secondTextureLocation;

    public DualInputFilter(String fragmentShader) {
        super(
            GlResources.readRawShader(2131820556),
            fragmentShader);
    }

    @Override
    public boolean onInitLocations() {
        GlUtil.checkGlError("ppppp");
        final int texCoordAttribLoc2 = GLES20.glGetAttribLocation(program.refCount, "inputTextureCoordinate2");
        GlUtil.checkGlError("ooooo");
        // The attribute reuses the main texture coordinate buffer; when the shader lacks it,
        // secondTexCoordAttrib stays null and is skipped.
        if (texCoordAttribLoc2 > -1) {
            secondTexCoordAttrib = new VertexAttribute(
                texCoordAttribLoc2, GlContext.textureCoordBuffer, 0);
            GlUtil.checkGlError("iiiii");
        }
        secondTextureLocation = getUniformLocation("inputImageTexture2");
        GlUtil.checkGlError("uuuuu");
        return true;
    }

    @Override
    public final void onAfterDraw() {
        if (secondTexCoordAttrib != null) {
            secondTexCoordAttrib.disable();
        }
    }

    @Override
    public void onBindUniforms() {
        if (secondTexCoordAttrib != null) {
            secondTexCoordAttrib.enable();
        }
        if (secondTexture != null && secondTextureLocation > -1) {
            secondTexture.bindToUnit(GLES20.GL_TEXTURE1);
            setUniform1i(secondTextureLocation, 1);
        }
    }

    public final void drawWithSecondTexture(GlTexture input, GlTexture second) {
        this.secondTexture = second;
        super.draw(input);
    }

    /**
     * secondTexture stays set after the call, so a later plain draw binds it again.
     */
    public final boolean renderWithSecondTexture(
        GlTexture input, GlTexture second, TextureCache.CachedTexture output) {
        this.secondTexture = second;
        return super.renderTo(input, output);
    }
}

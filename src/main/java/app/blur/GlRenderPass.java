/*
 * Draws one input texture as a four-vertex strip with a shader program built on the first
 * drawTexture, and gives subclasses two hooks for their own setup and uniforms. Attribute and
 * sampler locations are looked up once per initialization. Resetting initialized, as
 * FaceMorphRenderer.release does, forces the lookup again.
 */
package app.blur;

import android.opengl.GLES20;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.ProgramSource;
import app.gl6.TextureCache;
import app.gl6.VertexAttribute;
import egl.GlResources;

public class GlRenderPass {
    public boolean initialized;
    public ProgramSource glProgram;
    public VertexAttribute positionAttrib;
    public VertexAttribute texCoordAttrib;
    public int textureUniform;

    public void onPreDraw() {
    }

    public void onInitialized() {
    }

    /**
     * Returns false without drawing when the program fails to compile. initialized then stays
     * false, so the next call tries again. If the ProgramSource is already marked dirty,
     * compilation is skipped and only the locations are looked up.
     */
    public final boolean drawTexture(GlTexture inputTexture) {
        ProgramSource program;
        boolean wasInitializedOnCurrentContext = this.initialized;
        program = this.glProgram;
        int programHandle;
        if (!wasInitializedOnCurrentContext) {
            if ((!program.dirty)) {
                boolean ready = (program.refCount = GlResources.createProgram(program.vertexSource, program.fragmentSource)) > 0;
                program.dirty = ready;
                if ((!ready)) {
                    this.positionAttrib = new VertexAttribute(-1, GlContext.positionBuffer, 0);
                    this.texCoordAttrib = new VertexAttribute(-1, GlContext.textureCoordBuffer, 0);
                    return false;
                }
            }

            programHandle = this.glProgram.refCount;
            int positionAttrib = GLES20.glGetAttribLocation(programHandle, "position");
            int textureCoordAttrib = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
            this.textureUniform = GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
            this.positionAttrib = new VertexAttribute(positionAttrib, GlContext.positionBuffer, 0);
            this.texCoordAttrib = new VertexAttribute(textureCoordAttrib, GlContext.textureCoordBuffer, 0);
            // onInitialized runs once per initialization, after the locations are known, so a
            // subclass can look up its own uniforms there.
            this.onInitialized();
            this.initialized = true;
        }

        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program.refCount);
        this.onPreDraw();
        // An id of 0 or less draws without binding a texture. The sampler is set to unit 0 only
        // when the shader has an inputImageTexture uniform.
        if (inputTexture.textureId > 0) {
            GlTexture texture = inputTexture;
            texture.bindDefault();
            programHandle = this.textureUniform;
            if (programHandle > -1) {
                GLES20.glUniform1i(programHandle, 0);
            }
        }

        this.positionAttrib.enable();
        this.texCoordAttrib.enable();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        this.positionAttrib.disable();
        this.texCoordAttrib.disable();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        return true;
    }

    /**
     * Attaches outputTexture before clearing, so the clear here and the one inside drawTexture
     * both apply to the output.
     */
    public void drawToFramebuffer(GlTexture inputTexture, TextureCache.CachedTexture outputTexture) {
        GlContext.currentManager().attachTexture(outputTexture);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        this.drawTexture(inputTexture);
        GlContext.currentManager().bindFramebuffer();
    }
}

/*
 * Builds a GLES2 program that blends a base and a blend texture with a chosen mode and draws the
 * result as a full-screen quad. The constructor maps the mode to a fragment shader, links it with
 * the shared blend vertex shader, caches attribute and uniform locations and builds the quad
 * buffers. drawBlend then binds both textures, feeds the buffers and the opacity, and draws. Both
 * must run on a thread with a current GL context, and the inherited programId is what
 * GlProgram.release deletes.
 */
package gl.filter.base;

import android.opengl.GLES20;

import app.gl2.GlBuffers;

import com.prilaren.utils.EncryptShaderUtil;

import app.render4.TextureBinder;

import java.nio.FloatBuffer;

import util.MessageHelper;

public final class BlendFilter extends GlProgram {

    public final FloatBuffer vertexBuffer;

    public final FloatBuffer textureCoordBuffer;

    public final int positionAttrib;
    public final int texCoordAttrib;
    public final int texCoord2Attrib;
    public final int inputTextureUniform;
    public final int inputTexture2Uniform;
    public final int opacityUniform;

    public BlendFilter(int blendMode) {
        // Modes 1 to 23 each select their own fragment shader; 0, negative values and anything
        // above 23 fall back to blend_normal_fs. For example, mode 3 loads glsl/blend_overlay_fs.
        switch (blendMode) {
            case 1:
                super.programId = compileShader("blend_multiply_fs");
                break;
            case 2:
                super.programId = compileShader("blend_screen_fs");
                break;
            case 3:
                super.programId = compileShader("blend_overlay_fs");
                break;
            case 4:
                super.programId = compileShader("blend_darken_fs");
                break;
            case 5:
                super.programId = compileShader("blend_lighten_fs");
                break;
            case 6:
                super.programId = compileShader("blend_colordodge_fs");
                break;
            case 7:
                super.programId = compileShader("blend_colorburn_fs");
                break;
            case 8:
                super.programId = compileShader("blend_hardlight_fs");
                break;
            case 9:
                super.programId = compileShader("blend_difference_fs");
                break;
            case 10:
                super.programId = compileShader("blend_exclusion_fs");
                break;
            case 11:
                super.programId = compileShader("blend_softlight_fs");
                break;
            case 12:
                super.programId = compileShader("blend_linearburn_fs");
                break;
            case 13:
                super.programId = compileShader("blend_hardmix_fs");
                break;
            case 14:
                super.programId = compileShader("blend_color_fs");
                break;
            case 15:
                super.programId = compileShader("blend_saturation_fs");
                break;
            case 16:
                super.programId = compileShader("blend_hue_fs");
                break;
            case 17:
                super.programId = compileShader("blend_lineardodge_fs");
                break;
            case 18:
                super.programId = compileShader("blend_lightercolor_fs");
                break;
            case 19:
                // Builds the same program that compileShader("blend_luminosity_fs") would, with
                // the asset paths written inline.
                super.programId = GlBuffers.createProgram(
                        EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/blend_vs"),
                        EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/blend_luminosity_fs"));
                break;
            case 20:
                super.programId = compileShader("blend_screen_2_fs");
                break;
            case 21:
                super.programId = compileShader("blend_softlight_fs_2");
                break;
            case 22:
                super.programId = compileShader("blend_multiply_fs_2");
                break;
            case 23:
                super.programId = compileShader("blend_clone_merge_fs");
                break;
            default:
                super.programId = compileShader("blend_normal_fs");
                break;
        }

        // Locations are looked up once here, so drawBlend depends on every blend shader declaring
        // these same attribute and uniform names.
        positionAttrib = GLES20.glGetAttribLocation(super.programId, "position");
        texCoordAttrib = GLES20.glGetAttribLocation(super.programId, "inputTextureCoordinate");
        texCoord2Attrib = GLES20.glGetAttribLocation(super.programId, "inputTextureCoordinate2");

        inputTextureUniform = GLES20.glGetUniformLocation(super.programId, "inputImageTexture");
        inputTexture2Uniform = GLES20.glGetUniformLocation(super.programId, "inputImageTexture2");
        opacityUniform = GLES20.glGetUniformLocation(super.programId, "opacity");

        // Coordinates for the second input list the corners in the same order as the vertices
        // below, so (0,0) pairs with (-1,-1) and (1,1) with (1,1), and each corner of the blend
        // texture lands on the matching quad corner.
        final float[] textureCoords = {
                0f, 0f,
                1f, 0f,
                0f, 1f,
                1f, 1f
        };
        textureCoordBuffer = GlBuffers.createFloatBuffer(textureCoords);

        // The four clip-space corners in triangle-strip order (bottom-left, bottom-right,
        // top-left, top-right). A 4-vertex GL_TRIANGLE_STRIP turns them into two triangles that
        // cover the viewport.
        float vertex[] = {
                -1f, -1f,
                1f, -1f,
                -1f, 1f,
                1f, 1f,
        };
        vertexBuffer = GlBuffers.createFloatBuffer(vertex);
    }

    /**
     * Links the fragment asset glsl/<name> with glsl/blend_vs, both loaded through
     * EncryptShaderUtil, and returns the id from GlBuffers.createProgram.
     */
    public static int compileShader(String name) {
        String fragmentPath = "glsl/".concat(name);
        return GlBuffers.createProgram(
                EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/blend_vs"),
                EncryptShaderUtil.instance.getShaderStringFromAsset(fragmentPath));
    }

    public void drawBlend(float opacity, int baseTextureId, int blendTextureId) {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The base texture goes to unit 0 and the blend texture to unit 1. The sampler uniforms
        // receive those unit indices, not the texture ids.
        TextureBinder.bindToUnit(programId, GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, baseTextureId);
        GLES20.glUniform1i(inputTextureUniform, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blendTextureId);
        GLES20.glUniform1i(inputTexture2Uniform, 1);

        GLES20.glEnableVertexAttribArray(positionAttrib);
        // The stride is 2 * 4 = 8 bytes: two 4-byte floats per vertex.
        GLES20.glVertexAttribPointer(positionAttrib,
                2, GLES20.GL_FLOAT, false,
                2 * 4, vertexBuffer);

        // The first coordinates come from the shared GlBuffers.texCoordBuffer. The second come
        // from this filter's own buffer, rewound to position 0 because glVertexAttribPointer reads
        // client-side data from the buffer's current position.
        GLES20.glEnableVertexAttribArray(texCoordAttrib);
        GLES20.glVertexAttribPointer(texCoordAttrib,
                2, GLES20.GL_FLOAT,
                false, 2 * 4, GlBuffers.texCoordBuffer);

        GLES20.glEnableVertexAttribArray(texCoord2Attrib);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoord2Attrib,
                2, GLES20.GL_FLOAT,
                false, 2 * 4, textureCoordBuffer);

        GLES20.glUniform1f(opacityUniform, opacity);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabling the arrays after the draw keeps later programs that reuse these locations from
        // reading these client-side buffers.
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);
        GLES20.glDisableVertexAttribArray(texCoord2Attrib);

        // Unbinding acts on the active unit, which is still unit 1 here. glUseProgram(0) leaves no
        // program current for the next caller.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        // glGetError returns one pending error flag, which may come from calls made before
        // drawBlend. A nonzero value is logged, not thrown.
        int err = GLES20.glGetError();
        if (err != 0) {
            MessageHelper.logInt("error code=", err, "BlendFilter");
        }
    }
}

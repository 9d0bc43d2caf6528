/*
 * Renders one textured quad through a GL program made from a 3D vertex shader and a simple
 * fragment shader. The constructor builds the vertex buffers, compiles the program, looks up its
 * locations and one texture sampler location, so it must run with a current GL context. draw binds
 * the program, vertex arrays and four matrices, calls onBindUniforms for subclass uniforms, binds
 * the inputs to consecutive texture units, draws a four-vertex strip and unbinds. Subclasses
 * change behaviour by overriding onBindUniforms and findLocations.
 */
package gl.filter;

import android.opengl.GLES20;
import android.util.Log;

import gl.util.GlUtil;

import com.weltetec.depthEditor.R;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

public class BaseGlFilter {
    /**
     * Both shader sources are loaded once, at class initialization, and shared by every instance.
     */
    public static final String VERTEX_SHADER_3D =
            EncryptShaderUtil.instance.getShaderStringFromAsset("d3d/model_3d_vs.glsl");

    public static final String FRAGMENT_SHADER =
            EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.simple_frag);

    public int program = -1;
    public int aPositionLoc;
    public int aTexCoordLoc;
    public int textureMatrixLoc;
    public int modelLoc;
    public int viewLoc;
    public int projectionLoc;

    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;

    /**
     * One sampler location per input texture; its length caps how many textures draw binds.
     */
    public int[] inputTextureLocs;

    /**
     * Each matrix is a clone, so changing one instance's matrix leaves the shared identityMatrix
     * and other instances untouched.
     */
    public final float[] textureMatrix = GlUtil.identityMatrix.clone();
    public final float[] modelMatrix = GlUtil.identityMatrix.clone();
    public final float[] viewMatrix = GlUtil.identityMatrix.clone();
    public final float[] projectionMatrix = GlUtil.identityMatrix.clone();

    public BaseGlFilter() {
        vertexBuffer = GlUtil.toFloatBuffer(GlUtil.vertices3D);
        texCoordBuffer = GlUtil.toFloatBuffer(GlUtil.textureCoords);

        // The program must exist before findLocations and initTextureLocations query it.
        program = GlUtil.createProgram(VERTEX_SHADER_3D, FRAGMENT_SHADER);
        findLocations();
        initTextureLocations(1);
    }

    // Subclasses set their own uniforms here
    public void onBindUniforms() {
        // The base body throws a NullPointerException, so draw on a plain BaseGlFilter fails here;
        // subclasses override it to set their uniforms.
        throw null;
    }

    public void findLocations() {
        aPositionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        aTexCoordLoc = GLES20.glGetAttribLocation(program, "aTexCoord");
        textureMatrixLoc = GLES20.glGetUniformLocation(program, "textureMatrix");
        modelLoc = GLES20.glGetUniformLocation(program, "model");
        viewLoc = GLES20.glGetUniformLocation(program, "view");
        projectionLoc = GLES20.glGetUniformLocation(program, "projection");
    }

    /** Reads the locations again after program was replaced. */
    public final void init() {
        // Keeps the existing sampler count, so inputTextureLocs must already be set, as the
        // constructor does.
        findLocations();
        initTextureLocations(inputTextureLocs.length);
    }

    public final void initTextureLocations(int count) {
        inputTextureLocs = new int[count];
        for (int i = 0; i < inputTextureLocs.length; i++) {
            // Names are 1-based: index 0 queries "inputImageTexture1"; a name absent from the
            // shader yields -1.
            inputTextureLocs[i] = GLES20.glGetUniformLocation(this.program, "inputImageTexture" + (i + 1));
        }
    }

    public final void setRadius(float radius) {
        // The location is queried on every call and glUniform targets the program in use, so this
        // belongs inside draw after glUseProgram, as onBindUniforms is.
        int loc = GLES20.glGetUniformLocation(this.program, "radius");
        if (loc < 0) {
            Log.e("BaseFilter", "setFloat: can't find loc: radius " + toString());
            return;
        }
        GLES20.glUniform1f(loc, radius);
    }

    public final void setSize(float width, float height) {
        int loc = GLES20.glGetUniformLocation(this.program, "size");
        if (loc < 0) {
            Log.e("BaseFilter", "setFloat2: can't find loc: size " + toString());
            return;
        }
        GLES20.glUniform2f(loc, width, height);
    }

    public final void draw(int[] input) {
        GLES20.glUseProgram(program);

        vertexBuffer.position(0);
        // Positions use 3 floats per vertex and texture coordinates 2, both tightly packed (stride
        // 0).
        GLES20.glVertexAttribPointer(aPositionLoc, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aPositionLoc);
        GLES20.glVertexAttribPointer(aTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(aTexCoordLoc);

        GLES20.glUniformMatrix4fv(modelLoc, 1, false, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(viewLoc, 1, false, viewMatrix, 0);
        GLES20.glUniformMatrix4fv(projectionLoc, 1, false, projectionMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixLoc, 1, false, textureMatrix, 0);

        onBindUniforms();

        if (inputTextureLocs != null) {
            // Binds min(input.length, locations) textures: 3 inputs with 2 locations use units 0
            // and 1 only; input must be non-null.
            for (int i = 0, size = Math.min(input.length, inputTextureLocs.length); i < size; i++) {
                int loc = inputTextureLocs[i];

                int texId = GLES20.GL_TEXTURE0 + i;
                GLES20.glActiveTexture(texId);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, input[i]);

                // The sampler takes the unit index i, not the GL_TEXTURE0 + i enum.
                GLES20.glUniform1i(loc, i);
            }
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionLoc);
        GLES20.glDisableVertexAttribArray(aTexCoordLoc);
        // Unbinds only on the last active texture unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}

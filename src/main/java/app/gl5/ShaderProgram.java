/*
 * Wraps a GLES 2.0 program object: the constructor compiles two shader sources, links them and
 * releases the shader objects. Callers then select the program with use(), feed it vertex
 * attributes and uniforms, and bind textures to numbered texture units. Uniform and attribute
 * lookups go through two name-to-location caches that every setter shares, so the driver is
 * queried for each name only once per program. Every method issues GL calls, so the GL context
 * must be current on the calling thread. The glUniform calls act on whichever program is current,
 * so use() has to come before the setters.
 */
package app.gl5;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.HashMap;

import app.gl6.GlTexture;
import app.gl6.GlTexture.TextureParams;

public final class ShaderProgram {

    public final int program;
    /**
     * Filled lazily by getUniformLocation. A name the shader lacks is cached with the driver's -1
     * result as well, so it is never queried again.
     */
    public final HashMap uniformLocations = new HashMap();
    public final HashMap attribLocations = new HashMap();

    /**
     * Deleting the shader objects after linking only flags them for deletion. GL frees them once
     * they are detached or the program is deleted, so the linked program keeps working.
     */
    public ShaderProgram(String vertexShaderCode, String fragmentShaderCode) {
        this.program = GLES20.glCreateProgram();
        int vShader = compileShader(35633, vertexShaderCode);
        int fShader = compileShader(35632, fragmentShaderCode);
        GLES20.glAttachShader(this.program, vShader);
        GLES20.glAttachShader(this.program, fShader);
        GLES20.glLinkProgram(this.program);
        GLES20.glDeleteShader(vShader);
        GLES20.glDeleteShader(fShader);
    }

    /**
     * Creates, sources and compiles one shader of the given GL type code. A failed compile is
     * logged, but the handle is still returned and the constructor attaches it as usual.
     */
    public static int compileShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // GL reports success as GL_TRUE, which is 1; any other status takes the logging branch.
        if (compileStatus[0] != 1) {
            // the failure details are queried and reported
            Log.e("ShaderProgram", "Could not compile shader " + Integer.toHexString(type) + ": "
                    + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * The first call for a name queries GL and stores the result, say 3. Later calls return 3 from
     * the map without touching GL.
     */
    public final int getUniformLocation(String name) {
        HashMap map = this.uniformLocations;
        Integer num = (Integer) map.get(name);
        if (num != null) {
            return num.intValue();
        }
        int location = GLES20.glGetUniformLocation(program, name);
        uniformLocations.put(name, location);
        return location;
    }

    public final int getAttribLocation(String name) {
        HashMap map = this.attribLocations;
        Integer num = (Integer) map.get(name);
        if (num != null) {
            return num.intValue();
        }
        int location = GLES20.glGetAttribLocation(program, name);
        attribLocations.put(name, location);
        return location;
    }

    /**
     * Example: index 2 activates GL_TEXTURE2 and sets the sampler uniform to 2. glActiveTexture
     * must come first, because glBindTexture and glTexParameter act on the active unit's texture.
     */
    public final void bindTexture(int index, int textureId, String uniform) {
        GLES20.glActiveTexture(index + GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(getUniformLocation(uniform), index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // The enum is passed as a float through glTexParameterf; its int value is exactly
        // representable, so GL receives the same enum.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
    }

    public final void bindTextureFromInput(String uniform, int index, GlTexture inputTexture) {
        bindTextureWithParams(uniform, index, inputTexture.textureId, inputTexture.getParams());
    }

    public final void bindTextureWithParamsFromInput(String uniform, int index, GlTexture inputTexture, TextureParams params) {
        bindTextureWithParams(uniform, index, inputTexture.textureId, params);
    }

    /**
     * Texture i goes to unit i. Sampler names are "inputImageTexture" for i = 0, then
     * "inputImageTexture2" and "inputImageTexture3" for i = 1 and 2, since the suffix is i + 1.
     */
    public final void bindTextures(GlTexture... params) {
        int i = 0;
        while (i < params.length) {
            String name;
            if (i == 0) {
                name = "inputImageTexture";
            } else {
                name = "inputImageTexture" + (i + 1);
            }
            bindTextureFromInput(name, i, params[i]);
            i++;
        }
    }

    public final void delete() {
        int program = this.program;
        GLES20.glDeleteProgram(program);
    }

    public final void setUniform1f(String name, float value) {
        GLES20.glUniform1f(getUniformLocation(name), value);
    }

    /**
     * The count passed is the whole array length, so the shader's float array uniform must have at
     * least that many elements.
     */
    public final void setUniform1fv(String name, float[] value) {
        GLES20.glUniform1fv(getUniformLocation(name), value.length, value, 0);
    }

    public final void setUniform1i(int value, String name) {
        GLES20.glUniform1i(getUniformLocation(name), value);
    }

    public final void setUniform2f(String name, float x, float y) {
        GLES20.glUniform2f(getUniformLocation(name), x, y);
    }

    /**
     * Uploads a single vec4, so value needs at least four floats.
     */
    public final void setUniform4fv(String name, float[] value) {
        GLES20.glUniform4fv(getUniformLocation(name), 1, value, 0);
    }

    public final void use() {
        GLES20.glUseProgram(this.program);
    }

    /**
     * Declares two tightly packed floats per vertex (stride 0), read from the buffer's current
     * position. The buffer is read at draw time, so it must stay unchanged until the draw call.
     */
    public final void setVertexAttribBuffer(String name, FloatBuffer buffer) {
        int location = getAttribLocation(name);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    /**
     * Same step order as bindTexture, but the filter and wrap modes come from params instead of
     * being fixed.
     */
    public final void bindTextureWithParams(String uniform, int index, int textureId, TextureParams params) {
        GLES20.glActiveTexture(index + GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(getUniformLocation(uniform), index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, params.minFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, params.magFilter);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, params.wrapS);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, params.wrapT);
    }
}

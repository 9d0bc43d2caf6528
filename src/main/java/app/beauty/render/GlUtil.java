/*
 * Static OpenGL ES 2.0 helpers: shared direct float buffers for a full-screen quad, building a
 * program from shader source, uploading a bitmap to a texture, and reading shader text from
 * assets. The class initializer fills VERTEX_BUFFER and TEXTURE_BUFFER once, and callers read them
 * from position 0 as createFloatBuffer leaves them. createProgram and loadTexture issue GL calls,
 * so they need a current GL context on the calling thread.
 */
package app.beauty.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtil {
    public static final FloatBuffer VERTEX_BUFFER;
    public static final FloatBuffer TEXTURE_BUFFER;

    static {
        Matrix.setIdentityM(new float[16], 0);
        float[] rotate90 = new float[16];
        Matrix.setIdentityM(rotate90, 0);
        Matrix.rotateM(rotate90, 0, 90.0f, 0.0f, 0.0f, 1.0f);
        float[] rotateMinus90 = new float[16];
        Matrix.setIdentityM(rotateMinus90, 0);
        Matrix.rotateM(rotateMinus90, 0, -90.0f, 0.0f, 0.0f, 1.0f);
        float[] rotate180 = new float[16];
        Matrix.setIdentityM(rotate180, 0);
        Matrix.rotateM(rotate180, 0, 180.0f, 0.0f, 0.0f, 1.0f);
        float[] rotate270 = new float[16];
        Matrix.setIdentityM(rotate270, 0);
        Matrix.rotateM(rotate270, 0, 270.0f, 0.0f, 0.0f, -1.0f);
        // Clip-space corners as x,y pairs, in the same corner order as TEXTURE_BUFFER, so pair k
        // of each buffer belongs to the same vertex.
        VERTEX_BUFFER = createFloatBuffer(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
        // Texture coordinates matched corner for corner to VERTEX_BUFFER, so clip (-1,-1) samples
        // texel (0,0) and (1,1) samples (1,1).
        TEXTURE_BUFFER = createFloatBuffer(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
        createFloatBuffer(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    /**
     * Allocates 4 bytes per float in native byte order as a direct buffer, copies data in, and
     * rewinds to position 0, because put leaves the position at the end. Example: 8 floats give a
     * 32-byte buffer.
     */
    public static FloatBuffer createFloatBuffer(float[] data) {
        return (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(data)).position(0);
    }

    /**
     * Compiles both shaders, attaches them and links the program. Compile and link status are not
     * queried, so the program id is returned either way.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int programId = GLES20.glCreateProgram();
        int vertexShaderId = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertexShaderId, vertexSource);
        GLES20.glCompileShader(vertexShaderId);
        int fragmentShaderId = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fragmentShaderId, fragmentSource);
        GLES20.glCompileShader(fragmentShaderId);
        GLES20.glAttachShader(programId, vertexShaderId);
        GLES20.glAttachShader(programId, fragmentShaderId);
        GLES20.glLinkProgram(programId);
        // Deleting after the link only flags the shaders; GL keeps them while they are attached to
        // the program, so the linked program stays usable.
        GLES20.glDeleteShader(vertexShaderId);
        GLES20.glDeleteShader(fragmentShaderId);
        return programId;
    }

    /**
     * Returns the id of a new 2D texture holding the bitmap at level 0, with linear filtering and
     * clamp-to-edge wrapping, or -1 after logging glGetError when no positive id was obtained.
     */
    public static int loadTexture(Bitmap bitmap) {
        int[] textureIds = {0};
        int count = 0;
        // Retries up to 10 times while the generated name is not positive; if every try gives 0,
        // the upload below is skipped.
        while (textureIds[0] <= 0 && count < 10) {
            count++;
            GLES20.glGenTextures(1, textureIds, 0);
        }
        int textureId = textureIds[0];
        if (textureId > 0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // Linear filtering and clamp-to-edge wrapping on both axes.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
        }
        int textureId2 = textureIds[0];
        // Re-reads the same id, so this check mirrors the one above: a non-positive id means
        // nothing was uploaded.
        if (textureId2 <= 0) {
            Log.d("GLUtil", "loadTexture: code=" + GLES20.glGetError());
            return -1;
        }
        return textureId2;
    }

    /**
     * Prefixes the name with the tmp/ folder, so "a.glsl" becomes "tmp/a.glsl", and reads that
     * asset's text through EncryptShaderUtil.
     */
    public static String loadShaderFromAsset(String shaderName) {
        String fullPath = "tmp/".concat(shaderName);
        return EncryptShaderUtil.instance.getShaderStringFromAsset(fullPath);
    }
}

/*
 * Compiles a shader pair read from resources and caches the locations of its position and texture
 * coordinate attributes and its matrix, eye center, eye radius and resolution uniforms. It also
 * creates zeroed float buffers: two floats for an eye center and four for radius data.
 */
package app.filter5;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import egl.GlResources;

public final class EyeFilter extends ShaderFilter {
    public final int positionLocation4;
    public final int texCoordLocation4;
    public final int texMatrixLocation;
    public final int eyeCenterLocation;
    public final int resolutionLocation;
    public final int eyeRadiusLocation;
    public final int vertexMatrixLocation2;
    public final FloatBuffer eyeCenterBuffer;
    public final FloatBuffer eyeRadiusBuffer;

    {
        positionLocation4 = GLES20.glGetAttribLocation(programHandle, "position");
        texCoordLocation4 = GLES20.glGetAttribLocation(programHandle, "texCoord");
        texMatrixLocation = GLES20.glGetUniformLocation(programHandle, "texMatrix");
        vertexMatrixLocation2 = GLES20.glGetUniformLocation(programHandle, "vertexMatrix");
        GLES20.glGetUniformLocation(programHandle, "texture");
        eyeCenterLocation = GLES20.glGetUniformLocation(programHandle, "eyeCenter");
        eyeRadiusLocation = GLES20.glGetUniformLocation(programHandle, "eyeRadius");
        resolutionLocation = GLES20.glGetUniformLocation(programHandle, "iResolution");
        eyeCenterBuffer = GlResources.createFloatBuffer(new float[]{0f, 0f});
        eyeRadiusBuffer = GlResources.createFloatBuffer(new float[]{0f, 0f, 0f, 0f});
    }

    public EyeFilter() {
        super(GlResources.readShaderSource(2131820631),
                GlResources.readShaderSource(2131820630));
    }
}

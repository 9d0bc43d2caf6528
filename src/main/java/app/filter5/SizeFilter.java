/*
 * Shader filter built from two resource shaders that caches the locations of its size uniform and
 * its horizontal and vertical texel offset uniforms. The initializer runs after the superclass
 * constructor has created the program, so the lookups see a valid handle.
 */
package app.filter5;

import android.opengl.GLES20;

import egl.GlResources;

public final class SizeFilter extends ShaderFilter {
    public final int sizeLocation;
    public final int texelWidthLocation;
    public final int texelHeightLocation;



    {
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "u_Size");
        texelWidthLocation = GLES20.glGetUniformLocation(programHandle, "texelWidthOffset");
        texelHeightLocation = GLES20.glGetUniformLocation(programHandle, "texelHeightOffset");
    }

    public SizeFilter() {
        super(GlResources.readShaderSource(2131820625), GlResources.readShaderSource(2131820624));
    }

}

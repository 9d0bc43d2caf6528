/*
 * Shader filter built from two resource shaders that also caches the location of its "intensity"
 * uniform.
 */
package app.filter5;

import android.opengl.GLES20;

public final class IntensityFilter2 extends ShaderFilter {
    public final int intensityLocation;

    public IntensityFilter2() {
        super(2131820557, 2131820615);
        intensityLocation = GLES20.glGetUniformLocation(programHandle, "intensity");
    }
}

/*
 * Passes vertex and fragment shader sources straight to the GlProgram constructor.
 */
package blur3;

import app.gl.filter5.GlProgram;

public final class BlurProgram extends GlProgram {
    public BlurProgram(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

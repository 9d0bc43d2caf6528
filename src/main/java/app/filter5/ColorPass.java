/*
 * Wraps a shader program compiled from the given sources, with vertex and texture-coordinate
 * buffers left unset here.
 */
package app.filter5;

import java.nio.FloatBuffer;

public final class ColorPass extends ShaderProgram {
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer;

    public ColorPass(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

/*
 * Adds nothing to ShaderProgram; it only compiles the two given sources.
 */
package app.gl.filter2;

public final class BasicProgram extends ShaderProgram {

    public BasicProgram(final String vertexShader, final String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

/*
 * Plain ShaderProgram subclass that just compiles the given shader pair.
 */
package app.gl.filter2;

public final class VariantProgram extends ShaderProgram {

    public VariantProgram(final String vertexShader, final String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

/*
 * Concrete ShaderProgram that passes both shader sources straight to the base constructor.
 */
package app.gl;

public final class DefaultShaderProgram extends ShaderProgram {

    public DefaultShaderProgram(String vertex, String fragment) {
        super(vertex, fragment);
    }
}

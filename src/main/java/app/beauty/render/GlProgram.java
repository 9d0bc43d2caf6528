/*
 * Subclass of ShaderProgram that passes the vertex and fragment shader sources straight to its
 * constructor.
 */
package app.beauty.render;

import app.gl.filter2.ShaderProgram;

public final class GlProgram extends ShaderProgram {
    public GlProgram(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

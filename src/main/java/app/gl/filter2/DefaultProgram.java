/*
 * Adds nothing to RenderPass and only forwards both shader sources to its constructor.
 */
package app.gl.filter2;

import app.filter5.RenderPass;

public final class DefaultProgram extends RenderPass {

    public DefaultProgram(final String vertexShader, final String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

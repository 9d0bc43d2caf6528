/*
 * Uses DualInputFilter unchanged and only passes the caller's shader source.
 */
package shader.filter;

import app.filter2.DualInputFilter;

public final class ShaderSourceEffect extends DualInputFilter {

    public ShaderSourceEffect(String shaderSource) {
        super(shaderSource);
    }
}

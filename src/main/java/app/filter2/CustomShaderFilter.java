/*
 * Runs a caller-supplied fragment shader with the default vertex shader and no extra uniforms.
 */
package app.filter2;

public final class CustomShaderFilter extends BaseFilter {
    public CustomShaderFilter(String fShader) {
        super(fShader);
    }
}

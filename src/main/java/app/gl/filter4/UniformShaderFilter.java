/*
 * ShaderFilter built from caller-supplied shader sources, with a settable uniformLocation field.
 */
package app.gl.filter4;

public final class UniformShaderFilter extends app.filter5.ShaderFilter {

    public int uniformLocation;


    public UniformShaderFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

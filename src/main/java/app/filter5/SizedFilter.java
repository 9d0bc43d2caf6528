/*
 * Shader filter built from vertex and fragment sources, with two uniform location fields that are
 * left unassigned here.
 */
package app.filter5;

public final class SizedFilter extends ShaderFilter {

    public int widthLoc;
    public int heightLoc;

    public SizedFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);

    }

}

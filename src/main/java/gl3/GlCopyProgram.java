/*
 * A GlTextureProgram built from the given fragment shader, adding nothing.
 */
package gl3;

public final class GlCopyProgram extends GlTextureProgram {
    public GlCopyProgram(String fragmentShader) {
        super(fragmentShader);
    }
}

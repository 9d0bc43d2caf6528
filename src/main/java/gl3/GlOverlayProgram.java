/*
 * A GlTextureProgram built from the given fragment shader, adding nothing.
 */
package gl3;

public final class GlOverlayProgram extends GlTextureProgram {
    public GlOverlayProgram(String fragmentShader) {
        super(fragmentShader);
    }
}

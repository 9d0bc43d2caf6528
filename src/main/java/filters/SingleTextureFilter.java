/*
 * Binds one texture id to unit 0 as inputImageTexture before each draw of the shader pair given to
 * its constructor.
 */
package filters;

import app.filter5.ShaderFilter;

public final class SingleTextureFilter extends ShaderFilter {
    public int texture;

    public SingleTextureFilter(String vertex, String frag) {
        super(vertex, frag);
    }

    @Override
    public final void onPreDraw() {
        bindTexture(texture, 0, "inputImageTexture");
    }
}

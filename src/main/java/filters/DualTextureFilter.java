/*
 * Binds texture1 to unit 0 as inputImageTexture and texture2 to unit 1 as inputImageTexture2
 * before each draw of the shader pair given to the constructor.
 */
package filters;

import app.filter5.ShaderFilter;

public final class DualTextureFilter extends ShaderFilter {
    public int texture1;
    public int texture2;

    public DualTextureFilter(String vertex, String fragment) {
        super(vertex, fragment);
    }

    @Override
    public final void onPreDraw() {
        bindTexture(texture1, 0, "inputImageTexture");
        bindTexture(texture2, 1, "inputImageTexture2");
    }
}

/*
 * Binds two input textures to units 0 and 1 and uploads hslValues as the three-float uniform hsl
 * before each draw.
 */
package filters;

import app.filter5.ShaderFilter;

public final class HslFilter extends ShaderFilter {
    public int texture1;
    public int texture2;
    public float[] hslValues;

    public HslFilter(String vertex, String frag) {
        super(vertex, frag);
    }

    @Override
    public final void onPreDraw() {
        bindTexture(texture1, 0, "inputImageTexture");
        bindTexture(texture2, 1, "inputImageTexture2");
        setUniform("hsl", "3f", hslValues);
    }
}

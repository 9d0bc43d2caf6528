/*
 * Runs a caller-supplied two-input shader and, after the base lookups, finds the "highlight" and
 * "shadow" uniforms; the GL error checks between steps locate any failing lookup.
 */
package app.filter2;

import egl.GlResources;

public final class HighlightShadowFilter extends DualInputFilter {
    public int highlightLocation;
    public int shadowLocation;

    public HighlightShadowFilter(String shader) {
        super(shader);
    }

    @Override
    public boolean onInitLocations() {
        GlResources.checkGlError("llll");
        super.onInitLocations();
        GlResources.checkGlError("kkkk");
        highlightLocation = getUniformLocation("highlight");
        GlResources.checkGlError("jjjj");
        shadowLocation = getUniformLocation("shadow");
        GlResources.checkGlError("hhhh");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        GlResources.checkGlError("555444");
        // Both values are always sent as 0, and no field here can change them.
        setUniform1f(0f, highlightLocation);
        setUniform1f(0f, shadowLocation);
        GlResources.checkGlError("555");
    }
}

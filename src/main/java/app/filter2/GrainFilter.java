package app.filter2;

import egl.GlResources;

/**
 * Grain pass of the adjust chain: amount, highlights and size in 0..1, roughness in 0.25..1 (as
 * AdjustRenderer maps its values); the grain is drawn over the texture at its own size.
 */
public final class GrainFilter extends BaseFilter {
    public float grainAmount = 0.0f;
    public float grainHighlights = 0.0f;
    public float grainSize = 0.0f;
    public float grainRoughness = 0.25f;
    public int grainAmountLocation;
    public int grainHighlightsLocation;
    public int grainSizeLocation;
    public int grainRoughnessLocation;
    public int textureSizeLocation;

    public GrainFilter() {
        super(GlResources.readRawShader(com.weltetec.depthEditor.R.raw.fragment_shader_grain));
    }

    @Override
    public boolean onInitLocations() {
        grainAmountLocation = getUniformLocation("grainAmount");
        grainHighlightsLocation = getUniformLocation("grainHighlights");
        grainSizeLocation = getUniformLocation("grainSize");
        grainRoughnessLocation = getUniformLocation("grainRoughness");
        textureSizeLocation = getUniformLocation("textureSize");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(grainAmount, grainAmountLocation);
        setUniform1f(grainHighlights, grainHighlightsLocation);
        setUniform1f(grainSize, grainSizeLocation);
        setUniform1f(grainRoughness, grainRoughnessLocation);
        // width and height are the size of the texture being drawn (set by draw).
        setUniform2fv(textureSizeLocation, new float[]{width, height});
    }
}

package app.filter2;

import com.weltetec.depthEditor.R;

import app.gl6.GlTexture;
import egl.GlResources;

/**
 * Maps the input through a lookup-table texture, mixed with the input by intensity (0..1). The
 * caller sets lutTexture and intensity before each process.
 */
public final class LookupFilter extends DualInputFilter {
    public GlTexture lutTexture;
    public float intensity = 1.0f;
    public int intensityLocation = -1;

    public LookupFilter() {
        super(GlResources.readRawShader(R.raw.lookup));
    }

    @Override
    public boolean onInitLocations() {
        super.onInitLocations();
        intensityLocation = getUniformLocation("intensity");
        return true;
    }

    @Override
    public void onBindUniforms() {
        // The table goes on the second texture unit.
        secondTexture = lutTexture;
        super.onBindUniforms();
        setUniform1f(intensity, intensityLocation);
    }
}

/*
 * Holds the swirl parameters as plain fields that the caller sets before a draw. onInitLocations
 * looks up their uniforms after the base lookups. onBindUniforms hands maskTexture to the second
 * input, then uploads angle, radius, strength and center.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import app.gl6.GlTexture;
import egl.GlResources;

/**
 * Swirls the input around center by angle within radius, at strength; where maskTexture is set,
 * it limits the swirl (second texture unit).
 */
public final class SwirlFilter extends DualInputFilter {
    public float angle;
    public float radius;
    public float strength;
    /**
     * Two values, uploaded as a vec2.
     */
    public final float[] center = new float[2];
    public GlTexture maskTexture;
    public int angleLocation = -1;
    public int radiusLocation = -1;
    public int strengthLocation = -1;
    public int centerLocation = -1;

    public SwirlFilter() {
        super(GlResources.readRawShader(R.raw.swirl));
    }

    @Override
    public boolean onInitLocations() {
        super.onInitLocations();
        angleLocation = getUniformLocation("angle");
        radiusLocation = getUniformLocation("radius");
        strengthLocation = getUniformLocation("strength");
        centerLocation = getUniformLocation("center");
        return true;
    }

    @Override
    public void onBindUniforms() {
        // Assigned before super.onBindUniforms so the base binding uses the current mask rather
        // than whatever was set last time.
        secondTexture = maskTexture;
        super.onBindUniforms();
        setUniform1f(angle, angleLocation);
        setUniform1f(radius, radiusLocation);
        setUniform1f(strength, strengthLocation);
        setUniform2fv(centerLocation, center);
    }
}

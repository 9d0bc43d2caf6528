/*
 * GL shader filter for a vignette controlled by a center point, a radius and an intensity, with
 * the shader loaded once in the static initializer. bindUniforms must run before the apply methods
 * because they upload through its stored locations. applyParams reads all three values from an
 * FxBean, while applyDefaults resends radius and intensity from the fields.
 */
package effects;

import android.opengl.GLES20;

import java.util.ArrayList;

import app.fx.params.FxBean;
import app.gl3.GlUtil;
import color.ColorParser;

public final class VignetteFilter extends ColorParser {
    public static final String shaderSource;
    public float         radius, intensity;
    public int centerLoc, radiusLoc, intensityLoc;
    /**
     * These start at -1 and are set only by bindUniforms.
     */
    public int canvasSizeLoc = -1, targetSizeLoc = -1, targetPosLoc = -1, rLoc = -1;

    static {
        shaderSource = GlUtil.loadShaderSource(2131820548);
    }

    public VignetteFilter() {
        super(shaderSource);
        radius = 0.5f;
        intensity = 0.9f;
    }

    @Override
    public final void bindUniforms() {
        super.bindUniforms();
        centerLoc = GLES20.glGetUniformLocation(program, "center");
        radiusLoc = GLES20.glGetUniformLocation(program, "radius");
        intensityLoc = GLES20.glGetUniformLocation(program, "intensity");
        canvasSizeLoc = GLES20.glGetUniformLocation(program, "canvasSize");
        targetSizeLoc = GLES20.glGetUniformLocation(program, "targetSize");
        targetPosLoc = GLES20.glGetUniformLocation(program, "targetPos");
        rLoc = GLES20.glGetUniformLocation(program, "r");
    }

    @Override
    public final void applyDefaults() {
        // The center is not stored in a field. After applyParams, a later applyDefaults resets the
        // center to (0.5, 0.5) but keeps the last radius and intensity.
        setFloatVec2(centerLoc, new float[]{0.5f, 0.5f});
        setFloat(radius, radiusLoc);
        setFloat(intensity, intensityLoc);
    }

    @Override
    public final void applyParams(FxBean params) {
        ArrayList<Float> center = params.getFloatArray("center");
        // "center" needs at least two entries, otherwise get throws.
        setFloatVec2(centerLoc, new float[]{center.get(0), center.get(1)});
        radius = params.getFloat("radius");
        setFloat(radius, radiusLoc);
        intensity = params.getFloat("intensity");
        setFloat(intensity, intensityLoc);
    }
}

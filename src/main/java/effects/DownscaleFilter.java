/*
 * GL shader filter that passes intensity, a center point and a scaled resolution to a shader
 * loaded once in the static initializer. bindUniforms must run before the apply methods because
 * they upload through the locations it stores. onSizeChanged turns the surface size into a
 * 1280-limited width and height, which applyParams sends as iResolution. applyDefaults sets
 * intensity 2.8 and the stored center but no resolution.
 */
package effects;

import android.opengl.GLES20;

import java.util.ArrayList;

import app.fx.params.FxBean;
import app.gl3.GlUtil;
import color.ColorParser;

public final class DownscaleFilter extends ColorParser {
    public static final String shaderSource;
    public float[] center;
    public       int height, width, intensityLoc, resolutionLoc;
    public int centerLoc;
    /**
     * These start at -1 and receive real locations only in bindUniforms.
     */
    public int canvasSizeLoc = -1, targetSizeLoc = -1, targetPosLoc = -1, rLoc = -1;

    static {
        shaderSource = GlUtil.loadShaderSource(2131820549);
    }

    public DownscaleFilter() {
        super(shaderSource);
        center = new float[]{0.5f, 0.5f};
    }

    @Override
    public final void bindUniforms() {
        super.bindUniforms();
        intensityLoc = GLES20.glGetUniformLocation(program, "intensity");
        resolutionLoc = GLES20.glGetUniformLocation(program, "iResolution");
        centerLoc = GLES20.glGetUniformLocation(program, "center");
        canvasSizeLoc = GLES20.glGetUniformLocation(program, "canvasSize");
        targetSizeLoc = GLES20.glGetUniformLocation(program, "targetSize");
        targetPosLoc = GLES20.glGetUniformLocation(program, "targetPos");
        rLoc = GLES20.glGetUniformLocation(program, "r");
    }

    @Override
    public final void applyDefaults() {
        // The default intensity is a constant rather than a field, so applyParams' intensity is
        // not kept for later defaults.
        setFloat(2.8f, intensityLoc);
        float[] dc = this.center = this.center.clone();
        setFloatVec2(centerLoc, dc);
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        // fit the longer side to 1280 and keep the aspect ratio
        if (w != 0 && h != 0) {
            // Example: 1920x1080 gives 1280x720 and 1080x1920 gives 720x1280. A square goes to the
            // else branch and becomes 1280x1280. Multiplying by 1.0f makes the math float, and the
            // cast truncates: 1000x333 gives a height of 426.
            if (w > h) {
                this.width = 1280;
                this.height = (int) (1280 * 1.0f * h / w);
            } else {
                this.height = 1280;
                this.width = (int) (1280 * 1.0f * w / h);
            }

        }
    }

    @Override
    public final void applyParams(FxBean params) {
        // This sends the scaled size from onSizeChanged, not the raw surface size. It is 0x0 until
        // a nonzero size has been seen.
        setFloatVec2(resolutionLoc, new float[]{width, height});
        setFloat(params.getFloat("intensity"), intensityLoc);
        ArrayList<Float> centerValues = params.getFloatArray("center");
        // "center" needs at least two elements, otherwise get throws. A null element throws on
        // unboxing.
        float[] values = new float[]{centerValues.get(0), centerValues.get(1)};
        float[] dc = this.center = values.clone();
        setFloatVec2(centerLoc, dc);
    }
}

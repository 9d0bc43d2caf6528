/*
 * Blur filter on the fs_blur_strength shader, with an integer strength uniform that starts at 10.
 * onInitialized queues the current strength for the next draw. applyParams replaces it with the
 * FxBean's strength value on every call and queues it again.
 */
package filters2;

import com.weltetec.depthEditor.R;
import android.opengl.GLES20;

import app.fx.params.FxBean;
import app.gl3.GlUtil;

import color.ColorParser;
import glfilter.IntPair;

/**
 * Blur filter driven by an integer strength
 */
public final class StrengthFilter extends ColorParser {

    public static final String SHADER_SOURCE = GlUtil.loadShaderSource(R.raw.fs_blur_strength);
    // Identifiers for shader params
    public int strengthLoc;
    public int canvasSizeLoc = -1;
    public int targetSizeLoc = -1;
    public int targetPosLoc = -1;
    public int rLoc = -1;
    /**
     * Holds 10 until applyParams overwrites it; onInitialized sends whatever value it holds at
     * that moment.
     */
    public int strength = 10;

    public StrengthFilter() {
        super(StrengthFilter.SHADER_SOURCE);
    }

    @Override
    public final void onInit() {
        super.onInit();

        this.strengthLoc = GLES20.glGetUniformLocation(this.programHandle, "strength");
        this.canvasSizeLoc = GLES20.glGetUniformLocation(this.programHandle, "canvasSize");
        this.targetSizeLoc = GLES20.glGetUniformLocation(this.programHandle, "targetSize");
        this.targetPosLoc = GLES20.glGetUniformLocation(this.programHandle, "targetPos");
        this.rLoc = GLES20.glGetUniformLocation(this.programHandle, "r");

    }

    @Override
    public final void onInitialized() {

        this.strength = this.strength;
        this.runOnDraw(new IntPair(this.strengthLoc, this.strength));
    }

    @Override
    public final void applyParams(FxBean fxBean) {

        // Read without a containsKey check, unlike in the channel blur filters, so every call
        // overwrites the stored strength.
        this.strength = fxBean.getInt("strength");
        this.runOnDraw(new IntPair(this.strengthLoc, this.strength));

    }
}

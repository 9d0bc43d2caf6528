/*
 * Focus blur with rotation on the fs_blur_with_rotation shader, which is compiled with a quality
 * define in front of it. onInit resolves the uniform locations. After that, applyParams sets p1
 * and p2 from the FxBean on every call, and onOutputSizeChanged sets iResolution. applyFocus sizes
 * and places the target on the canvas and resizes the output to the canvas.
 */
package filters2;

import com.weltetec.depthEditor.R;
import android.opengl.GLES20;

import app.fx.params.FxBean;
import app.gl3.GlUtil;

import color.ColorParser;

/**
 * Applies the focus ring rotation
 */
public class RotateFocusFilter extends ColorParser {
    // Identifiers for shader params
    public int canvasSizeLoc;
    public int targetSizeLoc;
    public int targetPosLoc;
    public int rLoc;
    public int iResolutionLoc;
    public int p1Loc;
    public int p2Loc;

    /**
     * Placed in front of the loaded source so the define comes before any shader code that uses
     * quality.
     */
    private static final String quality =
                    "#define quality 16.0 \n";

    public static final String SHADER_SOURCE = quality + GlUtil
                    .loadShaderSource(R.raw.fs_blur_with_rotation);

    public RotateFocusFilter() {
        super(RotateFocusFilter.SHADER_SOURCE);
        this.canvasSizeLoc = -1;
        this.targetSizeLoc = -1;
        this.targetPosLoc = -1;
        this.rLoc = -1;
        this.iResolutionLoc = -1;
        this.p1Loc = -1;
        this.p2Loc = -1;
    }

    @Override
    public final void onInit() {
        super.onInit();

        this.canvasSizeLoc = GLES20.glGetUniformLocation(this.programHandle, "canvasSize");
        this.targetSizeLoc = GLES20.glGetUniformLocation(this.programHandle, "targetSize");
        this.targetPosLoc = GLES20.glGetUniformLocation(this.programHandle, "targetPos");
        this.rLoc = GLES20.glGetUniformLocation(this.programHandle, "r");
        this.iResolutionLoc = GLES20.glGetUniformLocation(this.programHandle, "iResolution");

        this.p1Loc = GLES20.glGetUniformLocation(this.programHandle, "p1");
        this.p2Loc = GLES20.glGetUniformLocation(this.programHandle, "p2");
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        this.setFloatVec2(this.iResolutionLoc, new float[] {width, height});
    }

    @Override
    public final void applyParams(FxBean fxBean) {

        this.setFloat(fxBean.getFloat("focus.rotate.p1"), this.p1Loc);
        this.setFloat(fxBean.getFloat("focus.rotate.p2"), this.p2Loc);
    }

    /**
     * Scales the target by canvasWidth / sourceWidth. For a 1080x1920 canvas, source width 540 and
     * a 540x800 target, scale is 2, target size is 1080x1600 and position is (0, 1920 - 0 - 1600 =
     * 320). The offset is always 0 and r is set to -0. A sourceWidth of 0 gives an infinite scale.
     */
    public final void applyFocus(float canvasWidth, float canvasHeight, float sourceWidth,
                                 float targetWidth, float targetHeight) {

        setFloatVec2(this.canvasSizeLoc, new float[] {canvasWidth, canvasHeight});

        // scale from source to canvas width
        float scale = canvasWidth / sourceWidth;
        float scaledHeight = targetHeight * scale;
        setFloatVec2(this.targetSizeLoc,
                new float[] {targetWidth * scale, scaledHeight});
        float offset = 0.0f * scale;
        setFloatVec2(this.targetPosLoc, new float[] {offset,
                canvasHeight - offset - scaledHeight});
        setFloat(-0.0f, rLoc);
        setOutputSize((int) canvasWidth, (int) canvasHeight);
    }

    /**
     * Uses the caller's shader source and leaves every location field at Java's default 0, not -1,
     * until onInit assigns it.
     */
    public RotateFocusFilter(String shaderSource) {
        super(shaderSource);
    }
}

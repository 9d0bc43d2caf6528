/*
 * Blur filter on the fs_blur_with_size shader. It draws through the base class but hands back the
 * texture id it was given instead of the base class result. onInit fetches five uniform locations
 * once the program exists, and onOutputSizeChanged writes the width and height to iResolution.
 */
package filters2;

import com.weltetec.depthEditor.R;
import android.opengl.GLES20;

import app.gl3.GlUtil;

import color.ColorParser;

import java.nio.FloatBuffer;

public final class SizeAwareFilter extends ColorParser {
    // Identifiers for shader params
    public int canvasSizeLoc = -1;
    public int targetSizeLoc = -1;
    public int targetPosLoc = -1;
    public int rLoc = -1;
    public int iResolutionLoc = -1;

    public SizeAwareFilter() {
        // SHADER_SOURCE is declared below, but as a static field it is set when the class loads,
        // before any constructor runs.
        super(SizeAwareFilter.SHADER_SOURCE);
    }

    public static final String SHADER_SOURCE = GlUtil.loadShaderSource(R.raw.fs_blur_with_size);


    @Override
    public final int onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texBuffer) {
        super.onDraw(textureId, vertexBuffer, texBuffer);
        return textureId;
    }

    @Override
    public final void onInit() {
        super.onInit();

        this.canvasSizeLoc = GLES20.glGetUniformLocation(this.programHandle, "canvasSize");
        this.targetSizeLoc = GLES20.glGetUniformLocation(this.programHandle, "targetSize");
        this.targetPosLoc = GLES20.glGetUniformLocation(this.programHandle, "targetPos");
        this.rLoc = GLES20.glGetUniformLocation(this.programHandle, "r");
        this.iResolutionLoc = GLES20.glGetUniformLocation(this.programHandle, "iResolution");
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        this.setFloatVec2(this.iResolutionLoc, new float[] {width, height});
    }
}

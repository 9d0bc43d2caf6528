/*
 * Holds a GL program together with its filters, framebuffer layers, a texture and extra quad
 * passes. release deletes the program, each layer, each pass program still held, and the texture,
 * resetting the ids to -1.
 */
package gl.program;

import android.opengl.GLES20;

import app.gl.effect.DiscoPointFilter;
import app.gl.effect.OpacityFilter;
import app.gl.effect.ThresholdFilter;
import app.gl4.FrameBuffer;

import java.util.ArrayList;

public final class ShaderPipeline extends BaseGlProgram {
    public OpacityFilter blendProgram;
    public int textureId;
    public float intensity;
    public boolean enabled;
    public float strength;
    public FrameBuffer[] layers;
    public ThresholdFilter mainProgram;
    public DiscoPointFilter lutProgram;
    public ArrayList passes;

    public final void release() {
        int i = this.programId;
        // -1 marks a program already deleted, so a repeated release skips this delete.
        if (i != -1) {
            GLES20.glDeleteProgram(i);
            this.programId = -1;
        }
        // layers and passes must be set before release; a null array or list throws here.
        for (int i2 = 0; i2 < this.layers.length; i2++) {
            this.layers[i2].release();
        }
        int i3 = 0;
        while (true) {
            ArrayList arrayList = this.passes;
            if (i3 >= arrayList.size()) {
                break;
            }
            // Each pass is cast to QuadShaderProgram, so the list may hold only that type.
            QuadShaderProgram quadShaderProgram = (QuadShaderProgram) arrayList.get(i3);
            int i4 = quadShaderProgram.programId;
            if (i4 != -1) {
                GLES20.glDeleteProgram(i4);
                quadShaderProgram.programId = -1;
            }
            i3++;
        }
        // The texture delete runs with no check on the id.
        GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
        this.textureId = -1;
    }
}

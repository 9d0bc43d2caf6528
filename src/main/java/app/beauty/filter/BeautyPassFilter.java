/*
 * Runs a three-pass filter chain: the base LUT pass through applyFilter, then a blur pass and a
 * vignette-grain pass drawn directly with GLES20 calls. Each direct pass binds the current texture
 * and draws a full quad from the shared vertex and texture-coordinate buffers. Then it takes the
 * output texture and swaps buffers so the next pass reads what this one wrote. A pass is skipped
 * when its filter is missing or the previous step returned -1.
 */
package app.beauty.filter;

import android.opengl.GLES20;

import app.filter.lut.LutFilter;
import app.filter.vignette.VignetteGrainFilter;
import app.gl2.GlBuffers;

import blur2.NomoBlurFilter;

import com.prilaren.analogcam.AnalogCamera;

import java.nio.FloatBuffer;

import app.render4.TextureBinder;

public final class BeautyPassFilter extends AnalogFilter {
    public BeautyPassFilter(AnalogCamera camera) {
        super(camera);
    }

    @Override
    public final void initPasses() {
        // The grain and blur filters are initialized here while the LUT pass is not; all three are
        // handed to registerResources.
        LutFilter basePass = new LutFilter();
        this.basePass = basePass;
        VignetteGrainFilter grainFilter = new VignetteGrainFilter();
        grainFilter.init();
        this.gradientPass = grainFilter;
        NomoBlurFilter blurFilter = new NomoBlurFilter();
        blurFilter.init();
        this.effectPass = blurFilter;
        this.registerResources(new Object[]{basePass, grainFilter, blurFilter});
    }

    @Override
    public final int renderFrame(int sourceTexture) {
        // -1 from the base pass means no texture, and both later passes are then skipped.
        int newTexture = applyFilter(strength, sourceTexture);
        if (newTexture != -1 && effectPass != null) {
            setViewport(width, height);
            NomoBlurFilter blurFilter = effectPass;
            int program = blurFilter.program;
            // A program id of zero or less skips the draw, but the output lookup and buffer swap
            // below still run.
            if (program > 0) {
                TextureBinder.bind(program, GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, newTexture);
                GLES20.glUniform1i(blurFilter.inputTextureUniform, 0);
                FloatBuffer vertexBuffer = GlBuffers.vertexBuffer;
                FloatBuffer texCoordBuffer = GlBuffers.texCoordBuffer;
                vertexBuffer.position(0);
                // Stride is 2 × 4 bytes, two floats per vertex.
                GLES20.glVertexAttribPointer(blurFilter.positionAttrib, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
                texCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(blurFilter.texCoordAttrib, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
                GLES20.glEnableVertexAttribArray(blurFilter.positionAttrib);
                GLES20.glEnableVertexAttribArray(blurFilter.texCoordAttrib);
                // The first draw steps 1.5e-4 horizontally and none vertically; the second draw
                // runs with both steps at zero.
                GLES20.glUniform1f(blurFilter.texelWidthUniform, 1.5e-4f);
                GLES20.glUniform1f(blurFilter.texelHeightUniform, 0.0f);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glUniform1f(blurFilter.texelWidthUniform, 0.0f);
                GLES20.glUniform1f(blurFilter.texelHeightUniform, 0.0f);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisableVertexAttribArray(blurFilter.positionAttrib);
                GLES20.glDisableVertexAttribArray(blurFilter.texCoordAttrib);
                GLES20.glUseProgram(0);
            }
            // The output texture is read before swapBuffer and used only when it is not -1;
            // otherwise the previous texture is kept.
            int temp = getOutputTexture();
            swapBuffer();
            if (temp != -1) newTexture = temp;
        }
        if (newTexture != -1 && gradientPass != null) {
            setViewport(width, height);
            VignetteGrainFilter grainFilter = gradientPass;
            int grainTex = grainFilter.grainTexture;
            int program = grainFilter.program;

            if (program > 0) {
                TextureBinder.bind(program, GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, newTexture);
                GLES20.glUniform1i(grainFilter.imageLocation, 0);
                // The grain texture goes on unit 1 while the image stays on unit 0.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, grainTex);
                GLES20.glUniform1i(grainFilter.image2Location, 1);
                FloatBuffer vertexBuffer = GlBuffers.vertexBuffer;
                FloatBuffer texCoordBuffer = GlBuffers.texCoordBuffer;
                vertexBuffer.position(0);
                GLES20.glVertexAttribPointer(grainFilter.positionLocation2, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
                texCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(grainFilter.texCoordLocation3, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
                // Both texture-coordinate attributes read the same buffer, so image and grain are
                // sampled at the same coordinates.
                texCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(grainFilter.texCoord2Location, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
                GLES20.glEnableVertexAttribArray(grainFilter.positionLocation2);
                GLES20.glEnableVertexAttribArray(grainFilter.texCoordLocation3);
                GLES20.glEnableVertexAttribArray(grainFilter.texCoord2Location);
                float constrainedOverPercent = 0.28f;
                // Fixed at 0.28 for this filter.
                GLES20.glUniform1f(grainFilter.overPercentLocation, constrainedOverPercent);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisableVertexAttribArray(grainFilter.positionLocation2);
                GLES20.glDisableVertexAttribArray(grainFilter.texCoordLocation3);
                GLES20.glDisableVertexAttribArray(grainFilter.texCoord2Location);
                GLES20.glUseProgram(0);
            }

            int temp = getOutputTexture();
            swapBuffer();
            if (temp != -1) newTexture = temp;
        }

        return newTexture;
    }
}

/*
 * Runs one input texture through four offscreen passes and returns the texture of the last one.
 * The passes are a strength pass, a two-step DualPassRenderer pass, a blend of the original input
 * with that result, and a swirl. Each pass resizes its framebuffer to the frame size, clears it,
 * draws a full-frame quad and hands its texture to the next pass. All pass objects and targets are
 * public fields that must be set before render. applyPreset writes the tuning values that render
 * then reads on each frame.
 */
package app.filter4;

import android.opengl.GLES20;

import app.context.DisplayUtil;
import gl.util.GlUtil;
import app.render4.TextureBinder;
import render.framebuffer.GLFrameBuffer;

/**
 * Single-input filter chain; [render] walks the stages in sequence.
 * [applyPreset] tunes the strength, intensity and swirl parameters
 * to one of the two presets.
 * <p>
 * Frame chain: input → StrengthProgram → DualPassRenderer → DualInputStrengthProgram → SwirlProgram
 */
public final class EffectPipeline {
    /**
     * Each preset holds three values for swirl strength, radius and angle. applyPreset halves each
     * one, then multiplies the radius by 10 and the angle by pi.
     */
    public static final float[] FIRST_PRESET = {0.25f, 0.29f, 0.12f};
    public static final float[] SECOND_PRESET = {0.14f, 0.06f, 0.14f};

    public StrengthProgram strengthPass;
    public DualPassRenderer blurPass;
    public DualInputStrengthProgram blendPass;
    public SwirlProgram swirlPass;
    public IntensityProgram intensityPass;
    public GLFrameBuffer targetOne;
    public GLFrameBuffer targetTwo;  // strengthPass target
    public GLFrameBuffer targetThree;  // blendPass target
    public GLFrameBuffer targetFour;  // swirlPass target
    /** The two effects' mask textures (FilterRenderEngine loads each on first use; -1 until then). */
    public int firstMaskTexture;
    public int secondMaskTexture;

    /**
     * @return the final framebuffer's texture id after the swirl pass.
     */
    public final int render(int inputTextureId, int width, int height) {
        // Stage 1: strength pass.
        GLES20.glViewport(0, 0, width, height);
        // Resizing each target to the current frame keeps its texture the same size as the
        // viewport set above.
        GLFrameBuffer strengthTarget = this.targetTwo;
        strengthTarget.setSize(width, height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Only color is cleared, to transparent black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        StrengthProgram strengthP = this.strengthPass;
        TextureBinder.bind(strengthP.program, GLES20.GL_TEXTURE0,
                GLES20.GL_TEXTURE_2D, inputTextureId);
        GLES20.glUniform1i(strengthP.inputTextureUniform, 0);
        // The strength value is read live from the program object, so a preset change shows on the
        // next call.
        GLES20.glUniform1f(strengthP.strengthUniform, strengthP.strength);
        GLES20.glEnableVertexAttribArray(strengthP.positionAttribute);
        // Position and texture coordinates come from GlUtil's shared buffers as two floats per
        // vertex, 8 bytes apart, drawn as a four-vertex triangle strip.
        GLES20.glVertexAttribPointer(strengthP.positionAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.vertexBuffer);
        GLES20.glEnableVertexAttribArray(strengthP.textureCoordinateAttribute);
        GLES20.glVertexAttribPointer(strengthP.textureCoordinateAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(strengthP.positionAttribute);
        GLES20.glDisableVertexAttribArray(strengthP.textureCoordinateAttribute);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        // Stage 2: two-pass draw.
        int strengthTexture = strengthTarget.getFrameBufferTextureIdUnbind();
        GlUtil.checkGlError("111");
        DualPassRenderer blurP = this.blurPass;
        GLFrameBuffer blurTarget = blurP.secondTarget;
        blurTarget.setSize(width, height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The intermediate program reads the strength result into secondTarget. The output program
        // then reads that texture into firstTarget, so the two draws must run in this order.
        blurP.intermediateProgram.drawFrame(strengthTexture, width, height);
        int intermediateTexture = blurTarget.getFrameBufferTextureIdUnbind();
        GLFrameBuffer blurTarget2 = blurP.firstTarget;
        blurTarget2.setSize(width, height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        blurP.outputProgram.drawFrame(intermediateTexture, width, height);
        int blurTexture = blurTarget2.getFrameBufferTextureIdUnbind();

        // Stage 3: two-input strength blend of the input and the blurred result.
        GLFrameBuffer blendTarget = this.targetThree;
        blendTarget.setSize(width, height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        DualInputStrengthProgram blendP = this.blendPass;
        TextureBinder.bind(blendP.program, GLES20.GL_TEXTURE0,
                GLES20.GL_TEXTURE_2D, inputTextureId);
        GLES20.glUniform1i(blendP.inputTextureUniform, 0);
        // TextureBinder works on unit 0, so unit 1 is selected by hand for the second texture, and
        // its sampler is set to 1 to match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurTexture);
        GLES20.glUniform1i(blendP.secondTextureUniform, 1);
        GLES20.glUniform1f(blendP.strengthUniform, blendP.strength);
        GLES20.glEnableVertexAttribArray(blendP.positionAttribute);
        GLES20.glVertexAttribPointer(blendP.positionAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.vertexBuffer);
        GLES20.glEnableVertexAttribArray(blendP.textureCoordinateAttribute);
        GLES20.glVertexAttribPointer(blendP.textureCoordinateAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.textureCoordBuffer);
        // Both coordinate attributes read the same buffer, so input and blurred pixels line up one
        // to one.
        GLES20.glEnableVertexAttribArray(blendP.secondTextureCoordinateAttribute);
        GLES20.glVertexAttribPointer(blendP.secondTextureCoordinateAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(blendP.positionAttribute);
        GLES20.glDisableVertexAttribArray(blendP.textureCoordinateAttribute);
        GLES20.glDisableVertexAttribArray(blendP.secondTextureCoordinateAttribute);
        // Unit 1 is still the active unit here, so this unbinds the blurred texture from unit 1.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        int blendTexture = blendTarget.getFrameBufferTextureIdUnbind();
        GlUtil.checkGlError("333");

        // Stage 4: radial twirl.
        GLFrameBuffer swirlTarget = this.targetFour;
        swirlTarget.setSize(width, height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        SwirlProgram swirlP = this.swirlPass;
        TextureBinder.bind(swirlP.program, GLES20.GL_TEXTURE0,
                GLES20.GL_TEXTURE_2D, blendTexture);
        GLES20.glUniform1i(swirlP.inputTextureUniform, 0);
        GlUtil.checkGlError("1------");
        // Radius is scaled up for targets wider than the screen.
        float radius = swirlP.radius;
        if (width > DisplayUtil.getScreenWidth()) {
            float f = (width * 1.0f) / DisplayUtil.getScreenWidth();
            radius *= f;
        }
        GLES20.glUniform1f(swirlP.angleUniform, swirlP.angle);
        GLES20.glUniform1f(swirlP.radiusUniform, radius);
        GLES20.glUniform1f(swirlP.strengthUniform, swirlP.strength);
        // Trigger 0 and size (0, 0) are sent as constants on every frame, whatever the swirl
        // fields hold.
        GLES20.glUniform1i(swirlP.triggerUniform, 0);
        GLES20.glUniform2f(swirlP.sizeUniform, 0.0f, 0.0f);
        GLES20.glEnableVertexAttribArray(swirlP.positionAttribute);
        GLES20.glVertexAttribPointer(swirlP.positionAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.vertexBuffer);
        GLES20.glEnableVertexAttribArray(swirlP.textureCoordinateAttribute);
        GLES20.glVertexAttribPointer(swirlP.textureCoordinateAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(swirlP.positionAttribute);
        GLES20.glDisableVertexAttribArray(swirlP.textureCoordinateAttribute);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        int swirlTexture = swirlTarget.getFrameBufferTextureIdUnbind();
        GlUtil.checkGlError("444");
        // The texture of targetFour, the swirl target, is returned.
        return swirlTexture;
    }

    /**
     * Index 0 or 1 picks a preset; any other index leaves strength, radius and angle as they were.
     * Intensity is still set to 0.5 in every case. Preset 0 gives swirl strength 0.125, radius
     * 1.45 and angle about 0.1885. Preset 1 gives 0.07, 0.3 and about 0.2199.
     */
    public final void applyPreset(int presetIndex) {
        SwirlProgram swirl = this.swirlPass;
        DualInputStrengthProgram blend = this.blendPass;
        StrengthProgram blurStrength = this.strengthPass;
        if (presetIndex == 0) {
            // The strength pass and the blend pass always get the same value within a preset: 0.17
            // here, 0.22 for preset 1.
            blurStrength.strength = 0.17f;
            blend.strength = 0.17f;
            swirl.strength = FIRST_PRESET[0] * 0.5f * 1.0f;
            swirl.radius = FIRST_PRESET[1] * 0.5f * 10.0f;
            swirl.angle = FIRST_PRESET[2] * 0.5f * 3.1415927f;
        } else if (presetIndex == 1) {
            blurStrength.strength = 0.22f;
            blend.strength = 0.22f;
            swirl.strength = SECOND_PRESET[0] * 0.5f * 1.0f;
            swirl.radius = SECOND_PRESET[1] * 0.5f * 10.0f;
            swirl.angle = SECOND_PRESET[2] * 0.5f * 3.1415927f;
        }
        // This runs outside both branches, so every call sets intensity, even for an unknown
        // index.
        this.intensityPass.intensity = 0.5f;
    }
}

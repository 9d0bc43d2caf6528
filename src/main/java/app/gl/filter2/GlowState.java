/*
 * Holds the programs and tunables that GlowFilter reads. supported is read once from the device
 * capability at construction. When it is set, only blurAlphaProgram is created and sharpenProgram
 * stays null; otherwise only sharpenProgram is created and blurAlphaProgram stays null. The
 * constructor compiles shaders and queries uniform locations, so it must run while a GL context is
 * current.
 */
package app.gl.filter2;

import android.opengl.GLES20;
import app.blur.GaussianBlurFilter;
import device.DeviceCapability;
import app.gl6.FramebufferManager;

public final class GlowState {
    public float radius;
    public float mixRatio;
    public FramebufferManager renderer;
    public final boolean supported;
    /**
     * At draw time alpha becomes the sharpen program's sharpness and intensity becomes blurAlpha,
     * which replaces the defaults set below.
     */
    public float alpha;
    public float intensity;
    public final BasicProgram horizontalBlur;
    public final VariantProgram verticalBlur;
    public final BlurProgram combinePass;
    /**
     * Drives the full-resolution pre-blur, which applyGlow runs only when supported is false.
     */
    public final GaussianBlurFilter texelOffset;
    public BlurAlphaProgram blurAlphaProgram;
    public SharpenProgram2 sharpenProgram;

    public GlowState() {
        this.supported = DeviceCapability.CameraAssistMode.isEnabled();
        this.alpha = 0.3f;
        this.intensity = 1.0f;
        // The three blur programs share one vertex shader asset and differ only in their fragment
        // shader.
        this.horizontalBlur = new BasicProgram(ShaderProgram.loadShaderFromAsset("6123b2fae4c90a070bf212e5e960648a"), ShaderProgram.loadShaderFromAsset("ecf895d5f8b007b80e96773e1f8d177a"));
        this.verticalBlur = new VariantProgram(ShaderProgram.loadShaderFromAsset("6123b2fae4c90a070bf212e5e960648a"), ShaderProgram.loadShaderFromAsset("a3e0001699d41bd4633e5ab8aeda5780"));
        this.combinePass = new BlurProgram(ShaderProgram.loadShaderFromAsset("6123b2fae4c90a070bf212e5e960648a"), ShaderProgram.loadShaderFromAsset("118af8d1e033f66eeae52277fdcd63a0"));
        this.texelOffset = new GaussianBlurFilter();
        // Only one of the two final blend programs is created, depending on the device
        if (this.supported) {
            this.blurAlphaProgram = new BlurAlphaProgram();
        } else {
            this.sharpenProgram = new SharpenProgram2(ShaderProgram.loadShaderFromAsset("2a8eb9945920e6445168932d2b08e993"), ShaderProgram.loadShaderFromAsset("175fca6775eefae5d2f9b33b27ec43d8"));
            this.sharpenProgram.sharpness = 0.2f;
            this.sharpenProgram.blurAlpha = 0.6f;
            // Uniform locations are cached once, so the draw path can set values directly by
            // location without lookups.
            this.sharpenProgram.widthOffsetLocation = GLES20.glGetUniformLocation(this.sharpenProgram.programId, "widthOffset");
            this.sharpenProgram.heightOffsetLocation = GLES20.glGetUniformLocation(this.sharpenProgram.programId, "heightOffset");
            this.sharpenProgram.sharpenLocation = GLES20.glGetUniformLocation(this.sharpenProgram.programId, "sharpen");
            this.sharpenProgram.blurAlphaLocation = GLES20.glGetUniformLocation(this.sharpenProgram.programId, "blurAlpha");
            GLES20.glGetUniformLocation(this.sharpenProgram.programId, "intensity");
        }
    }
}

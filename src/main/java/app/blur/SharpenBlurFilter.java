/*
 * Multi-pass sharpen/blur effect rendered into a caller-supplied target. drawToFramebuffer first
 * applies a separable Gaussian blur at full source size. It then runs offset, combine and
 * directional blur passes at a size reduced for large outputs, and finally mixes the Gaussian
 * result with the directional result through the sharpen shader. Intermediate textures come from
 * the current FramebufferManager and are released once a later pass has read them. blurScale,
 * blurRatio and sizeRect set the downscale and sharpen offsets; with the default empty sizeRect
 * both factors are 1.
 */
package app.blur;

import static app.gl6.GlContext.currentManager;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.filter5.ColorLutFilter;
import app.filter5.ParamFilter;
import app.gl6.GlTexture;
import app.gl6.ProgramSource;
import app.gl6.TextureCache;

import com.prilaren.utils.EncryptShaderUtil;

import dispatch.BufferUtil;

import egl.GlResources;

import filter.EffectFilter;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class SharpenBlurFilter extends GlRenderPass {
  public final float blurAmount;
  public final BlurOffsetFilter blurPass;
  public final ColorLutFilter stepFilter;
  public final EffectFilter sizeFilter;
  public final ParamFilter sharpenFilter;
  public final float sharpenStrength;
  public final GaussianBlurFilter gaussianFilter;
  public final FloatBuffer quadVertices;
  public final FloatBuffer quadTexCoords;
  public float blurScale;
  public float blurRatio;
  public RectF sizeRect;

  public SharpenBlurFilter() {
    glProgram = new ProgramSource(EncryptShaderUtil.instance.getShaderStringFromRaw(2131820557),
        EncryptShaderUtil.instance.getShaderStringFromRaw(2131820553));
    sharpenStrength = 0.3F;
    blurAmount = 1.0F;
    quadVertices = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(32));
    quadTexCoords = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(32));
    sizeRect = new RectF();
    blurPass = new BlurOffsetFilter();
    stepFilter = new ColorLutFilter(0);
    sizeFilter = new EffectFilter(1);
    gaussianFilter = new GaussianBlurFilter();
    ParamFilter paramFilter =
        new ParamFilter(2131820801, 2131820800);
    paramFilter.strength = 0.2F;
    paramFilter.scale = 0.6F;
    paramFilter.width =
        GLES20.glGetUniformLocation(paramFilter.programHandle, "widthOffset");
    paramFilter.height =
        GLES20.glGetUniformLocation(paramFilter.programHandle, "heightOffset");
    paramFilter.index =
        GLES20.glGetUniformLocation(paramFilter.programHandle, "sharpen");
    paramFilter.count =
        GLES20.glGetUniformLocation(paramFilter.programHandle, "blurAlpha");
    sharpenFilter = paramFilter;
  }

  @Override
  public final void drawToFramebuffer(GlTexture source, TextureCache.CachedTexture target) {

    // The value is the smaller of two cross-scaled sizes. For example, sizeRect 2160x2160 with a
    // 1080x1920 source gives min(2160/1080*1920, 2160/1920*1080) = min(3840, 1215) = 1215.
    float scaledBlurAmount = Math.min(
        sizeRect.width() / source.width * source.height,
        sizeRect.height() / source.height * source.width);

    // Each factor is at least 1. Continuing the example with blurScale 2 gives scaleFactor =
    // 2*1215/1080 = 2.25, while heightFactor uses blurScale*blurRatio in place of blurScale.
    float scaleFactor = Math.max(1.0f, 1.0f * Math.max(1.0F, blurScale) * scaledBlurAmount / 1080.0F);
    float heightFactor = Math.max(1.0f, 1.0f * Math.max(1.0F, blurScale * blurRatio) * scaledBlurAmount / 1080.0F);

    // The directional blur passes run at reduced size when the output is large
    int scaledWidth;
    int scaledHeight;
    // The 1.01 threshold keeps factors close to 1 at full size. At 2.25, a 1080x1920 source
    // shrinks to 480x853.
    if (scaleFactor > 1.01F) {
      scaledWidth = (int) (source.width / scaleFactor);
      scaledHeight = (int) (source.height / scaleFactor);
    } else {
      scaledWidth = source.width;
      scaledHeight = source.height;
    }

    GlResources.checkGlError("error 0");
    // The first Gaussian pass blurs along y, with oneStep one texel vertical, and renders into
    // verticalPass attached as the output.
    GlTexture verticalPass = currentManager()
        .obtainTexture(source.width, source.height);
    currentManager().attachTexture(verticalPass);

    gaussianFilter.oneStep[0] = 0.0F;
    gaussianFilter.oneStep[1] = (1.0f / source.height);

    this.gaussianFilter.draw(source.textureId);
    currentManager().bindFramebuffer();

    GlTexture blurredSource = currentManager().obtainTexture(
        source.width, source.height);
    currentManager().attachTexture(blurredSource);
    gaussianFilter.oneStep[0] = (1.0f / source.width);
    gaussianFilter.oneStep[1] = 0.0F;
    gaussianFilter.draw(verticalPass.textureId);
    currentManager().bindFramebuffer();
    // verticalPass is released only after the horizontal pass has sampled it, while blurredSource
    // is kept until the final sharpen pass.
    currentManager().releaseTexture(verticalPass);

    GlResources.checkGlError("error 1");
    TextureCache.CachedTexture offsetBlurTarget = currentManager()
        .obtainTexture(scaledWidth, scaledHeight);
    GlTexture combined = currentManager().obtainTexture(
        scaledWidth, scaledHeight);
    blurPass.blurWidthOffset = 0.0F;
    // The offset pass samples blurredSource one reduced-size texel apart vertically and writes
    // into offsetBlurTarget.
    blurPass.blurHeightOffset = (1.0f / scaledHeight);
    blurPass.drawToFramebuffer(blurredSource, offsetBlurTarget);
    currentManager().attachTexture(combined);

    ColorLutFilter stepFilter = this.stepFilter;
    GLES20.glUseProgram(stepFilter.programHandle);
    stepFilter.bindTexture(blurredSource.textureId, 0, "inputImageTexture");
    // The step filter reads blurredSource on unit 0 and the offset result on unit 1, using a
    // horizontal one-texel offset, and writes into combined. offsetBlurTarget is freed right after
    // this draw.
    stepFilter.bindTexture(offsetBlurTarget.textureId, 1, "inputImageTexture2");
    stepFilter.setUniform("texBlurWidthOffset", "1f", 1.0f / scaledWidth);
    stepFilter.setUniform("texBlurHeightOffset", "1f", 0.0F);
    stepFilter.draw();
    currentManager().bindFramebuffer();
    offsetBlurTarget.release();
    GlResources.checkGlError("error 2");

    GlTexture verticalDirectional = currentManager().obtainTexture(
        scaledWidth, scaledHeight);
    GlTexture directionalBlurred = currentManager().obtainTexture(
        scaledWidth, scaledHeight);
    currentManager().attachTexture(verticalDirectional);

    EffectFilter sizeFilter = this.sizeFilter;
    // The directional blur also runs in two passes, vertical into verticalDirectional and then
    // horizontal into directionalBlurred, each stepping one texel of the reduced size.
    sizeFilter.drawBlur(0.0F, 1.0f / scaledHeight, combined.textureId);
    currentManager().bindFramebuffer();
    currentManager().attachTexture(directionalBlurred);
    sizeFilter.drawBlur(1.0f / scaledWidth, 0.0F, verticalDirectional.textureId);
    currentManager().bindFramebuffer();
    currentManager().releaseTexture(combined);
    currentManager().releaseTexture(verticalDirectional);
    GlResources.checkGlError("error 3");

    currentManager().attachTexture(target);
    ParamFilter sharpenFilter = this.sharpenFilter;
    // The fixed 0.3 and 1.0 replace the 0.2 and 0.6 set in the constructor before they reach the
    // sharpen uniforms.
    sharpenFilter.strength = sharpenStrength;
    sharpenFilter.scale = blurAmount;
    // The offsets span heightFactor texels of the full-size blurredSource, so larger outputs
    // sample farther apart; with heightFactor 1 and width 1080 the offset is 1/1080.
    float widthOffset = heightFactor / blurredSource.width;
    float heightOffset = heightFactor / blurredSource.height;
    GLES20.glUseProgram(sharpenFilter.programHandle);
    // The full-size Gaussian result goes on unit 0 and the reduced directional result on unit 1,
    // and the pass renders into target.
    sharpenFilter.bindTexture(blurredSource.textureId, 0, "inputImageTexture");
    sharpenFilter.bindTexture(directionalBlurred.textureId, 1, "inputImageTexture2");
    GLES20.glUniform1f(sharpenFilter.width, widthOffset);
    GLES20.glUniform1f(sharpenFilter.height, heightOffset);
    GLES20.glUniform1f(sharpenFilter.index, sharpenFilter.strength);
    GLES20.glUniform1f(sharpenFilter.count, sharpenFilter.scale);
    sharpenFilter.draw();
    currentManager().bindFramebuffer();

    GlResources.checkGlError("error 4");
    // Both remaining intermediates are released only after the final draw has read them.
    blurredSource.release();
    directionalBlurred.release();
  }

  public final void release() {
    GlRenderPass blurRenderPass = blurPass;
    ProgramSource blurProgram = blurRenderPass.glProgram;
    // The blur pass's program is deleted directly, and its handle, dirty flag and initialized flag
    // are then cleared.
    GLES20.glDeleteProgram(blurProgram.refCount);
    blurProgram.refCount = 0;
    blurProgram.dirty = false;
    blurRenderPass.initialized = false;
    stepFilter.release();
    sizeFilter.release();
    gaussianFilter.release();
    sharpenFilter.release();
  }
}

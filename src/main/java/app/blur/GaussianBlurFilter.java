/*
 * One-dimensional Gaussian blur pass. The constructor precomputes normalized kernel weights, and
 * draw binds the input texture and uploads radius, step and weights before drawing. The blur
 * direction comes from oneStep, which callers set to one texel along x or along y before each
 * draw; SharpenBlurFilter runs the filter twice, vertical then horizontal.
 */
package app.blur;

import android.opengl.GLES20;

import app.filter5.ShaderFilter;

import egl.GlResources;

public final class GaussianBlurFilter extends ShaderFilter {
  public final int blurRadius;
  public final float blurSigma;
  public final float[] weights;
  public final float[] oneStep;

  public GaussianBlurFilter() {
    super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
        GlResources.readShader(2131820695));

    blurRadius = 1;
    blurSigma = 2.0f;
    weights = new float[17];
    oneStep = new float[2];

    float sum = 0.0F;
    int blurRadiusParam = 0;
    // The weight for offset i is the normal density exp(-i²/2σ²)/sqrt(2πσ²). Offsets other than 0
    // are added to sum twice so that the symmetric kernel totals 1 after normalization. With
    // radius 1 and σ 2, w0≈0.1995, w1≈0.1760 and sum≈0.5515.
    while (blurRadiusParam < blurRadius + 1) {
      float result = (float)(1.0D / Math.sqrt(6.283185307179586D * Math.pow(blurSigma, 2.0D)) * Math
          .exp(-Math.pow(blurRadiusParam, 2.0D) / (2.0D * Math.pow(blurSigma, 2.0D))));
      weights[blurRadiusParam] = result;
      if (blurRadiusParam == 0) {
        sum += result;
      } else {
        sum = (float)(sum + 2.0D * result);
      }
      blurRadiusParam += 1;
    }

    blurRadiusParam = 0;
    // Dividing by sum gives w0≈0.3617 and w1≈0.3192, so w0+2·w1≈1. Slots past blurRadius in the
    // 17-entry array stay 0.
    while (blurRadiusParam < blurRadius + 1) {
      float[] weightValues = weights;
      weightValues[blurRadiusParam] /= sum;
      blurRadiusParam += 1;
    }
  }

  public final void draw(int textureId) {
    GLES20.glUseProgram(programHandle);
    bindTexture(textureId, 0, "inputImageTexture");
    setUniform(
        "blurRadius", "1i", blurRadius);
    setUniform("oneStep", "2fv", oneStep);
    setUniform("weights", "1fv", weights);
    draw();
  }
}

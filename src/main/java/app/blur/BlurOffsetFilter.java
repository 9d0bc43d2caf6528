/*
 * Render pass whose shader takes a horizontal and a vertical texel offset as uniforms. The
 * constructor loads both shader sources, onInitialized looks up the two uniform locations once the
 * program exists, and onPreDraw uploads the current offsets before each draw, optionally swapping
 * in caller-supplied vertex and texture-coordinate buffers. Callers set blurWidthOffset and
 * blurHeightOffset between draws, as SharpenBlurFilter does.
 */
package app.blur;

import android.opengl.GLES20;

import egl.GlResources;

import app.gl6.ProgramSource;

import java.nio.FloatBuffer;

public final class BlurOffsetFilter extends GlRenderPass {
  
  public int blurWidthOffsetLocation;
  public int blurHeightOffsetLocation;
  public FloatBuffer blurVertices;
  public FloatBuffer blurTexCoordinates;
  public float blurWidthOffset;
  public float blurHeightOffset;
  
  public BlurOffsetFilter()
  {
    glProgram = new ProgramSource(GlResources.readShader(2131820601), GlResources.readShader(2131820600));
    blurWidthOffset = 0.0F;
    blurHeightOffset = 0.0F;
  }
  
  @Override
  public final void onInitialized()
  {
    // glGetUniformLocation returns -1 when the linked program has no active uniform of that name,
    // which is why onPreDraw tests for it.
    blurWidthOffsetLocation = GLES20.glGetUniformLocation(glProgram.refCount, "texBlurWidthOffset");
    blurHeightOffsetLocation = GLES20.glGetUniformLocation(glProgram.refCount, "texBlurHeightOffset");
  }
  
  @Override
  public final void onPreDraw()
  {
    if (blurWidthOffsetLocation > -1) {
      GLES20.glUniform1f(blurWidthOffsetLocation, blurWidthOffset);
    }
    if (blurHeightOffsetLocation > -1) {
      GLES20.glUniform1f(blurHeightOffsetLocation, blurHeightOffset);
    }
    // Custom buffers replace the default attribute data only when set
    if (blurVertices != null) {
      positionAttrib.buffer = blurVertices;
      // Rewinding to 0 makes the attribute read the buffer from its first float on every draw.
      blurVertices.position(0);
    }
    if (blurTexCoordinates != null) {
      texCoordAttrib.buffer = blurTexCoordinates;
      blurTexCoordinates.position(0);
    }
  }
  
}

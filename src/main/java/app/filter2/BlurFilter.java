/*
 * Renders the input with this filter's own program into a texture reduced by the downscale factor.
 * It then runs firstPass and secondPass at the working resolution and renders the result into the
 * output with the own program again. The working resolution and downscale come from the first
 * input only. stride, which both passes read when they bind uniforms, is recomputed from strength
 * on every render. All three temporary textures are released before returning.
 */
package app.filter2;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import egl.GlResources;

public final class BlurFilter extends BaseFilter {
   public final BlurFilter.BlurPass firstPass = new BlurFilter.BlurPass(GlResources.readRawResource(2131820662));
   public final BlurFilter.BlurPass secondPass = new BlurFilter.BlurPass(GlResources.readRawResource(2131820663));
   public final float[] resolution = new float[2];
   public float downscale = 10.0F;
   public float stride;
   public float strength;
   public int inputWidth;
   public int inputHeight;

   public final boolean renderTo(GlTexture input, GlTexture output) {
      this.inputWidth = input.width;
      this.inputHeight = input.height;
      // Runs only while a resolution component is zero or negative, so later inputs of other sizes
      // reuse the first input's resolution.
      if(Math.min(this.resolution[0], this.resolution[1]) <= 0.0F) {
         int width = this.inputWidth;
         int height = this.inputHeight;
         // Limit the working size to 1280 on the longer side.
         if(Math.max(width, height) > 1280) {
            // Example: 1920×1080 gives scale 1.5, so the working size is 1280×720.
            float scale = (float)Math.max(width, height) / 1280.0F;
            width = (int)((float)width / scale);
            height = (int)((float)height / scale);
         }

         this.resolution[0] = (float)width;
         this.resolution[1] = (float)height;
         float sizeFactor = (float)Math.max(width, height) / 200.0F;
         // For 1280×720 the factor is 6.4, so the floor of 10 applies.
         this.downscale = sizeFactor < 10.0F ? 10.0F : sizeFactor;
      }

      float percent = this.strength * 100.0F;
      float currentDownscale = this.downscale;
      // stride = downscale × strength, so downscale 10 and strength 0.5 give 5.
      this.stride = (currentDownscale - 0.0F) * percent / 100.0F + 0.0F;
      // A 1280×720 working size at downscale 10 gives a 128×72 texture.
      int smallWidth = (int)(this.resolution[0] / currentDownscale);
      int smallHeight = (int)(this.resolution[1] / currentDownscale);
      GlTexture downscaled = GlContext.currentManager().obtainTexture(smallWidth, smallHeight);
      super.renderTo(input, downscaled);
      int fullWidth = (int)this.resolution[0];
      int fullHeight = (int)this.resolution[1];
      GlTexture firstOutput = GlContext.currentManager().obtainTexture(fullWidth, fullHeight);
      GlTexture secondOutput = GlContext.currentManager().obtainTexture(fullWidth, fullHeight);
      this.firstPass.renderTo(downscaled, firstOutput);
      this.secondPass.renderTo(firstOutput, secondOutput);
      boolean success = super.renderTo(secondOutput, output);
      downscaled.release();
      firstOutput.release();
      secondOutput.release();
      return success;
   }

   public final boolean prepare() {
      this.firstPass.prepare();
      this.secondPass.prepare();
      return super.prepare();
   }

   public final void release() {
      super.release();
      this.firstPass.release();
      this.secondPass.release();
   }

   public final void setValues(float[] values) {
      if(values.length > 0) {
         // strength ends up equal to values[0], and an empty array leaves it as it is.
         this.strength = (float)(100.0F * values[0] / 100.0D);
      }

   }

   public final class BlurPass extends BaseFilter {
      public int strideLocation;
      public int resolutionLocation;

      public BlurPass(String shader) {
         super(shader);
      }

      public final boolean onInitLocations() {
         this.strideLocation = this.getUniformLocation("stride");
         this.resolutionLocation = this.getUniformLocation("iResolution");
         return true;
      }

      public final void onBindUniforms() {
         // Reads the outer filter's stride and resolution at bind time, so renderTo must set
         // stride before the passes draw.
         setUniform1f(BlurFilter.this.stride, this.strideLocation);
         setUniform2fv(this.resolutionLocation, BlurFilter.this.resolution);
      }
   }
}

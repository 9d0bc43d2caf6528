/*
 * Chains two passes that the caller supplies, through a temporary texture the size of the input:
 * secondPass renders the input into it, then firstPass renders it into the output. Both passes
 * read the outer stride when they bind uniforms. Each pass records its own input size and sends it
 * as iResolution.
 */
package app.filter2;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

/**
 * firstPass and secondPass must be assigned before onInitLocations, which prepares both. This filter
 * creates neither.
 */
public final class DirectionalBlurFilter extends BaseFilter {
   public DirectionalBlurFilter.DirectionalBlurPass firstPass;
   public DirectionalBlurFilter.DirectionalBlurPass secondPass;
   /**
    * Shared by both passes, so it must be set before renderTo.
    */
   public float stride = 0.0F;

   public final boolean onInitLocations() {
      this.firstPass.prepare();
      this.secondPass.prepare();
      return true;
   }

   public final void onRelease() {
   }

   public final boolean renderTo(GlTexture input, GlTexture output) {
      TextureCache.CachedTexture intermediate = GlContext.currentManager().obtainTexture(input.width, input.height);
      boolean success;
      // Short-circuits: if secondPass fails, firstPass is skipped and the result is false.
      if(this.secondPass.renderTo(input, intermediate) && this.firstPass.renderTo(intermediate, output)) {
         success = true;
      } else {
         success = false;
      }

      // The temporary texture is released on both paths.
      GlContext.currentManager().releaseTexture(intermediate);
      return success;
   }

   public final class DirectionalBlurPass extends BaseFilter {
      public float width;
      public float height;
      public int strideLocation;
      public int resolutionLocation;

      public DirectionalBlurPass(String shader) {
         super(shader);
         this.strideLocation = -1;
         this.resolutionLocation = -1;
      }

      public final boolean onInitLocations() {
         this.strideLocation = this.getUniformLocation("stride");
         this.resolutionLocation = this.getUniformLocation("iResolution");
         return true;
      }

      public final void onBindUniforms() {
         setUniform1f(DirectionalBlurFilter.this.stride, this.strideLocation);
         // A new two-element array is built on each bind.
         setUniform2fv(this.resolutionLocation, new float[]{this.width, this.height});
      }

      public final boolean renderTo(GlTexture input, GlTexture output) {
         // Taken from this pass's own input, so each pass sees the size of the texture it reads.
         this.width = (float)input.width;
         this.height = (float)input.height;
         return super.renderTo(input, output);
      }
   }
}

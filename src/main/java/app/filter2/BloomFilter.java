/*
 * Runs blurX over the input into a temporary texture the size of the input, then blurY from that
 * texture into the output, and gives the temporary back to the current manager. Both passes share
 * one radius: 5.5 after construction, and later set from the first parameter.
 */
package app.filter2;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import egl.GlResources;

public final class BloomFilter extends BaseFilter {
   public final ZenbeTixX blurX = new ZenbeTixX(GlResources.readRawResource(2131820728));
   public final ZenbeTixY blurY = new ZenbeTixY(GlResources.readRawResource(2131820729));

   public BloomFilter() {
      this.blurX.radius = 5.5F;
      this.blurY.radius = 5.5F;
   }

   public final boolean renderTo(GlTexture input, GlTexture output) {
      TextureCache.CachedTexture intermediate = GlContext.currentManager().obtainTexture(input.width, input.height);
      boolean firstSuccess = this.blurX.renderTo(input, intermediate);
      // The second pass runs even when the first one fails, and the result is true only if both
      // succeed.
      boolean secondSuccess = this.blurY.renderTo(intermediate, output);
      GlContext.currentManager().releaseTexture(intermediate);
      boolean success;
      if(firstSuccess && secondSuccess) {
         success = true;
      } else {
         success = false;
      }

      return success;
   }

   public final boolean prepare() {
      this.blurX.prepare();
      this.blurY.prepare();
      return super.prepare();
   }

   public final void release() {
      super.release();
      this.blurX.release();
      this.blurY.release();
   }

   @Override
   public final void setParams(float[] values) {
      this.setValues(values);
   }

   public final void setValues(float[] values) {
      if(values.length > 0) {
         // radius is values[0] × 5.5, so 1.0 gives 5.5 and 0.4 gives 2.2.
         float radius = (float)(values[0] * 100.0F / 100.0D * 5.5D);
         this.blurX.radius = radius;
         this.blurY.radius = radius;
      }

   }
}

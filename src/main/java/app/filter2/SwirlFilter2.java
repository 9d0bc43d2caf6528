/*
 * Runs bulgeFilter over the input into a temporary texture of the input's size, then runs this
 * filter's own program from that texture into the output. setValues feeds the same angle, radius
 * and center to both filters, and the angle also becomes the bulge strength. On each bind a ramp
 * of 12 angles is derived from angle and sent as an array uniform, along with the size, center and
 * radius.
 */
package app.filter2;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import egl.GlResources;

public final class SwirlFilter2 extends BaseFilter {
   public float radius = 0.0F;
   public float angle = 0.0F;
   public final float[] angles = new float[12];
   public final float[] center = new float[]{0.5F, 0.5F};
   public final float[] resolution = new float[2];
   public int resolutionLocation = -1;
   public int centerLocation = -1;
   public int radiusLocation = -1;
   public int angleLocation = -1;
   public final BulgeFilter bulgeFilter = new BulgeFilter();

   public SwirlFilter2() {
      super(GlResources.readRawResource(2131820788));
   }

   public final boolean onInitLocations() {
      this.resolutionLocation = this.getUniformLocation("iChannelResolution");
      this.centerLocation = this.getUniformLocation("uCenter");
      this.angleLocation = this.getUniformLocation("rotateAngle");
      this.radiusLocation = this.getUniformLocation("uRadius");
      return true;
   }

   public final void onBindUniforms() {
      for(int index = 0; index < 12; ++index) {
         // angles[i] = angle × (−10.8 + 12i/11), a ramp from −10.8 × angle at i = 0 to 1.2 × angle
         // at i = 11. For angle 1 this gives −10.8, −9.71, … 1.2.
         this.angles[index] = -10.8F * this.angle + this.angle * (float)index * 12.0F / 11.0F;
      }

      setUniform1fvCount(this.angleLocation, this.angles);
      setUniform2fv(this.resolutionLocation, this.resolution);
      setUniform2fv(this.centerLocation, this.center);
      setUniform1f(this.radius, this.radiusLocation);
   }

   public final void release() {
      super.release();
      this.bulgeFilter.release();
   }

   public final boolean renderTo(GlTexture input, GlTexture output) {
      this.resolution[0] = (float)input.width;
      // Stored before the draws, so the bind for this render sends the current size.
      this.resolution[1] = (float)input.height;
      TextureCache.CachedTexture intermediate = GlContext.currentManager().obtainTexture(input.width, input.height);
      boolean success;
      // If the bulge pass fails, the second pass is skipped and the result is false; the temporary
      // is released either way.
      if(this.bulgeFilter.renderTo(input, intermediate) && super.renderTo(intermediate, output)) {
         success = true;
      } else {
         success = false;
      }

      GlContext.currentManager().releaseTexture(intermediate);
      return success;
   }

   public final void setParams(float[] values) {
      this.setValues(values);
   }

   public final void setValues(float[] values) {
      // Only an array of exactly four values is applied, and any other length is ignored.
      if(values.length == 4) {
         float angleValue = (float)(100.0F * values[0] / 100.0D * 1.0D + 0.0D);
         this.angle = angleValue;
         this.bulgeFilter.strength = angleValue;
         // radius = 0.12 + 0.88 × values[1], so 0 gives 0.12 and 1 gives 1.0.
         float radiusValue = (float)(100.0F * values[1] / 100.0D * 0.8799999952316284D + 0.11999999731779099D);
         this.radius = radiusValue;
         this.bulgeFilter.radius = radiusValue;
         // The center comes from values[2] and values[3] unchanged.
         float centerX = (float)(100.0F * values[2] / 100.0D);
         this.center[0] = centerX;
         this.bulgeFilter.center[0] = centerX;
         float[] centerPoint = this.center;
         centerPoint[1] = (float)(values[3] * 100.0F / 100.0D);
         this.bulgeFilter.center[1] = centerPoint[1];
      }

   }
}

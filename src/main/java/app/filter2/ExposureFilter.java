/*
 * Sends exposure as the "exposure" uniform on each bind, and setParams and setValues derive it
 * from the first value.
 */
package app.filter2;

import app.beauty.preset.MiscUtils;
import egl.GlResources;

public final class ExposureFilter extends BaseFilter {
   public float exposure = 0.0F;
   public int exposureLocation;

   public ExposureFilter() {
      super(GlResources.readRawResource(2131820658));
   }

   public final boolean onInitLocations() {
      this.exposureLocation = this.getUniformLocation("exposure");
      return true;
   }

   public final void onBindUniforms() {
      setUniform1f(this.exposure, this.exposureLocation);
   }

   public final void setParams(float[] values) {
      this.setValues(values);
   }

   public final void setValues(float[] values) {
      if(values.length > 0) {
         // The first value is multiplied by 100 and then mapped by MiscUtils.scaleAndOffset with
         // 2, 100 and −1. An empty array leaves exposure as it is.
         this.exposure = (float)MiscUtils.scaleAndOffset(100.0F * values[0], 2.0D, 100.0D, -1.0D);
      }

   }
}

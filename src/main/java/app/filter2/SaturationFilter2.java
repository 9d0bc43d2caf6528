/*
 * Runs its resource shader with one float uniform, "amount", which is looked up in onInitLocations
 * and sent from the amount field on every bind; amount starts at 0.
 */
package app.filter2;

import egl.GlResources;

public final class SaturationFilter2 extends BaseFilter {
   public float amount = 0.0F;
   public int amountLocation;

   public SaturationFilter2() {
      super(GlResources.readRawResource(2131820664));
   }

   public final boolean onInitLocations() {
      this.amountLocation = this.getUniformLocation("amount");
      return true;
   }

   public final void onBindUniforms() {
      setUniform1f(this.amount, this.amountLocation);
   }
}

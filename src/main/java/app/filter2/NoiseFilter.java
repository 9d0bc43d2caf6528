/*
 * Runs a shader given by the caller with one float uniform, "strength". Its location is looked up
 * in onInitLocations, and its value is sent from the strength field on every bind.
 */
package app.filter2;

public final class NoiseFilter extends BaseFilter {
   public float strength;
   public int strengthLocation;

   public NoiseFilter(String shader) {
      super(shader);
   }

   public final boolean onInitLocations() {
      this.strengthLocation = this.getUniformLocation("strength");
      return true;
   }

   public final void onBindUniforms() {
      setUniform1f(this.strength, this.strengthLocation);
   }
}

/*
 * Sends center, radius, strength and the texture size to the shader as uniforms, with their
 * locations looked up once in onInitLocations. draw stores the texture's width and height in
 * resolution before delegating, so the uniforms bound during that draw match the texture.
 * SwirlFilter2 sets center, radius and strength directly.
 */
package app.filter2;

import app.gl6.GlTexture;
import egl.GlResources;

public final class BulgeFilter extends BaseFilter {
   public final float[] center = new float[]{0.5F, 0.5F};
   public float radius = 0.12F;
   public float strength = 0.0F;
   public final float[] resolution = new float[2];
   /**
    * Each location is −1 until onInitLocations runs.
    */
   public int resolutionLocation = -1;
   public int centerLocation = -1;
   public int strengthLocation = -1;
   public int radiusLocation = -1;

   public BulgeFilter() {
      super(GlResources.readRawResource(2131820787));
   }

   public final boolean onInitLocations() {
      this.resolutionLocation = this.getUniformLocation("iChannelResolution");
      this.centerLocation = this.getUniformLocation("uCenter");
      this.strengthLocation = this.getUniformLocation("uStrength");
      this.radiusLocation = this.getUniformLocation("uRadius");
      return true;
   }

   public final void onBindUniforms() {
      setUniform2fv(this.resolutionLocation, this.resolution);
      setUniform2fv(this.centerLocation, this.center);
      setUniform1f(this.radius, this.radiusLocation);
      setUniform1f(this.strength, this.strengthLocation);
   }

   public final boolean draw(GlTexture texture) {
      this.resolution[0] = (float)texture.width;
      this.resolution[1] = (float)texture.height;
      return super.draw(texture);
   }
}

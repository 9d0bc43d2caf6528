package app.filter2;

import app.context.DisplayUtil;
import app.gl6.GlTexture;

/**
 * Sends the radius and the size of the drawn texture to the shader.
 */
public final class ZenbeTixX extends BaseFilter {
   public float radius;
   public int radiusLocation;
   public int sizeLocation;
   public int width;
   public int height;

   public ZenbeTixX(String shader) {
      super(shader);
   }

   public final boolean onInitLocations() {
      this.radiusLocation = this.getUniformLocation("radius");
      this.sizeLocation = this.getUniformLocation("size");
      return true;
   }

   public final void onBindUniforms() {
      float scaledRadius = this.radius;
      // Scale the radius for views wider than the screen.
      if(super.width > DisplayUtil.getScreenWidth()) {
         // Example: width 2160 on a 1080-wide screen doubles the radius. Views no wider than
         // the screen use it unchanged.
         scaledRadius *= (float)super.width * 1.0F / (float)DisplayUtil.getScreenWidth();
      }

      setUniform1f(scaledRadius, this.radiusLocation);
      setUniform2fv(this.sizeLocation, new float[]{(float)this.width, (float)this.height});
   }

   /**
    * The size uniform comes from the texture being drawn.
    */
   public final boolean draw(GlTexture texture) {
      this.width = texture.width;
      this.height = texture.height;
      return super.draw(texture);
   }
}

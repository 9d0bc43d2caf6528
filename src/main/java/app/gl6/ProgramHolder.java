/*
 * Loads one fixed shader asset and then the named fragment asset through EncryptedAssetLoader when
 * built. release deletes the held ShaderProgram if one is set and nulls the field, so repeated
 * calls do nothing more.
 */
package app.gl6;

import android.graphics.RectF;

import java.nio.FloatBuffer;

import app.shader.asset.EncryptedAssetLoader;
import egl.GlResources;

public final class ProgramHolder {
   public ShaderProgram program;

   public ProgramHolder(String fragmentName) {
      new RectF(0.0F, 0.0F, 1.0F, 1.0F);
      FloatBuffer drawFilter = GlResources.positionBuffer;
      FloatBuffer textureCoord = GlResources.textureCoordBuffer;
      EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1");
      EncryptedAssetLoader.loadShaderAsset(fragmentName);
   }

   public final void release() {
      ShaderProgram program = this.program;
      if (program != null) {
         program.deleteProgram();
         this.program = null;
      }

   }
}

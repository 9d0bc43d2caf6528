/*
 * Builds a shader program on construction from two encrypted shader assets, with helper functions
 * injected into the fragment source by CommonUtils. The pose set, width, height and the fixed-size
 * point, index and weight arrays are public fields left for callers to fill; nothing here reads
 * them.
 */
package app.sydeza;

import app.dispatch6.CommonUtils;

import app.gl5.ShaderProgram;

import app.pose.PoseSet;

import app.shader.asset.EncryptedAssetLoader;

public final class FaceLandmarkRenderer {
   public  PoseSet poses;
   public final ShaderProgram warpRenderer;
   public final float[] points = new float[25];
   public final float[] pointsB = new float[10];
   public final float[] indices = new float[5];
   public final float[] weights = new float[10];
   public int width;
   public int height;

   public FaceLandmarkRenderer() {
      // The vertex shader key matches SydeZaProgram's.
      String vertexShader = EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a");
      String fragmentShader = EncryptedAssetLoader.loadShaderAsset("d3c84d5d49bcbf50881db6efd8915df1");
      String fullFragmentShader = CommonUtils.injectShaderFunctions(fragmentShader);
      ShaderProgram shaderProgram = new ShaderProgram(vertexShader, fullFragmentShader);
      this.warpRenderer = shaderProgram;
   }
}

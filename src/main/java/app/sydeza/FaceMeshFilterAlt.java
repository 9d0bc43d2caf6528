/*
 * Has the same structure and vertex asset key as FaceMeshFilter but a different fragment asset
 * key. Callers assign pose, width and height before reading landmarks in pixel units. swapPoints
 * exchanges two results.
 */
package app.sydeza;

import android.graphics.PointF;

import app.dispatch6.CommonUtils;
import app.shader.asset.EncryptedAssetLoader;
import app.gl5.ShaderProgram;
import app.pose.PersonPose;

public final class FaceMeshFilterAlt {
  public final float[] tmpPoint4 = new float[4];
  public final float[] tmpPoint2 = new float[2];
  public final float[] tmpBuffer32 = new float[32];
  public final ShaderProgram program;

  public PersonPose landmarks;
  public int width;
  public int height;

  public FaceMeshFilterAlt() {
    program = new ShaderProgram(
        /*vertexShader=*/EncryptedAssetLoader.loadShaderAsset("720864030f394816242a5d668023a50b"),
        /*fragmentShader=*/CommonUtils.injectShaderFunctions(
            /*shader=*/EncryptedAssetLoader.loadShaderAsset("4c3e7d9db16bf2b22a6c9bdc1eef17a5")
        ));
  }

  public final static class LandmarkPoint {
    public boolean visible;
    public PointF point;
  }

  /**
   * Exchanges contents, not references: each holder keeps its identity and takes the other's
   * visibility flag and point.
   */
  public static void swapPoints(LandmarkPoint p1, LandmarkPoint p2) {
    boolean v = p1.visible;
    PointF point = p1.point;
    p1.visible = p2.visible;
    p1.point = p2.point;
    p2.visible = v;
    p2.point = point;
  }

  // Landmark coordinates are relative; scale them to the output size.
  public final LandmarkPoint getScaledLandmark(int index) {
    // Needs landmarks, width and height set first; for example y 0.5 with height 1280 becomes 640.
    LandmarkPoint point = new LandmarkPoint();
    point.visible = landmarks.isVisible(index);
    point.point = landmarks.rawPointAt(index);
    point.point.x *= width;
    point.point.y *= height;
    return point;
  }
}

/*
 * Carries the shared inputs that ShaderUniformBinder reads: size, scale and a six-float params
 * buffer. It also holds pose landmarks and a render pass compiled at construction from the vertex
 * asset key SydeZaState uses and its own fragment asset.
 */
package app.sydeza;

import android.graphics.PointF;

import app.dispatch6.CommonUtils;
import app.shader.asset.EncryptedAssetLoader;
import app.filter5.RenderPass;
import app.pose.PersonPose;

public final class WarpParams {
    public final float[] paramsBuffer = new float[6];
    public PersonPose landmarks;
    public int width;
    public int height;
    public float strength;
    public float scale;
    public RenderPass program;

    public final RenderPass faceProgram;

    public WarpParams() {
        faceProgram = new RenderPass(
                /*vertexShader=*/EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a"),
                /*fragmentShader=*/CommonUtils.injectShaderFunctions(
                        /*shader=*/EncryptedAssetLoader.loadShaderAsset("582025e7195b8febf6e16548a170acb5")
        ));
    }

    public final PointF getScaledLandmark(int index) {
        // Requires landmarks, width and height to be set first.
        PointF scaled = landmarks.rawPointAt(index);
        scaled.x *= width;
        scaled.y *= height;
        return scaled;
    }
}

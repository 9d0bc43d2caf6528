/*
 * Holds the eye positions and radius that EyeUniformSetter uploads, together with shader passes
 * created when the object is built. Three of those RenderPasses share one vertex asset and differ
 * only in their fragment shader. Each eye array is null until assigned and must hold at least two
 * floats, because the setter uploads one vec2 from each.
 */
package app.gl.filter2;

import android.graphics.PointF;

import app.filter5.RenderPass;
import app.filter6.ColorMixFilter;
import app.gl6.FramebufferManager;
import app.shader.asset.EncryptedAssetLoader;

public final class EyeParams {
    public final ProgramHolder shaderCache = new ProgramHolder();
    public float[] leftEye;
    public float[] rightEye;
    public float[] eyeRadius;
    public FramebufferManager framebufferPool;
    public final DefaultProgram defaultProgram = new DefaultProgram(
            EncryptedAssetLoader.loadShaderAsset("f70fd7fcd4e6c06693b4a5cbbc05514a"),
            EncryptedAssetLoader.loadShaderAsset("903a00671a06e1379c12b80c543a4e20")
    );
    public final RenderPass leftProgram = new RenderPass(
            EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a"),
            EncryptedAssetLoader.loadShaderAsset("9ab5575fef1fc37df4458928b37017e8")
    );
    public final RenderPass rightProgram = new RenderPass(
            EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a"),
            EncryptedAssetLoader.loadShaderAsset("ece7ac16de4ef8d1d4713285cf63287f")
    );
    public final RenderPass radiusProgram = new RenderPass(
            EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a"),
            EncryptedAssetLoader.loadShaderAsset("621cc9036669caa78a01137d67bcea0b")
    );
    public final ColorMixFilter helper = new ColorMixFilter();


    /**
     * Same mapping as EyeFilterProgram.toScreenPoint: each coordinate is halved and shifted by
     * 0.5, so 0 maps to 0.5.
     */
    public static PointF toScreenPoint(int eyeIndex, float[] txt) {
        int offset = eyeIndex * 2;
        float screenX = txt[offset] * 0.5f + 0.5f;
        float screenY = txt[offset + 1] * 0.5f + 0.5f;
        return new PointF(screenX, screenY);
    }

}

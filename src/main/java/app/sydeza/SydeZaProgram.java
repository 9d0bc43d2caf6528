/*
 * Creates a RenderPass from the shared vertex asset and a fragment asset extended with injected
 * functions. It then holds the per-draw values SydeZaUniformBinder uploads: width and height as
 * resolution, strength as intensity and the four transformParams as params.
 */
package app.sydeza;

import app.dispatch6.CommonUtils;

import app.filter5.RenderPass;

import app.pose.PersonPose;

import app.shader.asset.EncryptedAssetLoader;

public final class SydeZaProgram {

    public final RenderPass program;
    public PersonPose pose;
    public final float[] transformParams = new float[4];
    public int width;
    public int height;
    public float strength;

    public SydeZaProgram() {
        String vertexShader = EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a");
        String fragmentShader = EncryptedAssetLoader.loadShaderAsset("6103d44c6f13e3aba828a738dfbbe6e7");
        String fullFragmentShader = CommonUtils.injectShaderFunctions(fragmentShader);
        RenderPass renderPass = new RenderPass(vertexShader, fullFragmentShader);
        this.program = renderPass;
    }
}

/*
 * Holds one RenderPass built from two shader assets. Its vertex asset is the same one BlurPipeline
 * uses for its programs field.
 */
package app.gl.filter2;

import app.filter5.RenderPass;
import app.shader.asset.EncryptedAssetLoader;

public final class ProgramHolder {
    public final RenderPass program = new RenderPass(EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a"), EncryptedAssetLoader.loadShaderAsset("03fef190d8a6afa4441eaf338ad6aa55"));
}

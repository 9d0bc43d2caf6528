/*
 * Builds one ShaderProgram at construction from the shared first asset and its own second asset.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyE {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("ffa977cf7c798dee5cb64cfad21c3d6b")
    )
}

/*
 * Holds a ShaderProgram built eagerly on construction, combining the shared first asset with its
 * own second.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyM {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("5d6ec66b2d6990637abc0fbdf8016c6c")
    )
}

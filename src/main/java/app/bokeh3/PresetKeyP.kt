/*
 * Wraps a single ShaderProgram loaded at construction from the shared first asset and its own
 * second asset.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyP {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("b3d95e52999a2248fbbcfd00ba1761e9")
    )
}

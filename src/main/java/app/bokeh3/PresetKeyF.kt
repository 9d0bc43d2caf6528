/*
 * Creates its ShaderProgram eagerly at construction, pairing the shared first asset with a
 * distinct second one.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyF {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("915fa07685c1b8eabf1078b74a2f8fd4")
    )
}

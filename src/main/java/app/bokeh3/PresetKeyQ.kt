/*
 * Creates its ShaderProgram at construction, pairing the common first asset with a second asset
 * specific here.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyQ {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("5f6f3eeadf57e7e8e9b376aa6b9202f4")
    )
}

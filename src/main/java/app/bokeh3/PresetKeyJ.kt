/*
 * Creates one ShaderProgram per instance from the common first asset and a second asset unique
 * here.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyJ {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("ed52e2be1a5e8aa7a29dc4083a3ec64f")
    )
}

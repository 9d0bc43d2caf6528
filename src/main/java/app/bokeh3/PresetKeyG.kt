/*
 * Holds a single ShaderProgram loaded at construction from the common first asset and its own
 * second.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyG {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("e6994b4558c14a640c353eb24e75c885")
    )
}

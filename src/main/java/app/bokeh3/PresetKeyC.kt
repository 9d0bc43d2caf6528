/*
 * Builds one ShaderProgram per instance; the init block runs before key is set, so DiaphragmMode
 * initializes first.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyC {
    init {
        DiaphragmMode.None
    }

    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("8b301d9e75138ca045992848c5301139")
    )
}

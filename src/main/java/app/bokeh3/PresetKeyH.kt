/*
 * Wraps one ShaderProgram built on construction from the shared first asset plus a class-specific
 * second asset.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyH {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("112cafa36688eb06e05f7b4d95aa6434")
    )
}

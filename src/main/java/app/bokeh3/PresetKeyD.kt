/*
 * Loads a ShaderProgram from two assets at construction and keeps a nullable Int slot, initially
 * null.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyD {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("55bcb4d34f52f141ddbe9c0e60e08392")
    )
    @JvmField var cachedValue: Int? = null
}

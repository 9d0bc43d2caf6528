/*
 * Holds a ShaderProgram built at construction from two loaded assets, plus a mutable Int slot
 * starting null.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyB {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("32275d31125a4509dccade74036d5493")
    )
    @JvmField var cachedValue: Int? = null
}

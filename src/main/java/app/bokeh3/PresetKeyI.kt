/*
 * Loads one ShaderProgram at construction; only the second asset identifier sets it apart from
 * other presets.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyI {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("55a9401153c18b595d334fb1096419be")
    )
}

/*
 * Loads two shader assets at construction and builds the ShaderProgram that keyPair exposes.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyPairC {

    val keyPair: ShaderProgram

    init {
        val vertexShader: String = EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1")
        val fragmentShader: String = EncryptedAssetLoader.loadShaderAsset("65d2a2a7b42f551ad54c22d4dd436df8")
        // Every new instance loads both assets again and holds its own ShaderProgram.
        keyPair = ShaderProgram(vertexShader, fragmentShader)
    }
}

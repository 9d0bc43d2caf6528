/*
 * Loads two shader assets when an instance is created and builds a ShaderProgram from them, kept
 * in keyPair.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyPairB {

    val keyPair: ShaderProgram

    init {
        val depthMagMode: DepthMagMode = DepthMagMode.Biliteral
        val vertexShader: String = EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1")
        // Only this fragment asset id differs from PresetKeyPairA and PresetKeyPairC.
        val fragmentShader: String = EncryptedAssetLoader.loadShaderAsset("e897cd6a5d0972dadf73d592d445f947")
        keyPair = ShaderProgram(vertexShader, fragmentShader)
    }
}

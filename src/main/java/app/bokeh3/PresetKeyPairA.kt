/*
 * Loads a vertex and a fragment shader asset through EncryptedAssetLoader during construction and
 * passes them to ShaderProgram, exposed as keyPair.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyPairA {

    val keyPair: ShaderProgram

    init {
        val diaphragmMode: DiaphragmMode = DiaphragmMode.None
        // The same vertex asset id appears in PresetKeyPairB and PresetKeyPairC.
        val vertexShader: String = EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1")
        val fragmentShader: String = EncryptedAssetLoader.loadShaderAsset("c892dde215e5f3d3c6b306c96ef42b65")
        keyPair = ShaderProgram(vertexShader, fragmentShader)
    }
}

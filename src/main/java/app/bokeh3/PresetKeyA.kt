/*
 * Wraps one ShaderProgram loaded at construction; its first asset identifier matches every other
 * PresetKey class.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyA {
    /** 由加密资源中的两段着色器构建的着色器程序 */
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("9d79ed224230736828e7eb46f7bf2ae1")
    )
}

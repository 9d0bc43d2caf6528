/*
 * Builds one ShaderProgram per instance. The companion init runs once, on first use of the class,
 * before any instance's key is created.
 */
package app.bokeh3

import app.device.CpuLevelDetector
import app.gl6.ShaderProgram
import app.shader.asset.EncryptedAssetLoader

class PresetKeyO {
    @JvmField val key = ShaderProgram(
        EncryptedAssetLoader.loadShaderAsset("e3f4519ef7a797c6369f07ee55cf47e1"),
        EncryptedAssetLoader.loadShaderAsset("7e92a11460410da977832b056d62206c")
    )

    companion object {
        // 类加载时先执行CPU等级检测
        init {
            CpuLevelDetector.getCpuLevel()
        }
    }
}

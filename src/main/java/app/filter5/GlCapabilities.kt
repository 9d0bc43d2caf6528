/*
 * Builds one shader program from two encrypted shader assets each time an instance is constructed.
 * Holds optional vertex, texture-coordinate and index buffers, which are not set here. The
 * companion also records once whether the device reports OpenGL ES 3.0 or newer.
 */
package app.filter5

import android.app.ActivityManager
import android.content.Context
import app.dispatch6.CommonUtils
import app.gl5.ShaderProgram
import app.shader.asset.EncryptedAssetLoader
import java.math.BigDecimal
import java.nio.FloatBuffer
import java.nio.IntBuffer

class GlCapabilities {

    val filter: ShaderProgram

    var vertexBuffer: FloatBuffer? = null

    var texCoordBuffer: FloatBuffer? = null

    var indexBuffer: IntBuffer? = null

    companion object {
        /**
         * Evaluated once, when the companion is first initialized; it requires
         * CommonUtils.baseContext to be non-null. Comparing as BigDecimal means a version of "3.2"
         * passes and "2.0" fails.
         */
        val glEs30Supported: Boolean = {
            val context = CommonUtils.baseContext
            val configurationInfo = (context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).deviceConfigurationInfo
            BigDecimal(configurationInfo.glEsVersion) >= BigDecimal("3.0")
        }()

    }

    init {
        filter = ShaderProgram(
            EncryptedAssetLoader.loadShaderAsset("e8a133c0dd9cac9ee7b622bf99b7f408"),
            EncryptedAssetLoader.loadShaderAsset("1d2e79e1c7e1abf5fe998ab8b471281a")
        )
    }

}

/*
 * Loads a vertex and a fragment shader from assets when constructed and links them into one
 * ShaderProgram, exposed as a plain Java field.
 */
package app.settings

import app.beauty.render.GlUtil
import app.gl5.ShaderProgram

class ConfigPrimary {

    @JvmField
    val config: ShaderProgram = run {
        val vertex = GlUtil.loadShaderFromAsset("79cdafeed58bcd7d1525fe5b17158d5a")
        val fragment = GlUtil.loadShaderFromAsset("b4f911c95a75991cf833ac5d526f6adf")
        ShaderProgram(vertex, fragment)
    }
}

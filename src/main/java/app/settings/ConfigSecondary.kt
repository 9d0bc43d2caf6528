/*
 * Built the same way as ConfigPrimary, from the same vertex asset but a different fragment asset,
 * so the two programs differ only in their fragment shader.
 */
package app.settings

import app.beauty.render.GlUtil
import app.gl5.ShaderProgram

class ConfigSecondary {

    @JvmField
    val config: ShaderProgram = run {
        val vertex = GlUtil.loadShaderFromAsset("79cdafeed58bcd7d1525fe5b17158d5a")
        val fragment = GlUtil.loadShaderFromAsset("497e2b52e912261d741d1d756fc242b7")
        ShaderProgram(vertex, fragment)
    }
}

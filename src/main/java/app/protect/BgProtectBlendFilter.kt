package app.protect

import app.gl5.ShaderProgram

/**
 * Lays the foreground (inputImageTexture2) over the protected background (inputImageTexture) by
 * the foreground's alpha. Needs a current GL context.
 */
class BgProtectBlendFilter {
    val program = ShaderProgram(BgProtectMaskFgFilter.VERTEX_SHADER, FRAGMENT_SHADER)

    fun release() {
        program.delete()
    }

    companion object {
        const val FRAGMENT_SHADER = "precision highp float;\nvarying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n" +
            "void main() {\n    vec4 bg = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 fg = texture2D(inputImageTexture2, textureCoordinate);\n" +
            "    gl_FragColor = mix(bg, fg, fg.a);\n}"
    }
}

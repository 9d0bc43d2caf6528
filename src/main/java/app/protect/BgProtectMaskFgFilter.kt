package app.protect

import app.gl5.ShaderProgram

/**
 * Cuts the foreground out of inputImageTexture: texels whose mask (inputImageTexture2) is above
 * threshold keep their colour, the rest become transparent. Needs a current GL context.
 */
class BgProtectMaskFgFilter {
    val program = ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER)

    fun release() {
        program.delete()
    }

    companion object {
        const val VERTEX_SHADER = "attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate;\n}"
        const val FRAGMENT_SHADER = "precision highp float;\nvarying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform float threshold;\n" +
            "void main() {\n    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float mask = texture2D(inputImageTexture2, textureCoordinate).r;\n" +
            "    gl_FragColor = mask > threshold ? color : vec4(0.0);\n}"
    }
}

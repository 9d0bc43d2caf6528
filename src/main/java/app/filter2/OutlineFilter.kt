package app.filter2

/**
 * Focus peaking: marks the input's sharp edges (a luminance gradient above a threshold) in red and
 * passes the rest through; the photo renderer runs it when useFocusPeaking is on.
 */
class OutlineFilter : BaseFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    private var texelSizeLoc = -1

    override fun onInitLocations(): Boolean {
        texelSizeLoc = getUniformLocation("texelSize")
        return true
    }

    override fun onBindUniforms() {
        if (width > 0 && height > 0) {
            setUniform2fv(texelSizeLoc, floatArrayOf(1f / width, 1f / height))
        }
    }

    private companion object {
        const val VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate;\n" +
            "}"
        const val FRAGMENT_SHADER = "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform vec2 texelSize;\n" +
            "float luma(vec2 uv) {\n" +
            "    return dot(texture2D(inputImageTexture, uv).rgb, vec3(0.299, 0.587, 0.114));\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float gx = luma(textureCoordinate + vec2(texelSize.x, 0.0)) - luma(textureCoordinate - vec2(texelSize.x, 0.0));\n" +
            "    float gy = luma(textureCoordinate + vec2(0.0, texelSize.y)) - luma(textureCoordinate - vec2(0.0, texelSize.y));\n" +
            "    gl_FragColor = length(vec2(gx, gy)) > 0.15 ? vec4(1.0, 0.0, 0.0, color.a) : color;\n" +
            "}"
    }
}

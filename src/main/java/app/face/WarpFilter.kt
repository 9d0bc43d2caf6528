package app.face

import android.opengl.GLES20
import app.filter5.ShaderFilter

/**
 * FaceRenderer's last pass: draws the untouched input into the framebuffer the caller has
 * attached and, where a pixel maps into the face frame, the processed face image instead.
 * transformMatrix (column-major 3x3, pixel units) maps a frame pixel into the face frame that the
 * processed image was drawn in; its inverse maps back and is not needed per pixel.
 */
class WarpFilter : ShaderFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    fun applyWarp(
        inputTexture: Int,
        processedTexture: Int,
        transformMatrix: FloatArray,
        inverseTransform: FloatArray,
        width: Int,
        height: Int
    ) {
        useProgram()
        bindTexture(inputTexture, 0, "inputImageTexture")
        bindTexture(processedTexture, 1, "processedTexture")
        GLES20.glUniformMatrix3fv(
            GLES20.glGetUniformLocation(programHandle, "transformMatrix"), 1, false, transformMatrix, 0
        )
        GLES20.glUniform2f(GLES20.glGetUniformLocation(programHandle, "size"), width.toFloat(), height.toFloat())
        draw()
    }

    private companion object {
        const val VERTEX_SHADER = "precision highp float;\n" +
            "attribute vec4 position;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 faceCoordinate;\n" +
            "uniform mat4 vertexMatrix;\n" +
            "uniform mat4 textureMatrix;\n" +
            "uniform mat3 transformMatrix;\n" +
            "uniform vec2 size;\n" +
            "void main() {\n" +
            "    gl_Position = vertexMatrix * position;\n" +
            "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n" +
            "    vec3 face = transformMatrix * vec3(textureCoordinate * size, 1.0);\n" +
            "    faceCoordinate = face.xy / size;\n" +
            "}"
        const val FRAGMENT_SHADER = "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 faceCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D processedTexture;\n" +
            "void main() {\n" +
            "    vec2 inside = step(vec2(0.0), faceCoordinate) * step(faceCoordinate, vec2(1.0));\n" +
            "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 face = texture2D(processedTexture, faceCoordinate);\n" +
            "    gl_FragColor = mix(base, face, inside.x * inside.y);\n" +
            "}"
    }
}

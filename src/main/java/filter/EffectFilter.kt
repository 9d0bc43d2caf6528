/*
 * Builds a ShaderFilter whose shader sources are chosen by an integer type, and offers draw
 * helpers that each activate the program, bind textures to numbered units by sampler name, set
 * float uniforms and draw. The selectors run before construction because their results are the
 * superclass constructor arguments, so the type cannot change later. The helpers do not check the
 * type and set uniforms by name on whatever program that type built.
 */
package filter

import android.opengl.GLES20
import app.filter5.ShaderFilter
import com.prilaren.utils.EncryptShaderUtil
import app.shader.asset.EncryptedAssetLoader
import glsl.RawShaderReader

/**
 * Vertex source shared by types 2 and 3; the 2D texture coordinate is padded to a vec4 with z 0
 * and w 1 so the 4x4 textureMatrix can transform it, and only .xy is kept.
 */
private val vertex4 = """precision highp float;
attribute vec4 position;
attribute vec2 inputTextureCoordinate;
varying vec2 textureCoordinate;
uniform mat4 vertexMatrix;
uniform mat4 textureMatrix;
void main()
{
    gl_Position = vertexMatrix * position;
    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}"""

/**
 * Type 1 reads a raw resource, types 2 and 3 use vertex4, and every other type, including 0 or a
 * negative, loads an encrypted asset.
 */
private fun vertexShader(v: Int): String = when(v){
    1 -> RawShaderReader.read(2131820601)
    2 -> vertex4
    3 -> vertex4
    else -> EncryptedAssetLoader.loadShaderAsset("5cbdd9d7a0a917c587cda40700b308b2")
};private fun fragmentShader(v: Int): String = when(v){
    // Same split as vertexShader, except type 2 goes through EncryptShaderUtil and type 3 reads
    // its own raw resource.
    1 -> RawShaderReader.read(2131820602)
    2 -> EncryptShaderUtil.instance.getShaderStringFromRaw(2131820651)
    3 -> RawShaderReader.read(2131820758)
    else -> EncryptedAssetLoader.loadShaderAsset("46146192a76992ec4372c8f3321b007e")
}
class EffectFilter(val type: Int) : ShaderFilter(vertexShader(type), fragmentShader(type)) {
    override fun initProgram(vertex: String?, fragment: String?) {
        when(type){
            2 -> super.initProgram(vertex, fragment)
            else -> super.initProgram(vertex, fragment)
        }
    }
    fun drawBlur(widthOffset: Float, heightOffset: Float, textureId: Int) {
        GLES20.glUseProgram(programHandle)
        bindTexture(textureId, 0, "inputImageTexture")
        setUniform("texBlurWidthOffset", "1f", widthOffset)
        setUniform("texBlurHeightOffset", "1f", heightOffset)
        draw()
    }
    fun drawWithOpacity(alpha: Float, textureId: Int) {
        useProgram()
        bindTexture(textureId, 0, "inputImageTexture")
        setUniform("opacity", "1f", alpha)
        draw()
    }
    fun drawBlend(textureId: Int, strength: Float, t1: Int, t2: Int) {
        GLES20.glUseProgram(programHandle)
        bindTexture(textureId, 0, "inputImageTexture")
        bindTexture(t1, 1, "inputImageTexture2")
        bindTexture(t2, 2, "inputImageTexture3")
        setUniform("strength", "1f", strength)
        draw()
    }
    /**
     * Four textures go to units 0 to 3, with mask on unit 0, and twelve float uniforms are set
     * before the single draw.
     */
    fun drawColorAdjust(
        mask: Int, t1: Int, t2: Int, t3: Int,
        rih: Float, bih: Float,
        ri: Float, gi: Float, bi: Float,
        rv: Float, gv: Float, bv: Float,
        rs: Float, gs: Float, bs: Float,
    ) {
        GLES20.glUseProgram(programHandle)
        bindTexture(mask, 0, "inputImageTexture")
        bindTexture(t1, 1, "inputImageTexture2")
        bindTexture(t2, 2, "inputImageTexture3")
        bindTexture(t3, 3, "inputImageTexture4")
        setUniform("rih", "1f", rih); setUniform("gih", "1f", 0.0f); setUniform("bih", "1f", bih)
        setUniform("ri", "1f", ri); setUniform("gi", "1f", gi); setUniform("bi", "1f", bi)
        setUniform("rv", "1f", rv); setUniform("gv", "1f", gv); setUniform("bv", "1f", bv)
        setUniform("rs", "1f", rs); setUniform("gs", "1f", gs); setUniform("bs", "1f", bs)
        draw()
    }
}

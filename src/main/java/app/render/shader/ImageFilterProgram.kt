/*
 * Builds a ShaderFilter whose vertex and fragment sources depend on shaderType. It then draws with
 * one input texture or with three. For type 2, an inline vertex shader moves positions by
 * vertexMatrix and texture coordinates by textureMatrix. Other types load their vertex shader from
 * an encrypted asset key. Each render call follows the same order: make the program current, bind
 * textures to units by sampler name, then draw.
 */
package app.render.shader

import app.filter5.ShaderFilter
import app.gl6.GlTexture
import app.shader.asset.EncryptedAssetLoader
import com.prilaren.utils.EncryptShaderUtil

// Shader sources are chosen by shaderType: 1, 2 or any other value.
class ImageFilterProgram(val shaderType:Int) : ShaderFilter(
    if (shaderType == 2) "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}"
    else EncryptedAssetLoader.loadShaderAsset("5cbdd9d7a0a917c587cda40700b308b2"),
    if (shaderType == 2) EncryptShaderUtil.instance.getShaderStringFromRaw(2131820652)
    else {
        /**
         * Type 1 reads its fragment shader from an encrypted asset, while every type other than 1
         * and 2 reads a raw resource through EncryptShaderUtil.
         */
        if (shaderType == 1) EncryptedAssetLoader.loadShaderAsset("0d067040ae469425702e9f67cc05346c")
        else EncryptShaderUtil.instance.getShaderStringFromRaw(2131820547)
    }
) {

    // Every shaderType hands its sources to the base class unchanged.
    override fun initProgram(vertexSource: String, fragmentSource: String) {
        when(shaderType){
            2 -> {
                super.initProgram(
                    vertexSource,
                    fragmentSource
                )
            }
            else -> {
                super.initProgram(
                    vertexSource,
                    fragmentSource
                )
            }
        }
    }

    fun renderSingle(inputTexture: GlTexture) {
        useProgram()
        // Texture unit 0 feeds the sampler "inputImageTexture". The program must already be in
        // use, which is why useProgram comes first.
        bindTexture(inputTexture.textureId, 0, "inputImageTexture")
        draw()
    }

    fun renderMasked(inputTexture: GlTexture, inputTexture2: GlTexture, maskTexture: GlTexture) {
        useProgram()
        // Units 0, 1 and 2 feed the samplers "inputImageTexture", "inputImageTexture2" and
        // "maskTexture" in that order before a single draw.
        bindTexture(inputTexture.textureId, 0, "inputImageTexture")
        bindTexture(inputTexture2.textureId, 1, "inputImageTexture2")
        bindTexture(maskTexture.textureId, 2, "maskTexture")
        draw()
    }

}

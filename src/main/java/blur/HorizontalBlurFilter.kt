package blur

import com.prilaren.utils.EncryptShaderUtil
import egl.GlResources
import app.filter5.ShaderFilter
import app.shader.asset.EncryptedAssetLoader

// Variant 1 uses the inline vertex shader and a raw-resource fragment shader
class HorizontalBlurFilter(variant: Int) : ShaderFilter(
    if (variant != 1) EncryptedAssetLoader.loadShaderAsset("5cbdd9d7a0a917c587cda40700b308b2")
    else "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
    if (variant != 1) EncryptShaderUtil.instance.getShaderStringFromAsset("shader/blur_h_fs.glsl")
    else GlResources.readRawResource(2131820711)
)

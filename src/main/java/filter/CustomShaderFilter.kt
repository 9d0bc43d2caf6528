package filter

import app.filter5.ShaderFilter

/**
 * ShaderFilter 包装，直接暴露父类构造方便传入任意 shader。
 */
class CustomShaderFilter(
    vertexShader: String,
    fragmentShader: String,
) : ShaderFilter(vertexShader, fragmentShader)

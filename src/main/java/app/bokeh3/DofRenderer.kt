/*
 * Builds DofModules and a ProgramHolder. Its init block then compiles a temporary GL program,
 * queries two attribute and two uniform locations, deletes the program and creates the render
 * task. These GL calls need a current OpenGL ES context on the calling thread.
 */
package app.bokeh3

import android.opengl.GLES20
import app.gl6.ProgramHolder
import app.shader.asset.EncryptedAssetLoader
import com.prilaren.utils.EncryptShaderUtil
import gl.util.GlUtil
import render.RenderTask

class DofRenderer {
    @JvmField val modules = DofModules()
    @JvmField val shaderKey = ProgramHolder("1add800028c1336c99e7a561fb510c65")
    @JvmField val renderTask: DofRendererTask

    init {
        val program = GlUtil.createProgram(
            EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/mirgl_normal_vs.glsl"),
            EncryptedAssetLoader.loadShaderAsset("b0ac483bca94eb3b3d24b89ae43d3d47")
        )
        GLES20.glGetAttribLocation(program, "inputTextureCoordinate")
        GLES20.glGetAttribLocation(program, "position")
        GLES20.glGetUniformLocation(program, "distortion")
        GLES20.glGetUniformLocation(program, "inputImageTexture")
        GLES20.glDeleteProgram(program)
        renderTask = DofRendererTask()
        // 渲染参数默认值所用的枚举
        DiaphragmMode.None
        // values()[0] is the first declared constant and would throw if the enum had none. These
        // lines only make each enum class initialize.
        DownsampleMode.values()[0]
        DepthMagMode.values()[0]
        CompressMode.MPSLanczos
        HoleFillingMode.All
        DisplayMode.Recombine
    }

    class DofRendererTask : RenderTask()
}

/*
 * Loads the LUT shaders from assets and draws an input texture on unit 0 with a second texture on
 * unit 1, passing intensity as a float uniform.
 */
package app.gl.filter5;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

public final class LutProgram extends GlProgram {

    /**
     * 初始化着色器
     * 初始化相机顶点矩阵纹理坐标
     * 创建initProgram-> program
     * glGetUniformLocation
     */
    public LutProgram() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/camera/lut_vs.glsl"),
                EncryptShaderUtil.instance.getShaderStringFromAsset("shader/camera/lut_fs.glsl"));
    }

    public final void applyLut(float intensity, int texture0, int texture1) {
        // 1.切换着色器 gl_program
        GLES20.glUseProgram(program);
        // 2.传递纹理到着色器
        bindTexture(texture0, 0, "inputImageTexture");
        // Using unit 1 keeps texture1 from replacing texture0, which stays bound on unit 0.
        bindTexture(texture1, 1, "inputImageTexture2");
        // 3.传递需要的值
        setUniform("intensity", "1f", intensity);
        // 4.渲染
        draw();
    }

}

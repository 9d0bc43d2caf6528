/*
 * Loads the exposure shaders from assets through EncryptShaderUtil and draws a 2D texture with an
 * alpha uniform of exposure - 0.5.
 */
package app.gl.filter5;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

public final class ExposureProgram extends GlProgram {

    /**
     * 初始化着色器
     * 初始化相机顶点矩阵纹理坐标
     * 创建initProgram-> program
     * glGetUniformLocation
     */
    public ExposureProgram() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/camera/exposure_vs.glsl"),
                EncryptShaderUtil.instance.getShaderStringFromAsset("shader/camera/exposure_fs.glsl"));
    }

    public final void applyExposure(float exposure, int texture0) {
        // 1.切换着色器 gl_program
        GLES20.glUseProgram(program);
        // 2.传递纹理到着色器
        bindTexture(texture0, 0, "inputImageTexture");
        // 3.传递需要的值
        setUniform("alpha", "1f", -0.5f + exposure * 1f);
        // 4.渲染
        draw();
    }

}

/*
 * Colour-adjustment filter that draws with a shader loaded from the adjust.glsl asset and uploads
 * its uniforms before each draw. Saturation is the only non-final field; the other values are
 * fixed, so the exposure, temperature and tint uniforms come out 0. The colour matrix and viewport
 * size are sent on every draw.
 */
package filter2;

import android.opengl.GLES20;

import app.geometry2.IntRect;
import app.gl.filter.ColorOverrideDrawer;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;
import java.util.ArrayList;

// 图像调整滤镜

public final class AdjustFilter extends ColorOverrideDrawer {
    // 常量定义
    public final float[] luminanceMatrix = {0.3588f, 0.7044f, 0.1368f, 0.0f, 0.2990f, 0.5870f, 0.1140f, 0.0f, 0.2392f, 0.4696f, 0.0912f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};

// 浮点值定义
    public float saturation;

    public final float contrast = 1.0f; // 对比度
    public final float temperature = 5000.0f; // 色温
    public final float[] vignetteCenter = {0.5f, 0.5f}; // 渐晕中心
    public final float[] vignetteColor = {0.0f, 0.0f, 0.0f}; // 渐晕颜色
    public final float vignetteEnd = 0.75f; // 渐晕结束

// 初始化实例
    public AdjustFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("adjust.glsl"));
        new ArrayList<>();
        new ArrayList<>();
        // Starts at 1; as the only non-final tuning field, it is the one value callers can change
        // between draws.
        saturation = 1.0f; // 饱和度
    }

// 绘制前更新着色器参数
    @Override
    public final void beforeDraw() {
        super.beforeDraw();
        float mRange = 0.0f;

// 设置uniform值
        this.setFloat("exposure", mRange);
        this.setFloat("contrast", contrast);
        this.setFloat("saturation", this.saturation);

// 控制温度
        float temp = 0.0f;
        // The offset from 5000 is scaled more steeply below it: 4000 gives -1000 * 4e-4 = -0.4,
        // 6000 gives 1000 * 6e-5 = 0.06, and the fixed 5000 gives 0.
        if (this.temperature < 5000.0f) {
            temp = (float)((double)(this.temperature - 5000.0f) * 4.0E-4);
        } else {
            temp = (float)((double)(this.temperature - 5000.0f) * 6.0E-5);
        }
        this.setFloat("temperature", temp);

// 控制色调
        float tint = 0.0f / 100.0f;
        this.setFloat("tint", tint);

// 渐晕中心
        this.setFloatVec2("vignetteCenter", this.vignetteCenter, 0);

// 渐晕颜色
        FloatBuffer vignetteColorBuffer = FloatBuffer.wrap(this.vignetteColor);
        // A location of -1 means the shader has no active uniform by that name, so the upload is
        // skipped.
        int vignetteColorLoc = this.getUniformLocation("vignetteColor");
        if (vignetteColorLoc != -1) {
            GLES20.glUniform3fv(vignetteColorLoc, 1, vignetteColorBuffer);
        }

// 渐晕范围
        this.setFloat("vignetteStart", 0.75f);
        this.setFloat("vignetteEnd", this.vignetteEnd);

// 高光和阴影
        float highlights = 0.0f;
        this.setFloat("highlights", highlights);

        float shadows = 0.0f;
        this.setFloat("shadows", shadows);

// 其他
        float ambiance = 0.0f;
        this.setFloat("ambiance", ambiance);
        this.setFloat("brightness", 1.0f);
        this.setFloat("grain", 0.0f);
        this.setFloat("fade", 0.0f);
        this.setFloat("uSharpness", 0.0f);
        this.setFloat("uSharpnessRadius", 0.3f);

        float brightnessValue = 0.0f;
        this.setFloat("uHue", brightnessValue);
        // The 4x4 array is wrapped and sent as colorMatrix on every draw.
        this.setMatrix4("colorMatrix", FloatBuffer.wrap(this.luminanceMatrix));

// 设置大小
        this.setSizeUniform();
    }

// 设置大小uniform
    private void setSizeUniform() {
        // uSize receives the current viewport size in pixels, as floats (the viewport keeps its
        // width and height in right and bottom).
        IntRect rect = this.viewport;
        float width = rect.right;
        float height = rect.bottom;
        // Same -1 guard: if there is no uSize uniform, nothing is uploaded.
        int sizeLoc = this.getUniformLocation("uSize");
        if (sizeLoc != -1) {
            GLES20.glUniform2f(sizeLoc, width, height);
        }
    }
}

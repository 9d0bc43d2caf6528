/*
 * Blend filter for the glow effect: a shader with a second texture sampled with unrotated
 * coordinates, plus three uniforms (power, reserve-alpha and color). Their values are kept in
 * fields and pushed again on every draw, and applyUniforms replaces all three from an FxBean.
 */
package app.glow;

import gpufilter.SelneTroHost;
import gpufilter.ApertureMenuState;
import gpufilter.BottomMenuState;
import gpufilter.ColorListAdapter;
import gpufilter.RotationCoords;

import app.fx.params.FxBean;
import app.gl3.GlUtil;

import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlowBlendFilter extends ApertureMenuState {
    public static final String fragmentShader;

    static {
        fragmentShader = GlUtil.loadShaderSource(2131820583);
    }

    public GlowBlendFilter() {
        super(fragmentShader);
        secondTextureId = 0;
        // 第二个纹理使用不旋转的纹理坐标
        BottomMenuState rotation = BottomMenuState.NORMAL;
        float[] coords;
        // rotation is fixed to NORMAL, which has no case here, so the default branch always picks
        // NO_ROTATION.
        switch (rotation) {
            case ROTATION_90:
                coords = RotationCoords.ROTATED_90.clone();
                break;
            case ROTATION_180:
                coords = RotationCoords.ROTATED_180.clone();
                break;
            case ROTATION_270:
                coords = RotationCoords.ROTATED_270.clone();
                break;
            default:
                coords = RotationCoords.NO_ROTATION.clone();
                break;
        }
        // 32 bytes hold eight floats, the four (s, t) corners; flip resets position to 0 and
        // limits the buffer to what was put.
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords);
        ((Buffer) buffer).flip();
        secondTextureCoords = buffer;
        power = 0.5f;
        reserveAlpha = 1f;
        color = Color.WHITE;
    }

    public int uPowerLocation;
    public float power;

    public int uReserveAlphaLocation;
    public float reserveAlpha;

    public int uColorLocation;
    public int color;

    @Override
    public void onInit() {
        super.onInit();
        // glGetUniformLocation returns -1 for a name the shader lacks, which each setter checks
        // before sending.
        uPowerLocation = GLES20.glGetUniformLocation(programId, "uPower");
        uReserveAlphaLocation = GLES20.glGetUniformLocation(programId, "uReserveAlpha");
        uColorLocation = GLES20.glGetUniformLocation(programId, "uColor");
    }

    @Override
    public void onDraw() {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap != null) {
                runOnDraw(new SelneTroHost(this, bitmap));
            }
        }

        // The constructor defaults never went through the setters, so each draw pushes the current
        // fields to the shader.
        setPower(power);
        setReserveAlpha(reserveAlpha > 0);
        setColor(color);
    }

    @Override
    public void applyUniforms(FxBean fxBean) {
        setPower(fxBean.getFloat("uPower"));
        setColor(fxBean.getInt("uColor"));
        // The flag is inverted: uAlpha 0 gives reserveAlpha 1, and any other value gives 0.
        setReserveAlpha(fxBean.getInt("uAlpha") == 0);
    }

    public void setPower(float value) {
        power = value;
        if (uPowerLocation > -1) {
            setFloat(power, uPowerLocation);
        }

        Log.e("GPUImageGlowBlendFilter", "setPower: power = " + power);
    }

    ///// A这个参数比较特别
    public void setReserveAlpha(boolean value) {
        // Kept as a float so onDraw can turn it back into a flag with reserveAlpha > 0.
        reserveAlpha = value ? 1f : 0f;
        if (uReserveAlphaLocation > -1) {
            setFloat(reserveAlpha, uReserveAlphaLocation);
        }

        Log.e("GPUImageGlowBlendFilter", "setReserveAlpha: uReserveAlpha = " + reserveAlpha);
    }

    public void setColor(int c) {
        color = c;
        if (uColorLocation > -1) {
            // Unpacks an ARGB int into RGBA floats in 0..1: 0x80FF0000 gives {1, 0, 0, 0.502}, and
            // the default white gives {1, 1, 1, 1}.
            float[] array = {
                    (float) ((color >> 16) & 0xff) / 255.0f,
                    (float) ((color >> 8) & 0xff) / 255.0f,
                    (float) (color & 0xff) / 255.0f,
                    (float) ((color >> 24) & 0xff) / 255.0f
            };
            // Unlike power and reserve-alpha, the color is handed to runOnDraw with a
            // ColorListAdapter rather than sent through setFloat.
            runOnDraw(new ColorListAdapter(uColorLocation, array));
        }
    }

}

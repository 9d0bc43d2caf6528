/*
 * Blend GL program for two input textures. The constructor picks a fragment shader asset from the
 * blend mode and builds the program with the shared blend vertex shader. drawBlend then binds the
 * program, attaches the bottom and top textures and the opacity uniform, and draws.
 */
package app.shader2;

import android.opengl.GLES20;

import app.gl.filter5.GlProgram;

/**
 * Two-input blend shader program; the fragment shader is picked by blend mode.
 */
public final class BlendShaderFilter extends GlProgram {

    /**
     * Modes without a case fall back to normal blending, for example 0, 1, 14 to 16, 20, 21 and
     * any negative mode. Mode 14 returns "blend_normal_fs".
     */
    public static String shaderNameFor(int mode) {
        switch (mode) {
            case 31: return "blend_multiply2_fs";
            case 2:  return "blend_multiply_fs";
            case 3:  return "blend_screen_fs";
            case 4:  return "blend_overlay_fs";
            case 5:  return "blend_darken_fs";
            case 6:  return "blend_lighten_fs";
            case 7:  return "blend_colordodge_fs";
            case 8:  return "blend_colorburn_fs";
            case 9:  return "blend_hardlight_fs";
            case 10: return "blend_softlight_fs";
            case 11: return "blend_difference_fs";
            case 12: return "blend_exclusion_fs";
            case 13: return "blend_hardmix_fs";
            case 18: return "blend_linearburn_fs";
            case 19: return "blend_lineardodge_fs";
            case 17: return "blend_lightercolor_fs";
            case 22: return "blend_pinlight_fs";
            case 23: return "blend_hue_fs";
            case 24: return "blend_saturation_fs";
            case 25: return "blend_color_fs";
            case 26: return "blend_luminosity_fs";
            default: return "blend_normal_fs";
        }
    }

    public BlendShaderFilter(int mode) {
        // Both shader names are looked up under the "shader/blend/" asset folder.
        initProgramFromAssets("blend_vs", shaderNameFor(mode), "shader/blend/");
    }

    public void drawBlend(float opacity, int bottomTex, int topTex) {
        // The program must be current first, because GL uniform and sampler settings apply to the
        // program in use.
        GLES20.glUseProgram(program);

        // The bottom texture goes to unit 0 under inputImageTexture and the top texture to unit 1
        // under inputImageTexture2, so the two arguments must not be swapped.
        bindTexture(bottomTex, 0, "inputImageTexture");
        bindTexture(topTex, 1, "inputImageTexture2");

        setUniform("opacity", "1f", opacity);

        draw();
    }
}

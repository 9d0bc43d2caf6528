/*
 * GL shader filter driven by two uniforms: the float uAmount and the int uSample. Its shader text
 * is loaded once in the static initializer and passed to the parent. bindUniforms stores the
 * uniform locations after the parent's setup, and both apply methods upload through those
 * locations, so it must run first. applyDefaults pushes the current field values, which start at
 * -0.07 and 30.
 */
package effects;

import android.opengl.GLES20;

import app.fx.params.FxBean;
import app.gl3.GlUtil;
import color.ColorParser;
import glfilter.IntPair;

public final class AberrationFilter extends ColorParser {
    public static final String shaderSource;
    public float amount;
    public int   sample;
    public int amountLoc, sampleLoc;

    static {
        shaderSource = GlUtil.loadShaderSource(2131820789);
    }

    public AberrationFilter() {
        super(shaderSource);
        amount = -0.07f;
        sample = 30;
    }

    @Override
    public final void bindUniforms() {
        super.bindUniforms();
        amountLoc = GLES20.glGetUniformLocation(program, "uAmount");
        sampleLoc = GLES20.glGetUniformLocation(program, "uSample");
    }

    @Override
    public final void applyDefaults() {
        setFloat(amount, amountLoc);
        setIntUniform(new IntPair(sampleLoc, sample));
    }

    @Override
    public final void applyParams(FxBean params) {
        // FxBean keys match the uniform names. The new values are kept in the fields, so a later
        // applyDefaults resends them.
        amount = params.getFloat("uAmount");
        setFloat(amount, amountLoc);
        sample = params.getInt("uSample");
        setIntUniform(new IntPair(sampleLoc, sample));
    }
}

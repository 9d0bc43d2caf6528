/*
 * Builds GL shader programs and filters in one constructor. It reads two shader sources through
 * EncryptShaderUtil, links them into two programs with GlUtil.createProgram and queries each
 * program's aPosition and aTexCoord attributes, then constructs eight filters and calls
 * initProgram on each. Only colorGradeFilter and blurFilter are kept in fields; the programs,
 * locations, quad buffers and the other six filters stay local to the constructor. Because the
 * constructor makes GL calls, it must run on a thread with a current GL context.
 */
package app.zenbetix;

import android.opengl.GLES20;

import com.prilaren.hotdl.R;
import com.prilaren.utils.EncryptShaderUtil;

import effect.glfilter.BaseGlFilter;
import effect.glfilter.FramebufferHolder;
import gl.util.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.LinkedList;

public final class EffectPipeline {

    public FramebufferHolder stageA;
    public FramebufferHolder stageB;

    public final float[] curveDefaults = {0.15f, 0.65f, 0.5f, 0.5f, 0.6f};

    public final ColorGradeFilter colorGradeFilter;
    public final BlurFilter blurFilter;

    public EffectPipeline() {
        new HashMap<Integer, Integer>().put(0, -1);

        float[] identity = gl.util.GlUtil.IDENTITY_MATRIX;
        String vertexShaderA = EncryptShaderUtil.instance.getShaderStringFromRaw(R.array.shader_vertex_pass);
        String fragmentShaderA = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820622);
        new HashMap<Integer, Integer>();
        new LinkedList<Runnable>();
        {
            // Full-screen quad as a triangle strip: clip-space corners bottom-left, bottom-right,
            // top-left, top-right, with texture coordinates 0..1 in the same order.
            float[] vertices = {
                    -1, -1, 1, -1, -1, 1, 1, 1
            };
            float[] texCoords = {
                    0, 0, 1, 0, 0, 1, 1, 1
            };
            // 32 bytes holds the 8 floats at 4 bytes each; GL vertex pointers read direct
            // native-order buffers, and position(0) rewinds after put so reads start at the first
            // vertex.
            ByteBuffer vb = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
            FloatBuffer vfb = vb.asFloatBuffer();
            vfb.put(vertices).position(0);

            ByteBuffer tb = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
            FloatBuffer tfb = tb.asFloatBuffer();
            tfb.put(texCoords).position(0);
        }

        float[] identity2 = gl.util.GlUtil.IDENTITY_MATRIX;
        String vertexShaderB = EncryptShaderUtil.instance.getShaderStringFromRaw(R.array.shader_vertex_pass);
        String fragmentShaderB = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820620);
        new HashMap<Integer, Integer>();
        new LinkedList<Runnable>();
        {
            float[] vertices = {-1, -1, 1, -1, -1, 1, 1, 1};
            float[] texCoords = {0, 0, 1, 0, 0, 1, 1, 1};
            ByteBuffer vb = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
            FloatBuffer vfb = vb.asFloatBuffer();
            vfb.put(vertices).position(0);
            ByteBuffer tb = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
            FloatBuffer tfb = tb.asFloatBuffer();
            tfb.put(texCoords).position(0);
        }

        BaseGlFilter glowFilter = new GlowFilter();          // shader_vertex_tex / shader_fragment_0001_glow
        BaseGlFilter sharpenFilter = new SharpenFilter();    // shader_fragment_0004_unsharp
        BaseGlFilter toneFilter = new ToneFilter();          // shader_fragment_0007_ycontour
        BaseGlFilter highlightFilter = new HighlightFilter(); // shader_fragment_0002_highpass
        BaseGlFilter grainFilter = new GrainFilter();        // shader_fragment_0008_noise
        BaseGlFilter vignetteFilter = new VignetteFilter();  // shader_fragment_0005_vignette

        colorGradeFilter = new ColorGradeFilter();
        blurFilter = new BlurFilter();

        // Each program is linked before its attribute lookups; glGetAttribLocation returns -1 for
        // a name the program lacks.
        int programA = GlUtil.createProgram(vertexShaderA, fragmentShaderA);
        int aPos = GLES20.glGetAttribLocation(programA, "aPosition");
        int aTex = GLES20.glGetAttribLocation(programA, "aTexCoord");
        int programB = GlUtil.createProgram(vertexShaderB, fragmentShaderB);
        int bPos = GLES20.glGetAttribLocation(programB, "aPosition");
        int bTex = GLES20.glGetAttribLocation(programB, "aTexCoord");

        glowFilter.initProgram();
        sharpenFilter.initProgram();
        toneFilter.initProgram();
        highlightFilter.initProgram();
        grainFilter.initProgram();
        vignetteFilter.initProgram();
        colorGradeFilter.initProgram();
        blurFilter.initProgram();
    }
}

/*
 * Renders a star-burst effect into an offscreen framebuffer at the view size. First it fills the
 * buffer with either transparent black or a full-size copy of the input texture. Then, for up to
 * maxConnects entries of connects, it sets a square viewport centred on the entry and draws
 * AsterismShader there with screen-style blending. updateParams copies FilterSettings into this
 * filter's fields and the shader's uniforms. When rotation changes, it also rewrites vertexBuffer,
 * which every burst uses as its texture coordinates. release frees and nulls the helpers, so no
 * draw may follow it.
 */
package effect.asterism;

import android.graphics.Color;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.prilaren.focus.bean.childParams.ConnectInfo;

import gl.shader.GlUtils;
import gl.shader.QuadProgram;
import model.FilterSettings;
import tallato.TallaToDrawer;
import render.framebuffer.GLFrameBuffer;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public final class AsterismFilter extends QuadProgram {

    /**
     * When true, the input is not copied at all, so the buffer holds only the bursts over
     * transparent black.
     */
    public boolean transparent;
    /**
     * Last rotation written into vertexBuffer; it starts at 0, so a first rotation of 0 keeps the
     * unrotated flipped coordinates.
     */
    public float   rotation;
    /**
     * A zero or negative value makes the burst loop run zero times.
     */
    public int     maxConnects;
    public float   scale;

    public ConnectInfo[] connects;
    /**
     * Four x,y pairs, the rotated copy of TEX_COORDS_FLIPPED.
     */
    public final float[] rotatedPoints = new float[8];

    public TallaToDrawer copyFilter;
    public AsterismShader asterismFilter;
    public GLFrameBuffer renderBuffer;

    public final Matrix rotationMatrix = new Matrix();
    public final FloatBuffer vertexBuffer = GlUtils.toFloatBuffer(GlUtils.TEX_COORDS_FLIPPED);

    public AsterismFilter() {
        super("\n" +
            "attribute vec2 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            " \n" +
            "varying vec2 uTexCoord;\n" +
            " \n" +
            "void main() \n" +
            "{\n" +
            "   gl_Position = vec4(aPosition, 0.0, 1.0);\n" +
            "   uTexCoord = aTexCoord;\n" +
            "}",

            "\n" +
            "precision mediump float;\n" +
            "varying vec2 uTexCoord;\n" +
            "uniform sampler2D uTexture0;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "  gl_FragColor = texture2D(uTexture0, uTexCoord);\n" +
            "}");

        copyFilter = new TallaToDrawer();
        asterismFilter = new AsterismShader();
        renderBuffer = new GLFrameBuffer(0);
    }

    @Override
    public final void draw(int textureId) {
        renderBuffer.bindFrameBuffer(viewWidth, viewHeight);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);

        // In both branches the whole buffer is overwritten, so nothing from an earlier frame
        // remains.
        if (transparent) {
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        } else {
            // copy the input texture into the render buffer
            TallaToDrawer drawer = this.copyFilter;
            float[] identity = GlUtils.IDENTITY_MATRIX;
            drawer.createProgram();
            GLES20.glUseProgram(drawer.programId);
            float[] clearColor = drawer.tmpColor;
            GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(drawer.textureLoc, 0);
            // Identity vertex and texture matrices map the input one-to-one onto the full buffer.
            GLES20.glUniformMatrix4fv(drawer.vertexMatrixLoc, 1, false, identity, 0);
            GLES20.glUniformMatrix4fv(drawer.textureMatrixLoc, 1, false, identity, 0);
            GLES20.glEnableVertexAttribArray(drawer.positionLoc);
            // Stride 8 bytes is two floats per vertex; the four vertices form one triangle strip.
            GLES20.glVertexAttribPointer(drawer.positionLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtils.VERTEX_BUFFER);
            GLES20.glEnableVertexAttribArray(drawer.texCoordLoc);
            GLES20.glVertexAttribPointer(drawer.texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtils.TEX_COORD_BUFFER);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(drawer.positionLoc);
            GLES20.glDisableVertexAttribArray(drawer.texCoordLoc);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUseProgram(0);
        }

        // With no entries the result is just the clear or the copy; the buffer is still unbound.
        if (connects == null || connects.length == 0) {
            renderBuffer.unbindFrameTexture();
            return;
        }

        // For example, 10 entries with maxConnects 4 draw only entries 0 to 3.
        int length = Math.min(connects.length, maxConnects);

        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour uses ONE, ONE_MINUS_SRC_COLOR, so black shader output leaves the copied image
        // unchanged and bright output lightens it; alpha uses ordinary source-over.
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The view diagonal in pixels, e.g. 1080x1920 gives hypot ≈ 2202.9, truncated to 2202.
        int length1 = (int)Math.hypot(viewWidth, viewHeight);
        for (int i = 0; i < length; i++) {
            ConnectInfo c = connects[i];
            int color = c.color;
            float[] rgb = asterismFilter.color;
            // Colour channels become 0..1 floats, e.g. 255 -> 1.0; the alpha byte is ignored.
            rgb[0] = Color.red(color) * (1 / 255f);
            rgb[1] = Color.green(color) * (1 / 255f);
            rgb[2] = Color.blue(color) * (1 / 255f);
            // Radius grows with about the cube root of area: with a diagonal of 2202, area 0.001
            // and scale 1, r ≈ 2202 * 0.0995 ≈ 219.
            double r = length1 * Math.pow(c.area, 0.334) * scale;
            // cx and cy are fractions of the view; with cx 0.5 on a width of 1080, sx = (int)(540
            // - 219) = 321 and w = 438, and the square may extend past the edges.
            int sx = (int) (c.cx * viewWidth - r);
            int sy = (int) (c.cy * viewHeight - r);
            int w = (int) (r * 2);
            GLES20.glViewport(sx, sy, w, w);
            // A square viewport makes the shader's aspect uniform 1.0.
            asterismFilter.viewWidth = w;
            asterismFilter.viewHeight = w;
            asterismFilter.vertexBuf = GlUtils.VERTEX_BUFFER;
            // Positions cover the whole viewport, while the rotated coordinates turn the pattern
            // inside the square.
            asterismFilter.texCoordBuf = vertexBuffer;
            asterismFilter.draw(textureId);
        }

        // Blending is switched off again so later passes drawing into other targets start without
        // it.
        GLES20.glDisable(GLES20.GL_BLEND);
        renderBuffer.unbindFrameTexture();
    }

    @Override
    public final void release() {
        super.release();
        copyFilter.release();
        copyFilter = null;
        asterismFilter.release();
        asterismFilter = null;
        renderBuffer.releaseFrameBuffer();
        renderBuffer = null;
    }

    public final void updateParams(FilterSettings settings) {
        // Setting names differ from the members: original feeds transparent, index feeds
        // maxConnects, softness feeds scale, radius feeds strength, sampleCount feeds count and
        // ratio feeds width.
        transparent = settings.original;
        maxConnects = settings.index;

        // rotation
        float newRotation = settings.rotation;
        if (this.rotation != newRotation) {
            Matrix matrix = this.rotationMatrix;
            matrix.reset();
            // Matrix angles are in degrees; (0.5, 0.5) is the centre of 0..1 texture space, and
            // the angle is negated.
            matrix.setRotate(-newRotation, 0.5f, 0.5f);
            float[] src = GlUtils.TEX_COORDS_FLIPPED;
            float[] dst = this.rotatedPoints;
            // The rotated pairs go into rotatedPoints, so the shared TEX_COORDS_FLIPPED array
            // keeps its values.
            matrix.mapPoints(dst, src);
            FloatBuffer buffer = this.vertexBuffer;
            ((Buffer) buffer).position(0);
            buffer.put(dst);
            ((Buffer) buffer).position(0);
            this.rotation = newRotation;
        }

        scale = settings.softness;
        // For example, softness 0.04 gives sqrt 0.2, clamped up to 0.25, while softness 1 gives 1.
        float scaleFactor = (float) Math.max(0.25, Math.sqrt(scale));

        asterismFilter.strength = settings.radius;
        asterismFilter.count = settings.sampleCount;
        asterismFilter.sharpness = settings.scaleFactor * scaleFactor;
        asterismFilter.width = settings.ratio;
        asterismFilter.secondary = scaleFactor * 0.42f;
        // Glow falls as softness rises, with softness clamped at 0.25: softness 0.1 gives 0.16 and
        // softness 2 gives 0.02.
        asterismFilter.glow = 0.04f / Math.max(0.25f, scale);
    }
}

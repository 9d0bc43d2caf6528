/*
 * Draws a texture as a nine-patch: the image is split into a 3×3 grid whose border cells are sized
 * from insets, while the middle row and column take the remaining space of the layout rectangle.
 * draw() uploads the matrix and opacity uniforms, derives texture-space insets from bounds and
 * targetSize, and derives layout-space insets through a fitCenter rect. It then builds nine
 * rotated patch rectangles, converts their corners to clip space and sends 54 vertices with
 * matching texture coordinates to GL. Callers set layout, bounds, targetSize and splitDraw before
 * draw; vertexBuffer and textureBuffer are created on the first draw and reused afterwards.
 */
package gpu.effects;

import gl.util.GlUtil;

import dispatch.BufferUtil;

import gl2.GlMatrix;
import gl2.ShaderProgram;

import app.geometry2.PointF2;
import app.render.transform.RotatedRect2;

import util.MathUtil;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class NinePatchFilter extends ShaderProgram {

    private static final float DEFAULT_TEXTURE_OPACITY = 1f;

    /**
     * Uploaded as uVertexMatrix and uTextureMatrix at the start of draw; each buffer is rewound
     * first so GL reads from the first element.
     */
    public final GlMatrix vertexMatrix = new GlMatrix();
    public final GlMatrix textureMatrix = new GlMatrix();
    /**
     * Created lazily in draw with room for 108 floats (9 patches × 6 vertices × 2) and refilled on
     * each draw.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    /**
     * Insets in texture pixels. left and top are distances from the left and top edges, and right
     * and bottom are distances from the right and bottom edges, as the 1 - uvRect.right and 1 -
     * uvRect.bottom texture coordinates show.
     */
    public final RectF bounds = new RectF();
    /**
     * When true, the centre patch is not drawn.
     */
    public boolean splitDraw;
    /**
     * Target rectangle for the whole nine-patch; its scale also serves as the extent mapped onto
     * clip space for every patch.
     */
    public final RotatedRect2 layout = new RotatedRect2();
    /**
     * Texture size in pixels, used to turn bounds into 0..1 texture coordinates; a zero component
     * gives infinite or NaN coordinates.
     */
    public final PointF2 targetSize = new PointF2(0, 0);
    /**
     * Fixed at 1, so the opacity uniform never fades the output.
     */
    public final float opacity = DEFAULT_TEXTURE_OPACITY;

    /**
     * Positions arrive as 2-component attributes and are padded to z 0, w 1 before the vertex
     * matrix is applied.
     */
    private static final String VS =
            "attribute vec2 position;\n" +
                    "attribute vec2 inputTextureCoordinate;\n" +
                    "\n" +
                    "uniform mat4 uVertexMatrix;\n" +
                    "uniform mat4 uTextureMatrix;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "\n" +
                    "void main(){\n" +
                    "    gl_Position = uVertexMatrix*vec4(position, 0, 1);\n" +
                    "    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
                    "}";

    /**
     * Samples the texture with the optional five-texel edge fade, multiplies by opacity, and can
     * replace the colour with debugOverrideColor.
     */
    private static final String FS = "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float opacity;\n" +
            "uniform vec2 texSize;\n" +
            "uniform int antiAliasingEnabled;" +
            "uniform int needToOverrideColor;" +
            "uniform vec4 debugOverrideColor;" +
            "vec4 antiAliasing2D(sampler2D tex, vec2 uv, vec2 parent, vec4 pos) {\n" +
            "    float pct = smoothstep(pos.x, pos.x + 5.0/parent.x, uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, uv.y) * smoothstep(pos.x, pos.x + 5.0/parent.x, 1.0 - uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, 1.0 - uv.y);\n" +
            "//    pct *= (smoothstep(0.0, 3.0/parent.x, pos.x) * smoothstep(0.0, 3.0/parent.y, pos.y) * smoothstep(0.0, 3.0/parent.x, 1.0 - pos.x) * smoothstep(0.0, 3.0/parent.y, 1.0 - pos.y));\n" +
            "    return mix(vec4(0.0), texture2D(tex, uv), pct);\n" +
            "}" +
            "float cross2(vec2 a, vec2 b) {" +
            "    return a.x * b.x + a.y * b.y;" +
            "}" +
            "void main() {\n" +
            "     vec4 color;\n" +
            "     if (antiAliasingEnabled == 1) {" +
            "         color = antiAliasing2D( inputImageTexture, textureCoordinate, texSize, vec4(0.0, 0.0, 1.0, 1.0));\n" +
            "     } else {\n" +
            "         color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     }" +
            "     gl_FragColor = color * opacity;\n" +
            "     if (needToOverrideColor == 1) {" +
            "       gl_FragColor = debugOverrideColor;" +
            "     }" +
            "}";


    public NinePatchFilter() {
        super(VS, FS);
    }

    @Override
    public final void draw() {
        vertexMatrix.buffer.position(0);
        setMatrix4(
                "uVertexMatrix", vertexMatrix.buffer
        );

        textureMatrix.buffer.position(0);
        setMatrix4(
                "uTextureMatrix", textureMatrix.buffer
        );
        setFloat("opacity", opacity);

        if (enabled) {
            GlUtil.clearColor(counter);
        }

        // The four viewport fields are passed as glViewport's x, y, width and height.
        GLES20.glViewport(viewport.left, viewport.top, viewport.right, viewport.bottom);

        // Example: bounds.left 20 on a 200-pixel-wide texture gives uvRect.left 0.1, the
        // texture-space width of the left column.
        final RectF uvRect = new RectF(
                bounds.left / targetSize.x,
                bounds.top / targetSize.y,
                bounds.right / targetSize.x,
                bounds.bottom / targetSize.y
        );

        // Rect returned by fitCenter for the layout's aspect ratio within targetSize; a layout
        // height of 0 makes that ratio infinite or NaN.
        final RectF cropped = MathUtil.CropRectUtils.fitCenter(
                new RectF(),
                targetSize.x, targetSize.y,
                layout.size.x * 1f / layout.size.y
        );
        // Rescales pixel insets from the cropped rect's size to layout units: with cropped width
        // 100 and layout.size.x 300, bounds.left 20 becomes 60. A zero-sized cropped rect gives
        // infinite insets.
        final RectF newInsets = new RectF(
                1f * bounds.left / cropped.width() * layout.size.x,
                1f * bounds.top / cropped.height() * layout.size.y,
                1f * bounds.right / cropped.width() * layout.size.x,
                1f * bounds.bottom / cropped.height() * layout.size.y
        );

        // Nine patches × two triangles × three vertices × two floats = 108.
        float[] squares = new float[12 * 9];
        //print calculation time
        long start = System.currentTimeMillis();

        //top L
        RotatedRect2 ma = new RotatedRect2();
        ma.scale.x = layout.scale.x;
        ma.scale.y = layout.scale.y;
        ma.size.x = newInsets.left;
        ma.size.y = newInsets.top;
        ma.position.set(
                layout.position.x - layout.size.x / 2 + newInsets.left / 2,
                layout.position.y - layout.size.y / 2 + newInsets.top / 2
        );
        ma.rotation = layout.rotation;
        ma.position.set(layout.rotatePoint(ma.position));

        //top M
        RotatedRect2 mb = new RotatedRect2();
        mb.scale.x = layout.scale.x;
        mb.scale.y = layout.scale.y;
        // Middle column width is what remains after both side insets; if the insets exceed
        // layout.size.x it turns negative.
        mb.size.x = layout.size.x - newInsets.left - newInsets.right;
        mb.size.y = newInsets.top;
        mb.position.set(
                layout.position.x,
                layout.position.y - layout.size.y / 2 + newInsets.top / 2
        );
        mb.rotation = layout.rotation;
        mb.position.set(layout.rotatePoint(mb.position));

        //top R
        RotatedRect2 mc = new RotatedRect2();
        mc.scale.x = layout.scale.x;
        mc.scale.y = layout.scale.y;
        mc.size.x = newInsets.right;
        mc.size.y = newInsets.top;
        mc.position.set(
                layout.position.x + layout.size.x / 2 - newInsets.right / 2,
                layout.position.y - layout.size.y / 2 + newInsets.top / 2
        );
        mc.rotation = layout.rotation;
        mc.position.set(layout.rotatePoint(mc.position));

        //L
        RotatedRect2 mg = new RotatedRect2();
        mg.scale.x = layout.scale.x;
        mg.scale.y = layout.scale.y;
        mg.size.x = newInsets.left;
        mg.size.y = layout.size.y - newInsets.top - newInsets.bottom;
        mg.position.set(
                layout.position.x - layout.size.x / 2 + newInsets.left / 2,
                layout.position.y
        );
        mg.rotation = layout.rotation;
        mg.position.set(layout.rotatePoint(mg.position));

        //M
        RotatedRect2 me = new RotatedRect2();
        me.scale.x = layout.scale.x;
        me.scale.y = layout.scale.y;
        me.size.x = layout.size.x - newInsets.left - newInsets.right;
        me.size.y = layout.size.y - newInsets.top - newInsets.bottom;
        // The centre patch keeps layout.position as is and skips rotatePoint.
        me.position.set(layout.position);
        me.rotation = layout.rotation;

        //R
        RotatedRect2 mf = new RotatedRect2();
        mf.scale.x = layout.scale.x;
        mf.scale.y = layout.scale.y;
        mf.size.x = newInsets.right;
        mf.size.y = layout.size.y - newInsets.top - newInsets.bottom;
        mf.position.set(
                layout.position.x + layout.size.x / 2 - newInsets.right / 2,
                layout.position.y
        );
        mf.rotation = layout.rotation;
        mf.position.set(layout.rotatePoint(mf.position));

        //BL
        RotatedRect2 mg0 = new RotatedRect2();
        mg0.scale.x = layout.scale.x;
        mg0.scale.y = layout.scale.y;
        mg0.size.x = newInsets.left;
        mg0.size.y = newInsets.bottom;
        mg0.position.set(
                layout.position.x - layout.size.x / 2 + newInsets.left / 2,
                layout.position.y + layout.size.y / 2 - newInsets.bottom / 2
        );
        mg0.rotation = layout.rotation;
        mg0.position.set(layout.rotatePoint(mg0.position));

        //BM
        RotatedRect2 mh = new RotatedRect2();
        mh.scale.x = layout.scale.x;
        mh.scale.y = layout.scale.y;
        mh.size.x = layout.size.x - newInsets.left - newInsets.right;
        mh.size.y = newInsets.bottom;
        mh.position.set(
                layout.position.x,
                layout.position.y + layout.size.y / 2 - newInsets.bottom / 2
        );
        mh.rotation = layout.rotation;
        mh.position.set(layout.rotatePoint(mh.position));

        //BR
        RotatedRect2 mi = new RotatedRect2();
        mi.scale.x = layout.scale.x;
        mi.scale.y = layout.scale.y;
        mi.size.x = newInsets.right;
        mi.size.y = newInsets.bottom;
        mi.position.set(
                layout.position.x + layout.size.x / 2 - newInsets.right / 2,
                layout.position.y + layout.size.y / 2 - newInsets.bottom / 2
        );
        mi.rotation = layout.rotation;
        mi.position.set(layout.rotatePoint(mi.position));

        // Row-major order, top row to bottom and left to right. Index 4 is the centre patch, which
        // splitDraw relies on, and textureCoords lists patches in the same order.
        RotatedRect2[] rects = new RotatedRect2[]{
                ma, mb, mc, mg, me, mf, mg0, mh, mi
        };

        for (int k = 0; k < 9; k += 1) {

            final RotatedRect2 rect = rects[k];
            float[] topLeft = new float[4];
            float[] topRight = new float[4];
            float[] bottomLeft = new float[4];
            float[] bottomRight = new float[4];
            // computeCorners fills 4-element vectors so they can go straight into multiplyMV.
            rect.computeCorners(topLeft, topRight, bottomLeft, bottomRight);

            // Column-major matrix mapping 0..scale to -1..1 as x' = 2x / scale.x - 1, so with
            // scale.x 1080 a corner at x 540 lands at 0. This local array is separate from the
            // vertexMatrix field.
            float[] vertexMatrix = new float[]{
                    2.0f / rect.scale.x, 0.0f, 0.0f, 0.0f,
                    0.0f, 2.0f / rect.scale.y, 0.0f, 0.0f,
                    0.0f, 0.0f, 1.0f, 0.0f,
                    -1.0f, -1.0f, 0.0f, 1.0f
            };

            float[] tl = new float[4];
            float[] tr = new float[4];
            float[] bl = new float[4];
            float[] br = new float[4];

            Matrix.multiplyMV(
                    tl, 0,
                    vertexMatrix, 0,
                    topLeft, 0
            );

            Matrix.multiplyMV(
                    tr, 0,
                    vertexMatrix, 0,
                    topRight, 0
            );

            Matrix.multiplyMV(
                    bl, 0,
                    vertexMatrix, 0,
                    bottomLeft, 0
            );

            Matrix.multiplyMV(
                    br, 0,
                    vertexMatrix, 0,
                    bottomRight, 0
            );

            // Two triangles per patch, tl-tr-bl and tr-bl-br; the texture coordinates repeat this
            // corner order, so changing one requires changing the other.
            final float[] buttonArray = new float[]{
                    tl[0], tl[1],
                    tr[0], tr[1],
                    bl[0], bl[1],
                    tr[0], tr[1],
                    bl[0], bl[1],
                    br[0], br[1]
            };

            // Patch k occupies floats k*12 to k*12+11, which are vertices 6k to 6k+5.
            System.arraycopy(
                    buttonArray, 0,
                    squares, k * 12,
                    12
            );
        }

        // Logs the elapsed milliseconds at error level on every draw.
        Log.e(tag, "draw: " + (System.currentTimeMillis() - start));

        //0 L
        final float[] textureCoords = new float[]{
                0,0,
                uvRect.left,0,
                0,uvRect.top,
                uvRect.left,0,
                0,uvRect.top,
                uvRect.left,uvRect.top,

                //0 M
                uvRect.left,0,
                1-uvRect.right,0,
                uvRect.left,uvRect.top,
                1-uvRect.right,0,
                uvRect.left,uvRect.top,
                1-uvRect.right,uvRect.top,

                1-uvRect.right,0,
                1,0,
                1-uvRect.right,uvRect.top,
                1,0,
                1-uvRect.right,uvRect.top,
                1,uvRect.top,

        //1 L
                0,uvRect.top,
                uvRect.left,uvRect.top,
                0,1-uvRect.bottom,
                uvRect.left,uvRect.top,
                0,1-uvRect.bottom,
                uvRect.left,1-uvRect.bottom,

                //1 M
                uvRect.left,uvRect.top,
                1-uvRect.right,uvRect.top,
                uvRect.left,1-uvRect.bottom,
                1-uvRect.right,uvRect.top,
                uvRect.left,1-uvRect.bottom,
                1-uvRect.right,1-uvRect.bottom,

                1-uvRect.right,uvRect.top,
                1,uvRect.top,
                1-uvRect.right,1-uvRect.bottom,
                1,uvRect.top,
                1-uvRect.right,1-uvRect.bottom,
                1,1-uvRect.bottom,

        //2 L
                0,1-uvRect.bottom,
                uvRect.left,1-uvRect.bottom,
                0,1,
                uvRect.left,1-uvRect.bottom,
                0,1,
                uvRect.left,1,

                //2 M
                uvRect.left,1-uvRect.bottom,
                1-uvRect.right,1-uvRect.bottom,
                uvRect.left,1,
                1-uvRect.right,1-uvRect.bottom,
                uvRect.left,1,
                1-uvRect.right,1,

                1-uvRect.right,1-uvRect.bottom,
                1,1-uvRect.bottom,
                1-uvRect.right,1,
                1,1-uvRect.bottom,
                1-uvRect.right,1,
                1,1
        };

        int positionHandle = getAttribLocation("position");
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Allocated once at the first draw's size; squares is always 108 floats, so later puts
        // fit.
        if (vertexBuffer == null) {
            vertexBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(squares.length * 4));
        }
        // put writes from the current position, which the previous draw left at 0, and position(0)
        // rewinds again so GL reads the data from the start.
        GLES20.glVertexAttribPointer(
                positionHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                0, vertexBuffer.put(squares).position(0)
        );
        int textureCoordHandle = getAttribLocation("inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        if (textureBuffer == null) {
            textureBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(textureCoords.length * 4));
        }
        GLES20.glVertexAttribPointer(
                textureCoordHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                0, textureBuffer.put(textureCoords).position(0)
        );

        // The centre patch is vertices 24–29, so these two calls draw patches 0–3 and 5–8.
        if (splitDraw) {
            // every patch except the centre one
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 24);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 30, 24);
        } else {
            // 54 vertices covers all nine patches.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 54);
        }

        // The attribute arrays are disabled after drawing so they do not stay enabled for later
        // programs.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
    }
}

/*
 * Draws a dual-texture filter whose output quad comes from destRect and whose second-texture
 * coordinates come from sourceRect. beforeDraw writes both into the inherited buffers and only
 * then calls the parent's beforeDraw.
 */
package gpu.effects;

import app.gl.filter.DualTextureFilter;

import app.geometry2.PointF2;
import app.render.transform.RotatedRect2;

import android.graphics.PointF;

public final class QuadFilter extends DualTextureFilter {

    public final RotatedRect2 destRect = new RotatedRect2();
    public final RotatedRect2 sourceRect = new RotatedRect2();

    public QuadFilter(String program) {
        super(program, 0);
    }

    @Override
    public final void beforeDraw() {
        final float[] vertexArray = destRect.buildVertices();
        // tl comes from indices 0 and 1 and br from indices 2 and 5, giving an axis-aligned quad.
        float[] tl = new float[]{vertexArray[0], vertexArray[0 + 1]};
        float[] br = new float[]{vertexArray[0 + 2], vertexArray[0 + 2 + 3]};
        quadBuffer.setVertices(
                tl[0], br[1],
                tl[0], tl[1],
                br[0], br[1],
                br[0], tl[1]
        );

        PointF2 inSize = sourceRect.size;
        // Top-left corner of sourceRect, its centre minus half its size.
        PointF offsetDestTopLeft = new PointF(
                sourceRect.position.x - inSize.x / 2, sourceRect.position.y - inSize.y / 2
        );

        // Maps sourceRect.scale into sourceRect's 0..1 frame with y reversed. Example: position
        // (50,50), size 100×100 and scale (100,100) give offset (0,0), destTL (0,1) and destBR
        // (1,0). A zero size divides by zero.
        float[] destTL = new float[]{
                -offsetDestTopLeft.x / inSize.x,
                (sourceRect.scale.y - offsetDestTopLeft.y) / inSize.y
        };
        float[] destBR =  new float[]{
                (sourceRect.scale.x - offsetDestTopLeft.x) / inSize.x,
                -offsetDestTopLeft.y / inSize.y
        };

        float[] quad = new float[]{
                destTL[0], destBR[1],
                destTL[0], destTL[1],
                destBR[0], destBR[1],
                destBR[0], destTL[1]
        };

        // Copies the eight floats into coords and then into coordBuffer, which is rewound so reads
        // start at the first coordinate.
        System.arraycopy(quad, 0, textureCoordHandle2.coords, 0, quad.length);
        textureCoordHandle2.coordBuffer.put(
                textureCoordHandle2.coords
        ).position(0);

        super.beforeDraw();
    }
}

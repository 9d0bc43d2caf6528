/*
 * Draws a textured quad through a shader that can clip it to a four-cornered mask. beforeDraw
 * first lets the parent prepare its state, then reduces vertexRect to an axis-aligned box in
 * quadBuffer, and then either switches the mask off or loads maskRect's four corners as uniforms.
 * The fragment shader compares each fragment's clip-space position against those corners and
 * discards it when it is outside. It then samples the texture with an optional edge fade, scales
 * the colour by opacity, and may replace it with debugOverrideColor.
 */
package gpu.effects;

import app.gl.filter.ColorOverrideDrawer;

import app.render.transform.RotatedRect2;

public final class MaskFilter extends ColorOverrideDrawer {

    /**
     * Placement of the drawn quad, read on every beforeDraw. Only two x and two y values of its
     * vertex array are used, so the quad is always axis-aligned whatever rotation the rect holds.
     */
    public final RotatedRect2 vertexRect = new RotatedRect2();
    /**
     * Optional clip region, where null turns the mask test off. Its vertex array must list corners
     * as top-left, top-right, bottom-left, bottom-right in the same space as gl_Position, because
     * beforeDraw assigns them in that order and the shader pairs opposite edges by those names.
     */
    public RotatedRect2 maskRect;

    public MaskFilter() {
        // antiAliasing2D ramps the colour in from zero over five texels at each border of the 0..1
        // texture range: with texSize 500 wide, the ramp spans uv.x 0 to 0.01 and 0.99 to 1.
        // inside() keeps a fragment when, for both pairs of opposite edges, the two cross2 values
        // of the fragment offset against each edge have the same sign or one is zero.
        super(
                "attribute vec4 position;\n" +
                        "attribute vec2 inputTextureCoordinate;\n" +
                        "\n" +
                        "uniform mat4 uVertexMatrix;\n" +
                        "uniform mat4 uTextureMatrix;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 pos;\n" +
                        "void main(){\n" +
                        "    gl_Position = uVertexMatrix*position;\n" +
                        "    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
                        "    pos = gl_Position.xy;" +
                        "}",
                "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying highp vec2 pos;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform float opacity;\n" +
                        "uniform vec2 texSize;\n" +
                        "uniform int antiAliasingEnabled;" +
                        "uniform int needToOverrideColor;" +
                        "uniform vec4 debugOverrideColor;" +
                        "uniform int mask;" +
                        "uniform vec2 maskTL;" +
                        "uniform vec2 maskTR;" +
                        "uniform vec2 maskBL;" +
                        "uniform vec2 maskBR;" +
                        "vec4 antiAliasing2D(sampler2D tex, vec2 uv, vec2 parent, vec4 pos) {\n" +
                        "    float pct = smoothstep(pos.x, pos.x + 5.0/parent.x, uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, uv.y) * smoothstep(pos.x, pos.x + 5.0/parent.x, 1.0 - uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, 1.0 - uv.y);\n" +
                        "//    pct *= (smoothstep(0.0, 3.0/parent.x, pos.x) * smoothstep(0.0, 3.0/parent.y, pos.y) * smoothstep(0.0, 3.0/parent.x, 1.0 - pos.x) * smoothstep(0.0, 3.0/parent.y, 1.0 - pos.y));\n" +
                        "    return mix(vec4(0.0), texture2D(tex, uv), pct);\n" +
                        "}" +
                        "float cross2(vec2 a, vec2 b) {" +
                        "    return a.x * b.x + a.y * b.y;" +
                        "}" +
                        "int inside(vec2 uv) {" +
                        "    if (cross2(uv - maskTL, maskTR - maskTL) * cross2(uv - maskBR, maskBL - maskBR) >= 0.0 && cross2(uv - maskBL, maskTL - maskBL) * cross2(uv - maskTR, maskBR - maskTR) >= 0.0) {" +
                        "        return 1;" +
                        "    }" +
                        "    return 0;" +
                        "}" +
                        "void main() {\n" +
                        "    if (mask == 1) {\n" +
                        "        if (inside(pos) == 0) {\n" +
                        "            discard;\n" +
                        "        }\n" +
                        "    }" +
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
                        "}"
        );
    }

    @Override
    public final void beforeDraw() {
        super.beforeDraw();
        final float[] vertexArray = vertexRect.buildVertices();
        // tl is taken from indices 0 and 1 and br from indices 2 and 5; the four quad corners
        // below combine these two x and two y values.
        float[] tl = new float[]{vertexArray[0], vertexArray[0 + 1]};
        float[] br = new float[]{vertexArray[0 + 2], vertexArray[0 + 2 + 3]};
        // Vertex order is (tl x, br y), (tl x, tl y), (br x, br y), (br x, tl y).
        quadBuffer.setVertices(
                tl[0], br[1],
                tl[0], tl[1],
                br[0], br[1],
                br[0], tl[1]
        );

        // The mask uniform is set on every draw because GL program uniforms keep their last value;
        // without resetting it to 0, a previous maskRect would still clip.
        if (maskRect == null) {
            setInt(0, "mask");
        } else {

            final float[] maskVa = maskRect.buildVertices();
            setInt(1, "mask");
            // Offsets 0, 2, 4 and 6 pick four x,y pairs, so maskVa needs at least eight floats.
            setFloatVec2("maskTL", maskVa, 0 * 2);
            setFloatVec2("maskTR", maskVa, 1 * 2);
            setFloatVec2("maskBL", maskVa, 2 * 2);
            setFloatVec2("maskBR", maskVa, 3 * 2);
        }
    }

}

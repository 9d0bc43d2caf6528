/*
 * Draws one textured quad through a perspective camera and can cut its corners round in the
 * fragment shader. Callers set the rect with setRect and the vertex fields with setVertices, set
 * roundRectFlag and radius, bind a texture and render. beforeDraw then rebuilds the vertex matrix
 * and uniforms from those fields, so each draw reflects the latest values. Other uniforms that the
 * shader reads make it fade the texture over 5 texels at each edge, scale the color by opacity, or
 * paint a debug color.
 */
package app.shadow;

import android.opengl.Matrix;
import app.gl.filter.ColorOverrideDrawer;
import app.geometry2.IntRect;
import gl2.GlMatrix;

public final class RoundRectFilter extends ColorOverrideDrawer {
    /**
     * Width over height of the quad, set by setRect. The shader divides the vertical corner
     * distance by it so that corners stay circular on a non-square quad. It starts at 1, which
     * treats the quad as square.
     */
    public float ratio;
    /**
     * Corner radius as a fraction of the quad's width, since the shader measures both axes in
     * width units: 0.03 on a 1000-pixel-wide quad gives roughly 30-pixel corners.
     */
    public float radius;
    /**
     * The shader rounds corners only when this is exactly 1.
     */
    public int roundRectFlag;
    // Set by the watermark renderer before drawing; the draw itself never flips.
    public boolean flipVertical;

    public float left;
    public float top;
    public float width;
    public float height;
    public float rotationZ;
    public float rotationX;
    public float rotationY;
    public float tiltX;
    public float tiltY;
    public float pivotX;
    public float pivotY;
    public float vertexX0;
    public float vertexY0;
    public float vertexX1;
    public float vertexY1;
    public float vertexX2;
    public float vertexY2;
    public float vertexX3;
    public float vertexY3;
    public float vertexZ;

    /**
     * Scratch matrices reused on each beforeDraw; each is rebuilt from identity or set in full, so
     * no state carries over between draws.
     */
    public final float[] modelMatrix;
    public final float[] viewMatrix;
    public final float[] projectionMatrix;

    public RoundRectFilter() {
        super("precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform float opacity;\nuniform vec2 texSize;\nuniform int antiAliasingEnabled;uniform int roundRectEnabled;uniform int needToOverrideColor;uniform vec4 debugOverrideColor;uniform float radius;uniform float ratio;vec4 antiAliasing2D(sampler2D tex, vec2 uv, vec2 parent, vec4 pos) {\n    float pct = smoothstep(pos.x, pos.x + 5.0/parent.x, uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, uv.y) * smoothstep(pos.x, pos.x + 5.0/parent.x, 1.0 - uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, 1.0 - uv.y);\n//    pct *= (smoothstep(0.0, 3.0/parent.x, pos.x) * smoothstep(0.0, 3.0/parent.y, pos.y) * smoothstep(0.0, 3.0/parent.x, 1.0 - pos.x) * smoothstep(0.0, 3.0/parent.y, 1.0 - pos.y));\n    return mix(vec4(0.0), texture2D(tex, uv), pct);\n}\nvec4 roundRect(vec4 color, vec2 textureCoordinate) {\n    vec2 pos = vec2(abs(textureCoordinate.x - 0.5), abs(textureCoordinate.y - 0.5) / ratio); \n    vec2 center = vec2(0.5 - radius, 0.5 / ratio - radius); \n    float distance = length(pos - center);\n    float step = step(radius, distance) * step(0.5 - radius, pos.x) * step(0.5 / ratio - radius, pos.y);\n    return mix(color, vec4(0.0), step);\n}void main() {\n     vec4 color;\n     if (antiAliasingEnabled == 1) {         color = antiAliasing2D( inputImageTexture, textureCoordinate, texSize, vec4(0.0, 0.0, 1.0, 1.0));\n     } else {\n         color = texture2D(inputImageTexture, textureCoordinate);\n     }     if (roundRectEnabled == 1) {         color = roundRect(color, textureCoordinate);     }     gl_FragColor = color * opacity;\n     if (needToOverrideColor == 1) {       gl_FragColor = debugOverrideColor;     }}");
        this.ratio = 1.0f;
        this.modelMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.projectionMatrix = new float[16];
    }

    @Override
    public final void beforeDraw() {
        GlMatrix texGl = this.vertexBuffer;
        texGl.reset();
        textureBuffer.reset();
        float quadLeft = this.left;
        float quadTop = this.top;
        // Corners in the order left-bottom, left-top, right-bottom, right-top in pixel
        // coordinates, where top plus height is the lower edge.
        quadBuffer.setVertices(quadLeft, quadTop + this.height, quadLeft, quadTop, quadLeft + this.width, quadTop + this.height, quadLeft + this.width, quadTop);
        vertexAttribs.setTransformedQuad(this.vertexX0, this.vertexY0, this.vertexX1, this.vertexY1, this.vertexX2, this.vertexY2, this.vertexX3, this.vertexY3, this.vertexZ);
        float px = this.pivotX;
        float py = this.pivotY;
        IntRect viewport = this.viewport;
        int width = viewport.right;
        int height = viewport.bottom;

        float[] model = this.modelMatrix;
        // Android's Matrix calls post-multiply, so apart from the optional tilt a vertex goes
        // through these steps from last to first. It is turned about Y around the quad's
        // horizontal centre, then about X around its vertical centre, then about Z around the
        // pivot. It is then moved so that the viewport centre is the origin, and flipped in y.
        Matrix.setIdentityM(model, 0);
        Matrix.scaleM(model, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(model, 0, -(width / 2.0f), -(height / 2.0f), 0.0f);
        Matrix.translateM(model, 0, px, py, 0.0f);
        Matrix.rotateM(model, 0, this.rotationZ, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(model, 0, -px, -py, 0.0f);
        Matrix.translateM(model, 0, 0.0f, (this.height / 2.0f) + this.top, 0.0f);
        Matrix.rotateM(model, 0, this.rotationX, 1.0f, 0.0f, 0.0f);
        Matrix.translateM(model, 0, 0.0f, -((this.height / 2.0f) + this.top), -0.0f);
        Matrix.translateM(model, 0, (this.width / 2.0f) + this.left, 0.0f, 0.0f);
        Matrix.rotateM(model, 0, this.rotationY, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(model, 0, -((this.width / 2.0f) + this.left), 0.0f, -0.0f);
        // Tilt is applied only when either angle differs from zero by more than 0.01 degrees; the
        // angles are in degrees and go in as their tangents.
        if (Math.abs(this.tiltX - 0.0f) > 0.01f || Math.abs(this.tiltY - 0.0f) > 0.01f) {
            float tanX = (float) Math.tan((this.tiltX / 180.0f) * 3.141592653589793d);
            float tanY = (float) Math.tan((this.tiltY / 180.0f) * 3.141592653589793d);
            GlMatrix.multiplyOffsetScale(model, tanX, tanY, this.pivotX, this.pivotY);
        }
        texGl.multiplyWith(model);
        // Camera distance at which a 45-degree vertical field of view spans exactly the viewport
        // height at z = 0, so an untilted quad maps pixel for pixel: for a 1000-pixel height this
        // is 500 / tan(22.5°) ≈ 1207.
        float abs = (float) ((height / 2.0f) / Math.tan(Math.toRadians(22.5f)));
        float[] view = this.viewMatrix;
        Matrix.setLookAtM(view, 0, 0.0f, 0.0f, abs, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
        texGl.multiplyWith(view);

        float[] projection = this.projectionMatrix;
        Matrix.setIdentityM(projection, 0);
        Matrix.perspectiveM(projection, 0, 45.0f, (width * 1.0f) / height, 1.0f, abs * 2.0f);
        texGl.multiplyWith(projection);

        setInt(this.roundRectFlag, "roundRectEnabled");
        setFloat("radius", this.radius);
        setFloat("ratio", this.ratio);
        super.beforeDraw();
    }

    // The last three arguments are not used; rotation, tilt and pivot are reset.
    public final void setRect(float left, float top, float width, float height, float extraX, float extraY, float extraZ) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.rotationZ = 0.0f;
        this.rotationX = 0.0f;
        this.rotationY = 0.0f;
        this.tiltX = 0.0f;
        this.tiltY = 0.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        // height must be nonzero; a zero height makes ratio infinite or NaN.
        this.ratio = width / height;
    }

    // Only x0, y0, x2 and y2 are kept; the other values are reset to zero.
    public final void setVertices(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float z) {
        this.vertexX0 = x0;
        this.vertexY0 = y0;
        this.vertexX1 = 0.0f;
        this.vertexY1 = 0.0f;
        this.vertexX2 = x2;
        this.vertexY2 = y2;
        this.vertexX3 = 0.0f;
        this.vertexY3 = 0.0f;
        this.vertexZ = 0.0f;
    }
}

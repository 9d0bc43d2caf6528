/*
 * Draws a texture through a shader that multiplies the sampled color by an opacity, can fade the
 * image's edges to transparent, and can replace the output with a fixed color. Settings live in
 * public fields and are turned into uniforms in beforeDraw, after the superclass has uploaded the
 * matrices and coordinate attribute. renderToFrame and renderToSize set the viewport and input
 * texture, run one draw and unbind the program afterwards. The two other constructors let
 * subclasses swap in their own GLSL while keeping the same uniform upload.
 */
package app.gl.filter;

import app.geometry2.IntRect;
import gl2.BindableSurface;
import gl2.FrameBuffer;
import gl2.Texture;

import android.opengl.GLES20;

public class ColorOverrideDrawer extends VertexDrawer {
    /**
     * Multiplies every RGBA channel of the sampled color, so 0.5 halves alpha and color alike.
     */
    public float opacity = 1.0F;
    /**
     * When true, the shader multiplies the color by four smoothstep ramps, one per edge, each 5
     * divided by texSize wide; with texSize.x of 500 the left ramp spans u 0 to 0.01.
     */
    public boolean antiAliasingOn = false;
    /**
     * RGBA, uploaded as debugOverrideColor; the shader writes it in place of the sampled color
     * only when needToOverrideColor is 1.
     */
    public final float[] overrideColor = new float[4];

    /**
     * Builds, prepares and releases a drawer for a single draw into frameBuffer, so shader setup
     * happens on every call.
     */
    @Deprecated
    public static void drawOnce(FrameBuffer frameBuffer, Texture texture) {
        ColorOverrideDrawer drawer = new ColorOverrideDrawer();
        drawer.prepare();
        drawer.use();
        drawer.setViewport(0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
        drawer.enabled = true;
        drawer.counter = 0;
        drawer.bindTexture("inputImageTexture", texture);
        drawer.vertexBuffer.reset();
        drawer.render(frameBuffer);
        GLES20.glUseProgram(0);
        drawer.release();
    }

    /**
     * Default shaders: positions and texture coordinates pass through uVertexMatrix and
     * uTextureMatrix, and the fragment stage applies the smoothing, opacity and override described
     * on the fields.
     */
    public ColorOverrideDrawer() {
        this("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n\nuniform mat4 uVertexMatrix;\nuniform mat4 uTextureMatrix;\nvarying vec2 textureCoordinate;\n\nvoid main(){\n    gl_Position = uVertexMatrix*position;\n    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n}",
                "precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform float opacity;\nuniform vec2 texSize;\nuniform int antiAliasingEnabled;uniform int needToOverrideColor;uniform vec4 debugOverrideColor;vec4 antiAliasing2D(sampler2D tex, vec2 uv, vec2 parent, vec4 pos) {\n    float pct = smoothstep(pos.x, pos.x + 5.0/parent.x, uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, uv.y) * smoothstep(pos.x, pos.x + 5.0/parent.x, 1.0 - uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, 1.0 - uv.y);\n//    pct *= (smoothstep(0.0, 3.0/parent.x, pos.x) * smoothstep(0.0, 3.0/parent.y, pos.y) * smoothstep(0.0, 3.0/parent.x, 1.0 - pos.x) * smoothstep(0.0, 3.0/parent.y, 1.0 - pos.y));\n    return mix(vec4(0.0), texture2D(tex, uv), pct);\n}void main() {\n     vec4 color;\n     if (antiAliasingEnabled == 1) {         color = antiAliasing2D( inputImageTexture, textureCoordinate, texSize, vec4(0.0, 0.0, 1.0, 1.0));\n     } else {\n         color = texture2D(inputImageTexture, textureCoordinate);\n     }     gl_FragColor = color * opacity;\n     if (needToOverrideColor == 1) {       gl_FragColor = debugOverrideColor;     }}");
    }

    /**
     * Keeps the default vertex shader, so uVertexMatrix, uTextureMatrix and inputTextureCoordinate
     * stay available to VertexDrawer's uploads.
     */
    public ColorOverrideDrawer(String fragmentShader) {
        this("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n\nuniform mat4 uVertexMatrix;\nuniform mat4 uTextureMatrix;\nvarying vec2 textureCoordinate;\n\nvoid main(){\n    gl_Position = uVertexMatrix*position;\n    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n}",
                fragmentShader);
    }

    public ColorOverrideDrawer(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Final, so subclasses cannot change the teardown inherited from VertexDrawer.
     */
    @Override
    public final void afterDraw() {
        super.afterDraw();
    }

    @Override
    public void beforeDraw() {
        // Runs first so the vertex and texture matrices and the coordinate attribute are in place
        // before this class's uniforms.
        super.beforeDraw();
        setFloat("opacity", this.opacity);
        // The shader compares with the int 1, so the flag is passed as 1 or 0.
        setInt(this.antiAliasingOn ? 1 : 0, "antiAliasingEnabled");
        IntRect rect = this.viewport;
        // texSize takes the viewport's right and bottom values; the ramp width is 5 divided by
        // these, so a larger viewport gives a thinner fade in texture space.
        float width = rect.right;
        float height = rect.bottom;
        int uniformLocation = getUniformLocation("texSize");
        // A location of -1 means the program has no active texSize uniform; the upload is skipped
        // then.
        if (uniformLocation != -1) {
            GLES20.glUniform2f(uniformLocation, width, height);
        }
        // Writes 0 on every draw, so the shader's override branch stays off whatever overrideColor
        // holds.
        setInt(0, "needToOverrideColor");
        int override = getUniformLocation("debugOverrideColor");
        if (override != -1) {
            // Uploads one vec4 from offset 0 of overrideColor.
            GLES20.glUniform4fv(override, 1, this.overrideColor, 0);
        }
    }

    /**
     * The viewport spans the surface from the origin; the finally block unbinds the program even
     * if binding or rendering throws.
     */
    public final void renderToFrame(BindableSurface surface, Texture texture) {
        use();
        try {
            setViewport(0, 0, surface.getWidth(), surface.getHeight());
            this.enabled = true;
            this.counter = 0;
            bindTexture("inputImageTexture", texture);
            render(surface);
        } finally {
            GLES20.glUseProgram(0);
        }
    }

    /**
     * Same setup as renderToFrame but calls draw() without a surface, so output goes to whatever
     * target is currently bound; width and height only size the viewport.
     */
    public final void renderToSize(int width, int height, Texture texture) {
        use();
        try {
            setViewport(0, 0, width, height);
            this.enabled = true;
            this.counter = 0;
            bindTexture("inputImageTexture", texture);
            draw();
        } finally {
            GLES20.glUseProgram(0);
        }
    }
}

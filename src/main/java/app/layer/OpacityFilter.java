/*
 * Blends an overlay texture onto a base texture in one shader pass. The overlay is scaled by an
 * opacity and combined as base + overlay − base × overlay.a.
 */
package app.layer;

import gl2.Framebuffer;
import gl2.Texture;

import app.gl.filter.DualTextureFilter;

import android.opengl.GLES20;

public final class OpacityFilter extends DualTextureFilter {

    public float opacity = 1;

    public OpacityFilter() {
        // Example with opacity 0.5, overlay (1,1,1,1) and base (0,0,0,1): the overlay becomes
        // (0.5,0.5,0.5,0.5), so each color channel is 0 + 0.5 − 0 × 0.5 = 0.5 and alpha is 1 + 0.5
        // − 0.5 = 1.
        super(
                "" +
                        "precision highp float;\n" +
                        "\n" +
                        "varying highp vec2 textureCoordinate;\n" +
                        "varying highp vec2 textureCoordinate2;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "\n" +
                        "uniform float opacity;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2) * opacity;\n" +
                        "\n" +
                        "    gl_FragColor = base + overlay - base * overlay.a;" +
                        "}"
        );
    }

    @Override
    public final void afterDraw() {
        super.afterDraw();
    }

    @Override
    public final void beforeDraw() {
        super.beforeDraw();
        // The uniform is set on each draw, so a change to opacity takes effect at the next render.
        this.setFloat("opacity", this.opacity);
    }

    /**
     * Draws attachment as the base and inputTexture as the overlay scaled by alpha into
     * src2ETarget, with the viewport covering the whole target; the program is unbound even if
     * rendering throws.
     */
    public final void renderBlend(final Framebuffer src2ETarget, final Texture attachment, final Texture inputTexture, float alpha) {
        this.prepare();
        try {
            setViewport(0, 0, src2ETarget.getWidth(), src2ETarget.getHeight());
            this.enabled=true;
            this.counter = 0;
            this.opacity = alpha;
            bindTexture( "inputImageTexture",attachment);
            bindTexture( "inputImageTexture2", inputTexture);
            this.render(src2ETarget);
        } finally {
            GLES20.glUseProgram(0);
        }
    }
}

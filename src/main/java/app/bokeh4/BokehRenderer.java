/*
 * Renders a depth-of-field image into a framebuffer in three passes. bokehFilter draws the depth
 * texture, using the given focus, into a scratch texture; focusPass blurs that into a second
 * texture; mixFilter then combines the original texture with the blurred one into the framebuffer.
 * Both temporary textures come from the current GlContext manager and are handed back after the
 * mix.
 */
package app.bokeh4;

import android.opengl.GLES20;

import app.filter2.BlurFilter;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;

public final class BokehRenderer {

    public BlurFilter focusPass;
    public FocusDisplayPass bokehFilter;
    public FocusMergePass mixFilter;

    public TexPool pipeline;

    public boolean enabled;

    public void render(Framebuffer framebuffer, Texture texture, Texture depth, float focus) {

        // depth pass
        int width = framebuffer.getWidth();
        int height = framebuffer.getHeight();

        // The scratch texture matches the framebuffer size, so the viewport set below covers it
        // exactly.
        TextureCache.CachedTexture target = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(target);
        GLES20.glViewport(0, 0, width, height);
        try {
            bokehFilter.focus = focus;
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            bokehFilter.draw(depth.id());
            // blur pass
            GlContext.currentManager().bindFramebuffer();
            focusPass.strength = 1.0f;
            GlTexture blurred = GlContext.currentManager().obtainTexture(width, height);
            focusPass.renderTo(target, blurred);
            // mix
            framebuffer.bind2();
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            int textureId = texture.id();
            int blurredId = blurred.textureId;
            depth.getWidth();
            depth.getHeight();
            mixFilter.draw(textureId, blurredId);
            // release the scratch and blurred textures
            GlContext.currentManager().releaseTexture(target);
            GlContext.currentManager().releaseTexture(blurred);
        } finally {
            // Runs whether or not a pass throws, so the target framebuffer is unbound on every
            // exit path.
            framebuffer.unbind();
        }
    }
}

/*
 * Runs the adjustment pipeline on an input texture, using three offsets from a vector, and then
 * gives both the original and the adjusted texture to a BokehPipeline that draws the combined
 * result into the target. The pipeline and its argument object are created on the first call and
 * reused afterwards, so their shared values map keeps the last offsets until the next call
 * overwrites the same keys.
 */
package app.effect2;

import android.opengl.GLES20;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import gl2.Texture;
import gl2.Texture2D;
import model.Vector3d;

import java.util.Map;

public final class AdjustRenderer {
    public app.filter3.AdjustRenderer pipeline;
    public AdjustRenderArgs adjustArgs;
    public final BokehPipeline renderer = new BokehPipeline();

    public final void applyAdjust(int width, int height, Texture inputTexture, Texture targetFb, Vector3d vector3d, float degree) {
        if (pipeline == null) {
            pipeline = new app.filter3.AdjustRenderer();
            adjustArgs = new AdjustRenderArgs();
        }
        {
            final Map<Long, Double> m = adjustArgs.getAdjustValuesMap();
            m.put(24L, vector3d.offsetX);
            m.put(25L, vector3d.offsetY);
            m.put(23L, vector3d.offsetZ);
        }
        pipeline.adjustArgs = adjustArgs;
        GlTexture texture = GlTexture.createPersistent(inputTexture.id(), inputTexture.getWidth(), inputTexture.getHeight());
        GlTexture result = pipeline.applyAdjustments(texture);
        // Waits for the adjustment passes to finish before the bokeh pass samples their output.
        GLES20.glFinish();
        Texture2D adjustTex = Texture2D.wrap(result.textureId, texture.width, texture.height);
        renderer.process(width, height, inputTexture, adjustTex, targetFb, degree);
        // The result goes back to the frame manager unless no stage ran and it is the input wrapper.
        if (!result.persistent) {
            GlContext.currentManager().releaseTexture(result);
        }
        GLES20.glFinish();
    }
}

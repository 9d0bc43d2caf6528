/*
 * Decodes the image at a FileLocation into a cached texture for the render graph. submit passes
 * requestAsync a CropChangeCondition built from the new location and maxSize, along with a
 * PanelTaskRunnable. process then reads the node's location and maxSize fields and decodes the
 * bitmap under that size limit. It uploads the bitmap to a pooled temporary texture and draws it
 * through a lazily made ColorOverrideDrawer into a surface from cache, which createOutput exposes.
 * onRelease frees the drawer, so the next process call builds a new one.
 */
package app.edit.render;

import app.selneTro.EditorStateHolder;
import android.graphics.Bitmap;

import app.selneTro.CachedTargetNode;
import app.bitmap.BitmapUtil;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.gl.filter.ColorOverrideDrawer;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.render.graph.TaskExecutor;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PanelTaskRunnable;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import gl.pool.TexPool;
import gl2.BindableSurface;
import gl2.Texture;
import pool.Supplier2;

public final class CropResultDecodeNode extends ImportNodeBase {
    public FileLocation location;
    public int maxSize;
    // The cache takes its textures from the process context's pool, as the other nodes' caches do.
    public final DecodeCache cache = new DecodeCache(() -> ((ReLensAppProcessContext) context).environment.getContext());
    public ColorOverrideDrawer decoder;
    public final class DecodeCache extends CachedTargetNode {
        public DecodeCache(Supplier2 requirement) {
            super(requirement);
        }
    }
    public CropResultDecodeNode(TaskExecutor taskExecutor) {
        super(taskExecutor, "ResultPageCropResultDecodeNode");
    }

    @Override
    public final NodeOutput createOutput() {
        return cache;
    }
    @Override
    public final void onRelease() {
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    public final void submit(int maxSize, FileLocation location) {
        requestAsync("submitData", new CropChangeCondition(this, location, maxSize),
                new PanelTaskRunnable(this, location, maxSize, 1));
    }

    @Override
    public final PipelineResult process(RenderParams request) {
        Bitmap bitmap;
        // A maxSize of 0 means no limit and is passed on as Integer.MAX_VALUE.
        int maxSize = this.maxSize;
        if (maxSize != 0) {
            bitmap = BitmapUtil.decodeFileLocationLimit(location, maxSize);
        } else {
            bitmap = BitmapUtil.decodeFileLocationLimit(location, Integer.MAX_VALUE);
        }
        // A failed decode ends the pass without touching the cache or the drawer.
        if (bitmap == null) {
            return PipelineResult.PipelineResultFactory.createPending();
        }
        EditorStateHolder ctx = EditorStateHolder.getInstance();
        TexPool texPool = ctx.getTexPool();
        Texture tempTex = texPool.obtainTex(bitmap.getWidth(), bitmap.getHeight(), "ResultPageCropResultDecodeNode_tempTex");
        tempTex.load(bitmap);
        // The bitmap is recycled right after upload because only the texture is used from here on.
        bitmap.recycle();
        if (decoder == null) {
            decoder = new ColorOverrideDrawer();
            decoder.prepare();
        }

        decoder.vertexBuffer.reset();
        decoder.textureBuffer.reset();
        int width = tempTex.getWidth();
        int height = tempTex.getHeight();
        // The output surface takes the decoded bitmap's size, which can be smaller than maxSize.
        BindableSurface surface = cache.obtainTexture2(width, height, "ResultPageCropResultDecodeNode_out");

        decoder.renderToFrame(surface, tempTex);
        
        // The temporary texture goes back to the pool only after renderToFrame has read from it.
        texPool.recycleTex(tempTex);
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

}

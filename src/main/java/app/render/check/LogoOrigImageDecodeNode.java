/*
 * Decodes the image at imageLocation into a bitmap and uploads it to a temporary pooled texture.
 * It then draws that texture with a ColorOverrideDrawer into a texture obtained from the node's
 * ImageLoader, which createOutput exposes as the node's output. The bitmap and temporary texture
 * are released on every run. The drawer persists across runs until onRelease frees it.
 */
package app.render.check;

import app.selneTro.EditorStateHolder;
import gl2.Texture;

import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.render.graph.TaskExecutor;
import app.dispatch6.RenderParams;
import app.bitmap.BitmapUtil;
import app.gl.filter.ColorOverrideDrawer;
import app.depth.ImportNodeBase;
import app.selneTro.CachedTargetNode;
import app.model.ContextValueSupplier;
import gl.pool.TexPool;
import pool.Supplier2;

import android.graphics.Bitmap;

import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class LogoOrigImageDecodeNode extends ImportNodeBase {
    public ColorOverrideDrawer textureRenderer;
    public FileLocation imageLocation;
    /**
     * A single instance is created with the node and returned by every createOutput call.
     */
    public final ImageLoader imageLoader = new ImageLoader(new ContextValueSupplier(this, 1));

    public LogoOrigImageDecodeNode(TaskExecutor taskExecutor) {
        super(taskExecutor, "LogoOrigImageTexDecodeNode");
    }

    @Override
    public final NodeOutput createOutput() {
        return this.imageLoader;
    }

    public final class ImageLoader extends CachedTargetNode {
        public ImageLoader(Supplier2 supplier) {
            super(supplier);
        }
    }

    @Override
    public final void onRelease() {
        ColorOverrideDrawer colorOverrideDrawer = this.textureRenderer;
        if (colorOverrideDrawer != null) {
            colorOverrideDrawer.release();
            this.textureRenderer = null;
        }
    }

    /**
     * The pool comes from the EditorStateHolder singleton, not from the node context. Decoding
     * uses 250000 as the limit argument. The output texture takes the decoded bitmap's width and
     * height.
     */
    @Override
    public final PipelineResult process(RenderParams cameraUIState) {
        TexPool pool = EditorStateHolder.getInstance().getTexPool();
        Bitmap bitmap = BitmapUtil.decodeFileLocationLimit(this.imageLocation, 250000);
        Texture tempTexture = pool.obtainTex(bitmap.getWidth(), bitmap.getHeight(), "LogoOrigImageTexDecodeNode_temp");
        tempTexture.load(bitmap);
        try {
            // The drawer is created once, on first use, and reused until onRelease clears
            // it.
            if (this.textureRenderer == null) {
                ColorOverrideDrawer drawer = new ColorOverrideDrawer();
                this.textureRenderer = drawer;
                drawer.create();
                this.textureRenderer.vertexBuffer.reset();
            }
            this.textureRenderer.renderToFrame(this.imageLoader.obtainTexture2(tempTexture.getWidth(), tempTexture.getHeight(), "LogoOrigImageTexDecodeNode_out"), tempTexture);
        } finally {
            bitmap.recycle();
            pool.recycleTex(tempTexture);
        }
        return PipelineResult.PipelineResultFactory.createCancelled();
    }
}

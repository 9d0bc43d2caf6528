/*
 * Loads a region mask and an optional alpha mask from files into GL textures held by stage, and
 * records the mask's width and height. Decoded bitmaps are recycled once the textures are built.
 */
package app.selneTro;

import android.graphics.Bitmap;
import android.util.Log;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.bitmap.BitmapUtil;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import process.RenderNodeState;

public final class TuneRegionMaskNode extends ImportNodeBase {

    public final TuneRegionMaskState stage;
    public FileLocation maskFile;
    public FileLocation alphaFile;

    public TuneRegionMaskNode(ReLensAppProcessContext appProcessContext) {
        super(appProcessContext, "TuneRegionMaskSupplierNode");
        stage = new TuneRegionMaskState();
    }

    @Override
    public final NodeOutput createOutput() {
        return stage;
    }

    @Override
    public final void onRelease() {
        maskFile = null;
        alphaFile = null;
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        Bitmap maskTextureBitmap = null;
        try {
            // A decode error or a null bitmap ends the run as cancelled, before any existing
            // textures are touched.
            maskTextureBitmap = BitmapUtil.decodeFileLocationLimit(maskFile, Integer.MAX_VALUE);
        } catch (Exception e) {
            Log.w("TuneRegionMaskSupplierN", "runProcessInProcessThread: ", e);
            return PipelineResult.PipelineResultFactory.createCancelled();
        }
        if (maskTextureBitmap == null) {
            return PipelineResult.PipelineResultFactory.createCancelled();
        }

        Bitmap alphaTextureBitmap = null;
        try {
            alphaTextureBitmap = BitmapUtil.decodeFileLocationLimit(alphaFile, Integer.MAX_VALUE);
        } catch (Exception e) {
            // The alpha mask is optional; an empty texture is used instead.
        }

        try {
            // The previous textures go back to the current GL manager before they are replaced.
            stage.release();
            stage.maskTexture = new GlTexture(maskTextureBitmap);
            //如果alphaTextureBitmap为null，则创建一个空的纹理
            stage.alphaTexture = BitmapUtil.isAlive(alphaTextureBitmap) ? new GlTexture(alphaTextureBitmap)
                    : GlContext.currentManager().obtainTexture(100, 100);

            // The node's reported size always follows the mask, not the alpha image.
            width = stage.maskTexture.width;
            height = stage.maskTexture.height;

        } finally {
            // Runs whether or not texture creation throws.
            BitmapUtil.recycleIfAlive(maskTextureBitmap);
            BitmapUtil.recycleIfAlive(alphaTextureBitmap);
        }

        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    public int width, height;

    /**
     * Owns both textures; release returns them to the current GL manager and clears the fields.
     */
    public final class TuneRegionMaskState extends RenderNodeState {

        public GlTexture maskTexture;
        public GlTexture alphaTexture;

        @Override
        public final void release() {
            if (maskTexture != null) {
                GlContext.currentManager().releaseTexture(maskTexture);
                maskTexture = null;
            }
            if (alphaTexture != null) {
                GlContext.currentManager().releaseTexture(alphaTexture);
                alphaTexture = null;
            }
        }
    }
}

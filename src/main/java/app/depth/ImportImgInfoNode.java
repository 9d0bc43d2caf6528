/*
 * Imports an image and a second origin image into the render graph as bitmaps and GL textures.
 * Each submit method pairs a check, which returns true when the submitted values differ from this
 * node's fields, with a task for requestAsync. process decodes each image within a pixel budget
 * from computeImageSize and may run it through a GPU filter. It then uploads each image to a
 * texture, stores the first image's highlight point, and writes everything into the single
 * ImportResult that createOutput returns.
 */
package app.depth;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES30;
import android.util.Log;

import app.bitmap.BitmapUtil;
import app.camera.callback.DeferredCameraTask;
import app.dispatch6.DispatchTask;
import app.dispatch6.RenderParams;
import app.geometry.GeometryUtils;
import app.preference.PreferenceStore;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.util.image.ImageSizes;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZaInitPosHelper;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import gl2.FrameBuffer;
import gl2.Texture;
import gl2.Texture2D;

import gl.util.GlUtil;

import java.io.IOException;

import app.media5.MediaInfo;
import app.media5.MediaType2;
import app.media.ImageCache;

import pool.DetectResult2;

import process.RenderNodeState;

import util.MessageHelper;

public final class ImportImgInfoNode
        extends ImportNodeBase<NodeOutput<?>> {

    /**
     * Copied to result.tag by process and compared by ImportChangedCheck.
     */
    public String pathTag = null;
    public FileLocation imageLocation;
    public FileLocation originLocation;
    /**
     * Copied to result.flag by process and compared by ImportFlagCheck.
     */
    public boolean preserveRatio = true;
    public boolean useGpuFilter;
    public boolean useMaskFlag;

    /**
     * One instance is reused across every process call; process overwrites its fields in place.
     */
    public final ImportResult result = new ImportResult();

    public ImportImgInfoNode(ReLensAppProcessContext context) {
        super(context, "ImportImgInfoNode");
    }

    public final void submitImage(final FileLocation fileLocation) {
        // ImportLocationCheck compares only this location with the node's imageLocation.
        requestAsync("submitData", new ImportLocationCheck(this, fileLocation), new DispatchTask(
                20, this, fileLocation));
    }

    public final void submitImageWithOptions(final FileLocation fileLocation, final FileLocation targetLocation,
                                final boolean useGpuFilter, final boolean useMaskFlag, final String customPathTag,
                                final boolean preserveRatio) {
        // The check receives useGpuFilter before the path tag and useMaskFlag last, and it does
        // not see preserveRatio.
        requestAsync("submitData", new ImportChangedCheck(this, fileLocation, targetLocation, useGpuFilter, customPathTag, useMaskFlag),
                new SelneTroHost(this, fileLocation, targetLocation, useGpuFilter, useMaskFlag, customPathTag, preserveRatio));
    }

    public final void submitFlag(final boolean flag) {
        requestAsync("submitData", new ImportFlagCheck(this, flag),
                new DeferredCameraTask(4, this, flag));
    }

    @Override
    public final NodeOutput createOutput() {
        return result;
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        result.sourceLocation = imageLocation;
        MediaInfo sourceInfo = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, imageLocation, Long.MAX_VALUE);
        result.sourceInfo = sourceInfo;
        result.flag = this.preserveRatio;
        // The product of the fitted width and height is the limit passed to the decode calls; a
        // fit of 1920 by 1080 gives 2,073,600.
        int targetNumForRes = ImportImgInfoNode.computeImageSize(sourceInfo)[0] * ImportImgInfoNode.computeImageSize(sourceInfo)[1];
        // fileFrom 0 decodes from a file path. Any other value decodes from assets, where an
        // IOException is only logged.
        if (sourceInfo.fileFrom == 0) {
            result.targetBitmap = BitmapUtil.decodeFileLimit(targetNumForRes, sourceInfo.filePath, true);
            // The GPU pass runs only for file sources, and only when MessageHelper's config is
            // enabled and useGpuFilter is set; asset sources are never filtered.
            if (MessageHelper.isConfigEnabled() && this.useGpuFilter) {
                DetectResult2 detectBitmapFilter = new DetectResult2();
                FrameBuffer fbo = FrameBuffer.createWithColorTexture(result.targetBitmap.getWidth(), result.targetBitmap.getHeight());
                fbo.bind2();
                detectBitmapFilter.draw(result.targetBitmap, this.useMaskFlag);
                fbo.unbind();
                detectBitmapFilter.release();
                Bitmap tmp = fbo.readBitmap();
                FrameBuffer.destroyFrameBuffer(fbo);
                // The decoded bitmap is recycled only after the filtered copy is read back, and
                // the result then holds just the copy.
                BitmapUtil.recycleIfAlive(result.targetBitmap);
                result.targetBitmap = tmp;
            }
        } else {
            try {
                result.targetBitmap = BitmapUtil.decodeAssetFileLimit(targetNumForRes, sourceInfo.filePath);
            } catch (IOException e) {
                // A failed asset decode leaves targetBitmap null, which skips the highlight and
                // texture steps below.
                result.targetBitmap = null;
                Log.e("ImportImgInfoNode", "doGenerateResInWorkThread: ", e);
            }
        }

        if (result.targetBitmap != null) { // generate origin texture from image
            // The brightest point is found only off the low-level path (as OrigImageAndDepthNode
            // does). It is stored for DalnoZaInitPosHelper under the media's file location.
            if (!PreferenceStore.InstanceHolder.FeatureFlags.shouldUseLowLevel()) {
                PointF highlightPointF = OrigImageAndDepthNode.findHighlightPoint(result.targetBitmap);
                DalnoZaInitPosHelper.put(sourceInfo.toFileLocation(),
                        highlightPointF);
            }
            Texture2D importOrigin = new Texture2D();
            // If allocation fails, sourceTexture is not assigned in this call.
            if (importOrigin.allocate(result.targetBitmap.getWidth(), result.targetBitmap.getHeight(), null, GLES30.GL_RGBA, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE)) {
                try {
                    importOrigin.uploadBitmap(result.targetBitmap);
                    // Only the copy is kept; the temporary texture is destroyed in finally, even
                    // if the upload throws.
                    result.sourceTexture = importOrigin.copyTexture(true);
                } finally {
                    importOrigin.destroy();
                }
            }
        }

        if (originLocation == null) {
            // The fallback is written into the field itself, so after this call originLocation
            // equals imageLocation instead of staying null.
            originLocation = imageLocation;
        }
        result.targetLocation = originLocation;

        // The origin pass mirrors the first, but its bitmap goes to sourceBitmap and its texture
        // to targetTexture, and no highlight point is stored.
        MediaInfo sourceInfoTwo = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, originLocation, Long.MAX_VALUE);
        result.targetInfo = sourceInfoTwo;
        int numForRes = ImportImgInfoNode.computeImageSize(sourceInfoTwo)[0] * ImportImgInfoNode.computeImageSize(sourceInfoTwo)[1];
        if (sourceInfoTwo.fileFrom == 0) {
            result.sourceBitmap = BitmapUtil.decodeFileLimit(numForRes, sourceInfoTwo.filePath, true);
            if (MessageHelper.isConfigEnabled() && this.useGpuFilter) {
                DetectResult2 detectBitmapFilter = new DetectResult2();
                FrameBuffer fbo = FrameBuffer.createWithColorTexture(result.sourceBitmap.getWidth(), result.sourceBitmap.getHeight());
                fbo.bind2();
                detectBitmapFilter.draw(result.sourceBitmap, this.useMaskFlag);
                fbo.unbind();
                detectBitmapFilter.release();
                Bitmap tmp = fbo.readBitmap();
                FrameBuffer.destroyFrameBuffer(fbo);
                BitmapUtil.recycleIfAlive(result.sourceBitmap);
                result.sourceBitmap = tmp;
            }
        } else {
            try {
                result.sourceBitmap = BitmapUtil.decodeAssetFileLimit(numForRes, sourceInfoTwo.filePath);
            } catch (IOException e) {
                result.sourceBitmap = null;
                Log.e("ImportImgInfoNode", "doGenerateResInWorkThread: ", e);
            }
        }

        if (result.sourceBitmap != null) { // generate origin texture from image

            Texture2D importOrigin = new Texture2D();
            if (importOrigin.allocate(result.sourceBitmap.getWidth(), result.sourceBitmap.getHeight(), null, GLES30.GL_RGBA, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE)) {
                try {
                    importOrigin.uploadBitmap(result.sourceBitmap);
                    result.targetTexture = importOrigin.copyTexture(true);
                } finally {
                    importOrigin.destroy();
                }
            }
        }

        result.tag = this.pathTag;

        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Fits the media size within ImageSizes.getMaxDimension, truncates each side to an int and
     * raises it to at least 1, so a side of 0.6 becomes 1 and the budget is never zero.
     */
    public static int[] computeImageSize(MediaInfo mediaInfo) {
        int[] pair = new int[2];
        int w = mediaInfo.getWidth();
        int h = mediaInfo.getHeight();
        GeometryUtils.FloatSize outputSize = GeometryUtils.fitSize(w, h,
                ImageSizes.getMaxDimension());
        pair[0] = Math.max(1, (int) outputSize.width);
        pair[1] = Math.max(1, (int) outputSize.height);
        return pair;
    }

    /**
     * Holds what process produced for the graph; release frees both textures by id and recycles
     * both bitmaps, but it clears only sourceLocation and keeps the other references.
     */
    public static final class ImportResult extends RenderNodeState {

        public FileLocation sourceLocation;
        public FileLocation targetLocation;
        public MediaInfo sourceInfo;
        public MediaInfo targetInfo;
        public Bitmap targetBitmap;
        public Bitmap sourceBitmap; // source bitmap
        public Texture sourceTexture;
        public Texture targetTexture;
        public String tag = null;
        public boolean flag = true;
        @Override
        public final void release() {
            if (sourceTexture != null) {
                GlUtil.deleteTexture(sourceTexture.id());
            }
            if (targetTexture != null) {
                GlUtil.deleteTexture(targetTexture.id());
            }
            BitmapUtil.recycleIfAlive(targetBitmap);
            BitmapUtil.recycleIfAlive(sourceBitmap);
            sourceLocation = null;
        }
    }

    @Override
    public final void onRelease() {
        // Only imageLocation is cleared, so the next ImportLocationCheck against a non-null
        // location reports a change.
        imageLocation = null;
    }
}

/*
 * Abstract render-graph node that saves the source texture to a file and publishes the resulting
 * media info through a ResultHolder. submitExport supplies the target format and path, and process
 * stays pending until both are non-empty; onRelease clears them again. Each process call copies
 * the texture to a bitmap, lets a subclass change it through postProcess, compresses it as JPEG or
 * PNG, writes EXIF for non-thumbnail nodes and loads MediaInfo for the written file into the
 * holder.
 */
package export;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.render.graph.Completable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.render.graph.PipelineResult.PipelineResultFactory;
import app.watermark3.WatermarkExifModel;
import gl2.Texture;
import process.OutputHolder;
import util2.FileUtils2;
import app.media5.MediaInfo;
import app.media5.MediaType2;
import app.media.ImageCache;

public abstract class ExportNode
    extends ImportNodeBase
{
    public String format;

    public String outputPath;

    public Texture source;

    public final ResultHolder resultHolder;

    @Override
    public final void onRelease() {
        // Clearing both fields sends later process calls back to the pending branch until new
        // values are submitted.
        format = null;
        outputPath = null;
    }

    @Override
    public final NodeOutput createOutput() {
        return this.resultHolder;
    }

    /**
     * Hook for subclasses; whatever bitmap it returns is saved and then recycled by process, so an
     * override must not keep using it afterward.
     */
    public Bitmap postProcess(final Bitmap bitmap) {
        return bitmap;
    }

    public final void submitExport(final String format, final String outputPath) {
        // The supplier reports whether the requested format or path differs from the stored ones,
        // and the action stores the new pair; both go to requestAsync under the key submitData.
        this.requestAsync("submitData",
                new ChangedFieldsSupplier(this, format, outputPath),
                () -> {
                    // 保存信息
                    this.format = format;
                    this.outputPath = outputPath;
                });
    }

    @Override
    public PipelineResult process(final RenderParams params) {
        String nodeId = this.nodeId;
        if (TextUtils.isEmpty(format) || TextUtils.isEmpty(outputPath)) {
            return PipelineResultFactory.createPending();
        }

        Bitmap postResult = null;
        try {
            // Working on a copy leaves source untouched; the copy is destroyed as soon as its
            // pixels are in a bitmap.
            Texture dup = source.copyTexture(true);
            Bitmap bmp = postProcess(dup.toBitmap());
            dup.destroy();
            postResult = bmp;

            Bitmap.CompressFormat qf;
            final String f = format;
            if (TextUtils.equals(f, "JPEG")) {
                qf = Bitmap.CompressFormat.JPEG;
            } else if (TextUtils.equals(f, "PNG")) {
                qf = Bitmap.CompressFormat.PNG;
            } else {
                throw new RuntimeException("should not reach here. " + f);
            }
            // Quality 100 is passed for both formats; after a failed write the partial file is
            // deleted and the node reports pending.
            if (!FileUtils2.saveBitmapToFile(postResult,
                    outputPath,
                    qf,
                    /*quality*/100)) {
                FileUtils2.deletePath(outputPath);
                return PipelineResultFactory.createPending();
            }

            // 只有编辑结果要写exif
            final boolean resultExif = !TextUtils.equals(nodeId, "PrjThumbExportNode")
                    && !TextUtils.equals(nodeId, "SubPrjThumbExportNode")
                    && !TextUtils.equals(nodeId, "ValvoVelThumbExportNode");
            if (resultExif) {
                WatermarkExifModel.Holder.INSTANCE.writeExifToFile(outputPath);
            }

            final MediaInfo mediaInfo = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE,
                    new FileLocation(outputPath, 0),
                    Long.MAX_VALUE);
            this.resultHolder.result = mediaInfo;
        } finally {
            // Runs after success, a failed write and the unknown-format exception alike, since
            // postResult is assigned before any of them can happen.
            if (postResult != null) {
                postResult.recycle();
            }
        }
        // A successful export ends with the factory's cancelled result rather than a pending one.
        return PipelineResultFactory.createCancelled();
    }

    public ExportNode(final ReLensAppProcessContext context, final String id) {
        super(context, id);
        this.resultHolder = new ResultHolder();
    }

    @Override
    public final int getGeneration() {
        return 20;
    }

    /**
     * getCompletable wraps the current result in a new ResultCloser whose complete does nothing,
     * and release drops the stored reference.
     */
    public static final class ResultHolder extends OutputHolder {

        public MediaInfo result;

        @Override
        public final Completable getCompletable() {
            return new ResultCloser(this.result);
        }

        public ResultHolder() {
        }

        @Override
        public final void release() {
            result = null;
        }

        public static final class ResultCloser implements Completable {

            public final MediaInfo result;

            @Override
            public final void complete() {
            }

            public ResultCloser(final MediaInfo result) {
                this.result = result;
            }
        }
    }
}

/*
 * Brightens a still image in one pass. process decodes the image at a bounded size, classifies it
 * with LLClassifyModel to get a label index, and looks up a parameter Mesh for that label. It then
 * renders the bitmap through the exposure and HDR shader programs and writes the result next to
 * the input file. The label and the new file location go into result, which createOutput hands to
 * the graph. result must be assigned before process runs, and inputFile must be set through
 * submitData for each run.
 */
package app.selneTro;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.example.lowlightenhance.ml.LLClassifyModel;
import com.weltetec.depthEditor.app.serviceManager.EnhanceImageCache;
import com.prilaren.utils.EncryptShaderUtil;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.util.Date;

import app.bitmap.BitmapUtil;
import app.depth.ImportNodeBase;
import app.dispatch6.RenderParams;
import app.geometry.GeometryUtils;
import app.render.graph.Completable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.render.graph.TaskExecutor;
import app.util.image.ImageSizes;
import gl3.GlCopyProgram;
import gl3.GlOverlayProgram;
import gl3.Mesh;
import app.beauty.preset.PaintParamsCache;
import pool.Consumer;
import process.OutputHolder;
import app.media.ImageCache;
import app.media5.MediaInfo;
import app.media5.MediaType2;

public final class LowLightEnhanceNode extends ImportNodeBase {
    /**
     * Written by process and returned by createOutput; it must be non-null before process runs,
     * because process stores the label index into it.
     */
    public LowLightResult result;
    public LLClassifyModel classifier;
    public FileLocation inputFile;
    /**
     * Built lazily by loadShaders; onRelease deletes both GL programs and zeroes their ids.
     */
    public BokehRenderer shaderPrograms;

    public LowLightEnhanceNode(TaskExecutor executor, String cacheTag) {
        super(executor, cacheTag);
    }

    /** The edit page's HDR submit: runs check, then update on the context thread (requestAsync). */
    public final void runTask(String desc, Runnable check, Runnable update) {
        // check is wrapped in a callable that always returns true, so update runs after check
        // whenever check completes without throwing.
        requestAsync(desc, () -> {
            check.run();
            return true;
        }, update);
    }

    /** Sets the image to process; the project id is not needed by this node. */
    public final void submitData(FileLocation file, String projectId) {
        inputFile = file;
    }

    /** Asks for this node's result; callback receives each progress of that request. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void setCallback(Consumer<Object> callback) {
        requestNeedUpdate(0, "setCallback", false, false, (Consumer) callback);
    }

    @Override
    public final NodeOutput createOutput() {
        return result;
    }

    @Override
    public final void onRelease() {
        if (shaderPrograms != null) {
            GLES20.glDeleteProgram(shaderPrograms.exposureProgram.program);
            shaderPrograms.exposureProgram.program = 0;
            GLES20.glDeleteProgram(shaderPrograms.hdrProgram.program);
            shaderPrograms.hdrProgram.program = 0;
        }
    }

    /**
     * Builds both programs only while shaderPrograms is null. A shader is loaded only when the
     * freshly constructed BokehRenderer leaves that program field null.
     */
    public final void loadShaders() {
        if (shaderPrograms != null) {
            return;
        }
        BokehRenderer renderer = new BokehRenderer();
        if (renderer.exposureProgram == null) {
            String shaderSource = EncryptShaderUtil.instance.getShaderStringFromAsset("adjust_shader/new_exposure_fs.glsl");
            renderer.exposureProgram = new GlCopyProgram(shaderSource);
        }
        if (renderer.hdrProgram == null) {
            String shaderSource = EncryptShaderUtil.instance.getShaderStringFromAsset("adjust_shader/calcu_hdr_fg.glsl");
            renderer.hdrProgram = new GlOverlayProgram(shaderSource);
        }
        shaderPrograms = renderer;
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        LowLightResult currentResult = result;
        // Only file sources with fileFrom 0 are processed; a null location or any other source
        // fails with the same message.
        if (inputFile == null || inputFile.fileFrom != 0) {
            return PipelineResult.PipelineResultFactory.createFailure(new Exception("FileLocation is Null"));
        }

        Bitmap bitmap = null;
        Bitmap bitmap1 = null;

        try {
            loadShaders();

            final String inputPath = inputFile.path;
            // This local File shadows the field; later code uses this.inputFile for the
            // FileLocation itself.
            final File inputFile = new File(inputPath);

            final MediaInfo mediaInfo = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE,
                    this.inputFile, Long.MAX_VALUE);
            // The decode limit is a pixel count. Each fitted dimension is rounded up by adding 1
            // and truncating, with a minimum of 1; for example, 1000.4 x 750.2 gives 1001 * 751 =
            // 751751 pixels.
            final GeometryUtils.FloatSize fittedSize = GeometryUtils.fitSize(mediaInfo.getWidth(),
                    mediaInfo.getHeight(), ImageSizes.getMaxDimension());
            bitmap = BitmapUtil.decodeFileLimit(
                    Math.max(1, (int) (fittedSize.width + 1.0F)) * Math.max(1, (int) (fittedSize.height + 1.0F)),
                    inputPath, true);

            // The output goes in the input's directory, named by the current epoch milliseconds
            // and keeping the input's extension from the last dot. A path without a dot makes
            // substring(-1) throw, and the catch turns that into a failure result.
            int sc = inputPath.lastIndexOf(".");
            final String outFile = inputFile.getParent() + File.separator + new Date().getTime() + inputPath.substring(sc);

            // A new model is created for each run and released in the finally block, even when
            // classify throws.
            classifier = new LLClassifyModel();
            int labelIndex;
            try {
                labelIndex = classifier.classify(bitmap);
                currentResult.labelIndex = labelIndex;
            } finally {
                classifier.release();
            }

            Mesh bean = PaintParamsCache.getInstance().getParams(labelIndex);
            bitmap1 = shaderPrograms.render(bitmap, bean);
            BitmapUtil.writeBitmapToFile(outFile, bitmap1);
            FileLocation outFileLocation = new FileLocation(outFile, this.inputFile.fileFrom);

            currentResult.outputFile = outFileLocation;

            // Carries the image point stored for the input path over to the output path.
            EnhanceImageCache.putImagePoint(outFileLocation.path, EnhanceImageCache.getImagePoint(inputPath));

            // The field is cleared, so a later process call without a new submitData stops at the
            // null check.
            this.inputFile = null;

            return PipelineResult.PipelineResultFactory.createCancelled();
        } catch (Exception e) {
            return PipelineResult.PipelineResultFactory.createFailure(e);
        } finally {
            // Both bitmaps are recycled on every exit, including when an exception occurs before
            // either one is decoded.
            BitmapUtil.recycleIfAlive(bitmap);
            BitmapUtil.recycleIfAlive(bitmap1);
        }
    }

    /**
     * Holds the label index and output location of the last run; getCompletable copies both into a
     * new data object on each call.
     */
    public static final class LowLightResult extends OutputHolder {
        public FileLocation outputFile;

        public int labelIndex;

        @Override
        public final Completable getCompletable() {
            LowLightResultData data = new LowLightResultData();
            data.location = outputFile;
            data.index = labelIndex;
            return data;
        }

        @Override
        public final void release() {
        }

        public static final class LowLightResultData implements Completable {
            public FileLocation location;
            public int index;

            @Override
            public final void complete() {
            }
        }
    }
}

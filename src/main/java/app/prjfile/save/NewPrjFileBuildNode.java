/*
 * A pipeline node that builds a new project file from an imported file location and a bitmap, and
 * blocks until the build reports back. process creates a builder and posts three jobs to the
 * builder's worker: a setup job (kind 18), the depth-result write, then the save task. It then
 * waits on a latch that NewPrjFileBuilder.onBuildDone counts down after storing the resulting
 * model, or null, in output. The output holder hands out that model through getCompletable.
 */
package app.prjfile.save;

import util.TaggedConsumer;

import app.bitmap.BitmapUtil;
import app.depth.ReLensAppProcessContext;
import app.depth.ImportNodeBase;
import app.dispatch6.RenderParams;
import app.render.graph.Completable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import process.OutputHolder;

import android.graphics.Bitmap;

import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.concurrent.CountDownLatch;

public final class NewPrjFileBuildNode extends ImportNodeBase {

    public FileLocation fileLocation;
    public Bitmap bitmap;
    public int sourceLevel;
    public boolean saveDepth = true;

    public final BuildNodeResult output = new BuildNodeResult();

    public NewPrjFileBuildNode(ReLensAppProcessContext context) {
        super(context, "NewPrjFileBuildNode");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public NodeOutput createOutput() {
        return output;
    }

    @Override
    public PipelineResult process(RenderParams renderParams) {
        ProjectFileManager pm = ProjectFileManager.InstanceHolder.INSTANCE;
        NewPrjFileBuilder builder = new NewPrjFileBuilder(pm);
        // The builder gets a new FileLocation built from this node's path and source, not the
        // node's own object.
        builder.location = new FileLocation(fileLocation.path, fileLocation.fileFrom);
        ProjectFileCache worker = builder.worker;
        // Posted in this order: setup, depth-result write, save.
        worker.post(new DeferredRunnable(builder, 18));

        Bitmap buildBitmap = bitmap;
        int buildLevel = sourceLevel;
        boolean saveDepthCopy = saveDepth;

        // A copy is passed because BuildResultRunnable recycles the bitmap it receives, which
        // leaves this node's bitmap usable.
        Bitmap saveBitmap = saveDepthCopy ? BitmapUtil.copyBitmap(buildBitmap) : null;

        worker.post(new BuildResultRunnable(
                builder, saveDepthCopy, buildLevel, saveBitmap
        ));

        CountDownLatch latch = new CountDownLatch(1);

        boolean save = saveDepth;
        int level = sourceLevel;
        // onBuildDone reads the first slot as this node and the second as the latch.
        TaggedConsumer listener = new TaggedConsumer(2, this, latch);
        worker.post(new PrjFileSaveTask(builder, save, level, listener));

        try {
            // Blocks the pipeline thread until onBuildDone has set output.model and counted down.
            latch.await();

        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        int debugValue = RenderDebugManager.Defaults.value;

        // The model reaches callers through output.model, not through this result.
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    public static final class BuildNodeResult extends OutputHolder {

        public PrjFileModel model;

        @Override
        public void release() {
            // Drops the model reference so the holder keeps nothing after release.
            model = null;
        }

        @Override
        public Completable getCompletable() {
            // A new wrapper around the current model is made on each call; its complete does
            // nothing.
            return new BuildNodeOutput(model);
        }

        public static final class BuildNodeOutput implements Completable {

            public final PrjFileModel model;

            public BuildNodeOutput(PrjFileModel model) {
                this.model = model;
            }

            @Override
            public void complete() {
            }
        }
    }
}

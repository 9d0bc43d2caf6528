// Stand-in for the edit page's denoise node: its denoise model is an engine that no registry here
// serves and the JVM cannot run, so the model is not rebuilt. The node passes its image through
// unchanged: its result is the input file itself.
package app.selneTro;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.depth.ImportNodeBase;
import app.dispatch6.RenderParams;
import app.render.graph.Completable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.render.graph.TaskExecutor;
import pool.Consumer;
import pool.Supplier2;
import process.OutputHolder;
import task.loader.LoadProgress;

public final class BriraRiaRenderNode extends ImportNodeBase {
    public final DenoiseResult result = new DenoiseResult();
    /** The image to denoise (DenoiseMenuState's submit, SwitchTask2 kind 21). */
    public FileLocation inputFile;

    public BriraRiaRenderNode(TaskExecutor executor) {
        super(executor, "BriraRiaRenderNode");
    }

    /** Runs task, then onFinish, on the context thread (requestAsync). */
    public final void submit(String desc, Supplier2 task, Runnable onFinish) {
        requestAsync(desc, task, onFinish);
    }

    /** Asks for this node's result; callback receives each progress of that request. */
    public final void post(Consumer<LoadProgress> callback) {
        notifyUnknownResult(callback);
    }

    @Override
    public final NodeOutput createOutput() {
        return result;
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        if (inputFile == null) {
            return PipelineResult.PipelineResultFactory.createFailure(new Exception("FileLocation is Null"));
        }
        result.outputFile = inputFile;
        return PipelineResult.PipelineResultFactory.createResultOk();
    }

    /** The denoised file; getCompletable copies it into a new data object. */
    public static final class DenoiseResult extends OutputHolder {
        public FileLocation outputFile;

        @Override
        public final Completable getCompletable() {
            DenoiseResultData data = new DenoiseResultData();
            data.location = outputFile;
            return data;
        }

        @Override
        public final void release() {
        }

        public static final class DenoiseResultData implements Completable {
            public FileLocation location;

            @Override
            public final void complete() {
            }
        }
    }
}

/*
 * Pipeline import node whose output is a holder of two file locations, a mask and a depth.
 * startAnalysis passes requestAsync two things: a predicate that is true while the node is
 * unanalyzed or keyed differently, and a runnable that records analyzed with that key. process
 * queues an empty task on a single-thread executor and waits for it, so earlier tasks on that
 * executor have finished before the result is chosen. That choice depends on whether both
 * locations are set, and onRelease shuts the executor down.
 */
package app.tune2;

import android.graphics.Bitmap;

import app.config.NamedThreadFactory;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.render.graph.Completable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import pool.Consumer;
import process.OutputHolder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneZendaTiaNode extends ImportNodeBase {

    public TuneZendaTiaNode(ReLensAppProcessContext context) {
        super(context, "TuneZendaTiaNode");
    }

    /**
     * In the shown code these two fields are written only by RegionStateUpdate and read only by
     * RegionKeyChanged.
     */
    public boolean analyzed;
    public String key;

    public final AnalysisResultHolder cache = new AnalysisResultHolder();

    @Override
    public final NodeOutput createOutput() {
        return cache;
    }

    /**
     * Holds the node's two locations; getCompletable copies the current pair into a snapshot, and
     * release sets both to null.
     */
    public static final class AnalysisResultHolder extends OutputHolder {
        public FileLocation maskLocation;
        public FileLocation depthLocation;

        @Override
        public final Completable getCompletable() {
            // A new snapshot on each call keeps the pair of references as they are at that moment,
            // so later reassignment in the holder does not change it.
            return new AnalysisResultSnapshot(maskLocation, depthLocation);
        }

        @Override
        public final void release() {
            maskLocation = null;
            depthLocation = null;
        }

        public static final class AnalysisResultSnapshot implements Completable {
            public final FileLocation firstLocation;
            public final FileLocation secondLocation;

            public AnalysisResultSnapshot(FileLocation maskLocation, FileLocation depthLocation) {
                this.firstLocation = maskLocation;
                this.secondLocation = depthLocation;
            }

            @Override
            public final void complete() {
            }
        }
    }

    /**
     * A pending analysis (no mask or depth location yet) keeps the output as it is: the result
     * then carries no locations.
     */
    @Override
    public final void runExceptionProcess() {
    }

    @Override
    public final void onRelease() {
        executor.shutdown();
    }

    /** Asks for this node's result; callback receives each progress of that request. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void setCallback(Consumer<Object> callback) {
        requestNeedUpdate(0, "setCallback", false, false, (Consumer) callback);
    }

    public final void startAnalysis(String key) {
        requestAsync("", new RegionKeyChanged(this, key), new RegionStateUpdate(this, key));
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));

    @Override
    public final PipelineResult process(RenderParams params) {
        // With a count of 1, await returns as soon as the queued task counts down; an interrupt
        // while waiting is rethrown as a RuntimeException.
        CountDownLatch latch = new CountDownLatch(1);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        // Both locations must be non-null; for example, a set mask with a null depth selects
        // createPending.
        final boolean success = cache.maskLocation != null && cache.depthLocation != null;

        return success ? PipelineResult.PipelineResultFactory.createCancelled() : PipelineResult.PipelineResultFactory.createPending();
    }

    public Bitmap bitmap;
    public String lastKey;
}

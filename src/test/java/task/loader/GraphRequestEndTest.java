package task.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.depth.ImportNodeBase;
import app.dispatch6.RenderParams;
import app.render.graph.EglContextHolder;
import app.render.graph.GraphNode;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import process.BaseProcessContext;
import process.RenderNodeState;

/**
 * A render graph's update request ends with one terminal state for its requester: the first
 * failure of a node it needed, pending when the trigger node answered pending (its exception
 * process kept the output), else ready with the trigger node's result.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphRequestEndTest {

    /**
     * A node that answers a fixed result, or throws when it has none; the trigger keeps its output
     * when it answers pending (its exception process), the input has no exception process.
     */
    static final class Node extends ImportNodeBase<NodeOutput<?>> {
        final PipelineResult answer;
        final boolean keepsOutput;
        final RenderNodeState output = new RenderNodeState() {
            @Override
            public void release() {
            }
        };

        Node(BaseProcessContext context, String id, PipelineResult answer, boolean keepsOutput) {
            super(context, id);
            this.answer = answer;
            this.keepsOutput = keepsOutput;
        }

        @Override
        public NodeOutput createOutput() {
            return output;
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void runExceptionProcess() {
            if (!keepsOutput) super.runExceptionProcess();
        }

        @Override
        public PipelineResult process(RenderParams params) {
            if (answer == null) throw new IllegalStateException("no input");
            return answer;
        }
    }

    static final List<Object> results = new ArrayList<>();

    /** Runs one request for the second of two linked nodes, answering as given, and returns its end. */
    static LoadProgress request(PipelineResult input, PipelineResult trigger) throws Exception {
        Node[] pair = new Node[2];
        BaseProcessContext graph = new BaseProcessContext("test", new EglContextHolder()) {
            @Override
            public void initNodes() {
                registerNode(pair[0]);
                registerNode(pair[1]);
                pair[1].linkFrom(pair[0], (GraphNode.NodeVisitor) (output, node) -> { });
            }
        };
        pair[0] = new Node(graph, "input", input, false);
        pair[1] = new Node(graph, "trigger", trigger, true);
        graph.start();
        List<LoadProgress> ends = new ArrayList<>();
        pair[1].notifyUnknownResult(progress -> {
            // the result is handed over while the handler runs, then completed and cleared
            if (progress.isTerminal()) {
                ends.add(progress);
                results.add(progress.isReady() ? progress.result : null);
            }
        });
        for (int i = 0; i < 100 && ends.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        graph.stop();
        assertEquals(1, ends.size());
        return ends.get(0);
    }

    @Test
    public void aFailedInputEndsTheRequestWithItsFailure() throws Exception {
        LoadProgress end = request(null, PipelineResult.createResultOk());
        assertTrue(end.isFailed());
        assertFalse(end.isReady());
        // the input's failure (its exception process, which it lacks, failed after its process)
        assertTrue(end.error.getMessage().endsWith("input"));
    }

    @Test
    public void aPendingTriggerEndsPendingWithItsOutput() throws Exception {
        LoadProgress end = request(PipelineResult.createResultOk(), PipelineResult.PipelineResultFactory.createPending());
        assertTrue(end.isReady());
        assertFalse(end.isFailed());
        assertNotNull(results.get(results.size() - 1));
    }

    @Test
    public void aRequestWhoseNodesAnswerEndsReady() throws Exception {
        LoadProgress end = request(PipelineResult.createResultOk(), PipelineResult.createResultOk());
        assertTrue(end.isReady());
        assertEquals(end.total, end.completed);
    }
}

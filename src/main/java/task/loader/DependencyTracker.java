/*
 * Tracks one trigger request over a node graph. The constructor walks the trigger node's
 * dependencies and records each of them, with the trigger itself, in enabled as false. Per-node
 * results arrive through setState into states. computeProgress sums node counts over enabled, and
 * computeResult turns the recorded states into a final LoadProgress. The result codes read here
 * are 1 (loaded), 2 (pending) and 3 (failed).
 */
package task.loader;

import android.text.TextUtils;

import app.render.graph.GraphNode;
import app.render.graph.PipelineResult;
import app.render.graph.TaskExecutor;
import app.render.graph.TriggerRequest;
import process.BaseProcessContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

/**
 * 追踪指定节点树的依赖关系
 */
public final class DependencyTracker {

    public final TaskExecutor graph;
    public final TriggerRequest spec;

    /**
     * Keyed by node id; a later setState for the same id replaces the earlier result.
     */
    public final HashMap<String, PipelineResult> states;
    /**
     * Holds one entry per node in the trigger's dependency closure; an empty trigger id leaves it
     * empty, so progress reads 0 of 0.
     */
    public final HashMap<String, Boolean> enabled;

    public DependencyTracker(BaseProcessContext graph, TriggerRequest spec) {
        this.states = new HashMap<>();
        this.enabled = new HashMap<>();
        this.graph = graph;
        this.spec = spec;

        final String id = spec.triggerNodeId;
        if (!TextUtils.isEmpty(id)) {
            final HashSet<String> dep = new HashSet<>();
            collectDependencies(id, dep);
            for (String sub : dep) {
                enabled.put(sub, false);
            }
        }
    }

    /**
     * 计算进度
     */
    public final LoadProgress computeProgress() {
        // The total sums getGeneration over every tracked node, but completed adds getState only
        // for entries set to true. For example, nodes with generation 3 and 2, where only the
        // first is true with state 3, give 3 of 5.
        int total = 0;
        int completed = 0;
        for (Map.Entry<String, Boolean> entry :
                enabled.entrySet()) {
            final GraphNode node = graph.getNode(entry.getKey());
            total += node.getGeneration();
        }
        for (Map.Entry<String, Boolean> entry :
                enabled.entrySet()) {
            if (entry.getValue()) {
                final GraphNode node = graph.getNode(entry.getKey());
                completed += node.getState();
            }
        }
        final LoadProgress state = new LoadProgress(LoadProgress.PROCESSING, spec);
        state.completed = completed;
        state.total = total;
        return state;
    }

    /**
     * The request's end, once its nodes have run (on the graph's worker thread): an error with
     * the first failure when a node failed, else the trigger node's result, ready, or pending
     * when that node answered pending and its exception process gave the output.
     */
    public final LoadProgress computeResult() {
        final Exception failure = findFailure();
        final PipelineResult trigger = states.get(spec.triggerNodeId);
        // A failure wins over a pending trigger, and a trigger with no recorded state counts as
        // ready.
        final int code = failure != null ? LoadProgress.ERROR
                : trigger != null && trigger.code == 2 ? LoadProgress.PENDING : LoadProgress.READY;
        final LoadProgress state = new LoadProgress(code, spec);
        state.error = failure;
        if (failure == null) {
            // On error the result stays null; isReady is false for ERROR, so getResult throws
            // instead of returning it.
            state.result = graph.getNode(spec.triggerNodeId).getOutput().getCompletable();
        }
        final LoadProgress progress = computeProgress();
        state.completed = progress.completed;
        state.total = progress.total;
        return state;
    }

    /**
     * 递归收集依赖节点
     */
    public final void collectDependencies(String id, HashSet<String> out) {
        // Depth-first: dependencies are added to out before the node that needs them, and an id
        // already in out is not walked again, so a shared dependency is visited once.
        final GraphNode node = graph.getNode(id);
        final Set<GraphNode> deps = node.getDependencies();
        for (GraphNode sub : deps) {
            final String subKey = sub.getId();
            if (out.contains(subKey)) {
                continue;
            }
            collectDependencies(subKey, out);
        }
        out.add(id);
    }

    public final Exception findFailure() {
        // HashMap iteration order is unspecified, so with several failures it is not fixed which
        // exception comes back.
        for (Map.Entry<String, PipelineResult> entry : states.entrySet()) {
            final PipelineResult state = entry.getValue();
            if (state.code == 3) {
                return state.exception;
            }
        }
        return null;
    }

    public final boolean isEnabled(String id) {
        final Boolean state = enabled.get(id);
        // An unknown id counts as not enabled.
        return state != null && state;
    }

    /**
     * True only when every recorded code is 1; with no states recorded it is also true.
     */
    public final boolean isAllLoaded() {
        for (Map.Entry<String, PipelineResult> entry : states.entrySet()) {
            final PipelineResult state = entry.getValue();
            if (state.code == 1) {
                continue;
            }
            return false;
        }
        return true;
    }

    public final boolean hasFailure() {
        for (Map.Entry<String, PipelineResult> entry : states.entrySet()) {
            final PipelineResult state = entry.getValue();
            if (state.code == 3) {
                return true;
            }
        }
        return false;
    }

    public final void skipPending() {
        // 遍历至第一个状态为 2 的条目为止，不做其他处理
        for (Map.Entry<String, PipelineResult> entry : states.entrySet()) {
            final PipelineResult state = entry.getValue();
            if (state.code == 2) {
                break;
            }
        }
    }

    public final void setState(String id, PipelineResult state) {
        states.put(id, state);
    }

}

/*
 * Runs a graph of filter nodes as one composite node: the chain's own numbered inputs are routed
 * to slots of its start nodes, and its output is whatever outputNode draws into the caller's
 * framebuffer. Before each frame, checkChainValid and traverseCheckGraph confirm several things:
 * every global input is used, every start-node slot is fed by a global input, an upstream edge or
 * an ignore flag, every reached leaf is outputNode, and every listed node is reachable. render
 * then walks startNodes and draws each ready start node into a framebuffer from frameAllocator. It
 * hands that output on through notifyTargets, which draws downstream nodes as their slots fill.
 * The inherited inputs keyed by global index, globalInputs and globalInputIndices must agree, and
 * width and height must be set before render.
 */
package render.filter;

import gl2.Framebuffer;
import gl2.Texture;

import gl.pool.TexPool;

import pool.Supplier2;

import app.model.MixedValueSupplier;

import app.velvanix.node.ContextSupplier;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.camera.camera2.internal.compat.SmallTaskRunnable;


import app.func.Utils2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class FilterChain extends FilterChainNode {

    private static final String TAG = "FilterChain";

    /**
     * Expected end of every path: traverseCheckGraph rejects any reached node without targets
     * other than this one, and render sizes it to the chain and draws it last into the caller's
     * framebuffer.
     */
    public FilterChainNode outputNode;

    public final LinkedList<FilterChainNode> nodes = new LinkedList<>(); // 所有结点
    public final LinkedList<FilterChainNode> startNodes = new LinkedList<>(); // 以这些node作为启动node去继续遍历node graph
    public final SparseArray<ChainLink> globalInputs = new SparseArray<>(); // 1. 该chain总输入数 2. 全局input idx->link map
    /**
     * Keys are start nodes and values are InputIndexArray instances; the map is raw, so readers
     * cast, and a start node with inputs but no entry fails checkChainValid.
     */
    public final HashMap globalInputIndices = new HashMap<>(); // node->node输入及其全局输入索引的对应关系 node->(globalInputIdx->targetIndex)

    public FilterChain(TexPool texPool) {
        super(texPool);
    }

    /**
     * The count is the number of ChainLink entries, so valid global indices run from 0 to size
     * minus one, the range checkChainValid enforces.
     */
    @Override
    public final int getInputCount() {
        return globalInputs.size();
    }

    /**
     * Keeps the input under its global index in the chain's own inputs, which render reads back,
     * and also passes it straight to the linked node slot; a ChainLink must already be registered
     * for globalInputIdx.
     */
    @Override
    public final void setInput(int globalInputIdx, InputTarget inputTarget) {
        super.setInput(globalInputIdx, inputTarget);
        ChainLink input = globalInputs.get(globalInputIdx, null);
        input.node.setInput(input.index, inputTarget);
    }

    @Override
    public final void render(Framebuffer fb) {
        // Size must come from setSize before the first frame; zero or negative values stop
        // rendering with an exception rather than a log line.
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("outputW->" + width + " outputHeight->" + height);
        }
        // Validation runs every frame before anything is drawn, so a broken graph produces no
        // output at all instead of a partial one.
        if (!checkChainValid()) {
            Log.e(TAG, "render: graph invalid");
            return;
        }
        if (nodes.isEmpty() || startNodes.isEmpty()) {
            Log.e(TAG, "render: chain empty");
            return;
        }
        // Checks the chain's global slots 0 to getInputCount() minus one; a missing slot not
        // marked in ignoredInputs skips the frame.
        if (!areInputsReady()) {
            Log.e(TAG, "render: input not ready!");
            return;
        }
        // Indexed walk over startNodes; the size is re-read on every pass.
        int p = 0;
        while (true) {
            int s;
            if (p >= (s = startNodes.size())) {
                break;
            }
            FilterChainNode node = startNodes.get(p);
            // Start nodes with inputs are fed from the chain's global inputs; nodes with none are
            // drawn unconditionally in the else branch.
            if (node.getInputCount() != 0) {
                InputIndexArray indexArray = (InputIndexArray) globalInputIndices.get(node);
                // InputIndexArray keys come back in ascending global order, and readiness is
                // tested after each slot is set, so the node draws as soon as its last required
                // slot lands. Example: a map {0 to 1, 2 to 0} sets slot 1 first (not ready), then
                // slot 0, and the node renders on the second step.
                for (int i = 0, size = indexArray.size(); i < size; ++i) {
                    int globalIndex = indexArray.keyAt(i);
                    int internalIndex = indexArray.valueAt(i);
                    InputTarget inTarget = inputs.get(globalIndex);
                    node.setInput(internalIndex, inTarget);
                    if (node.areInputsReady()) {
                        int targetsSize;
                        // A ready node with no targets is not drawn here; such a leaf must be
                        // outputNode, which is drawn after the loop.
                        if ((targetsSize = node.targets.size()) != 0) {
                            // The framebuffer is requested with the target count and the node's
                            // own size, not the chain's.
                            Framebuffer framebuffer = frameAllocator.obtainSized(targetsSize, node.width, node.height, "FilterChain render fb bbb " + i);
                            node.render(framebuffer);
                            // Slots are emptied right after drawing, so areInputsReady turns false
                            // again and the next frame starts with no inputs.
                            node.clearInputs();
                            Supplier2<Texture> frame = new ContextSupplier(framebuffer, 14);
                            Runnable handler = new SmallTaskRunnable(24, this, framebuffer);
                            InputTarget output = new InputTarget(frame, handler);
                            // Each target receives this output in its mapped slot and may in turn
                            // render and notify its own targets, so the whole downstream branch
                            // completes inside this call.
                            node.notifyTargets(output);
                        }
                    }
                    inputs.removeAt(globalIndex);
                }
            } else {
                // A node without inputs has nothing to wait for, so it renders every frame.
                Framebuffer framebuffer = frameAllocator.obtainSized(node.targets.size(), node.width, node.height, "FilterChain render fb aaa " + p);
                node.render(framebuffer);
                node.clearInputs();

                Supplier2<Texture> frame = new MixedValueSupplier(framebuffer, 17);
                Runnable handler = new SmallTaskRunnable(24, this, framebuffer);
                InputTarget output = new InputTarget(frame, handler);
                node.notifyTargets(output);
            }
            ++p;
        }
        // By now upstream nodes have filled outputNode's slots through notifyTargets; it is sized
        // to the chain and drawn into the caller's fb, then its slots are cleared for the next
        // frame.
        outputNode.setSize(width, height);
        outputNode.render(fb);
        outputNode.clearInputs();
    }

    /**
     * Depth-first walk from list: every visited node goes into set, and every edge into a node
     * tracked in map strikes the slot it feeds from that node's unfilled set. Any node without
     * targets other than node fails the walk. A node reachable by several paths is walked once per
     * path, while set keeps it once; a null or empty list returns false.
     */
    public static boolean traverseCheckGraph(AbstractList list, HashSet set, FilterChainNode node, HashMap map) {
        if (list != null && !list.isEmpty()) {
            Iterator itr = list.iterator();
            while (itr.hasNext()) {
                FilterChainNode onode = (FilterChainNode) itr.next();
                set.add(onode);
                if (onode.targets != null && !onode.targets.isEmpty()) {
                    AbstractList targets = onode.targets;
                    Iterator itr2 = targets.iterator();
                    while (itr2.hasNext()) {
                        FilterChainNode in = (FilterChainNode) itr2.next();
                        // Only start nodes with unfed slots are tracked. Example: start node B has
                        // slots 0 and 1 with only 0 mapped globally, so map holds B to {1}; an
                        // edge from A into B slot 1 leaves that set empty.
                        if (map.containsKey(in)) {
                            Set unfilled = (Set) map.get(in);
                            AbstractList arrayList = new ArrayList();
                            // Collects the slot of every edge from onode to in, so two edges into
                            // different slots of the same node are both struck off.
                            for (int i = 0, size = onode.targets.size(); i < size; ++i) {
                                if (onode.targets.get(i) == in) {
                                    arrayList.add(onode.targetIndices.get(i));
                                }
                            }
                            for (Object o : arrayList) {
                                Integer dis = (Integer) o;
                                unfilled.remove(dis);
                            }
                        }
                    }
                    if (!traverseCheckGraph(targets, set, node, map)) {
                        return false;
                    }
                } else if (onode != node) {
                    Log.e(TAG, "traverseCheckGraph: end node " + node + " expected, but " + onode + " found!");
                    return false;
                }
            }
            return true;
        } else {
            Log.e(TAG, "traverseCheckGraph: start Nodes empty!");
            return false;
        }
    }

    /**
     * Checks, in order: nested chains among start nodes pass their own check, each start node with
     * inputs has a non-empty map with global and local indices in range, and every global index is
     * used. It then checks that traversal succeeds, that every unmapped, unignored start-node slot
     * is fed by an edge, and that nodes has as many entries as were reached. The first failure is
     * logged and returns false.
     */
    public final boolean checkChainValid() {
        if (startNodes.isEmpty()) {
            Log.e(TAG, "checkChainValid: no start nodes found");
            return false;
        }
        int totalGlobalInputNum = globalInputs.size();
        HashSet usedGlobalInputIndices = new HashSet();
        HashMap unfilledInputIndices = new HashMap();
        for (FilterChainNode node : startNodes) {
            if (node instanceof FilterChain) {
                FilterChain chain = (FilterChain) node;
                if (!chain.checkChainValid()) {
                    Log.e(TAG, "checkChainValid: " + node + " is instance of IFilterChainNode and checkChainValid fail, see logs");
                    return false;
                }
            }
            int inputCount = node.getInputCount();
            // Zero-input start nodes need no global mapping.
            if (inputCount <= 0) {
                continue;
            }
            InputIndexArray indexArray = (InputIndexArray) globalInputIndices.get(node);
            if (indexArray == null || indexArray.size() == 0) {
                Log.e(TAG, "checkChainValid: no global input idx found for node " + node);
                return false;
            }
            HashSet usedInternalIndex = new HashSet();
            for (int i = 0, size = indexArray.size(); i < size; ++i) {
                int globalIndex = indexArray.keyAt(i);
                int internalIndex = indexArray.valueAt(i);
                if (globalIndex < 0 || globalIndex >= totalGlobalInputNum) {
                    Log.e(TAG, "checkChainValid: global input idx out of range " + globalIndex + " " + totalGlobalInputNum);
                    return false;
                }
                if (internalIndex < 0 || internalIndex >= inputCount) {
                    Log.e(TAG, "checkChainValid: local input idx out of range " + internalIndex + " " + inputCount);
                    return false;
                }
                usedGlobalInputIndices.add(globalIndex);
                usedInternalIndex.add(internalIndex);
            }
            // Slots neither mapped globally nor ignored must be fed by an edge later. Example:
            // inputCount 3 with local indices {0, 2} gives size 2, so slot 1 is recorded unless
            // ignoredInputs marks it.
            if (usedInternalIndex.size() != inputCount) {
                HashSet unfilledLocalInputIndices = new HashSet();
                for (int i = 0; i < inputCount; ++i) {
                    if (!usedInternalIndex.contains(i)) {
                        if (!node.ignoredInputs.get(i, false)) {
                            unfilledLocalInputIndices.add(i);
                        }
                    }
                }
                // The set may be empty when every gap is ignored; empty sets are dropped after
                // traversal.
                unfilledInputIndices.put(node, unfilledLocalInputIndices);
            }
        }
        // Several start nodes may share a global index, since the set counts it once; what is
        // required is that none goes unused.
        if (usedGlobalInputIndices.size() != totalGlobalInputNum) {
            Log.e(TAG, "checkChainValid: " + totalGlobalInputNum + " global input count expected, but only " + usedGlobalInputIndices + " found.");
            return false;
        }
        HashSet graphNodes = new HashSet();
        // Fills graphNodes with every reached node and strikes off slots fed by edges.
        if (!traverseCheckGraph(startNodes, graphNodes, outputNode, unfilledInputIndices)) {
            Log.e(TAG, "checkChainValid: traverseCheckGraph error, see logs");
            return false;
        }
        // Entries whose sets are now empty are removed; any left means a start-node slot with no
        // source.
        if (!unfilledInputIndices.isEmpty()) {
            Set entrySet = unfilledInputIndices.entrySet();
            Iterator itr = entrySet.iterator();
            while (itr.hasNext()) {
                if (((Set) ((Map.Entry) itr.next()).getValue()).isEmpty()) {
                    itr.remove();
                }
            }
            if (!entrySet.isEmpty()) {
                Log.e(TAG, "checkChainValid: 开始结点缺少输入 " + entrySet);
                return false;
            }
        }
        // Every successful walk ends at outputNode, so graphNodes includes it and nodes must list
        // it too.
        if (nodes.size() != graphNodes.size()) { // 所有结点都是从开始结点traverse到output的
            Log.e(TAG, "checkChainValid: some nodes can't be reach from start nodes " + nodes + " " + graphNodes);
            return false;
        }
        return true;
    }

    /**
     * Maps a start node's global input index to its local slot; keys are unique, so a node cannot
     * take the same global input into two slots.
     */
    public static final class InputIndexArray extends SparseIntArray {

    }

    /**
     * Links are compared by slot index and by Utils2.deepEquals on node, and hashed from both, so
     * they can serve as map or set keys.
     */
    public static final class ChainLink { // global input->node->input
        public FilterChainNode node;
        public int index; // node input idx

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                FilterChain.ChainLink that = (FilterChain.ChainLink) object;
                return this.index == that.index && Utils2.deepEquals(this.node, that.node);
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            Object[] values = new Object[]{this.node, this.index};
            return Arrays.hashCode(values);
        }
    }

}

/*
 * Base for each node of a filter graph: it holds its output size, its filled input slots, its
 * outgoing edges and its ignored slots, while subclasses give the slot count and the drawing.
 * Evaluation is pushed forward: notifyTargets drops an output into each target's slot. Once that
 * target is ready and has targets of its own, it draws the target into a pooled framebuffer,
 * clears its slots and recurses.
 */
package render.filter;

import gl2.Framebuffer;
import gl2.Texture;

import gl.pool.TexPool;

import pool.Supplier2;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.weltetec.depthEditor.app.page.cyriLix.RunnableConsumer;

import app.velvanix.node.ContextSupplier;

import app.dispatch6.TaskRunnable6;

import java.util.ArrayList;
import java.util.Objects;

public abstract class FilterChainNode {

    public final String name = getClass().getSimpleName();
    public int width;
    public int height;

    public final SparseArray<InputTarget> inputs = new SparseArray<>();
    /**
     * Parallel with targetIndices by position: edge i feeds targets.get(i) at slot
     * targetIndices.get(i), and a node may appear more than once with different slots.
     */
    public final ArrayList targets = new ArrayList();
    public final SparseIntArray targetIndices = new SparseIntArray(); // target->target's input idx
    public final SparseBooleanArray ignoredInputs = new SparseBooleanArray(); // inputs ignored by this node are not checked

    public final TexPool frameAllocator;

    public FilterChainNode(TexPool texPool) {
        Objects.requireNonNull(texPool);
        frameAllocator = texPool;
    }

    public abstract int getInputCount();

    /**
     * Only slots below getInputCount count. Example: count 2, slot 0 set, slot 1 empty but
     * ignored, gives true.
     */
    public final boolean areInputsReady() {
        int inputCount = getInputCount();
        for (int i = 0; i < inputCount; ++i) {
            InputTarget input = inputs.get(i, null);
            if (input == null) {
                if (!ignoredInputs.get(i, false)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void notifyTargets(InputTarget input) {
        for (int i = 0, size = targets.size(); i < size; ++i) {
            FilterChainNode target = (FilterChainNode) targets.get(i);
            target.setInput(targetIndices.get(i), input);
            // Leaf targets are left holding their inputs; FilterChain draws its outputNode leaf
            // itself.
            if (target.areInputsReady() && !target.targets.isEmpty()) {
                Framebuffer framebuffer = frameAllocator.obtainSized(target.targets.size(), target.width, target.height, "FilterChainNode notifyTargetsInputAvailable fb");
                target.render(framebuffer);
                target.clearInputs();
                Supplier2<Texture> frame = new ContextSupplier(framebuffer, 14);
                Runnable handler = new TaskRunnable6(29, this, framebuffer);
                InputTarget output = new InputTarget(frame, handler);
                target.notifyTargets(output);
            }
        }
    }

    public void setInput(int index, InputTarget target) {
        inputs.put(index, target);
    }

    /**
     * Every held input is passed to the consumer before the slots are emptied.
     */
    public final void clearInputs() {
        SparseArray<InputTarget> map = inputs;
        RunnableConsumer consumer = new RunnableConsumer(1);
        if (map != null) {
            int size = map.size();
            for (int i = 0; i < size; ++i) {
                InputTarget value = map.valueAt(i);
                consumer.accept(value);
            }
        }

        map.clear();
    }

    public abstract void render(Framebuffer framebuffer);

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

}

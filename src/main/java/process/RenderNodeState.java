package process;

/**
 * What a render node keeps from one run to the next; release frees it when the node no longer
 * needs it.
 */
public abstract class RenderNodeState {
    public abstract void release();
}

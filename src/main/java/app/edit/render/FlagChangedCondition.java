/*
 * Supplier2 that yields true when a PostRenderNode's enabled5 flag no longer equals the value
 * captured at construction.
 */
package app.edit.render;

import pool.Supplier2;

public final class FlagChangedCondition implements Supplier2 {
    public final PostRenderNode node;
    public final boolean expected;
    public FlagChangedCondition(PostRenderNode node, boolean expected) {
        this.node = node;
        this.expected = expected;
    }
    @Override
    public final Object get() {
        return node.enabled5 != expected;
    }
}

/*
 * Condition used with SyncListRunnable: it yields true when the node is out of step with the
 * captured state. That happens when the node's mode differs from the captured mode, or when
 * recordList differs from the list for that mode (listA for mode 1, listB otherwise). It yields
 * false only when both match.
 */
package app.beauty.preset;

import pool.Supplier2;

import java.util.List;
import java.util.Objects;

public final class SyncCheckSupplier implements Supplier2 {
    public final FinalDepthImageNode owner;
    public final int mode;
    public final List listA;
    public final List listB;

    public SyncCheckSupplier(FinalDepthImageNode owner, int mode, List dstListA, List dstListB) {
        this.owner = owner;
        this.mode = mode;
        this.listA = dstListA;
        this.listB = dstListB;
    }

    @Override
    public final Object get() {
        FinalDepthImageNode node = this.owner;
        int i = this.mode;
        if (node.mode != i) {
            return true;
        }
        List list = node.recordList;
        // Objects.equals on two lists compares their elements in order.
        return i == 1 ? !Objects.equals(list, this.listA) : !Objects.equals(list, this.listB);
    }
}

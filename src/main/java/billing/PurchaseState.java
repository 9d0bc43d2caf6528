/*
 * Mutable purchase status. The no-arg constructor leaves state and retryCount at 0, restored
 * false, and pendingGoodsIds null.
 */
package billing;

import java.util.List;

public final class PurchaseState {
    public int state;
    public boolean restored;
    public int retryCount;
    public List<String> pendingGoodsIds;

    public PurchaseState(int state, boolean restored, int retryCount) {
        this.state = state;
        this.restored = restored;
        this.retryCount = retryCount;
    }

    public PurchaseState() {
    }
}

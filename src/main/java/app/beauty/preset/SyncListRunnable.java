/*
 * Brings FinalDepthImageNode in line with a chosen mode. It stores the mode and replaces the
 * contents of recordList with listA for mode 1 or listB for any other mode. The list is cleared
 * and refilled in place, so every holder of recordList sees the change.
 */
package app.beauty.preset;

import android.util.Log;

import java.util.List;

public final class SyncListRunnable implements Runnable {
    public final FinalDepthImageNode owner;
    public final int mode;
    public final List listA;
    public final List listB;

    public SyncListRunnable(FinalDepthImageNode owner, int mode, List listA, List listB) {
        this.owner = owner;
        this.mode = mode;
        this.listA = listA;
        this.listB = listB;
    }

    @Override
    public final void run() {
        FinalDepthImageNode node = this.owner;
        int i = this.mode;
        node.mode = i;
        List list = node.recordList;
        list.clear();
        if (i != 1) {
            list.addAll(this.listB);
        } else {
            list.addAll(this.listA);
        }
        // Logs as step 1 of the sync, draw sequence that drawAllRecords logs as step 3.
        Log.e("FinalDepthImageNode", "step 1: sync list, size = " + list.size() + Thread.currentThread().getName());
    }
}

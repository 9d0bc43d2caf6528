/*
 * Delayed check that hides the op tip shown by OpManager2.showOpTip. When at least delay
 * milliseconds have passed since startTime, it clears tipVisible and notifies the page; otherwise
 * it reposts itself for the time left.
 */
package app.edit.opHistory;

import android.util.Log;

import analytics.ThreadUtils;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public final class OpTipHideTask implements Runnable {
    public final OpManager2 manager;
    public final long startTime;
    public final long delay;

    public OpTipHideTask(OpManager2 manager, long startTime, long delay) {
        this.manager = manager;
        this.startTime = startTime;
        this.delay = delay;
    }

    @Override
    public final void run() {
        OpManager2 manager = this.manager;
        long currTime = System.currentTimeMillis();
        long pastTime = currTime - this.startTime;
        Log.e("OpManager", "postCheckHideOpTip: past " + pastTime);
        long delay = this.delay;
        if (pastTime >= delay) {
            Log.e("OpManager", "postCheckHideOpTip: hide");
            manager.tipVisible = false;
            manager.host.findPage(BasePageContext.class).dispatchEvent(Event.EventPresets.SCALE);
        } else {
            Log.e("OpManager", "postCheckHideOpTip: post again");
            // Reposts for the time still left, measured from now. A check that started at 0 with a
            // delay of 1000 and runs at 700 reposts with a delay of 300 starting from 700.
            long newDelay = delay - pastTime;
            Log.e("OpManager", "postCheckHideOpTip: delay " + newDelay);
            ThreadUtils.postDelayed(newDelay, new OpTipHideTask(manager, currTime, newDelay));
        }
    }
}

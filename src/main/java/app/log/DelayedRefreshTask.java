/*
 * Stores a label, calls the inherited lock(), records the start time, schedules a FlickerTick
 * after 1000 ms, then dispatches the owner's event straight away.
 */
package app.log;

import analytics.ThreadUtils;
import app.camera.state.CameraPageModules;
import app.camera.state.ToggleLock;
import app.depth.task.FlickerTick;

/**
 * 记录标签与开始时间，加锁后延迟 1000ms 调度一次刷新，并立即派发页面事件。
 */
public final class DelayedRefreshTask extends ToggleLock {

    public String label;

    public long startTime;

    public void refresh(String label) {
        this.label = label;
        lock();
        // The time is taken after lock(), so it marks the moment the scheduled tick is queued.
        startTime = System.currentTimeMillis();
        ThreadUtils.postDelayed(1000, new FlickerTick(2, 1000, this));
        owner.pageContext.dispatchEvent(owner.event);
    }

    public DelayedRefreshTask(CameraPageModules owner) {
        super(owner);
    }
}

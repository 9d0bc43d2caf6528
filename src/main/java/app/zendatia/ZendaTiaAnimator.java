/*
 * Base for a timed text cycle. Subclasses supply the frame string ids and their own start and
 * stop. tick advances index every 1500 ms while running, dispatches the SCALE event, and schedules
 * a follow-up task on the main-thread handler. index and running are public and read by the
 * overlay.
 */
package app.zendatia;

import util.MainThread;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public abstract class ZendaTiaAnimator {
    public final BasePageContext<?> pageContext;
    public boolean running;
    public int index;
    public long lastTickTime;
    public FileLocationListener listener;
    public boolean initialized;

    public ZendaTiaAnimator(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public abstract int[] getFrameTextIds();

    public abstract void stop();

    public abstract void start(FileLocationListener listener);

    /**
     * Does nothing once running is false. If 1500 ms have passed, it moves to the next frame and
     * schedules the next task 1500 ms out. Otherwise it waits only for the rest of the interval:
     * after 400 ms the task is posted 1100 ms later.
     */
    public final void tick() {
        if (!running) return;
        long delta = System.currentTimeMillis() - lastTickTime;
        if (delta >= 1500) {
            int[] frameTextIds = getFrameTextIds();
            if (frameTextIds != null && frameTextIds.length != 0) {
                // Wraps around, so with three ids an index of 2 becomes 0.
                index = (index + 1) % frameTextIds.length;
                lastTickTime = System.currentTimeMillis();
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            // This posts even when the id array is null or empty, in which case only the index
            // stays put.
            MainThread.handler.postDelayed(new TuneEditTask(this, 3), 1500);
        } else {
            MainThread.handler.postDelayed(new TuneHdActionRunnable(this, 6), 1500 - delta);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public interface FileLocationListener {
        void onLocationReady(FileLocation location);
    }
}

/*
 * Drives the "analysing picture" loading text for tune-region analysis. start marks the animator
 * running and keeps the listener. On its first call only, it hooks up the region analysis node. It
 * then resets the frame and begins the tick cycle. stop clears the running flag and the listener.
 * Both dispatch the SCALE event on the page context so listeners can redraw.
 */
package app.zendatia;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import util.MainThread;
import app.tune2.TuneZendaTiaNode;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.cyriLix.CallbackActionConsumer;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public final class TuneRegionAnimator extends ZendaTiaAnimator {
    /**
     * The three strings are shown in turn, with tick advancing the index every 1500 ms and
     * wrapping from the last back to the first.
     */
    public final int[] frameTextIds = {
            R.string.analysing_picture_one,
            R.string.analysing_picture_two,
            R.string.analysing_picture_three
    };

    public TuneRegionAnimator(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    @Override
    public int[] getFrameTextIds() {
        return frameTextIds;
    }

    @Override
    public void stop() {
        // A second stop does nothing, so SCALE is dispatched only once per run.
        if (!running) return;
        running = false;
        listener = null;
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start(FileLocationListener listener) {
        // A start while already running is ignored, keeping the first listener and the current
        // frame.
        if (running) return;
        running = true;
        this.listener = listener;

        BasePageContext<?> pageContext = this.pageContext;
        // The node hookup happens once per animator; later starts skip it and only reset the
        // cycle.
        if (!initialized) {
            initialized = true;

            PageNavigator navigator = PageNavigator.Holder.instance;
            MainThread.init();
            ReLensAppProcessContext settingsPanel = navigator.settingsPanel;
            // Without a settings panel or an edit page context, no analysis is started and no
            // callback is set, but the text cycle still runs.
            if (settingsPanel != null && pageContext instanceof BaseEditPageContext) {
                BaseEditPageContext editPageContext = (BaseEditPageContext) pageContext;
                TuneZendaTiaNode zendaTiaNode = settingsPanel.tuneRegionNode;
                // Analysis of the project's file id starts only when the page reports the region
                // as cached; the callback is attached in both cases.
                if (editPageContext.regionCached) {
                    zendaTiaNode.startAnalysis(editPageContext.prjFileModel.id);
                }
                zendaTiaNode.setCallback(new CallbackActionConsumer(this, 6));
            }
        }
        // Resetting the index and timestamp makes each run begin on the first string and wait a
        // full 1500 ms before changing it.
        index = 0;
        lastTickTime = System.currentTimeMillis();
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
        tick();
    }
}

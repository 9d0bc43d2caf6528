/*
 * Drives the export progress display on the main thread with two timed loops. One is a level step
 * every 1.5 seconds that maps progress to level 0, 1 or 2; the other is a frame every 100
 * milliseconds that advances progressValue by speed per second. Each tick sends a SCALE event to
 * the page and posts the next wait on the main handler. Both loops return at once when running is
 * false, and the frame loop also stops above 0.95. startExport logs analytics, sets the timers and
 * running, then starts the crop runner and both loops, while reset clears the state.
 */
package app.resultexport;

import util.MainThread;

import app.media5.MediaInfo;

import torlaRex.PageTaskRunnable;

import analytics2.Analytics;

import android.text.TextUtils;

import app.base.PageNavigator;

import app.dispatch.DispatchRunnable;

import app.page.flare.RunnableDispatcher;

import app.preference.PreferenceStore;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ExportProgressController {
    public final BaseResultPageContext pageContext;

    /**
     * Holds one title when the feature flag reports unlocked and two otherwise, with items_0
     * first.
     */
    public final int[] titleIds;
    public final int[] ratioLabels;
    public final int[] lutLabels;
    public final int[] iconIds;
    public boolean running;
    /**
     * Either 0, 1 or 2, set from the progress by scheduleLevelStep.
     */
    public int level = 0;
    public int tickCount = 0;
    public long startTime;
    public long lastStepTime;
    public long lastFrameTime;
    public MediaInfo mediaInfo;

    /**
     * Fraction of the export shown, capped at 1 by clampProgress. speed is its gain per second,
     * and minProgress is a floor it jumps to.
     */
    public float progressValue;
    public float minProgress;
    public float speed;

    public ExportProgressController(BaseResultPageContext pageContext) {
        new SimpleDateFormat("ss.SS", Locale.US);
        new Date();
        this.ratioLabels = new int[]{R.string.export_progress_items_2_title,
                R.string.export_progress_items_3_title};
        this.lutLabels = new int[]{R.string.export_progress_items_4_title,
                R.string.export_progress_items_5_title};
        this.iconIds = new int[]{R.drawable.result_export_icon, R.drawable.edit_puzzle_icon, R.drawable.add_cid_icon};
        this.pageContext = pageContext;
        boolean unlocked = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
        if (unlocked) {
            titleIds = new int[]{R.string.export_progress_items_1_title};
        } else {
            titleIds = new int[]{R.string.export_progress_items_0_title,
                    R.string.export_progress_items_1_title};
        }
    }

    public final void scheduleLevelStep() {
        if (!this.running) {
            return;
        }
        long now = System.currentTimeMillis();
        // Time left until 1.5 seconds have passed since the last step. lastStepTime starts at 0,
        // so the first call steps at once. If the last step was 1000 ms ago, the call only posts a
        // wait of 500 ms.
        long delay = 1500 - (now - this.lastStepTime);
        if (delay <= 0) {
            this.tickCount = this.tickCount + 1;
            this.lastStepTime = System.currentTimeMillis();

            float clamped = this.clampProgress();
            // Float progress is compared with double bounds, so 0.3f, just above 0.3, already
            // counts as level 1. A progress of 0.25 gives level 0 and 0.8 gives level 2.
            if (clamped <= 0.3) {
                level = 0;
            } else if (clamped <= 0.6) {
                level = 1;
            } else {
                level = 2;
            }
            pageContext.dispatchEvent(Event.EventPresets.SCALE);
            MainThread.handler.postDelayed(new PageTaskRunnable(this, 18), 1500);
        } else {
            MainThread.handler.postDelayed(new DispatchRunnable(this, 18), delay);
        }
    }

    public final void animateProgress() {
        // Clamping first also caps a stored value above 1. Past 0.95 the frame loop ends without
        // posting again.
        float clamped = this.clampProgress();
        if (!this.running) {
            return;
        }
        if (clamped > 0.95) {
            return;
        }
        long now = System.currentTimeMillis();
        // Frames are paced at 100 ms from lastFrameTime, which startExport sets to the start time.
        long delay = 100 - (now - this.lastFrameTime);
        if (delay <= 0) {
            now = System.currentTimeMillis();

            if (progressValue < minProgress) {
                progressValue = minProgress;
            } else {
                // Elapsed seconds times speed is added, so 120 ms at speed 0.05 adds 0.006.
                progressValue = (now - lastFrameTime) / 1000f * speed + progressValue;
            }
            this.lastFrameTime = now;

            pageContext.dispatchEvent(Event.EventPresets.SCALE);
            MainThread.handler.postDelayed(new RunnableDispatcher(this, 17), 100);
        } else {
            // the wait ends in the frame step again (app.dispatch4.DispatchRunnable has no case 18)
            MainThread.handler.postDelayed(new RunnableDispatcher(this, 17), delay);
        }
    }

    /**
     * Puts the export state back to how the controller starts: not running, no result, level,
     * step count and progress at zero. The result page calls it when it starts.
     */
    public final void reset() {
        // Timestamps, speed and minProgress are left as they are; startExport sets the start time,
        // lastFrameTime and minProgress again.
        running = false;
        mediaInfo = null;
        level = 0;
        tickCount = 0;
        progressValue = 0f;
    }

    public final float clampProgress() {
        if (this.progressValue > 1.0f) {
            this.progressValue = 1.0f;
        }
        return this.progressValue;
    }

    public final void startExport() {
        // Repeated calls while an export is running do nothing.
        if (running) {
            return;
        }

        PrjFileModel prjFileModel = pageContext.projectFile;
        String frameId = prjFileModel.getRenderModel().getFrameModel().getFrameId();
        // Logs one of two events, depending on whether the frame id equals ORIGINAL;
        // TextUtils.equals also accepts a null id.
        if (!TextUtils.equals(frameId, "ORIGINAL")) {
            Analytics.logEvent("导出资源使用_参数水印_是");
        } else {
            Analytics.logEvent("导出资源使用_参数水印_否");
        }

        if (TuneFilterModel.isImportedLut(prjFileModel.getRenderModel().getTuneModel().getTuneFilterModel().getFilterId())) {
            Analytics.logFeatureEvent("编辑页_调色_滤镜_LUT_导出");
        }

        System.currentTimeMillis();
        startTime = System.currentTimeMillis();

        minProgress = 0f;
        startTime = System.currentTimeMillis();
        lastFrameTime = startTime;
        // lastStepTime isn't touched here, so the first level step fires at once unless one
        // happened within the last 1.5 seconds.
        running = true;
        PageNavigator pageNavigator = PageNavigator.Holder.instance;
        MainThread.check();
        // Without a settings panel the method returns with running already true. Neither loop
        // starts, and later calls stop at the first check until reset.
        if (pageNavigator.settingsPanel == null) {
            return;
        }
        pageNavigator.settingsPanel.cropRunner.listeners.add(new TuneEditTask(this, 9));
        pageNavigator.settingsPanel.cropRunner.start();

        this.scheduleLevelStep();
        this.animateProgress();
    }

}

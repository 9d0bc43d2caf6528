/*
 * Moves export callbacks onto the activity's UI thread. A finished segment is posted with its
 * result and config, and range updates are throttled so that at most one is posted per window of
 * more than 40 ms.
 */
package com.prilaren.vavcomposition.export;

import android.util.Log;

import androidx.media3.exoplayer.PayloadTaskRunnable;

import app.media4.ExportResult;
import app.media4.ProgressUpdater;
import app.media4.RangeCallback;

public final class ExportProgressListener implements RangeCallback {
    public final TestExportActivity activity;

    public ExportProgressListener(TestExportActivity activity) {
        this.activity = activity;
    }

    /**
     * It starts at 0, so the first range update is always posted.
     */
    public long lastProgressTime;

    @Override
    public final void onSegmentReady(ExportConfig e, ExportResult res) {
        Log.e("TestExportActivity", "onEnd: " + res);
        activity.runOnUiThread(new PayloadTaskRunnable(this, 15, res, e));
    }

    @Override
    public final void onRangeChanged(long current, long total) {
        long now = System.currentTimeMillis();
        // 限制界面刷新频率
        if (now - lastProgressTime > 40L) {
            activity.runOnUiThread(new ProgressUpdater(this, current, total));
            // The time is only advanced when a post happens, so dropped updates do not push the
            // window forward.
            this.lastProgressTime = now;
        }
    }

}

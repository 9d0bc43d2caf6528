/*
 * Posts export callbacks onto the activity's UI thread through DeferredTaskRunnable (tag 11) for a
 * finished segment and TimedRunnable (tag 1) for progress, throttling progress to at most one post
 * per window of more than 40 ms.
 */
package com.prilaren.vavcomposition.export;

import android.util.Log;

import androidx.media3.exoplayer.DeferredTaskRunnable;

import app.export.timer.TimedRunnable;
import app.media4.ExportResult;
import app.media4.RangeCallback;

public final class ExportStatusListener implements RangeCallback {

    @Override
    public final void onSegmentReady(ExportConfig e, ExportResult res) {
        Log.e("TestExportActivity", "onEnd: " + res);
        activity.runOnUiThread(new DeferredTaskRunnable(this, 11, res, e));
    }

    /**
     * It starts at 0, so the first update is always posted, and it only moves forward when an
     * update is actually posted.
     */
    public long lastProgressTime;

    @Override
    public final void onRangeChanged(long current, long total) {
        long now = System.currentTimeMillis();
        // An update exactly 40 ms after the last post is dropped, not deferred.
        if (now - this.lastProgressTime > 40L) {
            activity.runOnUiThread(new TimedRunnable(1, current, total, this));
            this.lastProgressTime = now;
        }
    }


    public final TestExportActivity activity;

    public ExportStatusListener(TestExportActivity activity) {
        this.activity = activity;
    }

}

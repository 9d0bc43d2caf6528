/*
 * Runs one of two actions depending on type, and target must match it. Type 1 seeks a
 * PreviewController to requestId, read as microseconds. Any other type reports a range to a
 * GLVideoExporter's RangeCallback.
 */
package app.dispatch6;

import android.util.Log;

import app.media4.GLVideoExporter;
import app.media4.RangeCallback;
import app.preview3.PreviewController;

public final class DelayedTask implements Runnable {

    public final int type;
    public final long requestId;
    public final Object target;

    public DelayedTask(int type, long requestId, Object target) {
        this.type = type;
        this.target = target;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                PreviewController selectedPreviewController = (PreviewController) target;
                long timeUs = requestId;
                if (PreviewController.DEBUG) {
                    Log.e("PreviewController", "seekTo: time->" + timeUs + " event thread");
                }
                // The seek renders the frame at the new time, dropping frames still queued.
                selectedPreviewController.currentTimeUs = timeUs;
                // The renderer receives currentTimeUs only after it has been assigned, so the
                // render and the field agree on the new time.
                selectedPreviewController.requestRender(selectedPreviewController.currentTimeUs, false, true);
                break;
            default:
                GLVideoExporter exporter = (GLVideoExporter) target;
                RangeCallback eventListener = exporter.exportParams;
                long offsetTime = exporter.exportConfig.durationUs;
                // requestId goes in as the first value and the export's configured durationUs as
                // the second.
                eventListener.onRangeChanged(this.requestId, offsetTime);
                break;
        }
    }
}

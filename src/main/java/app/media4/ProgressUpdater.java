/*
 * Runnable that writes current and total microseconds and a percentage into the progress TextView
 * of the listener's activity. It touches a view, so it belongs on the UI thread.
 */
package app.media4;

import android.widget.TextView;

import com.prilaren.vavcomposition.export.ExportProgressListener;

public final class ProgressUpdater implements Runnable {

    public ProgressUpdater(ExportProgressListener activity, final long currentUs, long totalUs) {
        this.activity = activity;
        this.currentUs = currentUs;
        this.totalUs = totalUs;
    }

    public final ExportProgressListener activity;
    public final long currentUs;
    public final long totalUs;

    @Override
    public final void run() {
        final TextView tv = activity.activity.progressText;
        // Float division, so 250,000 of 1,000,000 µs shows 25.0%.
        tv.setText("curUs->" + currentUs + " totalUs->" + totalUs + "\n" + "progress->" + currentUs * 1.0F / totalUs * 100.0F + "%");
    }
}

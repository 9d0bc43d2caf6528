/*
 * Callbacks for a finished export segment with its config, and for range changes in microseconds.
 */
package app.media4;

import com.prilaren.vavcomposition.export.ExportConfig;

public interface RangeCallback {
    void onSegmentReady(ExportConfig newConfig, ExportResult result);

    void onRangeChanged(long rangeStartUs, long rangeEndUs);
}

/*
 * Base for seekers that find a position by reading data through a BitReader. Subclasses supply
 * timestamp estimation and the position search, while this class keeps the shared seek bookkeeping
 * (positions, seekState, attempts, SearchState), which reset reinitializes.
 */
package app.seek;

import text.ActionResultState;
import text.AppConfigManager;
import text.BuilderUtil;
import text.PresetPanelState;

import androidx.media3.common.u_2;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

import util.timed.BitReader;

public abstract class TimestampSeeker {
    public final RalriLioStateHolder timestampAdjuster = new RalriLioStateHolder();
    public PresetPanelState output;
    public CameraOverlayFragment seekMapProvider;
    public ActionResultState dataSource;
    public long seekPosition;
    public long startPosition;
    public long lastSeekPosition;
    public int seekState;
    public SearchState searchState;
    public int attempts;
    public long seekTimeUs;
    public boolean seekFinished;
    public boolean loadingFinished;

    /**
     * This provider is for content that cannot seek: it ignores timestamps, reports position -1,
     * and builds a fixed-duration map whose value is Long.MIN_VALUE + 1.
     */
    public static final class UnseekableSeekMapProvider implements CameraOverlayFragment {
        @Override
        public final void setTimestampUs(long j) {
        }

        @Override
        public final long getPosition(AppConfigManager appConfigManager) {
            return -1L;
        }

        @Override
        public final BuilderUtil createSeekMap() {
            return new BuilderUtil.FixedDuration(-9223372036854775807L);
        }
    }

    public static final class SearchState {
        public u_2 format;
        public AdjustValuesWrapper.ValueEntry nextSampleMetadata;
    }

    public TimestampSeeker() {
        this.searchState = new SearchState();
    }

    public void setLastSeekPosition(long j) {
        this.lastSeekPosition = j;
    }

    /**
     * Passing true clears the whole search, giving a new SearchState, start position 0 and
     * seekState 0, while false keeps those and sets seekState to 1. Both paths set seekPosition to
     * -1 and lastSeekPosition to 0.
     */
    public void reset(boolean z) {
        if (z) {
            this.searchState = new SearchState();
            this.startPosition = 0L;
            this.seekState = 0;
        } else {
            this.seekState = 1;
        }
        this.seekPosition = -1L;
        this.lastSeekPosition = 0L;
    }

    public abstract long estimateTimestampUs(BitReader bitReader);

    /**
     * Per the annotation, a false result guarantees that searchState.format is non-null.
     */
    @EnsuresNonNullIf(expression = {"#3.format"}, result = false)
    public abstract boolean searchForPosition(BitReader bitReader, long j, SearchState searchState) throws androidx.media3.common.G_2;
}

package util;

/**
 * AnalyticsListener6 under the name that some callers use.
 */
public interface PlaybackListener extends AnalyticsListener6 {

    interface Callback extends AnalyticsListener6.Callback {
    }
}

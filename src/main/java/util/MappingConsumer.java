/*
 * Maps a TimedSource to a new CameraListState through apply and offers helpers that append to a
 * caller's StringBuilder. The constructors keep no state, and invoke only casts its argument,
 * failing on null or other types.
 */
package util;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.google.common.base.Function;

import org.opencv.core.CvType;

import app.task.TaskCallback;
import app.task.TaskScheduler;
import util.timed.PlayerEvents;
import util.timed.TimedSource;

public final class MappingConsumer implements PlayerEvents.PlayerListener, Function {
    public MappingConsumer(AnalyticsListener.EventTime eventInfo, TaskScheduler scheduler, TaskCallback callback) {}

    public MappingConsumer() {}

    @Override // util.timed.PlayerEvents.PlayerListener
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return new CameraListState((TimedSource) obj);
    }

    /**
     * The fourth value is an OpenCV type code turned into its channel count: (sb, 1, "x", CV_8UC3,
     * "ch") appends "1x3ch".
     */
    public static String appendChannels(StringBuilder first, int second, String third, int fourth, String fifth) {
        first.append(second);
        first.append(third);
        first.append(CvType.channels(fourth));
        first.append(fifth);
        return first.toString();
    }

    public static String appendChar(StringBuilder first, String second, char third) {
        first.append(second);
        first.append(third);
        return first.toString();
    }

    /**
     * Appends to the caller's builder without returning text, unlike the two helpers above.
     */
    public static void appendPair(StringBuilder first, int second, String third, int fourth, String fifth) {
        first.append(second);
        first.append(third);
        first.append(fourth);
        first.append(fifth);
    }
}

package util;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import app.prjfile.save.NewPrjFileBuilder;
import util.timed.PlayerEvents;

/**
 * first and second are stored but not read in this class.
 */
public final class TaggedConsumer implements PlayerEvents.PlayerListener, NewPrjFileBuilder.BuildTag {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedConsumer(int kind, Object p0, Object p1) {
        this.kind = kind;
        first = p0;
        second = p1;
    }

    @Override // util.timed.PlayerEvents.PlayerListener
    public final void invoke(Object obj) {
        // Both branches only check that obj is an AnalyticsListener, and they throw on other
        // types or null.
        switch (this.kind) {
            case 0: {
                ((AnalyticsListener) obj).getClass();
                break;
            }
            default: {
                ((AnalyticsListener) obj).getClass();
                break;
            }
        }
    }
}

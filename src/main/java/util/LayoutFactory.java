/*
 * Static helpers that build an Android layout, strings and a Kotlin pair. The class also supplies
 * an observer list with one default observer.
 */
package util;

import android.content.Context;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.camera.mvi.MakeupRecipeArg;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.ranges.IntRange;
import text.ObservableWrapper;
import text.Observer;
import observers.DefaultObserver;
import util.timed.PlayerEvents;

/**
 * The constructor arguments are not kept and invoke does nothing; only the static helpers and
 * observers do any work.
 */
public final class LayoutFactory implements
        PlayerEvents.PlayerListener,
        ObservableWrapper {

    public LayoutFactory(final AnalyticsListener6.Callback listener, final int eventTime, final int updateInPeriodFlags) {
    }

    /**
     * Adds delta to the inclusive end, so 0..9 with delta 1 gives 10. The int sum wraps on
     * overflow.
     */
    public static int rangeEndPlus(final IntRange other, final int delta) {
        return other.getEndInclusive() + delta;
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(id);
        return layout;
    }

    /**
     * The caller's builder is mutated and its whole contents are returned, so "a" with true and
     * ',' gives "atrue,".
     */
    public static String appendBoolAndChar(StringBuilder builder, boolean bool, char symbol) {
        builder.append(bool);
        builder.append(symbol);
        return builder.toString();
    }

    /**
     * Returns the builder unfinished so callers can keep appending. "n=", 3, ";" holds "n=3;".
     */
    public static StringBuilder concatWithInt(String prefix, int length, String suffix) {
        return new StringBuilder(prefix)
                .append(length)
                .append(suffix);
    }

    /**
     * The color string becomes the pair's first element and the recipe argument its second.
     */
    public static Pair pairWithText(String text, float currentValue, float defaultValue, String textColor) {
        return TuplesKt.to(textColor, new MakeupRecipeArg(text, currentValue, defaultValue));
    }

    @Override
    public Observer[] observers() {
        // A new one-element array is built on each call.
        return new Observer[]{new DefaultObserver()};
    }

    @Override
    public void invoke(final Object o) {
    }
}

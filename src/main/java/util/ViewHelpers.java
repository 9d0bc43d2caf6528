/*
 * Static helpers for reading a JSON scanner character, setting a view id and building layout
 * params, appending to a string, compare-and-set on a state flow, and checking whether a file
 * exists. The class also supplies a default observer list. The constructor keeps nothing and
 * invoke does nothing.
 */
package util;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.parser.JSONScanner;
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState;

import kotlinx.coroutines.flow.MutableStateFlow;
import filesystem.FileChecks;
import text.ObservableWrapper;
import text.Observer;
import observers.DefaultObserver;
import util.timed.PlayerEvents;

public final class ViewHelpers implements PlayerEvents.PlayerListener, ObservableWrapper {

    public ViewHelpers(final AnalyticsListener6.Callback owner, final boolean deviceListItemExplicitlyAdded) {
    }

    /**
     * Reads at the sum of the three offsets, so 10 + 2 + 1 reads index 13.
     */
    public static char charAtSum(int startIndex, int j2, int i, final JSONScanner lexer) {
        return lexer.charAt(startIndex + j2 + i);
    }

    /**
     * The id is set on the text view, but the returned params are not attached to it; the caller
     * must apply them.
     */
    public static LinearLayout.LayoutParams createLayoutParams(TextView textView, int id, int width, int height) {
        textView.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * The int is appended as decimal digits and the whole buffer is returned, so "x" with 7 and
     * ')' gives "x7)".
     */
    public static String appendCharAndGet(StringBuilder builder, int component, char character) {
        builder.append(component);
        builder.append(character);
        return builder.toString();
    }

    /**
     * Succeeds only when the flow currently equals update. Otherwise it returns false and leaves
     * the flow unchanged. The new state is built from value alone.
     */
    public static boolean emitState(BaseShowViewState state, boolean value, MutableStateFlow flow, Object update) {
        return flow.compareAndSet(update, new BaseShowViewState(value));
    }

    /**
     * True when the path names an existing regular file (export callers create it first).
     */
    public static boolean fileExists(String path) {
        return FileChecks.fileExists(path);
    }

    @Override
    public Observer[] observers() {
        // A new one-element array is built on each call.
        return new Observer[]{new DefaultObserver()};
    }

    @Override
    public void invoke(Object o) {
    }
}

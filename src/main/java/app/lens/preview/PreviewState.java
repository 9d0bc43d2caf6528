/*
 * Holds the lens preview's items, selected index and active flag, and keeps a PageCountState in
 * step. Both activate and deactivate are guarded by ready, so repeat calls do nothing, and each
 * real transition dispatches EventPresets.SCALE.
 */
package app.lens.preview;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event.EventPresets;

import app.pagecount.PageCountState;

import java.util.ArrayList;
import java.util.List;

public final class PreviewState {
    public final BasePageContext<?> context;

    public boolean ready = false;
    public final ArrayList<Object> items = new ArrayList<>();

    public final PageCountState countState;
    public int currentIndex;

    public PreviewState(BasePageContext<?> context) {
        this.context = context;
        this.countState = new PageCountState(context);
    }

    public final void deactivate() {
        if (!ready) {
            return;
        }
        ready = false;
        context.dispatchEvent(EventPresets.SCALE);
    }

    public final void activate(int defaultIndex, List<?> items) {
        if (ready) {
            return;
        }

        // The caller's elements are copied in, so later adds or removes on that list do not alter
        // this one.
        this.items.clear();
        this.items.addAll(items);

        this.currentIndex = defaultIndex;

        int count = this.items.size();
        int index = this.currentIndex;

        PageCountState s = this.countState;
        // Dispatches only on change. With 5 items at index 0 and a count state already at 5 and 0,
        // only the final event is sent.
        if (s.count != count || s.index != index) {
            s.count = count;
            s.index = index;
            s.context.dispatchEvent(EventPresets.SCALE);
        }

        ready = true;

        context.dispatchEvent(EventPresets.SCALE);
    }

}

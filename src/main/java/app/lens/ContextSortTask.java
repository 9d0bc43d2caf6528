package app.lens;

import app.render.lens.LensListConfig;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.Collections;
import java.util.List;

/**
 * Callback that refills the lens list with the given items, sorts it by the
 * config's lens index and switches the sort mode to 1.
 */
public final class ContextSortTask implements ResultCallback {

    public final LensShopPopup context;

    public final List items;

    public final LensListConfig mapper;

    public ContextSortTask(final LensShopPopup context, final List items, final LensListConfig mapper) {
        this.context = context;
        this.items = items;
        this.mapper = mapper;
    }

    @Override
    public void onResult(final Object result) {
        // The list is cleared and refilled from items, so any earlier contents and order are
        // replaced.
        this.context.lensList.clear();
        this.context.lensList.addAll(this.items);
        // KeyComparator kind 0 orders lens beans by their index in the mapper config.
        Collections.sort((List) this.context.lensList, new KeyComparator(mapper, 0));
        // sortMode is set only after sorting, before the page event fires.
        this.context.sortMode = 1;
        this.context.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}

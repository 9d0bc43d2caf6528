package app.lens;

import app.obtevia.LensIdComparator;
import app.render.lens.LensListConfig;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.Collections;
import java.util.List;

/**
 * Callback that refills the lens list with the given items, sorts it with
 * {@link LensIdComparator} and switches the sort mode to 0.
 */
public final class ReverseSortTask implements ResultCallback {

    public final LensShopPopup context;

    public final List items;

    public final LensListConfig mapper;

    public ReverseSortTask(final LensShopPopup context, final List inputList, final LensListConfig mapper) {
        this.context = context;
        this.items = inputList;
        this.mapper = mapper;
    }

    @Override
    public void onResult(final Object result) {
        // Clearing first means the result is exactly items, whatever the list held before.
        this.context.lensList.clear();
        this.context.lensList.addAll(this.items);
        // LensIdComparator is given the mapper with argument 1.
        Collections.sort((List) this.context.lensList, new LensIdComparator(mapper, 1));
        // sortMode 0 is set before dispatch, so listeners see the new mode along with the sorted
        // list.
        this.context.sortMode = 0;
        this.context.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}

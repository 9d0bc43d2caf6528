/*
 * Result callback that rebuilds the popup's lens list from a fixed item list, sorts it with
 * LensIdComparator built from the config and mode 1, then dispatches SCALE on a page context
 * supplied at construction. It does not touch the popup's sortMode.
 */
package app.lens;

import app.render.lens.LensListConfig;
import app.obtevia.LensIdComparator;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.Collections;
import java.util.List;

/**
 * Callback that refills the lens list with the given items, sorts it and
 * dispatches the refresh event on the given page context.
 */
public final class PageSortTask implements ResultCallback {

    public final LensShopPopup context;

    public final List items;

    public final LensListConfig mapper;

    /**
     * The context that receives the refresh event, held separately from the popup's own context.
     */
    public final BasePageContext pageContext;

    public PageSortTask(final LensShopPopup context, final List items, final LensListConfig mapper, final BasePageContext page) {
        this.context = context;
        this.items = items;
        this.mapper = mapper;
        this.pageContext = page;
    }

    @Override
    public void onResult(final Object result) {
        // Clearing before addAll makes the list hold exactly the given items, with no duplicates
        // from an earlier fill.
        this.context.lensList.clear();
        this.context.lensList.addAll(this.items);
        Collections.sort((List) this.context.lensList, new LensIdComparator(mapper, 1));
        // Dispatching after the sort means listeners see the list already reordered.
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}

/*
 * Holds the intro panel's shared state: the expanded flag, the selected item id and the tab index.
 * Each change to expanded or the selection is announced by dispatching Event.EventPresets.SCALE on
 * the page context. Subclasses supply the items and purchase checks and implement the callbacks.
 * expand runs onExpand after the event is dispatched.
 */
package drabero;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;

import java.util.ArrayList;

public abstract class IntroduceController<T extends IntroduceViewBean> {
    public final BasePageContext<?> pageContext;
    public boolean expanded = false;
    public String selectedId;
    public int tabIndex = 0;
    /** 1 once the items have been loaded. */
    public int loadState;
    /** Which loader filled the items: 0 or 1, as each list callback sets it. */
    public int sourceType;

    public IntroduceController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * An id equal to the current one, including null for null, is ignored, so no event fires.
     */
    public final void setSelectedId(String id) {
        if (TextUtils.equals(selectedId, id)) {
            return;
        }
        selectedId = id;
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    // Selecting the already selected item clears the selection.
    public final void toggleSelectedId(String id) {
        // When nothing is selected and the id is null, this branch still runs and dispatches the
        // event with the selection unchanged.
        if (TextUtils.equals(id, selectedId)) {
            selectedId = null;
            pageContext.dispatchEvent(Event.EventPresets.SCALE);
            return;
        }
        setSelectedId(id);
    }

    public abstract ArrayList<T> getItems();

    public abstract boolean isItemPurchased(String id);

    public abstract boolean shouldShowEnjoyAll();

    public abstract void onExpand();

    public abstract void onItemClicked(String id);

    public abstract void onItemUsed(String id);

    public abstract void onItemsChanged();

    public abstract void onDetailsChanged();

    public abstract void onSelectionChanged();

    /**
     * Repeated calls are ignored. The event is dispatched before onExpand, so listeners already
     * see the expanded state when the subclass hook runs.
     */
    public final void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        pageContext.dispatchEvent(Event.EventPresets.SCALE);

        onExpand();
    }

    /**
     * Collapsing calls no subclass hook and keeps selectedId and tabIndex for the next expand.
     */
    public final void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

}

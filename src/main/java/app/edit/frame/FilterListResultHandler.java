/*
 * Receives a loaded list and routes it by kind. Kind 0 stores the list into a DoubleBufferList and
 * runs an optional Runnable. Any other kind replaces a FilterShopDataProvider's filter list and
 * dispatches a SCALE event on a page context. What first and second must be depends on kind, and a
 * mismatched pair fails at the casts in onResult.
 */
package app.edit.frame;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopDataProvider;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.dispatch6.MultiCallback;
import app.doublebuffer.DoubleBufferList;

public final class FilterListResultHandler implements ResultCallback {
    /**
     * Picks the branch in onResult; only 0 is special-cased.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FilterListResultHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object arg0) {
        int kind = this.kind;
        Object holder = this.second;
        Object listRef = this.first;
        switch (kind) {
            case 0: {
                DoubleBufferList target = (DoubleBufferList) listRef;
                Runnable b1 = (Runnable) holder;
                // Items are set before the optional callback runs, so the callback sees the new
                // list.
                target.setItems((List) arg0, new MultiCallback(8));
                if (b1 != null) {
                    b1.run();
                }
                return;
            }
            default: {
                FilterShopDataProvider provider = (FilterShopDataProvider) listRef;
                BasePageContext context = (BasePageContext) holder;
                List result = (List) arg0;
                ArrayList list = provider.filterList;
                // The old contents are cleared even for a null result, which leaves the list empty
                // when SCALE is dispatched.
                list.clear();
                if (result != null) {
                    list.addAll(result);
                }
                context.dispatchEvent(Event.EventPresets.SCALE);
                return;
            }
        }
    }
}

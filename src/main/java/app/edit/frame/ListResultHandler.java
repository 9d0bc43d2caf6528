/*
 * Receives a loaded list and routes it by kind. Kind 0 stores the list into a DoubleBufferList and
 * then runs an optional Runnable. Any other kind passes a non-null list, the lens shop popup and
 * the page context to LensListConfig.fetchDataList inside a PageSortTask. What first and second
 * must be depends on kind, and a mismatched pair fails at the casts in onResult.
 */
package app.edit.frame;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

import app.dispatch7.MediaDispatcher;
import app.doublebuffer.DoubleBufferList;
import app.lens.PageSortTask;
import app.lens.LensShopPopup;
import app.render.lens.LensListConfig;

public final class ListResultHandler implements ResultCallback {
    /**
     * Picks the branch in onResult; only 0 is special-cased.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ListResultHandler(int kind, Object first, Object second) {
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
                // Items are set before the optional callback, so the callback sees the new list.
                target.setItems((List) arg0, new MediaDispatcher(7));
                if (b1 != null) {
                    b1.run();
                }
                return;
            }
            default: {
                LensShopPopup panel = (LensShopPopup) listRef;
                BasePageContext context = (BasePageContext) holder;
                List result = (List) arg0;
                // A null result does nothing here: no fetch is started.
                if (result != null) {
                    LensListConfig config = LensListConfig.INSTANCE;
                    // The popup, the result, the config and the context all travel together in one
                    // task handed to the config's fetch.
                    config.fetchDataList(new PageSortTask(panel, result, config, context));
                }
                return;
            }
        }
    }
}

/*
 * Receives the filter category list and routes it according to kind. For kind 0, the owner is the
 * TuneFilterParamsLoader and the payload is the list its models are gathered into; both lists are
 * passed to a PayloadTaskRunnable on that loader's executor, which moves the work off the calling
 * thread. Any other kind refills the filter shop presenter's beans with the categories, then
 * dispatches a SCALE event on the page context held in payload.
 */
package app.beauty.presets;

import androidx.media3.exoplayer.PayloadTaskRunnable;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopPresenter;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

// Callback shared by two users, chosen by kind.
public final class TuneFilterLoadCallback implements ResultCallback {
    // 0 = filter categories loaded for TuneFilterParamsLoader, otherwise = categories for the filter shop
    public final int kind;
    /**
     * Must match kind: a TuneFilterParamsLoader for 0, a FilterShopPresenter otherwise. A mismatch
     * throws ClassCastException in onResult.
     */
    public final Object owner;
    /**
     * A List for kind 0, a BasePageContext otherwise.
     */
    public final Object payload;

    public TuneFilterLoadCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object raw) {
        switch (kind) {
            case 0: {
                TuneFilterParamsLoader outer = (TuneFilterParamsLoader) owner;
                List loadedModels = (List) payload;
                List categories = (List) raw;
                // Task code 8 receives the categories first and the list to fill second.
                outer.executor.execute(new PayloadTaskRunnable(outer, 8, categories, loadedModels));
                break;
            }
            default: {
                FilterShopPresenter presenter = (FilterShopPresenter) owner;
                BasePageContext pageContext = (BasePageContext) payload;
                List categories = (List) raw;
                // Clearing before adding means a null result leaves the shop with no beans rather
                // than the previous categories.
                presenter.beans.clear();
                if (categories != null) {
                    presenter.beans.addAll(categories);
                }
                // Dispatched even when the result is null, so the page reacts to every delivery.
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
                break;
            }
        }
    }
}

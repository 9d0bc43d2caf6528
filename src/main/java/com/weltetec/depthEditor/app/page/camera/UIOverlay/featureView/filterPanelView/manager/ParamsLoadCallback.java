/*
 * Routes the result of a config fetch to one of two handlers chosen by kind, casting owner and
 * context to types that depend on that kind. Kind 0 continues a TuneFilterParamsLoader load on the
 * loader's executor. Any other kind refills a FilterShopListModel and notifies the page.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import androidx.camera.camera2.internal.compat.ThreeArgTaskRunnable;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopListModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class ParamsLoadCallback implements ResultCallback {
    public final int kind;
    public final Object owner;
    public final Object context;

    public ParamsLoadCallback(int kind, Object owner, Object context) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onResult(Object result) {
        int kind = this.kind;
        Object context = this.context;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // If the owner or context does not match the kind, these casts throw
                // ClassCastException.
                TuneFilterParamsLoader loader = (TuneFilterParamsLoader) owner;
                List loaded = (List) context;
                List results = (List) result;
                ThreeArgTaskRunnable task = new ThreeArgTaskRunnable(loader, 3, results, loaded);
                // The follow-up runs on the loader's single-thread executor, off the thread that
                // delivered the result, and in submission order.
                loader.executor.execute(task);
                break;
            default:
                FilterShopListModel listModel = (FilterShopListModel) owner;
                BasePageContext pageContext = (BasePageContext) context;
                List filterList = (List) result;
                ArrayList filterBeans = listModel.filterBeans;
                // The list is cleared before copying, so a null result leaves it empty rather than
                // holding old entries.
                filterBeans.clear();
                if (filterList != null) {
                    filterBeans.addAll(filterList);
                }
                // The event fires after the list is updated, even when the result was null.
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
                break;
        }
    }
}

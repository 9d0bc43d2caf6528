/*
 * Delivers a loaded list of FilterIntroduceBean items into a filter shop controller and then
 * dispatches the SCALE event on the page context. mode picks the target: 0 casts the controller to
 * FilterShopCatalogModel and fills filterBeans, and any other value casts it to
 * FilterShopPresenterAlt and fills beans, so a controller that does not match its mode fails with
 * ClassCastException.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import drabero.IntroduceController;

import java.util.ArrayList;
import java.util.List;

public final class FilterShopCallback implements ResultCallback {

    /**
     * Fixed at construction, and only the value 0 is treated differently.
     */
    public final int mode;
    public final IntroduceController model;
    public final BasePageContext context;

    public FilterShopCallback(IntroduceController model, BasePageContext pageContext, int mode) {
        this.mode = mode;
        this.model = model;
        this.context = pageContext;
    }

    @Override
    public final void onResult(Object res) {
        switch (mode)
        {
            case 0: {
                FilterShopCatalogModel model = (FilterShopCatalogModel) this.model;
                List<FilterIntroduceBean> result = (List) res;
                ArrayList<FilterIntroduceBean> items = model.filterBeans;
                // Clearing first makes each result replace the earlier contents; a null result
                // leaves the list empty, and the event is dispatched either way.
                items.clear();
                if (result != null) {
                    items.addAll(result);
                }
                context.dispatchEvent(Event.EventPresets.SCALE);
                return;
            }
            default: {
                FilterShopPresenterAlt model = (FilterShopPresenterAlt) this.model;
                List<FilterIntroduceBean> result = (List) res;
                ArrayList<FilterIntroduceBean> items = model.beans;
                items.clear();
                if (result != null) {
                    items.addAll(result);
                }
                context.dispatchEvent(Event.EventPresets.SCALE);
                return;
            }
        }
    }

}

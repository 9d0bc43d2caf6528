/*
 * Holds shop state for an edit page and decides whether a filter may be used. Construction starts
 * BranoViaConfig.loadDataList with a ListConsumerDispatcher bound to this object. isFilterUsable
 * applies the same entitlement rule the shop presenters use, and dispatchPendingEvent turns a
 * pending flag into one SCALE event on the page context.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop;

import app.beauty.presets.TuneFilterParamsLoader;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import app.dispatch3.ListConsumerDispatcher;

import branovia.BranoViaConfig;
import billing.PurchaseManager;
import app.preference.PreferenceStore;

import java.util.ArrayList;

public final class FilterShopEventDispatcher {

    public final BaseEditPageContext pageContext;

    public final ArrayList<FilterIntroduceBean> beans = new ArrayList();

    public boolean pendingDispatch;
    public FilterIntroduceBean selectedBean;

    public FilterShopEventDispatcher(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
        BranoViaConfig.INSTANCE.loadDataList((ResultCallback) new ListConsumerDispatcher(this, 3));
    }

    public static boolean isFilterUsable(String id) {
        boolean usable;
        // A filter that is neither pro nor an imported LUT is always usable. Otherwise the camera
        // benefit, a "vip" purchase or the unlocked feature flag grants it, checked in that order.
        // The id must parse as an int, or Integer.parseInt throws.
        if (!TuneFilterParamsLoader.INSTANCE.isPro(Integer.parseInt(id)) && !TuneFilterModel.isImportedLut(Integer.parseInt(id))) {
            usable = true;
        } else if (NewUserBenefitManager.isCameraBenefitActive()) {
            usable = true;
        } else if (PurchaseManager.ManagerHolder.INSTANCE.isPurchased("vip")) {
            usable = true;
        } else {
            usable = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
        }
        return usable;
    }

    public final void dispatchPendingEvent() {
        if (!this.pendingDispatch) {
            return;
        }
        // The flag is cleared before dispatching, so a call made while the event is being handled
        // returns early instead of sending SCALE twice.
        this.pendingDispatch = false;
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}

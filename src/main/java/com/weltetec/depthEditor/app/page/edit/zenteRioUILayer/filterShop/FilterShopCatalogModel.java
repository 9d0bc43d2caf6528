/*
 * Drives a filter shop list whose data comes from the MasterBranoViaConfig singleton. Loaded beans
 * are kept in filterBeans, and getItems hands out copies. Pro and imported-LUT filter ids count as
 * locked unless a camera benefit, a vip record or the unlock flag applies, and every other id
 * counts as owned. onSelectionChanged builds and reuses a pro-only copy list kept on the shared
 * config, and onItemClicked applies the chosen filter on edit pages.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop;

import app.beauty.presets.TuneFilterParamsLoader;

import tracking.PageInfo;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;

import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import app.base.PageNavigator;
import app.filterbean.BeanCopier;
import app.entitlement.PayRecordManager;
import app.entitlement.VipChecker;
import app.preference.PreferenceStore;
import app.util3.CommonUtils;
import branovia.MasterBranoViaConfig;
import app.edit.lens.ListResultCallback;
import app.camera.presetfilter.PresetResultDispatcher;
import drabero.IntroduceController;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filter shop controller backed by MasterBranoViaConfig. Its items arrive through
 * FilterShopCallback in mode 0 after the constructor's request.
 */
public final class FilterShopCatalogModel extends IntroduceController<FilterIntroduceBean> {

    /**
     * Empty until the first result arrives, and each callback replaces its contents.
     */
    public final ArrayList<FilterIntroduceBean> filterBeans = new ArrayList<>();

    public FilterShopCatalogModel(BasePageContext<?> pageContext) {
        super(pageContext);
        // Any mode other than 0 would make the callback cast this object to FilterShopPresenterAlt
        // and fail.
        MasterBranoViaConfig.INSTANCE
                .fetchDataList(new FilterShopCallback(this, pageContext, 0));
    }

    @Override
    public final void onExpand() {
        // Selects the first bean's id; with no beans or a null first entry, the selection is left
        // unchanged.
        if (filterBeans.isEmpty()) {
            return;
        }
        FilterIntroduceBean result = filterBeans.get(0);
        if (result == null) {
            return;
        }
        setSelectedId(result.getId());
    }

    @Override
    public final ArrayList<FilterIntroduceBean> getItems() {
        // Returns a new list of BeanCopier results, so callers can change that list without
        // touching filterBeans.
        ArrayList<FilterIntroduceBean> res = new ArrayList<>();
        for (FilterIntroduceBean filterBean : filterBeans) {
            res.add(BeanCopier.copyFilterIntroduce(filterBean));
        }
        return res;
    }

    @Override
    public final boolean isItemPurchased(String itemId) {
        // Ids must be decimal integers, or parseInt throws NumberFormatException. For example, a
        // pro id with no benefit, no vip record and the flag off returns false, while an id that
        // is neither pro nor imported returns true.
        int id = Integer.parseInt(itemId);
        if (TuneFilterParamsLoader.INSTANCE.isPro(id) || TuneFilterModel.isImportedLut(id)) {
            return NewUserBenefitManager.isCameraBenefitActive() ||
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                    PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
        }
        return true;
    }

    @Override
    public final void onItemsChanged() {
        MasterBranoViaConfig.INSTANCE.fetchDataList(new ListResultCallback(this, 4));
    }

    @Override
    public final void onDetailsChanged() {
        // Benefit or vip holders are sent to the lifetime purchase page, and everyone else to the
        // regular purchase page.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            new LifetimePurchasePageContext(PageNavigator.Holder.instance, 4).showThisPage();
            return;
        }
        PageInfo pageInfo = new PageInfo("\u6ee4\u955c\u5546\u5e97\u9875_\u5927\u5e08_\u89e3\u9501");
        new PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage();
    }

    @Override
    public final void onSelectionChanged() {
        MasterBranoViaConfig config = MasterBranoViaConfig.INSTANCE;
        PresetResultDispatcher callback = new PresetResultDispatcher(this, 10);
        ArrayList<FilterIntroduceBean> beans = config.dataList;
        // proBeans is filled once from config.dataList and reused on later calls. With no beans
        // loaded yet, the callback is handed to queryItems instead.
        if (beans != null && !beans.isEmpty()) {
            ArrayList<FilterIntroduceBean> proBeans = config.items;
            // config.items lives on the singleton, so whichever caller fills it first fixes its
            // contents for later calls; if no bean is pro, it stays empty and is rebuilt on every
            // call.
            if (!proBeans.isEmpty()) {
                callback.onResult(proBeans);
            } else {
                // Build the cached list from copies, keeping only pro filters
                for (FilterIntroduceBean bean : config.dataList) {
                    // Copies are added before filtering, so the removals never touch
                    // config.dataList.
                    proBeans.add(BeanCopier.copyFilterIntroduce(bean));
                }
                Iterator<FilterIntroduceBean> iterator = proBeans.iterator();
                while (iterator.hasNext()) {
                    FilterIntroduceBean bean = iterator.next();
                    // filterId must parse as an integer here, and an empty id throws.
                    if (!TuneFilterParamsLoader.INSTANCE.isPro(Integer.parseInt(bean.filterId))) {
                        iterator.remove();
                    }
                }
                callback.onResult(proBeans);
            }
        } else {
            config.fetchDataList(callback);
        }
    }

    @Override
    public final void onItemClicked(String itemId) {
        collapse();
        BasePageContext<?> basePageContext = pageContext;
        // Filter selection applies only inside an edit page; in any other context the click only
        // collapses the panel and reports.
        if (basePageContext instanceof BaseEditPageContext) {
            BaseEditPageContext editPageContext = (BaseEditPageContext) basePageContext;
            editPageContext.serviceManager.tuneFilterPage.selectFilter(TuneFilterParamsLoader.INSTANCE.getModel(Integer.parseInt(itemId)), false);
            editPageContext.serviceManager.tuneFilterPage.refresh();
        }
        CommonUtils.reportFilterClick(Integer.parseInt(itemId));
    }

    @Override
    public final void onItemUsed(String itemId) {
        toggleSelectedId(itemId);
    }

    @Override
    public final boolean shouldShowEnjoyAll() {
        // True only when isVipNeverPurchased is false and the unlock flag is off.
        return !VipChecker.isVipNeverPurchased() &&
                !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

}

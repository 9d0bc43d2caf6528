/*
 * Runs a second filter shop list fed from the LogBranoViaConfig singleton, with the same flow as
 * FilterShopCatalogModel but different callbacks and a different purchase label. Ownership follows
 * the same rule: pro or imported-LUT ids need an active camera benefit, a vip record or the unlock
 * flag, and other ids are always owned. Selection changes reuse a pro-only copy list stored on the
 * config, and clicks collapse the panel, apply the filter on edit pages and report it.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop;

import app.beauty.presets.TuneFilterParamsLoader;

import tracking.PageInfo;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultDispatcher;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ParamsLoadCallback;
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
import branovia.LogBranoViaConfig;
import drabero.IntroduceController;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filter shop controller backed by LogBranoViaConfig. The constructor only requests the items;
 * the callback delivers them later.
 */
public final class FilterShopListModel extends IntroduceController<FilterIntroduceBean> {

    /**
     * Read by onExpand and getItems; it starts empty, so both see nothing before items are loaded.
     */
    public final ArrayList<FilterIntroduceBean> filterBeans = new ArrayList<>();

    public FilterShopListModel(BasePageContext<?> pageContext) {
        super(pageContext);
        // The load request is made once, at construction, while onItemsChanged makes its own
        // request with another callback.
        LogBranoViaConfig.INSTANCE
                .fetchDataList(new ParamsLoadCallback(1, this, pageContext));
    }

    @Override
    public final void onExpand() {
        // With no beans loaded, expanding leaves the selection as it was; otherwise the first
        // bean's id is selected.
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
        // Callers get copies in a fresh list, so filterBeans cannot be changed through the result.
        ArrayList<FilterIntroduceBean> res = new ArrayList<>();
        for (FilterIntroduceBean filterBean : filterBeans) {
            res.add(BeanCopier.copyFilterIntroduce(filterBean));
        }
        return res;
    }

    @Override
    public final boolean isItemPurchased(String itemId) {
        // A non-numeric id makes parseInt throw. For example, an imported LUT id returns false
        // while the benefit, the vip record and the flag are all false.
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
        LogBranoViaConfig.INSTANCE.fetchDataList(new ListResultHandler(this, 8));
    }

    @Override
    public final void onDetailsChanged() {
        // Benefit or vip holders see the lifetime purchase page with argument 4, and others see
        // the purchase page, whose PageInfo label differs from the one in the catalog model.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            new LifetimePurchasePageContext(PageNavigator.Holder.instance, 4).showThisPage();
            return;
        }
        PageInfo pageInfo = new PageInfo("\u6ee4\u955c\u5546\u5e97\u9875_\u7535\u5f71_\u89e3\u9501");
        new PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage();
    }

    @Override
    public final void onSelectionChanged() {
        LogBranoViaConfig config = LogBranoViaConfig.INSTANCE;
        ListResultDispatcher callback = new ListResultDispatcher(this, 2);
        ArrayList<FilterIntroduceBean> beans = config.dataList;
        // config.items acts as a cache built once from config.dataList. While beans is null or
        // empty, the callback gets its items through queryItems instead.
        if (beans != null && !beans.isEmpty()) {
            ArrayList<FilterIntroduceBean> proBeans = config.items;
            // A non-empty cache is returned as it is, even if config.dataList has changed since; a
            // list that filtered down to nothing is rebuilt on every call.
            if (!proBeans.isEmpty()) {
                callback.onResult(proBeans);
            } else {
                // Build the cached list from copies, keeping only pro filters
                for (FilterIntroduceBean bean : config.dataList) {
                    // Adding copies first means the removals below only change the cache, never
                    // config.dataList.
                    proBeans.add(BeanCopier.copyFilterIntroduce(bean));
                }
                Iterator<FilterIntroduceBean> iterator = proBeans.iterator();
                while (iterator.hasNext()) {
                    FilterIntroduceBean bean = iterator.next();
                    // A bean whose filterId is not numeric makes parseInt throw here.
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
        // The panel is collapsed before the filter is applied and the click is reported.
        collapse();
        BasePageContext<?> basePageContext = pageContext;
        if (basePageContext instanceof BaseEditPageContext) {
            BaseEditPageContext editPageContext = (BaseEditPageContext) basePageContext;
            editPageContext.serviceManager.tuneFilterPage.selectFilter(TuneFilterParamsLoader.INSTANCE.getModel(Integer.parseInt(itemId)), false);
            editPageContext.serviceManager.tuneFilterPage.refresh();
        }
        // Reporting runs for every click, whether or not the context is an edit page.
        CommonUtils.reportFilterClick(Integer.parseInt(itemId));
    }

    @Override
    public final void onItemUsed(String itemId) {
        toggleSelectedId(itemId);
    }

    @Override
    public final boolean shouldShowEnjoyAll() {
        // Shows the enjoy-all entry only when isVipNeverPurchased is false and the unlock flag is
        // off.
        return !VipChecker.isVipNeverPurchased() &&
                !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

}

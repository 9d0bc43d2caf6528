/*
 * Drives a shop panel for the filters from MovieBranoViaConfig, and the constructor starts a
 * config load. onItemsChanged builds the pro-only list, caching it in config.items or fetching
 * data first, and passes it to a ConsumerDispatcher. getItems and onExpand read the local beans
 * list, and onItemClicked applies a filter to the edit page's tune filter page. isItemPurchased
 * and onDetailsChanged gate access on the camera benefit, a "vip" purchase and the unlocked
 * feature flag.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop;

import app.beauty.presets.TuneFilterLoadCallback;
import app.beauty.presets.TuneFilterParamsLoader;

import tracking.PageInfo;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterListCallback;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import app.dispatch3.ConsumerDispatcher;

import drabero.IntroduceController;

import branovia.MovieBranoViaConfig;
import app.filterbean.BeanCopier;
import billing.PurchaseManager;
import app.entitlement.VipChecker;
import app.preference.PreferenceStore;
import app.base.PageNavigator;
import app.util3.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shop controller for the filters listed by MovieBranoViaConfig. Items are FilterIntroduceBean
 * entries, and ids are numeric filter ids as strings.
 */
public final class FilterShopPresenter extends IntroduceController<FilterIntroduceBean> {

    /**
     * Raw list whose elements are cast to FilterIntroduceBean when read; its order decides which
     * item onExpand selects.
     */
    public final ArrayList beans = new ArrayList();

    public FilterShopPresenter(BasePageContext<?> pageContext) {
        super(pageContext);
        MovieBranoViaConfig.INSTANCE.load(new TuneFilterLoadCallback(1, this, pageContext));
    }

    @Override
    public final void onExpand() {
        if (this.beans.isEmpty()) {
            return;
        }
        // Only the first entry is looked at; an empty list or a null first entry leaves the
        // selection unchanged. With beans holding ids "7" then "9", expanding selects "7".
        FilterIntroduceBean firstBean = (FilterIntroduceBean) this.beans.get(0);
        if (firstBean == null) {
            return;
        }
        this.setSelectedId(firstBean.getId());
    }

    @Override
    public final ArrayList getItems() {
        // Builds a fresh list of BeanCopier.copyFilterIntroduce results in the same order, so
        // callers get their own list rather than beans itself.
        ArrayList items = new ArrayList();
        Iterator iterator = this.beans.iterator();
        while (iterator.hasNext()) {
            FilterIntroduceBean bean = (FilterIntroduceBean) iterator.next();
            items.add(BeanCopier.copyFilterIntroduce(bean));
        }
        return items;
    }

    @Override
    public final boolean isItemPurchased(String id) {
        // Same rule as FilterShopEventDispatcher.isFilterUsable: an id that is neither pro nor an
        // imported LUT is free; otherwise the camera benefit, a "vip" purchase or the unlocked
        // flag grants it. A pro id with none of these returns false, and a non-numeric id throws
        // NumberFormatException.
        boolean purchased = !TuneFilterParamsLoader.INSTANCE.isPro(Integer.parseInt(id)) && !TuneFilterModel.isImportedLut(Integer.parseInt(id)) || NewUserBenefitManager.isCameraBenefitActive() || PurchaseManager.ManagerHolder.INSTANCE.isPurchased("vip") || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
        return purchased;
    }

    @Override
    public final void onSelectionChanged() {
        MovieBranoViaConfig.INSTANCE.load(new FilterListCallback(this, 4));
    }

    @Override
    public final void onDetailsChanged() {
        // Users with neither the camera benefit nor a "vip" purchase go to the purchase page,
        // tagged with this shop's PageInfo label; the rest go to the lifetime purchase page.
        if (!NewUserBenefitManager.isCameraBenefitActive() && !PurchaseManager.ManagerHolder.INSTANCE.isPurchased("vip")) {
            new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("滤镜商店页_电影_解锁")).showThisPage();
        } else {
            new LifetimePurchasePageContext(PageNavigator.Holder.instance, 4).showThisPage();
        }
    }

    @Override
    public final void onItemsChanged() {
        MovieBranoViaConfig config = MovieBranoViaConfig.INSTANCE;
        ConsumerDispatcher callback = new ConsumerDispatcher(this, 4);
        ArrayList<FilterIntroduceBean> loadedBeans = config.dataList;
        // With missing or empty source data there is nothing to filter yet, so the same callback
        // is handed to fetchDataList instead.
        if (loadedBeans != null && !loadedBeans.isEmpty()) {
            ArrayList shopBeans = config.items;
            if (!shopBeans.isEmpty()) {
                // A non-empty config.items is reused as is, without copying or refiltering.
                callback.onResult(shopBeans);
            } else {
                // Copies are filtered, so removing entries below never shrinks config.dataList.
                for (FilterIntroduceBean bean : config.dataList) {
                    shopBeans.add(BeanCopier.copyFilterIntroduce(bean));
                }
                // Only pro filters are offered in the shop.
                Iterator iterator = shopBeans.iterator();
                while (iterator.hasNext()) {
                    FilterIntroduceBean bean = (FilterIntroduceBean) iterator.next();
                    if (!TuneFilterParamsLoader.INSTANCE.isPro(Integer.parseInt(bean.filterId))) {
                        iterator.remove();
                    }
                }
                // The callback gets config.items itself. For source ids 1 (free), 2 and 3 (pro) it
                // receives copies of 2 and 3, and the next call takes the cached branch.
                callback.onResult(shopBeans);
            }
        } else {
            config.fetchDataList(callback);
        }
    }

    @Override
    public final void onItemClicked(String id) {
        collapse();
        // The filter is applied only when the panel sits on an edit page: the model for the id is
        // selected on tuneFilterPage, which is then refreshed. The click is reported for every
        // page type.
        if (pageContext instanceof BaseEditPageContext) {
            ((BaseEditPageContext) pageContext).serviceManager.tuneFilterPage.selectFilter(TuneFilterParamsLoader.INSTANCE.getModel(Integer.parseInt(id)), false);
            ((BaseEditPageContext) pageContext).serviceManager.tuneFilterPage.refresh();
        }
        CommonUtils.reportFilterClick(Integer.parseInt(id));
    }

    @Override
    public final void onItemUsed(String id) {
        toggleSelectedId(id);
    }

    @Override
    public final boolean shouldShowEnjoyAll() {
        return !VipChecker.isVipNeverPurchased() && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }
}

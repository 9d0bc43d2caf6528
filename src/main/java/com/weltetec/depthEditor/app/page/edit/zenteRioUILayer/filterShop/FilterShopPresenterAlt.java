/*
 * Runs the shop panel for filters supplied by SoftBranoViaConfig, in the same flow as
 * FilterShopPresenter. The constructor starts a load with a FilterShopCallback, and onItemsChanged
 * delivers a pro-only list to a FilterDataCallback. getItems and onExpand work on the local beans
 * list, and a click applies the chosen filter to the edit page's tune filter page. Access checks
 * use the camera benefit, a "vip" purchase and the unlocked feature flag.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop;

import app.beauty.presets.TuneFilterParamsLoader;

import tracking.PageInfo;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import drabero.IntroduceController;

import app.camera.presetfilter.FilterDataCallback;
import branovia.SoftBranoViaConfig;
import app.filterbean.BeanCopier;
import billing.PurchaseManager;
import app.entitlement.VipChecker;
import app.preference.PreferenceStore;
import app.base.PageNavigator;
import app.util3.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shop controller for the filters listed by SoftBranoViaConfig. Ids are numeric filter ids as
 * strings.
 */
public final class FilterShopPresenterAlt extends IntroduceController<FilterIntroduceBean> {

    /**
     * Elements are cast to FilterIntroduceBean when read; the first one becomes the default
     * selection in onExpand.
     */
    public final ArrayList beans = new ArrayList();

    public FilterShopPresenterAlt(BasePageContext<?> pageContext) {
        super(pageContext);
        SoftBranoViaConfig.INSTANCE.load(new FilterShopCallback(this, pageContext, 1));
    }

    @Override
    public final void onExpand() {
        if (this.beans.isEmpty()) {
            return;
        }
        // An empty list or a null first element leaves the selection as it was.
        FilterIntroduceBean firstBean = (FilterIntroduceBean) this.beans.get(0);
        if (firstBean == null) {
            return;
        }
        this.setSelectedId(firstBean.getId());
    }

    @Override
    public final ArrayList getItems() {
        // Returns a new list filled with BeanCopier copies in beans order, never beans itself.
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
        // An id like "5" that is neither pro nor an imported LUT always counts as purchased. A pro
        // id needs the camera benefit, a "vip" purchase or the unlocked flag, tested left to right
        // with short-circuiting. Non-numeric ids make Integer.parseInt throw.
        boolean purchased = !TuneFilterParamsLoader.INSTANCE.isPro(Integer.parseInt(id)) && !TuneFilterModel.isImportedLut(Integer.parseInt(id)) || NewUserBenefitManager.isCameraBenefitActive() || PurchaseManager.ManagerHolder.INSTANCE.isPurchased("vip") || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
        return purchased;
    }

    @Override
    public final void onSelectionChanged() {
        // A selection change triggers a fresh config load, whose result goes to a
        // ListResultHandler.
        SoftBranoViaConfig.INSTANCE.load(new ListResultHandler(this, 9));
    }

    @Override
    public final void onDetailsChanged() {
        // Without the camera benefit or a "vip" purchase, the regular purchase page opens with
        // this shop's PageInfo label; with either one, the lifetime purchase page opens instead.
        if (!NewUserBenefitManager.isCameraBenefitActive() && !PurchaseManager.ManagerHolder.INSTANCE.isPurchased("vip")) {
            new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("滤镜商店页_柔焦 _解锁")).showThisPage();
        } else {
            new LifetimePurchasePageContext(PageNavigator.Holder.instance, 4).showThisPage();
        }
    }

    @Override
    public final void onItemsChanged() {
        SoftBranoViaConfig config = SoftBranoViaConfig.INSTANCE;
        FilterDataCallback callback = new FilterDataCallback(this, 2);
        ArrayList<FilterIntroduceBean> loadedBeans = config.dataList;
        // config.items caches the pro-only list across calls. When filtering leaves it empty,
        // the next call rebuilds it.
        if (loadedBeans != null && !loadedBeans.isEmpty()) {
            ArrayList shopBeans = config.items;
            if (!shopBeans.isEmpty()) {
                // Cached branch: the list is handed on without copying or refiltering.
                callback.onResult(shopBeans);
            } else {
                // Filtering works on copies, so config.dataList keeps every entry.
                for (FilterIntroduceBean bean : config.dataList) {
                    shopBeans.add(BeanCopier.copyFilterIntroduce(bean));
                }
                // Only pro filters are offered in the shop.
                Iterator iterator = shopBeans.iterator();
                while (iterator.hasNext()) {
                    FilterIntroduceBean bean = (FilterIntroduceBean) iterator.next();
                    // Each filterId is parsed as an int, so a non-numeric id throws here and the
                    // callback is not reached.
                    if (!TuneFilterParamsLoader.INSTANCE.isPro(Integer.parseInt(bean.filterId))) {
                        iterator.remove();
                    }
                }
                // For copies with ids 4 (free) and 8 (pro) the callback receives [8], and that
                // list stays in config.items.
                callback.onResult(shopBeans);
            }
        } else {
            // There is no source data yet, so fetchDataList is asked to load it and report to the
            // same callback.
            config.fetchDataList(callback);
        }
    }

    @Override
    public final void onItemClicked(String id) {
        collapse();
        // Outside an edit page context, the click only collapses the panel and is reported.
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

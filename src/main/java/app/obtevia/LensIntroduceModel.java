/*
 * Backs a lens introduction list: it holds the sorted lenses, hands out copies, decides whether a
 * lens counts as purchased and routes detail, selection and click actions to purchase pages, the
 * pro-lens list or the edit page's filter module. The constructor starts a fetch of
 * LensIntroduceConfig data with a PresetCallback, and onItemsChanged starts another with a
 * ListResultHandler. LensSortCallback refills and sorts lensItems. Purchase state comes from
 * NewUserBenefitManager and the vip record of PayRecordManager.
 */
package app.obtevia;

import app.base.PageNavigator;

import app.beauty.presets.LensListInfoConfig;

import app.camera.page.PresetCallback;

import app.dispatch3.ListConsumerDispatcher;

import app.editor.ListResultHandler;

import app.entitlement.PayRecordManager;

import app.entitlement.VipChecker;

import app.filterbean.BeanCopier;

import app.lens3.LensIntroduceConfig;

import drabero.IntroduceController;

import tracking.PageInfo;

import analytics2.Analytics;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;

public final class LensIntroduceModel extends IntroduceController<LensIntroduceBean> {


    /**
     * Raw list of LensIntroduceBean, cleared, refilled and sorted in place by LensSortCallback.
     */
    public final ArrayList lensItems = new ArrayList();

    public LensIntroduceModel(BasePageContext<?> basePageContext) {
        super(basePageContext);
        LensIntroduceConfig.INSTANCE.fetchDataList(new PresetCallback(1, this, basePageContext));
    }

    /**
     * Selects the first lens; an empty list or a null first entry leaves the selection unchanged.
     */
    @Override
    public final void onExpand() {
        ArrayList arrayList = lensItems;
        if (!arrayList.isEmpty()) {
            LensIntroduceBean lensIntroduceBean = (LensIntroduceBean) arrayList.get(0);
            if (lensIntroduceBean == null) {
                return;
            }
            setSelectedId(lensIntroduceBean.getId());
        }
    }

    /**
     * Returns a new list with each bean passed through BeanCopier.copy rather than lensItems
     * itself.
     */
    @Override
    public final ArrayList getItems() {
        ArrayList arrayList = new ArrayList();
        Iterator it = lensItems.iterator();
        while (it.hasNext()) {
            arrayList.add(BeanCopier.copy((LensIntroduceBean) it.next()));
        }
        return arrayList;
    }

    /**
     * Non-pro lenses always count as purchased; a pro lens counts only while the camera new-user
     * benefit is active or the vip record is valid.
     */
    @Override
    public final boolean isItemPurchased(String str) {
        if (LensListInfoConfig.INSTANCE.isProLens(str)) {
            if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onItemsChanged() {
        LensIntroduceConfig.INSTANCE.fetchDataList(new ListResultHandler(this, 5));
    }

    /**
     * Holders of the benefit or vip go to the lifetime purchase page with argument 5; everyone
     * else goes to the regular purchase page with a tracking PageInfo.
     */
    @Override
    public final void onDetailsChanged() {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            new LifetimePurchasePageContext(PageNavigator.Holder.instance, 5).showThisPage();
        } else {
            PageInfo pageInfo = new PageInfo("\u7f16\u8f91\u9875__\u955c\u5934\u5149\u6655\u5546\u5e97\u9875_\u89e3\u9501");
            new PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage();
        }
    }

    @Override
    public final void onSelectionChanged() {
        LensIntroduceConfig config = LensIntroduceConfig.INSTANCE;
        ListConsumerDispatcher dispatcher = new ListConsumerDispatcher(this, 4);
        ArrayList<LensIntroduceBean> introduceBeans = config.dataList;
        // The config's introList (the pro lenses) works as a cache. It is filled and filtered only
        // while it is empty, and later calls pass it on unchanged.
        if (introduceBeans != null && !introduceBeans.isEmpty()) {
            ArrayList proLensItems = config.introList;
            if (!proLensItems.isEmpty()) {
                dispatcher.onResult(proLensItems);
            } else {
                // Copies are added and the filtering below runs on introList, so dataList itself
                // is not trimmed.
                for (LensIntroduceBean bean : introduceBeans) {
                    proLensItems.add(BeanCopier.copy(bean));
                }
                // Keep only the pro lenses.
                Iterator iterator = proLensItems.iterator();
                while (iterator.hasNext()) {
                    LensIntroduceBean bean = (LensIntroduceBean) iterator.next();
                    if (!LensListInfoConfig.INSTANCE.isProLens(bean.lensId)) {
                        iterator.remove();
                    }
                }
                dispatcher.onResult(proLensItems);
            }
        } else {
            // The dispatcher is passed as the load callback, so it must implement ResultCallback
            // or the cast throws.
            config.loadDataList((ResultCallback) dispatcher);
        }
    }

    @Override
    public final void onItemClicked(String str) {
        // Collapses first; outside an edit page nothing else happens.
        collapse();
        BasePageContext<?> basePageContext = this.pageContext;
        if (basePageContext instanceof BaseEditPageContext) {
            ((BaseEditPageContext) basePageContext).serviceManager.filterModule.requestLensResource(str);
        }
    }

    @Override
    public final void onItemUsed(String str) {
        // A fixed prefix joined with the lens id, giving each lens its own event name.
        Analytics.trackEvent("镜头商店页_镜头弹窗_" + str);
        toggleSelectedId(str);
    }

    /**
     * Shown unless the vip has never been purchased.
     */
    @Override
    public final boolean shouldShowEnjoyAll() {
        return !VipChecker.isVipNeverPurchased();
    }
}

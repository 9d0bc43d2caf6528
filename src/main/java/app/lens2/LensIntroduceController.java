/*
 * Runs the lens introduction popup on the edit page. It keeps the lens beans and the selected one,
 * and answers the base controller's list queries. Using the selected lens requests its resource
 * and, for a locked pro lens, opens the purchase page. The camera controller on the page's layer
 * manager is shared: show collapses it, clear expands it and isEmpty reports whether it is
 * collapsed. hideTip can also fire a one-time tap tutorial whose flag lives in MMKV.
 */
package app.lens2;

import app.lens3.LensIntroduceConfig;
import app.lens4.LensPanelBase;
import app.base.PageNavigator;
import app.context.AppInfo;
import app.edit.tutorial.LensTapIntroState;
import app.entitlement.PayRecordManager;
import app.newresource.FeatureInfoHolder;
import app.prefs.MiscHelper;
import app.render.lens.LensListConfig;
import app.camera.presetfilter.FilterDataCallback;
import analytics2.Analytics;
import drabero.IntroduceController;
import tracking.PageInfo;
import intro.IntroduceViewController;

import android.content.Context;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.DensityUtils;

public final class LensIntroduceController extends IntroduceViewController {
    public final ArrayList<LensIntroduceBean> lensList;
    public final HashMap<String, Integer> indexById;
    public LensIntroduceBean selectedLens;

    /**
     * The lens list is not filled here; the data is requested from LensIntroduceConfig with a
     * FilterDataCallback that holds this controller.
     */
    public LensIntroduceController(BaseEditPageContext pageContext) {
        super(pageContext);
        this.lensList = new ArrayList<>();
        this.indexById = new HashMap<>();
        LensIntroduceConfig lensIntroduceConfig = LensIntroduceConfig.INSTANCE;
        lensIntroduceConfig.fetchDataList(new FilterDataCallback(this,3));
    }

    @Override
    public int getCount() {
        return lensList.size();
    }

    @Override
    public IntroduceViewBean getCurrent() {
        return selectedLens;
    }

    @Override
    public IntroduceViewBean getItem(int position) {
        // Out-of-range positions, negatives included, give null rather than throwing.
        if (position >= 0 && position < lensList.size()) {
            LensIntroduceBean lensIntroduceBean = lensList.get(position);
            return lensIntroduceBean;
        }

        return null;
    }

    @Override
    public ArrayList<LensIntroduceBean> getAll() {
        return lensList;
    }

    @Override
    public int getSize() {
        // A fixed 40 dp, converted to pixels for the current density.
        return DensityUtils.dpToPx(40.0f);
    }

    @Override
    public void hideTip() {
        super.hideTip();
        BasePageContext<?> basePageContext = this.pageContext;
        // Only edit pages carry the tutorial state, so other page contexts just hide the tip.
        if (basePageContext instanceof BaseEditPageContext) {
            BaseEditPageContext baseEditPageContext = (BaseEditPageContext) basePageContext;
            LensTapIntroState lensTapIntroState = baseEditPageContext.layerManager.settingsController;
            if (!lensTapIntroState.enabled) {
                // The MMKV store is opened on first use and then kept on the state object.
                if (lensTapIntroState.storage == null) {
                    lensTapIntroState.storage = MMKV.mmkvWithID("SP_NAME_FIRST_LEVEL_MENU_LENS_TAP_TO_SHOW_INTRO_TUTORIAL");
                }
                // The tutorial fires only while the state is not yet enabled, the saved flag is
                // still false and the current feature module id is 0. The flag is saved as true
                // before the SCALE event is dispatched, so later calls skip it.
                if (!lensTapIntroState.storage.getBoolean("SP_KEY_HAS_SHOW_BEFORE", false) && FeatureInfoHolder.instance.info.getModuleId() == 0) {
                    lensTapIntroState.enabled = true;
                    if (lensTapIntroState.storage == null) {
                        lensTapIntroState.storage = MMKV.mmkvWithID("SP_NAME_FIRST_LEVEL_MENU_LENS_TAP_TO_SHOW_INTRO_TUTORIAL");
                    }
                    MiscHelper.saveBoolean(lensTapIntroState.storage, "SP_KEY_HAS_SHOW_BEFORE", true);
                    Event event = Event.EventPresets.SCALE;
                    lensTapIntroState.pageContext.dispatchEvent(event);
                }
            }
        }
    }

    @Override
    public boolean contains(String id) {
        // Non-pro lenses are always allowed; a pro lens needs an active new-user camera benefit or
        // a valid vip purchase record.
        if (LensListConfig.INSTANCE.isProLensById(id)) {
            return (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"));
        }
        return true;
    }

    @Override
    public void show() {
        LensIntroduceBean lensIntroduceBean = this.selectedLens;
        // Nothing happens without a selected lens or while the popup is not shown.
        if (lensIntroduceBean == null) {
            return;
        }
        if (!this.shown) {
            return;
        }

        Context context = AppInfo.appContext;
        // Unlike hideTip, this casts without checking, so show needs an edit page context.
        BaseEditPageContext baseEditPageContext = (BaseEditPageContext) this.pageContext;
        LensPanelBase lensPanel = baseEditPageContext.serviceManager.filterModule;
        String id = lensIntroduceBean.getId();

        Analytics.trackEvent("底部栏功能_镜头_镜头弹窗_" + id + "_Use");
        hideTip();
        IntroduceController introduceController = baseEditPageContext.layerManager.cameraController;
        if (introduceController.expanded) {
            introduceController.collapse();
        }
        lensPanel.requestLensResource(id);
        if (!contains(id)) {
            PageInfo pageInfo = new PageInfo("镜头介绍页");
            pageInfo.label = id;

            // A locked lens is remembered on the panel, with lensListLoaded set from the same
            // entitlement test that contains uses. The purchase page then opens, labelled with the
            // lens id.
            lensPanel.lastLensId = id;
            lensPanel.lensListLoaded = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
            PurchasePageContext purchasePageContext = new PurchasePageContext(PageNavigator.Holder.instance, pageInfo);
            purchasePageContext.showThisPage();
        }

    }

    @Override
    public void clear() {
        hideTip();
        BaseEditPageContext baseEditPageContext = (BaseEditPageContext) this.pageContext;
        IntroduceController introduceController = baseEditPageContext.layerManager.cameraController;
        // When already expanded there is no analytics and no second expand.
        if (introduceController.expanded) return;

        Analytics.trackEvent("镜头商店页_进入");
        Analytics.trackEvent("镜头商店页_弹窗悬浮按钮_进入");
        introduceController.expand();
    }

    @Override
    public void addAll(int i, List list) {
        // The selection comes from list position i; the item must be a LensIntroduceBean and i
        // must be in range, or the cast or get throws.
        this.selectedLens = (LensIntroduceBean) list.get(i);
    }

    @Override
    public int indexOf(String id) {
        // Ids missing from indexById give -1.
        Integer num = this.indexById.get(id);
        return num == null ? -1 : num;
    }

    @Override
    public boolean isEmpty() {
        return !((BaseEditPageContext) pageContext).layerManager.cameraController.expanded;
    }

}

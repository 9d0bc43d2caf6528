/*
 * Builds the edit page's top bar: the binding is inflated into this FrameLayout and each button
 * gets its own listener object, built from this view and an int. The static handleClick picks an
 * action by comparing the clicked view by reference with the binding's views, and it reads the
 * page context from state. Nothing happens on a click until setState supplies a non-null state.
 * The actions open the tutorial, quick-start, result or purchase pages, show the edit-settings and
 * export-usage layers through one-shot flags, and log analytics events.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu;

import app.watermark.ClickDispatcher;

import app.listener2.ViewClickListener;

import vip.check.MibeTroChecker;

import app.entitlement.PayRecordManager;

import tracking.PageInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingController;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.result.ResultPageContext;
import com.weltetec.depthEditor.app.page.tutorialEdit.EditTutorialPageContext;
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.ActivityEditTopMenuBinding;
import com.tencent.mmkv.MMKV;

import app.base.PageNavigator;
import analytics2.Analytics;
import app.preference.PreferenceStore;
import app.mibetro.MibeTroListBuilder;
import app.mibetro.VipPurchaseState;
import app.page.export.ExportUsageTracker;

import java.util.ArrayList;

public class TopMenuView extends FrameLayout {
    /**
     * Runs as a field initializer right after super, so it is already set when the listener setup
     * in the constructor body uses it; inflating with attachToParent true adds the layout as this
     * view's child.
     */
    public final ActivityEditTopMenuBinding binding = ActivityEditTopMenuBinding.inflate(LayoutInflater.from(getContext()), this, true);

    /**
     * Null until setState is called, and handleClick returns early while it is null; it also
     * caches the MMKV handle used by the quick-start branch.
     */
    public MibeTroChecker state;

    /**
     * Two-argument constructor used for layout inflation, with defStyleAttr fixed at 0.
     */
    public TopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.binding.ivBack.setOnClickListener(new ViewClickListener(this, 21));
        this.binding.ivTutorial.setOnClickListener(new com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher(this, 27));
        this.binding.btnQuickStart.setOnClickListener(new ClickDispatcher(this, 24));
        this.binding.ivBtnEditSetting.setOnClickListener(new app.clicklistener.ClickDispatcher(this, 26));
        this.binding.ivExport.setOnClickListener(new CameraAlbumClickListener(this, 25));
        this.binding.ivTitle.setOnClickListener(new CameraAlbumActionClickListener(this, 29));
        this.binding.ivDemoBack.setOnClickListener(new app.depth.mibetro.ClickDispatcher(this, 29));
        this.binding.ivDemoExport.setOnClickListener(new app.makeup.ClickHandler(this, 3));
        this.binding.tvDebug.setOnClickListener(new app.depth.mibetro.ViewActionClickListener(this, 26));
    }

    public static void handleClick(TopMenuView view, View target) {
        // Clicks that arrive before setState are dropped silently instead of failing on the page
        // context.
        if (view.state == null) {
            return;
        }
        ActivityEditTopMenuBinding binding = view.binding;

        BaseEditPageContext pageContext = view.state.pageContext;
        // Both back buttons lead to the same back handling on the page context.
        if (target == binding.ivBack || target == binding.ivDemoBack) {
            pageContext.onBackPressed();
        } else if (target == binding.ivTutorial) {
            // The hasPage check stops repeated taps from stacking a second tutorial page.
            if (!pageContext.pageManager.hasPage(EditTutorialPageContext.class)) {
                new EditTutorialPageContext(pageContext.pageManager).showThisPage();
            }
        } else if (target == binding.btnQuickStart) {
            if (!pageContext.pageManager.hasPage(EditTutorialQuickStartPageContext.class)) {
                // Unlike the tutorial branch, this page is built on the shared PageNavigator
                // instance, and the flag below is written only when the page was not already open.
                new EditTutorialQuickStartPageContext(PageNavigator.Holder.instance).showThisPage();
                // Remember that the user has clicked the quick guide button
                if (view.state.galnoDex == null) {
                    view.state.galnoDex = MMKV.mmkvWithID("SP_NAME_EDIT_PAGE_TOP_MENU");
                }
                MMKV mmkv = view.state.galnoDex;
                mmkv.putBoolean("SP_KEY_HAS_USER_CLICK_QUICK_GUIDE_BTN", true);
                // apply is called after putBoolean to persist the flag, which is only ever set
                // true here.
                mmkv.apply();
            }
        } else if (target == binding.ivBtnEditSetting) {
            ProjectEditSettingController editSettingController = pageContext.layerManager.projectEditSettingController;
            // pendingTipDismiss is a one-shot guard: only a tap while it is false dispatches the
            // event, and while it stays true, taps only log the analytics event.
            if (!editSettingController.pendingTipDismiss) {
                editSettingController.pendingTipDismiss = true;
                editSettingController.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            Analytics.logEvent("\u7f16\u8f91\u5c5e\u6027_\u70b9\u51fb");
        } else if (target == binding.ivExport || target == binding.ivDemoExport) {
            Analytics.logEvent("\u7f16\u8f91\u5b8c\u6210\u7387_\u5bfc\u51fa_\u70b9\u51fb");
            // Export has three outcomes: locked with pro content opens the purchase page, unlocked
            // opens the result page, and locked without pro content shows the export usage layer;
            // for example, unlocked false with usesProContent false reaches the last branch.
            boolean unlocked = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
            if (!unlocked && view.state.usesProContent()) {
                MibeTroListBuilder listBuilder = pageContext.layerManager.mibeTroListBuilder;
                // collectFeatures runs before items is read, and the items are copied into a new
                // list before they are appended to the purchase state.
                listBuilder.collectFeatures();
                ArrayList featureList = new ArrayList<>();
                featureList.addAll(listBuilder.items);

                PurchasePageContext purchasePage = new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("\u4ed8\u8d39\u5bfc\u51fa\u62e6\u622a\u5f39\u7a97"));
                VipPurchaseState purchaseState = purchasePage.vipPurchaseState;
                // addAll appends to whatever the purchase state's list already holds, because it
                // is not cleared here.
                purchaseState.items.addAll(featureList);
                purchasePage.showThisPage();
                // The shown flag makes the event fire only on the first switch to shown.
                if (!purchaseState.shown) {
                    purchaseState.shown = true;
                    purchaseState.pageContext.dispatchEvent(Event.EventPresets.SCALE);
                }
            } else if (unlocked) {
                new ResultPageContext(pageContext.pageManager, pageContext.prjFileModel).showThisPage();
            } else {
                ExportUsageTracker exportUsageTracker = pageContext.layerManager.exportUsageTracker;
                if (!exportUsageTracker.shown) {
                    // The callback is cleared before the layer is marked shown and the event is
                    // dispatched; a tracker that is already shown is left untouched.
                    exportUsageTracker.callback = null;
                    exportUsageTracker.shown = true;
                    exportUsageTracker.pageContext.dispatchEvent(Event.EventPresets.SCALE);
                }
            }
        } else if (target == binding.ivTitle) {
            // Users with an active camera benefit or a valid vip record get no action from the
            // title, and everyone else is sent to the purchase page.
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                return;
            }
            new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("\u7f16\u8f91\u9875_ReLens")).showThisPage();
        } else {
            // Every view given a listener in the constructor needs a branch above, or its click
            // ends here with an exception.
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Supplies the page context and shared flags that handleClick needs; passing null turns off
     * all button actions again.
     */
    public void setState(MibeTroChecker state) {
        this.state = state;
    }
}

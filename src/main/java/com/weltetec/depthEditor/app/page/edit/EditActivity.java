/*
 * This activity hosts the edit page. It looks up an EditPageContext that the page navigator
 * already holds, binds itself to it, and registers on the body-model downloader's EventBus. Each
 * Event it handles then pushes state into the views. A type 1 event inflates a fresh layout and a
 * type 2 event inflates one only if none exists. After that, every event refreshes the VIP
 * overlay, top menu, bottom menu panels, hint layer and canvas in that order. Lifecycle callbacks
 * and back presses are handed to the context, and onDestroy releases the three static makeup
 * textures.
 */
package com.weltetec.depthEditor.app.page.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.navbar.BasePageActivity;
import app.page.panel.EditMenuHub;
import app.base.PageNavigator;
import billing.PurchaseManager;
import util.MainThread;
import app.toast.ToastUtils;
import app.context.ScreenUtil;
import vip.check.MibeTroChecker;
import app.zalvavo.VipOverlayController;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.StartupTask;
import com.weltetec.depthEditor.app.page.edit.editUILayer.EditUILayer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupBitmapUtils;
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView;
import com.weltetec.depthEditor.app.serviceManager.BodyModelDownloader;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.ActivityEditBinding;
import com.weltetec.depthEditor.databinding.ActivityEditTopMenuBinding;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditActivity extends BasePageActivity {

    /**
     * Set once in onCreate from the page navigator. When no context is registered, the activity
     * finishes before binding or subscribing to anything.
     */
    public EditPageContext pageContext;
    /**
     * Null until the first type 1 or type 2 event inflates a layout. Every type 1 event replaces
     * it with a newly inflated one.
     */
    public ActivityEditBinding binding;  // 主界面视图绑定

    /**
     * Receives the context's purchaseHelper as its trigger on every event, just before it is
     * refreshed against the binding's editUiLayer view.
     */
    public final VipOverlayController uiEventDispatcher = new VipOverlayController();
    public final EditUILayer editUILayer = new EditUILayer(this);

    /* ------------------------------ 页面生命周期 ------------------------------ */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookup is by class, so the activity only works if the navigator registered an
        // EditPageContext before starting it.
        this.pageContext = PageNavigator.Holder.instance.findPage(EditPageContext.class);
        if (pageContext == null) {
            // The return is needed: the binding, texture check and bus registration below all
            // dereference pageContext.
            finish();
            return;
        }

        // The context is bound before the activity subscribes to the bus, so it already holds this
        // activity by the time any Event reaches onReceiveEvent.
        pageContext.bindActivity(this, savedInstanceState);
        // The textures are static and onDestroy nulls them, so they can be missing on first launch
        // or after an earlier edit page was destroyed. A single missing one is enough to queue
        // StartupTask(4) through MainThread.post.
        if (MakeupBitmapUtils.textureA == null || MakeupBitmapUtils.textureB == null || MakeupBitmapUtils.textureC == null) {
            MainThread.post(new StartupTask(4));
        }
        EventBus eventBus = BodyModelDownloader.INSTANCE.getEventBus();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each texture is recycled and then nulled, which frees its pixel memory. The null also
        // makes the next onCreate see it as missing and queue a reload, instead of using a
        // recycled bitmap.
        if (MakeupBitmapUtils.textureA != null) {
            MakeupBitmapUtils.textureA.recycle();
        }
        MakeupBitmapUtils.textureA = null;
        if (MakeupBitmapUtils.textureC != null) {
            MakeupBitmapUtils.textureC.recycle();
        }
        MakeupBitmapUtils.textureC = null;
        if (MakeupBitmapUtils.textureB != null) {
            MakeupBitmapUtils.textureB.recycle();
        }
        MakeupBitmapUtils.textureB = null;
        // Unregistering stops the bus from delivering events to a destroyed activity and from
        // keeping it reachable.
        BodyModelDownloader.INSTANCE.getEventBus().unregister(this);
    }

    /**
     * Delivered on the main thread, so showing a toast directly is allowed. The only effect is
     * that toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBodyModelDownload(BodyModelDownloader.BodyModelReadyEvent event) {
        ToastUtils.show(R.string.toast_depth_updated);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class; nothing here acts on request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        // For type 1 the layout is always inflated again. For type 2 it is inflated only when
        // binding is still null, and any other type reuses the current binding. Everything after
        // this block reads binding, so a layout must already exist.
        if (event.type == 1) {
            binding = ActivityEditBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // View.post queues the call, so onPageViewCreated runs only after this method has
            // finished giving state to every view below.
            binding.getRoot().post(() -> {
                pageContext.onPageViewCreated();
            });
        } else if (event.type == 2 && this.binding == null) { // 布局尚未创建时补建
            binding = ActivityEditBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.getRoot().post(() -> {
                // Posted for the same reason as the type 1 callback: the refresh runs after the
                // state push below has completed.
                pageContext.requestProcessRefresh();
            });
        }

        uiEventDispatcher.setTrigger(pageContext.purchaseHelper);
        uiEventDispatcher.refresh(event, binding.editUiLayer);

        /* ----------------------- 顶部菜单 --------------------- */
        binding.topMenu.setState(pageContext.frameManager);
        // The top menu takes the frame manager as its state on each event. Its height is then
        // either set to 50 dp with its children configured, or set to 0 so that it collapses while
        // staying in the layout.
        TopMenuView topMenu = binding.topMenu;
        // The branch depends on state.hasPaidEdits(). When it returns false, none of the child
        // visibilities below are touched.
        if (topMenu.state.hasPaidEdits()) {
            ViewGroup.LayoutParams layoutParams = topMenu.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(50.0F);
            topMenu.setLayoutParams(layoutParams);
            ActivityEditTopMenuBinding menuBinding = topMenu.binding;
            // Demo mode shows only the demo bar. The normal bar is made INVISIBLE, not GONE, so it
            // keeps its space.
            if (pageContext.isDemo) {
                menuBinding.rlDemoTopMenu.setVisibility(View.VISIBLE);
                menuBinding.rlTopBar.setVisibility(View.INVISIBLE);
            } else {
                menuBinding.rlDemoTopMenu.setVisibility(View.INVISIBLE);
                menuBinding.rlTopBar.setVisibility(View.VISIBLE);
                // The common panel and the "before" label depend on the same flag, so exactly one
                // of them is visible: the label while the original image is shown, the panel
                // otherwise.
                boolean showingOriginal = topMenu.state.pageContext.renderModel.isDisplayOrigImage();
                menuBinding.rlCommonPanel.setVisibility(!showingOriginal ? View.VISIBLE : View.GONE);
                menuBinding.tvTopBefore.setVisibility(showingOriginal ? View.VISIBLE : View.GONE);
                // The debug entry follows the global PageNavigator.isDebug flag and nothing else.
                menuBinding.tvDebug.setVisibility(PageNavigator.isDebug ? View.VISIBLE : View.GONE);
                MibeTroChecker topMenuState = topMenu.state;
                // The export VIP badge appears only outside the unlocked build, and only when the
                // state reports VIP content.
                menuBinding.ivIconExportVip.setVisibility(
                        topMenuState.vipEnabled || !topMenuState.usesProContent() ? View.GONE : View.VISIBLE);
                // The tutorial icon is the inverse of vipEnabled: it is shown only when vipEnabled
                // is false.
                menuBinding.ivTutorial.setVisibility(!topMenuState.vipEnabled ? View.VISIBLE : View.GONE);

                // 用户未点击过快速引导按钮时显示
                int quickStartVisibility = View.GONE;
                // The quick-start button shows only outside the unlocked build, and only until the
                // stored click flag is true. A missing key counts as false.
                if (!topMenuState.vipEnabled) {
                    // The MMKV store is opened lazily on first use and cached in the state's
                    // field, so later events reuse the same instance.
                    if (topMenuState.galnoDex == null) {
                        topMenuState.galnoDex = MMKV.mmkvWithID("SP_NAME_EDIT_PAGE_TOP_MENU");
                    }
                    if (!topMenuState.galnoDex.getBoolean("SP_KEY_HAS_USER_CLICK_QUICK_GUIDE_BTN", false)) {
                        quickStartVisibility = View.VISIBLE;
                    }
                }
                menuBinding.btnQuickStart.setVisibility(quickStartVisibility);

                // Counts as VIP in demo mode or when the "vip" product is purchased.
                boolean vip = pageContext.isDemo || PurchaseManager.Holder.INSTANCE.isPurchased("vip");
                // ivTitle is visible only when both the VIP check and the camera benefit are
                // false. ivTitleVip uses the negation of that condition, so exactly one of the two
                // titles shows.
                menuBinding.ivTitle.setVisibility(
                        !vip && !NewUserBenefitManager.isCameraBenefitActive() ? View.VISIBLE : View.GONE);
                menuBinding.ivTitleVip.setVisibility(pageContext.isDemo
                        || PurchaseManager.Holder.INSTANCE.isPurchased("vip")
                        || NewUserBenefitManager.isCameraBenefitActive() ? View.VISIBLE : View.GONE);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = topMenu.getLayoutParams();
            // A height of 0 hides the bar but keeps the view in the layout, so it can grow back on
            // a later event.
            layoutParams.height = 0;
            topMenu.setLayoutParams(layoutParams);
        }

        /* ----------------------- 底部菜单 --------------------- */
        binding.bottomMenuContainer.setState(pageContext.serviceManager);
        // The bottom container takes the service manager as its state. If its menuState is null,
        // its visibility and panels are left as they were, but it is still brought to front below.
        BottomMenuContainer bottomMenu = binding.bottomMenuContainer;
        EditMenuHub menuState = bottomMenu.menuState;
        if (menuState != null) {
            // The menu shows when the hub says it is always visible or the page is not full
            // screen. Otherwise it becomes INVISIBLE and keeps its space.
            if (menuState.isAlwaysVisible() || !menuState.pageContext.isFullScreen) {
                bottomMenu.setVisibility(View.VISIBLE);

                // 一级菜单
                bottomMenu.curveMenuModel.page = menuState.colorModule;
                // Every panel below follows the same pattern: its page is set from a menuState
                // field, then updatePanel receives the event and the layer for its menu level. The
                // pairs are fixed here and do not follow matching names (curveMenuModel gets
                // colorModule), so change a pair only after checking both fields.
                bottomMenu.curveMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.hslMenuModel.page = menuState.curveModule;
                bottomMenu.hslMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.colorMenuModel.page = menuState.cropModule;
                bottomMenu.colorMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.lutMenuModel.page = menuState.filterModule;
                bottomMenu.lutMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.vignetteMenuModel.page = menuState.lutModule;
                bottomMenu.vignetteMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.effectMenuModel.page = menuState.overlayModule;
                bottomMenu.effectMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.apertureMenuModel.page = menuState.sharpenModule;
                bottomMenu.apertureMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.grainMenuModel.page = menuState.vignetteModule;
                bottomMenu.grainMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.blurMenuModel.page = menuState.presetModule;
                bottomMenu.blurMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);
                bottomMenu.presetMenuModel.page = menuState.presetPanelController;
                bottomMenu.presetMenuModel.updatePanel(event, bottomMenu.firstLevelLayer);

                // 主菜单
                // The main menu bar goes in the fifth layer, the one layer no other menu uses.
                bottomMenu.gradeMenuModel.page = menuState.toneCurveModule;
                bottomMenu.gradeMenuModel.updatePanel(event, bottomMenu.fifthLevelLayer);

                // 二级菜单
                bottomMenu.portraitMenuA.page = menuState.prismParam;
                // Second-level panels all share secondLevelLayer. Each one gets its own page from
                // the hub before it is updated.
                bottomMenu.portraitMenuA.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuB.page = menuState.starburst1Preset;
                bottomMenu.portraitMenuB.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuC.page = menuState.tuneGlowLensHandler;
                bottomMenu.portraitMenuC.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuD.page = menuState.zoomBlurLensHandler;
                bottomMenu.portraitMenuD.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuE.page = menuState.starburst2Preset;
                bottomMenu.portraitMenuE.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.dalnoZaMenu.page = menuState.dalnoZaPanel;
                bottomMenu.dalnoZaMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.lensBlendsMenu.page = menuState.flareMenuPage;
                bottomMenu.lensBlendsMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneMenuA.page = menuState.lightTunePage;
                bottomMenu.tuneMenuA.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.vignetteMenu.page = menuState.colorTunePage;
                bottomMenu.vignetteMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.lowReduceMenu.page = menuState.whiteBalancePage;
                bottomMenu.lowReduceMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.gradeHubMenu.page = menuState.flashTuneMenu;
                bottomMenu.gradeHubMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.glassDenoiseMenu.page = menuState.denoiseMenuState;
                bottomMenu.glassDenoiseMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneHSLModel.page = menuState.tuneHslPage;
                bottomMenu.tuneHSLModel.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.curveEditMenu.page = menuState.curveEditTab;
                bottomMenu.curveEditMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneMenuC.page = menuState.grainTunePage;
                bottomMenu.tuneMenuC.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneMenuD.page = menuState.vignetteTunePage;
                bottomMenu.tuneMenuD.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneMenuE.page = menuState.glowTuneMenu;
                bottomMenu.tuneMenuE.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneMenuF.page = menuState.motionBlurMenu;
                bottomMenu.tuneMenuF.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneMenuG.page = menuState.dispersionTunePage;
                bottomMenu.tuneMenuG.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.sliderMenu.page = menuState.tuneFilterPage;
                bottomMenu.sliderMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneMenuB.page = menuState.tuneDetailPage;
                bottomMenu.tuneMenuB.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.colorPickerMenu.page = menuState.drateTecPanel;
                bottomMenu.colorPickerMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneHdrMenu.page = menuState.tuneHdrPageContext;
                bottomMenu.tuneHdrMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.sphereMaskMenu.page = menuState.prinoNexPresenter;
                bottomMenu.sphereMaskMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.effectSubmenu.page = menuState.overlayTunePage;
                bottomMenu.effectSubmenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitShapeMenu.page = menuState.faceSelectModel;
                bottomMenu.portraitShapeMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitSkinMenu.page = menuState.faceBeautyMenu;
                bottomMenu.portraitSkinMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.norbeVoMenu.page = menuState.norbeVoState;
                bottomMenu.norbeVoMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.touchUpMenu.page = menuState.beautyTouchUpState;
                bottomMenu.touchUpMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitPresetMenu.page = menuState.portraitPresetEditor;
                bottomMenu.portraitPresetMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.bodyMenu.page = menuState.bodyEditState;
                bottomMenu.bodyMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.reshapeMenu.page = menuState.brariMexState;
                bottomMenu.reshapeMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.makeupPenMenu.page = menuState.makeupPenPanel;
                bottomMenu.makeupPenMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.makeupMenu.page = menuState.makeupMenuPage;
                bottomMenu.makeupMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.manualBeautyMenu.page = menuState.manualBeautyPage;
                bottomMenu.manualBeautyMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.skinColorMenu.page = menuState.skinColorEditor;
                bottomMenu.skinColorMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.oneClickPresetMenu.page = menuState.oneClickPresetController;
                bottomMenu.oneClickPresetMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneHDMenu.page = menuState.tuneHDPage;
                bottomMenu.tuneHDMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.selneTroMenu.page = menuState.selneTroPage;
                bottomMenu.selneTroMenu.updatePanel(event, bottomMenu.secondLevelLayer);

                // 三级菜单
                bottomMenu.lensRenameMenu.page = menuState.lensRenameState;
                // Third-level panels go into thirdLevelLayer, which is separate from the
                // second-level layer.
                bottomMenu.lensRenameMenu.updatePanel(event, bottomMenu.thirdLevelLayer);
                bottomMenu.lensModifyMenu.page = menuState.calvaVoTabPresenter;
                bottomMenu.lensModifyMenu.updatePanel(event, bottomMenu.thirdLevelLayer);
                bottomMenu.hsvInputMenuC.page = menuState.penColorController;
                bottomMenu.hsvInputMenuC.updatePanel(event, bottomMenu.thirdLevelLayer);
                bottomMenu.hsvInputMenuB.page = menuState.wallColorController;
                bottomMenu.hsvInputMenuB.updatePanel(event, bottomMenu.thirdLevelLayer);
                bottomMenu.hsvInputMenuA.page = menuState.colorController;
                bottomMenu.hsvInputMenuA.updatePanel(event, bottomMenu.thirdLevelLayer);
                bottomMenu.cyneVelMenu.page = menuState.cyneVelState;
                bottomMenu.cyneVelMenu.updatePanel(event, bottomMenu.thirdLevelLayer);
                bottomMenu.frameSubmenu.page = menuState.frameEditState;
                bottomMenu.frameSubmenu.updatePanel(event, bottomMenu.thirdLevelLayer);
                // The makeup ruler menu is a view holder, not a panel: it takes the makeup state and
                // inflates or removes its binding from that state's visibility.
                bottomMenu.makeupBindingHolder.state = menuState.makeupState;
                bottomMenu.makeupBindingHolder.dispatchState(event, bottomMenu.thirdLevelLayer);

                // 四级菜单
                bottomMenu.hsvPickerMenuA.page = menuState.colorSetting;
                // Only the two HSV pickers use fourthLevelLayer.
                bottomMenu.hsvPickerMenuA.updatePanel(event, bottomMenu.fourthLevelLayer);
                bottomMenu.hsvPickerMenuB.page = menuState.wallSetting;
                bottomMenu.hsvPickerMenuB.updatePanel(event, bottomMenu.fourthLevelLayer);

                // 其余二级菜单
                bottomMenu.portraitMenuF.page = menuState.bulgeLensHandler;
                // These are further second-level panels. They are updated after the third and
                // fourth levels but still go into secondLevelLayer.
                bottomMenu.portraitMenuF.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuG.page = menuState.glassBlurParam;
                bottomMenu.portraitMenuG.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuH.page = menuState.focusRotateBlurParam;
                bottomMenu.portraitMenuH.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.channelBlurMenu.page = menuState.channelBlurLensHandler;
                bottomMenu.channelBlurMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.radialBlurMenu.page = menuState.radialBlurMenu;
                bottomMenu.radialBlurMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuI.page = menuState.motionBlurParam;
                bottomMenu.portraitMenuI.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuJ.page = menuState.customLensMenu;
                bottomMenu.portraitMenuJ.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitMenuK.page = menuState.softFocusGlowParam;
                bottomMenu.portraitMenuK.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.maskEditMenu.page = menuState.maskEditTab;
                bottomMenu.maskEditMenu.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.hsvPickerMenuC.page = menuState.colorPickerModel;
                bottomMenu.hsvPickerMenuC.updatePanel(event, bottomMenu.secondLevelLayer);
                bottomMenu.magicWandMenu.page = menuState.maskEditState;
                bottomMenu.magicWandMenu.updatePanel(event, bottomMenu.secondLevelLayer);
            } else {
                // INVISIBLE rather than GONE, so the rest of the layout keeps its position when
                // the full-screen page hides the menu.
                bottomMenu.setVisibility(View.INVISIBLE);
            }
        }
        // bringToFront moves the container to the end of its parent's child list, so it draws
        // above its siblings. This also applies to a layout that was just inflated.
        binding.bottomMenuContainer.bringToFront();

        /* ----------------------- 提示层与画布 --------------------- */
        binding.zenteRioUiLayer.setState(pageContext.layerManager);
        // The hint layer and then the canvas each take their context object before handling the
        // event. They run last, after both menus are updated.
        binding.zenteRioUiLayer.onEvent(event);
        binding.canvasAreaView.setState(pageContext.canvasArea);
        binding.canvasAreaView.onEvent(event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume is forwarded. This assumes pageContext is set, which holds whenever
        // onCreate did not finish early.
        pageContext.onResumePage();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hiding is tied to onStop rather than onPause, so the context is told only once the page
        // is no longer visible.
        pageContext.onHidePage();
    }

    @Override
    public final void onBackPressed() {
        // The base back handling is not called, so a back press never finishes the activity by
        // itself; the context decides what happens.
        pageContext.onBackPressed();
    }

}

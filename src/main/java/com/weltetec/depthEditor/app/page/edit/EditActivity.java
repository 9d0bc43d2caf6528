package com.weltetec.depthEditor.app.page.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.navbar.BasePageActivity;
import bottommenu.BottomMenuState;
import app.base.PageNavigator;
import purchase.PurchaseManager;
import app.thread.MainThread;
import app.toast.ToastUtils;
import app.context.ScreenUtil;
import vip.check.MibeTroChecker;
import app.zalvavo.VipOverlayController;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.StartupTask;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupBitmapUtils;
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView;
import com.weltetec.depthEditor.app.serviceManager.BodyModelDownloader;
import com.weltetec.depthEditor.databinding.ActivityEditBinding;
import com.weltetec.depthEditor.databinding.ActivityEditTopMenuBinding;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the edit page. Its state lives in pageContext, and onReceiveEvent rebuilds the top menu,
 * bottom menus, overlay and canvas from that state on every event.
 */
public class EditActivity extends BasePageActivity {

    public EditPageContext pageContext;
    public ActivityEditBinding binding;  // 主界面视图绑定

    public final VipOverlayController uiEventDispatcher = new VipOverlayController();

    /* ------------------------------ 页面生命周期 ------------------------------ */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a page context the activity closes at once and never registers on the event bus.
        this.pageContext = PageNavigator.Holder.instance.findPage(EditPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }

        pageContext.bindActivity(this, savedInstanceState);
        // The three makeup textures are static and are released in onDestroy. If any of them is
        // missing, reopening the page queues StartupTask(4) on the main thread.
        if (MakeupBitmapUtils.textureA == null || MakeupBitmapUtils.textureB == null || MakeupBitmapUtils.textureC == null) {
            MainThread.post(new StartupTask(4));
        }
        EventBus eventBus = BodyModelDownloader.eventBus;
        // Registration is guarded so a repeated onCreate does not register twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * The static textures are recycled and then set to null. The null check in onCreate then sees
     * them as gone, so a recycled bitmap is never reused.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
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
        BodyModelDownloader.eventBus.unregister(this);
    }

    /**
     * This runs on the main thread because it shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBodyModelDownload(BodyModelDownloader.BodyModelReadyEvent event) {
        ToastUtils.show(R.string.toast_depth_updated);
    }

    /**
     * Only forwards to super. No request code is handled here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every path after the two inflate branches reads binding. So an event of type 1, or of type
     * 2, must arrive before any other type.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (event.type == 1) {
            // Type 1 always inflates a fresh layout and replaces the content view, even if one
            // already exists. Type 2 inflates only when none exists yet.
            binding = ActivityEditBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // The posted callback runs only after this handler returns. By then the menus, overlay
            // and canvas below have been given their states.
            binding.getRoot().post(() -> {
                pageContext.onPageViewCreated();
            });
        } else if (event.type == 2 && this.binding == null) { // 布局尚未创建时补建
            binding = ActivityEditBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.getRoot().post(() -> {
                pageContext.requestProcessRefresh();
            });
        }

        // The trigger is copied on every event, so the dispatcher always uses the context's
        // current vipTrigger.
        uiEventDispatcher.trigger = pageContext.purchaseHelper;
        uiEventDispatcher.dispatch(event, binding.editUiLayer);

        /* ----------------------- 顶部菜单 --------------------- */
        binding.topMenu.setState(pageContext.frameManager);
        TopMenuView topMenu = binding.topMenu;
        // A hidden top menu is collapsed to height 0 instead of GONE. A visible one is fixed at
        // 50dp, so the layout around it keeps a stable height.
        if (topMenu.state.isVisible()) {
            ViewGroup.LayoutParams layoutParams = topMenu.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(50.0F);
            topMenu.setLayoutParams(layoutParams);
            ActivityEditTopMenuBinding menuBinding = topMenu.binding;
            // In demo mode the normal bar is INVISIBLE, so it keeps its space, and the demo bar
            // covers it.
            if (pageContext.isDemo) {
                menuBinding.rlDemoTopMenu.setVisibility(View.VISIBLE);
                menuBinding.rlTopBar.setVisibility(View.INVISIBLE);
            } else {
                menuBinding.rlDemoTopMenu.setVisibility(View.INVISIBLE);
                menuBinding.rlTopBar.setVisibility(View.VISIBLE);
                // Exactly one is visible: the common panel while editing, or the "before" label
                // while the original is shown.
                boolean showingOriginal = topMenu.state.pageContext.canvasAreaState.previewState.showingOriginal;
                menuBinding.rlCommonPanel.setVisibility(!showingOriginal ? View.VISIBLE : View.GONE);
                menuBinding.tvTopBefore.setVisibility(showingOriginal ? View.VISIBLE : View.GONE);
                menuBinding.tvDebug.setVisibility(PageNavigator.isDebug ? View.VISIBLE : View.GONE);
                MibeTroChecker topMenuState = topMenu.state;
                // The export VIP badge appears only outside tutorial mode, and only when the state
                // reports VIP content.
                menuBinding.ivIconExportVip.setVisibility(
                        topMenuState.tutorialMode || !topMenuState.usesProContent() ? View.GONE : View.VISIBLE);
                menuBinding.ivTutorial.setVisibility(!topMenuState.tutorialMode ? View.VISIBLE : View.GONE);

                // 用户未点击过快速引导按钮时显示
                int quickStartVisibility = View.GONE;
                // The quick-start button shows only outside tutorial mode, and only until the
                // stored click flag is true. A missing key counts as false.
                if (!topMenuState.tutorialMode) {
                    if (topMenuState.galnoDex == null) {
                        // The preference store is opened once and cached on the state for later
                        // events.
                        topMenuState.galnoDex = MMKV.mmkvWithID("SP_NAME_EDIT_PAGE_TOP_MENU");
                    }
                    if (!topMenuState.galnoDex.getBoolean("SP_KEY_HAS_USER_CLICK_QUICK_GUIDE_BTN", false)) {
                        quickStartVisibility = View.VISIBLE;
                    }
                }
                menuBinding.btnQuickStart.setVisibility(quickStartVisibility);

                // Demo mode counts as VIP here.
                boolean vip = pageContext.isDemo || PurchaseManager.Holder.INSTANCE.isPurchased("vip");
                // This icon and ivTitleVip use opposite forms of the same three checks. Exactly
                // one of them is visible.
                menuBinding.ivTitle.setVisibility(
                        !vip && !MibeTroChecker.Holder.INSTANCE.isVip() ? View.VISIBLE : View.GONE);
                menuBinding.ivTitleVip.setVisibility(pageContext.isDemo
                        || PurchaseManager.Holder.INSTANCE.isPurchased("vip")
                        || MibeTroChecker.Holder.INSTANCE.isVip() ? View.VISIBLE : View.GONE);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = topMenu.getLayoutParams();
            layoutParams.height = 0;
            topMenu.setLayoutParams(layoutParams);
        }

        /* ----------------------- 底部菜单 --------------------- */
        binding.bottomMenuContainer.setState(pageContext.serviceManager);
        BottomMenuContainer bottomMenu = binding.bottomMenuContainer;
        BottomMenuState menuState = bottomMenu.state;
        // A null menu state leaves the bottom menu untouched, including its visibility.
        if (menuState != null) {
            // The menu shows when it is marked always visible or when the canvas is not full
            // screen. Otherwise it becomes INVISIBLE and no manager gets this event.
            if (menuState.isAlwaysVisible() || !menuState.pageContext.canvasAreaState.getRenderState().isFullScreen()) {
                bottomMenu.setVisibility(View.VISIBLE);

                // 一级菜单
                bottomMenu.apertureManager.state = menuState.apertureState;
                bottomMenu.apertureManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.depthModeManager.state = menuState.depthModeState;
                bottomMenu.depthModeManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.depthRangeManager.state = menuState.depthRangeState;
                bottomMenu.depthRangeManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.lensManager.state = menuState.lensState;
                bottomMenu.lensManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.tuneManager.state = menuState.tuneState;
                bottomMenu.tuneManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.portraitManager.state = menuState.portraitState;
                bottomMenu.portraitManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.retouchManager.state = menuState.retouchState;
                bottomMenu.retouchManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.frameManager.state = menuState.frameState;
                bottomMenu.frameManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.effectManager.state = menuState.effectState;
                bottomMenu.effectManager.onEvent(event, bottomMenu.firstLevelLayer);
                bottomMenu.presetManager.state = menuState.presetState;
                bottomMenu.presetManager.onEvent(event, bottomMenu.firstLevelLayer);

                // 主菜单
                bottomMenu.mainMenuManager.state = menuState.mainMenuState;
                bottomMenu.mainMenuManager.onEvent(event, bottomMenu.mainMenuContainer);

                // 二级菜单
                bottomMenu.prismManager.state = menuState.prismState;
                bottomMenu.prismManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.starFilterManager.state = menuState.starFilterState;
                bottomMenu.starFilterManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.glowLensManager.state = menuState.glowLensState;
                bottomMenu.glowLensManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.zoomBlurManager.state = menuState.zoomBlurState;
                bottomMenu.zoomBlurManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.starburstManager.state = menuState.starburstState;
                bottomMenu.starburstManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.dalnoZaManager.state = menuState.dalnoZaState;
                bottomMenu.dalnoZaManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.lightManager.state = menuState.lightState;
                bottomMenu.lightManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.colorManager.state = menuState.colorState;
                bottomMenu.colorManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.whiteBalanceManager.state = menuState.whiteBalanceState;
                bottomMenu.whiteBalanceManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.flashManager.state = menuState.flashState;
                bottomMenu.flashManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.denoiseManager.state = menuState.denoiseState;
                bottomMenu.denoiseManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneHslManager.state = menuState.tuneHslState;
                bottomMenu.tuneHslManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.curveManager.state = menuState.curveState;
                bottomMenu.curveManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.grainManager.state = menuState.grainState;
                bottomMenu.grainManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.vignetteManager.state = menuState.vignetteState;
                bottomMenu.vignetteManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.glowManager.state = menuState.glowState;
                bottomMenu.glowManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.dispersionManager.state = menuState.dispersionState;
                bottomMenu.dispersionManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.filterManager.state = menuState.filterState;
                bottomMenu.filterManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.detailManager.state = menuState.detailState;
                bottomMenu.detailManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.drateTecManager.state = menuState.drateTecState;
                bottomMenu.drateTecManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.hdrManager.state = menuState.hdrState;
                bottomMenu.hdrManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.prinoNexManager.state = menuState.prinoNexState;
                bottomMenu.prinoNexManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.solvoVexManager.state = menuState.solvoVexState;
                bottomMenu.solvoVexManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.sharpenManager.state = menuState.sharpenState;
                bottomMenu.sharpenManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.textureManager.state = menuState.textureState;
                bottomMenu.textureManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.faceSelectManager.state = menuState.faceSelectState;
                bottomMenu.faceSelectManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.faceBeautyManager.state = menuState.faceBeautyState;
                bottomMenu.faceBeautyManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.slimManager.state = menuState.slimState;
                bottomMenu.slimManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.touchUpManager.state = menuState.touchUpState;
                bottomMenu.touchUpManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.portraitPresetManager.state = menuState.portraitPresetState;
                bottomMenu.portraitPresetManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.bodyManager.state = menuState.bodyState;
                bottomMenu.bodyManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.reshapeManager.state = menuState.reshapeState;
                bottomMenu.reshapeManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.makeupPenManager.state = menuState.makeupPenState;
                bottomMenu.makeupPenManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.makeupManager.state = menuState.makeupState;
                bottomMenu.makeupManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.manualBeautyManager.state = menuState.manualBeautyState;
                bottomMenu.manualBeautyManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.skinColorManager.state = menuState.skinColorState;
                bottomMenu.skinColorManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.oneClickPresetManager.state = menuState.oneClickPresetState;
                bottomMenu.oneClickPresetManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.tuneHdManager.state = menuState.tuneHdState;
                bottomMenu.tuneHdManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.depthBrushManager.state = menuState.depthBrushState;
                bottomMenu.depthBrushManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.selneTroManager.state = menuState.selneTroState;
                bottomMenu.selneTroManager.onEvent(event, bottomMenu.secondLevelLayer);

                // 三级菜单
                bottomMenu.lensRenameManager.state = menuState.lensRenameState;
                bottomMenu.lensRenameManager.onEvent(event, bottomMenu.thirdLevelLayer);
                bottomMenu.calvaVoTabManager.state = menuState.calvaVoTabState;
                bottomMenu.calvaVoTabManager.onEvent(event, bottomMenu.thirdLevelLayer);
                bottomMenu.penColorManager.state = menuState.penColorState;
                bottomMenu.penColorManager.onEvent(event, bottomMenu.thirdLevelLayer);
                bottomMenu.wallColorManager.state = menuState.wallColorState;
                bottomMenu.wallColorManager.onEvent(event, bottomMenu.thirdLevelLayer);
                bottomMenu.frameColorManager.state = menuState.frameColorState;
                bottomMenu.frameColorManager.onEvent(event, bottomMenu.thirdLevelLayer);
                bottomMenu.cyneVelManager.state = menuState.cyneVelState;
                bottomMenu.cyneVelManager.onEvent(event, bottomMenu.thirdLevelLayer);
                // This manager takes its state through setState, not through a field.
                bottomMenu.frameEditManager.setState(menuState.frameEditState);
                bottomMenu.frameEditManager.onEvent(event, bottomMenu.thirdLevelLayer);

                // 四级菜单
                bottomMenu.colorSettingManager.state = menuState.colorSettingState;
                bottomMenu.colorSettingManager.onEvent(event, bottomMenu.fourthLevelLayer);
                bottomMenu.wallSettingManager.state = menuState.wallSettingState;
                bottomMenu.wallSettingManager.onEvent(event, bottomMenu.fourthLevelLayer);
                bottomMenu.editModeManager.state = menuState.editModeState;
                bottomMenu.editModeManager.onEvent(event, bottomMenu.fourthLevelLayer);

                // 其余二级菜单
                bottomMenu.bulgeManager.state = menuState.bulgeState;
                bottomMenu.bulgeManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.glassBlurManager.state = menuState.glassBlurState;
                bottomMenu.glassBlurManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.rotateBlurManager.state = menuState.rotateBlurState;
                bottomMenu.rotateBlurManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.channelBlurManager.state = menuState.channelBlurState;
                bottomMenu.channelBlurManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.radialBlurManager.state = menuState.radialBlurState;
                bottomMenu.radialBlurManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.motionBlurManager.state = menuState.motionBlurState;
                bottomMenu.motionBlurManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.customLensManager.state = menuState.customLensState;
                bottomMenu.customLensManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.softGlowManager.state = menuState.softGlowState;
                bottomMenu.softGlowManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.localAdjustManager.state = menuState.localAdjustState;
                bottomMenu.localAdjustManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.colorPickerManager.state = menuState.colorPickerState;
                bottomMenu.colorPickerManager.onEvent(event, bottomMenu.secondLevelLayer);
                bottomMenu.maskEditManager.state = menuState.maskEditState;
                bottomMenu.maskEditManager.onEvent(event, bottomMenu.secondLevelLayer);
            } else {
                bottomMenu.setVisibility(View.INVISIBLE);
            }
        }
        // This runs on every event, whatever the menu state. It keeps the bottom menu in front of
        // the other root children.
        binding.bottomMenuContainer.bringToFront();

        /* ----------------------- 提示层与画布 --------------------- */
        binding.zenteRioUiLayer.setState(pageContext.zenteRioState);
        binding.zenteRioUiLayer.onEvent(event);
        binding.canvasAreaView.setState(pageContext.canvasAreaState);
        binding.canvasAreaView.onEvent(event);
    }

    @Override
    public final void onResume() {
        // super runs first, then the page context is notified.
        super.onResume();
        pageContext.onResumePage();
    }

    @Override
    public final void onStop() {
        // super runs first, then the page context is notified.
        super.onStop();
        pageContext.onHidePage();
    }

    /**
     * super is not called. All back handling, including closing the page, is left to pageContext.
     */
    @Override
    public final void onBackPressed() {
        pageContext.onBackPressed();
    }

}

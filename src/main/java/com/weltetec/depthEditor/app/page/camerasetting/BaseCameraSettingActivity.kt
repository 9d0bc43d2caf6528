/*
 * Drives the camera settings screen. The activity finds its CameraSettingPageContext, builds the
 * view on a type 1 event, and then redraws every row and overlay panel from the shared settings
 * stores whenever the page context sends an event. onReceiveEvent is the render pass. It reads
 * CameraSettingManager, SpHelper, CameraSettings and WatermarkPrefs. For each panel holder it
 * copies the matching state from pageContext and then either inflates the panel into the root once
 * or removes it. Clicks go to onSettingClick, which changes a setting or a panel flag and usually
 * asks the page context for another event so the next pass shows the change. Permission requests
 * raised there come back through onRequestPermissionsResult under code 110 for location and code
 * 120 for audio.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import app.camera.click.ViewClickHandler
import app.soundeffect.SoundEffectAdapter
import app.ads.SplashLauncher
import cameraSettings.AdvancedSettingsClickHandler
import analytics2.Analytics
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.AppContextHolder
import app.navbar.BasePageActivity
import billing.BillingManager
import app.dispatch6.DispatchRunnable3
import app.dispatch6.RouterCallback
import app.camera.guide.CameraGuideController
import app.listener.ActionClickListener
import app.listener.ClickRouter
import app.listener3.ClickListener as OptionClickListener
import app.listener3.SwitchClickListener
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher as PageClickListener
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener as PortraitClickDispatcher
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateView
import com.weltetec.depthEditor.app.page.startPage.StartPagePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import purchase.VipManager
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAdvancedSettingViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePreserveSettingViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSaveSettingViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSoundEffectSettingViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkSettingViewBinding
import com.weltetec.depthEditor.databinding.PageCameraSettingPerUsageInstructionDialogViewBinding
import com.weltetec.depthEditor.databinding.PageCameraSettingSelbeNorDialogBinding
import com.weltetec.depthEditor.databinding.PageCameraSettingViewBinding
import app.context.AppInfo
import app.context.ThreadUtil
import app.dialog.ContactUsDialog
import app.depth.mibetro.ClickDispatcher
import app.depth.mibetro.ViewActionClickListener
import guide2.GuideController
import geometry2.GeometryUtils
import app.ui.click.ClickDispatcher2 as TapHandler
import app.ui.click.ClickHandler as ViewTapHandler
import app.util3.CommonUtils
import util2.KeyValueStore
import app.melmemex.ViewClickListener
import app.listener3.ClickListener as RowClickListener
import app.base.PageNavigator
import permission.PermissionUtil
import permissionrequest.PermissionRequester
import app.prefs.WatermarkPrefs
import app.camera.preserve.PreserveSettingHolder
import selbenor.SelbeNorDialog
import camera.savepath.SavePathClickHandler
import camera.savepath.CameraSaveSettings
import camera.setting.shutter.ShutterStyleOverlay
import app.soundeffect2.BannerAdCallback
import app.soundeffect2.SoundEffectSettingPanel
import app.dalnoza.DalnoZaUtils
import app.storage.CameraSettings
import app.storage.StorageBase
import app.toast.ToastUtils
import app.listeners3.ClickDispatcher as ClickDispatcher2
import app.watermark.holder.WatermarkSettingHolder
import zebra.ZebraOverlay
import java.util.Locale

/**
 * Base for the settings activity. onCreate casts this to CameraSettingActivity, so any subclass
 * used at run time must be that type. Subclasses supply refreshUi and may extend
 * bindClickListeners. The lifecycle callbacks are final, so resume, back and permission results
 * always reach the page context through the code here.
 */
abstract class BaseCameraSettingActivity : BasePageActivity() {
    /**
     * Set once in onCreate from the page navigator. Null means no matching page was registered,
     * and the activity then finishes. Most click paths check it, but onReceiveEvent and
     * refreshStartPage dereference it with !! and assume it is set.
     */
    var pageContext: CameraSettingPageContext? = null
    /**
     * Inflates the main layout on first access only. Every later getBinding call returns the same
     * binding, so views, listeners and panels attached to it persist across render passes.
     */
    val bindingLazy: Lazy<PageCameraSettingViewBinding> = lazy { PageCameraSettingViewBinding.inflate(
        getLayoutInflater()
    ) }

    /**
     * Forces the lazy inflation if it has not happened yet. It can be called before
     * setContentView, but the views only appear on screen after a type 1 event sets the binding
     * root as the content view.
     */
    fun getBinding(): PageCameraSettingViewBinding {
        return bindingLazy.value
    }

    /**
     * Each holder below keeps one overlay panel across render passes. onReceiveEvent reassigns its
     * state from pageContext on every event. It keeps the holder's binding non-null only while the
     * panel is inflated into the root, so the inflate-once checks depend on these objects living
     * as long as the activity.
     */
    val advancedSettingView =
        AdvancedSettingsClickHandler()

    val saveSettingView = SavePathClickHandler()
    val soundEffectView = SoundEffectSettingPanel()
    val watermarkView = WatermarkSettingHolder()
    val preserveSettingView = PreserveSettingHolder()
    val videoFeatureView = GuideController()
    /**
     * Renders the restore-settings confirmation from pageContext.restoreState. Its binding is
     * non-null only while pendingRestore is true.
     */
    val selbeNorView = SelbeNorDialog()
    val bitrateView = VideoBitrateView()
    val cameraQuickStartView = CameraGuideController()
    val zebraView = ZebraOverlay()
    val shutterStyleView = ShutterStyleOverlay()

    /**
     * Redraws UI owned by the subclass. It is called after every onResume, including the case
     * where onCreate already finished the activity for a missing page context. It is also called
     * on type 1 events after the content view is set.
     */
    abstract fun refreshUi()

    /**
     * Looks up the page context before anything else, because every other callback delegates to
     * it. bindActivity receives savedInstanceState so the context can restore itself.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageContext = PageNavigator.Holder.instance.findPage(CameraSettingPageContext::class.java)
        // Without a registered page context there is nothing to render, so the activity closes.
        // The early return keeps bindActivity from running on null.
        if (pageContext == null) {
            finish()
            return
        }
        // The cast throws if the concrete subclass is not CameraSettingActivity.
        pageContext!!.bindActivity(this as CameraSettingActivity, savedInstanceState)
    }

    /**
     * Notifies the page context first and calls refreshUi after it, so the subclass redraw sees
     * any state the context changed on resume.
     */
    final override fun onResume() {
        super.onResume()
        if (pageContext != null) {
            pageContext!!.onResumePage()
        }
        refreshUi()
    }

    /**
     * Render pass, run for each event from the page context. Type 1 events do one-time setup.
     * Everything after that runs on every event and can repeat without harm: rows are set from
     * stored values, and each panel is inflated if its state is active and not yet inflated, or
     * removed if it is inactive and still inflated. Panels are added to the same root in the order
     * they appear here, and that order fixes how they stack.
     */
    override fun onReceiveEvent(event: Event) {
        // Type 1 sets the content view and attaches the row listeners. The rest of this method
        // runs for every event type and reads views through the lazy binding, whether or not this
        // branch has run yet.
        if (event.type == 1) {
            setContentView(getBinding().root)
            bindClickListeners()
            refreshUi()
            pageContext!!
            getBinding().rlZebra.setVisibility(View.VISIBLE)
        }

        // 更新board的UI
        val settingManager = CameraSettingManager.INSTANCE
        // Each toggle row has a Sel view and a Nor view, and exactly one of the pair is visible,
        // chosen by the stored boolean. The mirror and focus rows use INVISIBLE, which keeps the
        // layout space. The later location and live rows use GONE.
        val mirrorFront: Boolean = settingManager.settingModel.useMirrorFront
        getBinding().rlMirrorFrontNor.setVisibility(if (mirrorFront) View.INVISIBLE else View.VISIBLE)
        getBinding().rlMirrorFrontSel.setVisibility(if (mirrorFront) View.VISIBLE else View.INVISIBLE)
        val useFocusSound: Boolean = settingManager.settingModel.useFocusSound
        getBinding().rlEffectFocusSel.setVisibility(if (useFocusSound) View.VISIBLE else View.INVISIBLE)
        getBinding().rlEffectFocusNor.setVisibility(if (useFocusSound) View.INVISIBLE else View.VISIBLE)
        // The location and live rows read values from pageContext, so they are skipped while it is
        // null.
        if (pageContext != null) {
            getBinding().rlLocationSwitchSel.setVisibility(if (pageContext!!.locationSwitchEnabled) View.VISIBLE else View.GONE)
            getBinding().rlLocationSwitchNor.setVisibility(if (pageContext!!.locationSwitchEnabled) View.GONE else View.VISIBLE)
            // The live-sound row shows on only when RECORD_AUDIO is granted and the stored flag is
            // true. If the permission is later revoked, the row shows off even though the flag is
            // still true. The Nor line below repeats the same test with the outcomes swapped.
            getBinding().rlLiveSoundSel.setVisibility(if (PermissionUtil.checkSelfPermission(
                    pageContext!!.getActivity()!! as Context,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED && SpHelper.spStore
                    .getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)
            ) View.VISIBLE else View.GONE
            )
            getBinding().rlLiveSoundNor.setVisibility(if (PermissionUtil.checkSelfPermission(
                    pageContext!!.getActivity()!! as Context,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED && SpHelper.spStore
                    .getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)
            ) View.GONE else View.VISIBLE
            )
            // Saving both live outputs defaults to true while the key has never been written. The
            // click handler reads it with the same default.
            getBinding().rlLiveSaveSel.setVisibility(if (SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)) View.VISIBLE else View.GONE)
            getBinding().rlLiveSaveNor.setVisibility(if (SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)) View.GONE else View.VISIBLE)
            // On devices matched by this check, the whole live-save row and its divider are
            // hidden. This runs after the lines above have already set the row's child views.
            if (CommonUtils.isOppoDevice()) {
                getBinding().rlLiveSave.setVisibility(View.GONE)
                getBinding().vLiveSaveLine.setVisibility(View.GONE)
            }
        }

        // Defaults to on while the key is unwritten. The click handler flips this key, and the
        // next render pass reads it back here.
        val isDSLRAnimationOpen: Boolean =
            SpHelper.spStore.getBoolean("SP_KEY_DSLR_ANIMATION_OPEN", true)
        GeometryUtils.setVisibleOrGone(getBinding().rlDslrAnimationSel, isDSLRAnimationOpen)
        GeometryUtils.setVisibleOrGone(getBinding().rlDslrAnimationNor, !isDSLRAnimationOpen)

        // Defaults to true both when the key is missing and when the preferences object is null.
        // onSettingClick uses the same fallback, so the state shown here and the state it toggles
        // agree.
        val isChangeToPortraitMode = CameraSettings.getPrefs()?.getBoolean("CHANGE_TO_PORTRAIT_MODE_WHEN_SWITCH_LENS", true) ?: true
        GeometryUtils.setVisibleOrGone(getBinding().rlFrontCameraDefaultModeSel, isChangeToPortraitMode)
        GeometryUtils.setVisibleOrGone(getBinding().rlFrontCameraDefaultModeNor, !isChangeToPortraitMode)
        // The label is set only if the stored id equals the name of a sound in the current list.
        // For example, stored "X" with sounds named "X" and "Y" shows "X", while an id not in the
        // list leaves an empty label. The loop stops at the first match.
        val id = settingManager.settingModel.shutterSoundEffectId
        var soundFound = false
        for (sound in settingManager.getShutterSounds()) {
            if (sound.name == id) {
                getBinding().tvShutterSoundName.setText(sound.name)
                soundFound = true
                break
            }
        }
        if (!soundFound) {
            getBinding().tvShutterSoundName.setText("")
        }
        // With auto-save on, the id "w14" gets a string resource label and any other id is shown
        // uppercased, so "w3" becomes "W3". Locale.ROOT keeps that case mapping independent of the
        // device language. With auto-save off, a fixed string resource is shown instead.
        getBinding().tvWatermarkName.setText(
            if (WatermarkPrefs.autoSaveWithWatermark) {
                val watermarkId = WatermarkPrefs.watermarkId
                if ("w14" == watermarkId) getString(2131887759) else watermarkId.uppercase(
                    Locale.ROOT
                )
            } else {
                getString(2131886914)
            }
        )
        if (pageContext != null) {
            // Stored modes 0 to 4 each map to their own label. Any other value falls back to the
            // mode 0 label, and a missing key also reads as 0.
            val bitrateType: Int = VideoBitrateController.bitrateStore
                .getInt("SP_KEY_BITRATE_MODE", 0)
            getBinding().tvBitrateName.setText(
                when (bitrateType) {
                    0 -> getString(2131886413)
                    1 -> getString(2131886417)
                    2 -> getString(2131886418)
                    3 -> getString(2131886415)
                    4 -> getString(2131886416)
                    else -> getString(2131886413)
                }
            )
            // Type 1 shows a single correct-exposure value, for example "1-70". Every other type
            // shows over and under thresholds, so type 2 with 95 and 5 gives "2-95,5".
            // getZebraType is called again inside the string, so the shown type is whatever that
            // second call returns.
            getBinding().tvZebraName.setText(
                if (CameraSettings.getZebraType() == 1) "${CameraSettings.getZebraType()}-${CameraSettings.getZebraCorrectExposure()}"
                else "${CameraSettings.getZebraType()}-${CameraSettings.getZebraOverExposure()},${CameraSettings.getZebraUnderExposure()}"
            )
        }

        // Uses the application instance for the strings. The label depends only on whether the
        // alternate shutter style flag is set.
        getBinding().tvShutterStyle.setText(
            if (!CameraSettings.isUseRelensShutterStyle()) App.instance.getString(2131886916) else App.instance.getString(
                2131886917
            )
        )

        // 初始化控件
        // 高级设置
        advancedSettingView.state = pageContext!!.cameraSettingPresenter
        val advancedRoot = getBinding().root
        // A disabled advanced panel is removed and its binding cleared, so a later enable inflates
        // a fresh one. An enabled panel is inflated once and attached straight to the root (the
        // third inflate argument is true) with its clicks wired. After that, every pass only
        // resets the toggle visuals.
        if (!advancedSettingView.state.enabled) {
            val advancedBinding = advancedSettingView.binding
            if (advancedBinding != null) {
                advancedRoot.removeView(advancedBinding.root)
                advancedSettingView.binding = null
            }
        } else {
            if (advancedSettingView.binding == null) {
                val binding = PageCameraOverlayFeatureAdvancedSettingViewBinding.inflate(
                    LayoutInflater.from(advancedRoot.context), advancedRoot, true
                )
                advancedSettingView.binding = binding
                // Listener objects are created once per inflation. They stay on these views until
                // the panel is removed and inflated again.
                binding.rlAuxiliaryInfo.setOnClickListener(ViewClickListener(advancedSettingView, 9))
                binding.rlLockExposureAndFocus.setOnClickListener(PageClickListener(advancedSettingView, 11))
                binding.ivBack.setOnClickListener(app.listener.ClickHandler(advancedSettingView, 11))
                binding.rlAwbSwitch.setOnClickListener(app.listener.ViewClickDispatcher(advancedSettingView, 14))
            }
            val advancedBinding = advancedSettingView.binding!!
            val settingModel = CameraSettingManager.INSTANCE.settingModel
            val isHideFocusAndExposureLock = settingModel.isHideFocusAndExposureLock
            // The hide flags are inverted for display: a hidden item shows its Nor view, so
            // isHideAuxiliaryInfo true makes rlAuxiliaryInfoNor visible. The white balance pair
            // below is not inverted; true shows Sel.
            advancedBinding.rlLockExposureAndFocusSel.setVisibility(if (isHideFocusAndExposureLock) View.INVISIBLE else View.VISIBLE)
            advancedBinding.rlLockExposureAndFocusNor.setVisibility(if (isHideFocusAndExposureLock) View.VISIBLE else View.INVISIBLE)
            val isHideAuxiliaryInfo = settingModel.isHideAuxiliaryInfo
            advancedBinding.rlAuxiliaryInfoSel.setVisibility(if (isHideAuxiliaryInfo) View.INVISIBLE else View.VISIBLE)
            advancedBinding.rlAuxiliaryInfoNor.setVisibility(if (isHideAuxiliaryInfo) View.VISIBLE else View.INVISIBLE)
            val isUseSystemAwb = settingModel.isUseSystemAwb
            advancedBinding.rlAwbSwitchSel.setVisibility(if (isUseSystemAwb) View.VISIBLE else View.INVISIBLE)
            advancedBinding.rlAwbSwitchNor.setVisibility(if (!isUseSystemAwb) View.VISIBLE else View.INVISIBLE)
            // The white balance group collapses on devices where it is unsupported, whatever the
            // stored isUseSystemAwb value is.
            if (!CameraSettings.isAwbSupported) {
                advancedBinding.llAwbGroup.setVisibility(View.GONE)
            } else {
                advancedBinding.llAwbGroup.setVisibility(View.VISIBLE)
            }
        }

        // 保存设置
        saveSettingView.settings = pageContext!!.saveSettings
        val saveRoot = getBinding().root
        val saveState = saveSettingView.settings
        // A null save state means the save panel is neither inflated nor removed on this pass, and
        // any existing binding stays as it is.
        if (saveState != null) {
            if (!saveState.active) {
                val saveBinding = saveSettingView.binding
                if (saveBinding != null) {
                    saveRoot.removeView(saveBinding.root)
                    saveSettingView.binding = null
                }
            } else {
                if (saveSettingView.binding == null) {
                    val binding = PageCameraOverlayFeatureSaveSettingViewBinding.inflate(
                        LayoutInflater.from(saveRoot.context), saveRoot, true
                    )
                    saveSettingView.binding = binding
                    // Each photo and video target row gets its own listener bound to the save
                    // holder, attached once per inflation.
                    binding.rlBothPhoto.setOnClickListener(ActionClickListener(saveSettingView, 12))
                    binding.rlInCameraRollPhoto.setOnClickListener(OptionClickListener(saveSettingView, 9))
                    binding.rlInAppPhoto.setOnClickListener(ActionClickListener(saveSettingView, 12))
                    binding.rlBothVideo.setOnClickListener(RowClickListener(saveSettingView, 9))
                    binding.rlInCameraRollVideo.setOnClickListener(ActionClickListener(saveSettingView, 12))
                    binding.rlInAppVideo.setOnClickListener(ViewTapHandler(saveSettingView, 12))
                    binding.ivBack.setOnClickListener(TapHandler(saveSettingView, 12))
                }
                val saveBinding = saveSettingView.binding!!
                // All six checkmarks are cleared first, so at most one photo target and one video
                // target are marked. The chains below check in the order both, app, camera roll:
                // if several flags were true only the first is marked, and if none is true nothing
                // is marked.
                saveBinding.ivAppSelectedPhoto.setVisibility(View.GONE)
                saveBinding.ivBothSelectedPhoto.setVisibility(View.GONE)
                saveBinding.ivCameraRollSelectedPhoto.setVisibility(View.GONE)
                saveBinding.ivAppSelectedVideo.setVisibility(View.GONE)
                saveBinding.ivBothSelectedVideo.setVisibility(View.GONE)
                saveBinding.ivCameraRollSelectedVideo.setVisibility(View.GONE)
                if (CameraSaveSettings.isSavePhotoToBoth()) {
                    saveBinding.ivBothSelectedPhoto.setVisibility(View.VISIBLE)
                } else if (CameraSaveSettings.isSavePhotoToApp()) {
                    saveBinding.ivAppSelectedPhoto.setVisibility(View.VISIBLE)
                } else if (CameraSaveSettings.isSavePhotoToCameraRoll()) {
                    saveBinding.ivCameraRollSelectedPhoto.setVisibility(View.VISIBLE)
                }
                if (CameraSaveSettings.isSaveVideoToBoth()) {
                    saveBinding.ivBothSelectedVideo.setVisibility(View.VISIBLE)
                } else if (CameraSaveSettings.isSaveVideoToApp()) {
                    saveBinding.ivAppSelectedVideo.setVisibility(View.VISIBLE)
                } else if (CameraSaveSettings.isSaveVideoToCameraRoll()) {
                    saveBinding.ivCameraRollSelectedVideo.setVisibility(View.VISIBLE)
                }
                // The VIP badges on the both and camera-roll options hide once the user is VIP or
                // owns the "vip" purchase. The app-only options carry no badge.
                if (VipManager.isVip() || BillingManager.Holder.INSTANCE.isPurchased("vip")) {
                    saveBinding.ivBothVip.setVisibility(View.GONE)
                    saveBinding.ivCameraRollVip.setVisibility(View.GONE)
                } else {
                    saveBinding.ivBothVip.setVisibility(View.VISIBLE)
                    saveBinding.ivCameraRollVip.setVisibility(View.VISIBLE)
                }
            }
        }

        // 快门音效
        soundEffectView.controller = pageContext!!.soundEffectContext
        val soundRoot = getBinding().root
        // Closing the shutter sound panel removes it and logs the chosen sound. Only a resource id
        // of -1 or one of the two listed ids logs an event; any other sound logs nothing. Logging
        // happens only on the pass that actually removes the panel, not on every inactive pass.
        if (!soundEffectView.controller.active) {
            val soundBinding = soundEffectView.binding
            if (soundBinding != null) {
                soundRoot.removeView(soundBinding.root)
                soundEffectView.binding = null
                val shutterSoundEffectResId = CameraSettingManager.INSTANCE.settingModel.shutterSoundEffectResId
                if (shutterSoundEffectResId == -1) {
                    Analytics.logEvent("\u5feb\u95e8\u97f3\u6548_\u9009\u4e2d\u5e94\u7528_off")
                } else if (shutterSoundEffectResId == 2131820612) {
                    Analytics.logEvent("\u5feb\u95e8\u97f3\u6548_\u9009\u4e2d\u5e94\u7528_SN2")
                } else if (shutterSoundEffectResId == 2131820605) {
                    Analytics.logEvent("\u5feb\u95e8\u97f3\u6548_\u9009\u4e2d\u5e94\u7528_standard")
                }
            }
        } else {
            // On first open the adapter is created and filled with the current sound list. The
            // list is not refilled on later passes, so it stays as it was when the panel opened
            // until the panel is closed and opened again.
            if (soundEffectView.binding == null) {
                val binding = PageCameraOverlayFeatureSoundEffectSettingViewBinding.inflate(
                    LayoutInflater.from(soundRoot.context), soundRoot, true
                )
                soundEffectView.binding = binding
                binding.ivBack.setOnClickListener(ViewClickHandler(soundEffectView, 8))
                binding.tvGetPro.setOnClickListener(DepthAnalysisLoadingClickListener(soundEffectView, 9))
                val soundAdapter = SoundEffectAdapter()
                soundEffectView.adapter = soundAdapter
                val list = CameraSettingManager.INSTANCE.getShutterSounds()
                soundAdapter.items.clear()
                soundAdapter.items.addAll(list)
                soundAdapter.notifyDataSetChanged()
                // Item callbacks from the adapter go to the panel controller, not to this
                // activity.
                soundEffectView.adapter.listener = RouterCallback(soundEffectView.controller, 6)
                binding.rvShutterSound.setAdapter(soundEffectView.adapter)
                binding.rvShutterSound.setLayoutManager(
                    LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                )
                Analytics.logEvent("\u5feb\u95e8\u97f3\u6548_\u8fdb\u5165\u9875\u9762")
            }
            val context = soundRoot.context
            val soundBinding = soundEffectView.binding!!
            // The banner changes only when its visibility differs from the target. A new ad load
            // therefore starts once, when the panel is shown to a non-VIP user, rather than on
            // every event. removeAllViews clears any earlier ad before show adds one.
            if (VipManager.isVip() || BillingManager.Holder.INSTANCE.isPurchased("vip")) {
                if (soundBinding.rlAdBanner.visibility != View.GONE) {
                    soundBinding.rlAdBanner.setVisibility(View.GONE)
                }
            } else if (soundBinding.rlAdBanner.visibility != View.VISIBLE) {
                soundBinding.rlAdBanner.setVisibility(View.VISIBLE)
                soundBinding.rlAdBanner.removeAllViews()
                // The root was inflated with this activity's layout inflater, so its context is
                // this activity and the cast holds.
                SplashLauncher.show(context as Activity, BannerAdCallback(soundEffectView))
            }
            // The VIP badge and the upsell banner appear only while the controller reports a
            // selection and the user is neither VIP nor a buyer of "vip".
            soundBinding.ivVip.setVisibility(
                if (soundEffectView.controller.selected && !VipManager.isVip()
                    && !BillingManager.Holder.INSTANCE.isPurchased("vip")
                ) View.VISIBLE else View.GONE
            )
            soundBinding.clVipBanner.setVisibility(
                if (soundEffectView.controller.selected && !VipManager.isVip()
                    && !BillingManager.Holder.INSTANCE.isPurchased("vip")
                ) View.VISIBLE else View.GONE
            )
            // The event is passed on to the adapter so the list can react to it as well.
            soundEffectView.adapter?.handleEvent(event)
        }

        // 水印设置
        watermarkView.state = pageContext!!.watermarkPresenter
        val watermarkRoot = getBinding().root
        // Closing the watermark panel logs usage of the current watermark id. It also logs an
        // extra event when auto-save with watermark is on. As with the sound panel, this happens
        // once per close.
        if (!watermarkView.state.enabled) {
            val watermarkBinding = watermarkView.binding
            if (watermarkBinding != null) {
                watermarkRoot.removeView(watermarkBinding.root)
                watermarkView.binding = null
                if (WatermarkPrefs.autoSaveWithWatermark) {
                    Analytics.logEvent("\u76f8\u673a\u6c34\u5370\u8bbe\u7f6e_\u9ed8\u8ba4\u5e26\u6c34\u5370")
                }
                DalnoZaUtils.logWatermarkUsage(WatermarkPrefs.watermarkId)
            }
        } else {
            if (watermarkView.binding == null) {
                val binding = PageCameraOverlayFeatureWatermarkSettingViewBinding.inflate(
                    LayoutInflater.from(watermarkRoot.context), watermarkRoot, true
                )
                watermarkView.binding = binding
                binding.ivBack.setOnClickListener(PageClickListener(watermarkView, 12))
                Analytics.logEvent("\u76f8\u673a\u6c34\u5370\u8bbe\u7f6e_\u8fdb\u5165\u9875\u9762")
            }
            // On every pass, before rendering, the sub-views receive their slices of the watermark
            // state, so they draw from the latest presenter values. settingsView and panel both
            // draw into the panel's container.
            watermarkView.binding?.zenteRioUiLayer?.setState(watermarkView.state.tipState)
            watermarkView.binding?.zenteRioUiLayer?.dispatchEvent(event)
            val settingsView = watermarkView.settingsView
            settingsView.state = watermarkView.state.settingsState
            settingsView.render(event, watermarkView.binding!!.rlContainer)
            val panel = watermarkView.panel
            panel.state = watermarkView.state.menuState
            panel.bindState(watermarkView.binding!!.rlContainer)
        }

        // 保留设置
        preserveSettingView.state = pageContext!!.preservePresenter
        val preserveRoot = getBinding().root
        // The preserve panel follows the same pattern: inflated once while enabled, removed and
        // its binding cleared when disabled.
        if (!preserveSettingView.state.enabled) {
            val preserveBinding = preserveSettingView.binding
            if (preserveBinding != null) {
                preserveRoot.removeView(preserveBinding.root)
                preserveSettingView.binding = null
            }
        } else {
            if (preserveSettingView.binding == null) {
                val binding = PageCameraOverlayFeaturePreserveSettingViewBinding.inflate(
                    LayoutInflater.from(preserveRoot.context), preserveRoot, true
                )
                preserveSettingView.binding = binding
                // One listener object is created per inflation and attached to every Sel, Nor and
                // back view of this panel, including the portrait and DSLR rows.
                val clickHandler = ClickRouter(preserveSettingView, 12)
                binding.rlPreserveCameraModeNor.setOnClickListener(clickHandler)
                binding.rlPreserveCameraModeSel.setOnClickListener(clickHandler)
                binding.rlPreserveParameterNor.setOnClickListener(clickHandler)
                binding.rlPreserveParameterSel.setOnClickListener(clickHandler)
                binding.rlPreserveColorSel.setOnClickListener(clickHandler)
                binding.rlPreserveColorNor.setOnClickListener(clickHandler)
                binding.rlPreserveBeautySel.setOnClickListener(clickHandler)
                binding.rlPreserveBeautyNor.setOnClickListener(clickHandler)
                binding.ivBack.setOnClickListener(clickHandler)
                binding.rlPreserveCameraModeNorPortrait.setOnClickListener(clickHandler)
                binding.rlPreserveCameraModeSelPortrait.setOnClickListener(clickHandler)
                binding.rlPreserveBeautyNorPortrait.setOnClickListener(clickHandler)
                binding.rlPreserveBeautySelPortrait.setOnClickListener(clickHandler)
                binding.rlPreserveStyleNorPortrait.setOnClickListener(clickHandler)
                binding.rlPreserveStyleSelPortrait.setOnClickListener(clickHandler)
                binding.rlPreserveCameraModeNorDslr.setOnClickListener(clickHandler)
                binding.rlPreserveCameraModeSelDslr.setOnClickListener(clickHandler)
                binding.rlPreserveParamsSelDslr.setOnClickListener(clickHandler)
                binding.rlPreserveParamsNorDslr.setOnClickListener(clickHandler)
                binding.rlPreserveStyleSelDslr.setOnClickListener(clickHandler)
                binding.rlPreserveStyleNorDslr.setOnClickListener(clickHandler)
                binding.rlPreserveBeautySelDslr.setOnClickListener(clickHandler)
                binding.rlPreserveBeautyNorDslr.setOnClickListener(clickHandler)
                Analytics.logEvent("\u4fdd\u7559\u53c2\u6570\u8bbe\u7f6e_\u8fdb\u5165")
            }
            val preserveBinding = preserveSettingView.binding!!
            // Each preserve option has a Sel and Nor pair, and exactly one of the pair is shown
            // for its stored flag. The portrait and DSLR rows do the same either-or through
            // GeometryUtils.
            preserveBinding.rlPreserveCameraModeSel.setVisibility(if (CameraSettings.isPreserveCameraMode()) View.VISIBLE else View.GONE)
            preserveBinding.rlPreserveCameraModeNor.setVisibility(if (!CameraSettings.isPreserveCameraMode()) View.VISIBLE else View.GONE)
            preserveBinding.rlPreserveParameterSel.setVisibility(if (CameraSettings.isPreserveCustomParameters()) View.VISIBLE else View.GONE)
            preserveBinding.rlPreserveParameterNor.setVisibility(if (!CameraSettings.isPreserveCustomParameters()) View.VISIBLE else View.GONE)
            preserveBinding.rlPreserveColorSel.setVisibility(if (CameraSettings.isPreserveColor()) View.VISIBLE else View.GONE)
            preserveBinding.rlPreserveColorNor.setVisibility(if (!CameraSettings.isPreserveColor()) View.VISIBLE else View.GONE)
            preserveBinding.rlPreserveBeautySel.setVisibility(if (CameraSettings.isPreserveBeautyOptions()) View.VISIBLE else View.GONE)
            preserveBinding.rlPreserveBeautyNor.setVisibility(if (!CameraSettings.isPreserveBeautyOptions()) View.VISIBLE else View.GONE)
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveCameraModeNorPortrait, !CameraSettings.isPreservePortraitCameraMode())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveCameraModeSelPortrait, CameraSettings.isPreservePortraitCameraMode())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveBeautyNorPortrait, !CameraSettings.isPreservePortraitBeauty())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveBeautySelPortrait, CameraSettings.isPreservePortraitBeauty())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveStyleSelPortrait, CameraSettings.isPreservePortraitStyle())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveStyleNorPortrait, !CameraSettings.isPreservePortraitStyle())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveCameraModeNorDslr, !CameraSettings.isPreserveDslrCameraMode())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveCameraModeSelDslr, CameraSettings.isPreserveDslrCameraMode())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveParamsSelDslr, CameraSettings.isPreserveDslrShootParams())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveParamsNorDslr, !CameraSettings.isPreserveDslrShootParams())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveStyleSelDslr, CameraSettings.isPreserveDslrCameraParams())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveStyleNorDslr, !CameraSettings.isPreserveDslrCameraParams())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveBeautySelDslr, CameraSettings.isPreserveDslrBeautyParams())
            GeometryUtils.setVisibleOrGone(preserveBinding.rlPreserveBeautyNorDslr, !CameraSettings.isPreserveDslrBeautyParams())
        }

        // These holders take their state on every pass and manage their own views under the root.
        // The guide helpers below receive the root but not the event.
        videoFeatureView.state = pageContext!!.guideState
        videoFeatureView.initView(getBinding().root)

        // 恢复设置弹窗
        selbeNorView.state = pageContext!!.restoreState
        val restoreRoot = getBinding().root
        val restoreState = selbeNorView.state
        if (restoreState != null) {
            // The restore dialog is inflated once while a restore is pending. It is removed as
            // soon as pendingRestore clears.
            if (!restoreState.pendingRestore) {
                val restoreBinding = selbeNorView.binding
                if (restoreBinding != null) {
                    restoreRoot.removeView(restoreBinding.root)
                    selbeNorView.binding = null
                }
            } else if (selbeNorView.binding == null) {
                val binding = PageCameraSettingSelbeNorDialogBinding.inflate(
                    LayoutInflater.from(restoreRoot.context), restoreRoot, true
                )
                // The cancel and OK buttons get their listeners once per inflation, and the
                // listeners stay until pendingRestore clears and the dialog is removed.
                binding.btnCancel.setOnClickListener(ClickDispatcher2(selbeNorView, 5))
                binding.btnOk.setOnClickListener(DispatchingClickListener(selbeNorView, 6))
                selbeNorView.binding = binding
            }
        }

        bitrateView.controller = pageContext!!.videoBitrateController
        // The bitrate and zebra overlays also receive the event, so they can react to it as well
        // as redraw.
        bitrateView.updateView(event, getBinding().root)

        zebraView.state = pageContext!!.zebraState
        zebraView.refresh(event, getBinding().root)

        cameraQuickStartView.state = pageContext!!.cameraGuideState
        cameraQuickStartView.inflatePages(getBinding().root)

        shutterStyleView.state = pageContext!!.shutterStyleState
        shutterStyleView.updateView(getBinding().root)

        // 权限使用说明弹窗
        getBinding().permUsageInstructionDialogView.setState(pageContext!!.pageState)
        // The instruction dialog view is part of the main layout rather than inflated into the
        // root. It is therefore hidden with GONE instead of removed. Its inner layout is inflated
        // the first time it is shown and reused after that.
        val dialogView = getBinding().permUsageInstructionDialogView
        val dialogState = dialogView.state
        if (dialogState != null) {
            if (!dialogState.dirty) {
                // Hiding keeps the inner binding, so showing the dialog again reuses the views
                // already inflated.
                dialogView.setVisibility(View.GONE)
            } else {
                if (dialogView.binding == null) {
                    dialogView.binding = PageCameraSettingPerUsageInstructionDialogViewBinding.inflate(
                        LayoutInflater.from(dialogView.context), dialogView, true
                    )
                }
                // Title and description are reset from fixed string resources on every pass where
                // the dialog is visible.
                dialogView.binding!!.tvTitle.setText(2131890372)
                dialogView.binding!!.tvDesc.setText(2131890371)
                dialogView.setVisibility(View.VISIBLE)
                // Raises the dialog to the top of its parent's child order, so it draws over
                // siblings added after it.
                dialogView.bringToFront()
            }
        }

        // 初始化首页设置
        refreshStartPage()
    }

    /**
     * Called from onReceiveEvent on type 1 events and open so a subclass can add more. Every view
     * registered here is one of the views onSettingClick compares against. Both halves of the DSLR
     * and default-mode pairs are wired, because only one half of each pair is visible at a time.
     */
    open fun bindClickListeners(){
        // Several listener classes are reused with different numeric arguments. For example,
        // SettingClickListenerB takes 1 for sharing and 0 for watermark saving, so the class
        // together with its argument identifies a registration.
        getBinding().ivBack.setOnClickListener(SettingClickListenerA(this, 0))
        // 快门音效
        getBinding().rlShutterSound.setOnClickListener(ClickDispatcher2(this, 4))
        // 联系我们
        getBinding().rlContactUs.setOnClickListener(SettingClickListenerA(this, 1))
        // 分享我们
        getBinding().rlShareUs.setOnClickListener(SettingClickListenerB(this, 1))
        // 前置镜像
        getBinding().rlMirrorFront.setOnClickListener(SettingClickListenerC(this, 1))
        // 给我们评分
        getBinding().rlRateUs.setOnClickListener(SettingClickListenerD(this, 1))
        // 高级设置
        getBinding().rlAdvancedSetting.setOnClickListener(SettingClickListenerE(this, 1))
        // 相机快速上手
        getBinding().rlCameraQuickStart.setOnClickListener(SettingClickListenerF(this, 1))
        // 保存设置
        getBinding().rlSaveSetting.setOnClickListener(SettingClickListenerG(this, 1))
        // 对焦音效
        getBinding().rlFocusSound.setOnClickListener(SettingClickListenerH(this, 1))
        // 保存带水印
        getBinding().rlSaveWithWatermark.setOnClickListener(SettingClickListenerB(this, 0))
        // 保留设置
        getBinding().rlPreserveSettings.setOnClickListener(SettingClickListenerC(this, 0))
        // 恢复设置
        getBinding().rlRestoreSettings.setOnClickListener(SettingClickListenerD(this, 0))
        // Camera位置信息关联开关
        getBinding().rlLocationSwitch.setOnClickListener(SettingClickListenerE(this, 0))
        // 相机设置 - 码率
        getBinding().rlBitrate.setOnClickListener(SettingClickListenerF(this, 0))
        // 相机设置 - 斑马纹
        getBinding().rlZebra.setOnClickListener(SettingClickListenerG(this, 0))
        // 相机设置 - 拍摄按钮样式
        getBinding().rlShutterStyle.setOnClickListener(SettingClickListenerH(this, 0))
        // 首页设置
        getBinding().rlStartPage.setOnClickListener(ClickDispatcher(this, 1))
        // Live图保存
        getBinding().rlLiveSave.setOnClickListener(EditClickListener(this, 6))
        // Live图原声开关
        getBinding().rlLiveSound.setOnClickListener(ViewActionClickListener(this, 1))

        // 单反动画
        getBinding().rlDslrAnimationNor.setOnClickListener(DispatchingClickListener(this, 5))
        // Either half of the DSLR animation pair leads to the same toggle branch in
        // onSettingClick.
        getBinding().rlDslrAnimationSel.setOnClickListener(NewYearClickListener(this, 12))

        // 默认模式
        getBinding().rlFrontCameraDefaultModeSel.setOnClickListener(PortraitClickDispatcher(this, 10))
        getBinding().rlFrontCameraDefaultModeNor.setOnClickListener(PromotionClickHandler(this, 8))
    }

    /**
     * Handles a tap on a main-page row by comparing the view by identity with binding fields;
     * views that match nothing are ignored. Each branch checks pageContext first. Most branches
     * change a stored setting or set a panel state flag, then ask the page context to dispatch an
     * event, which runs onReceiveEvent to redraw. Panel-opening branches check their flag first,
     * so a second tap while the panel is open sends nothing.
     */
    fun onSettingClick(view: View) {
        if (view === getBinding().ivBack) {
            if (pageContext != null) {
                pageContext!!.onBackPressed()
            }
        } else if (view === getBinding().rlShutterSound) {
            if (pageContext != null) {
                val eventShutter = pageContext!!.soundEffectContext
                // The guard keeps a double tap from refreshing a panel that is already active. The
                // panel is removed when a later render pass sees active as false.
                if (!eventShutter.active) {
                    eventShutter.active = true
                    eventShutter.refresh()
                }
            }
        } else if (view === getBinding().rlMirrorFront) {
            if (pageContext != null) {
                val settingManager = CameraSettingManager.INSTANCE
                val settingModel = settingManager.settingModel
                // The model is flipped before loadSoundsAsync and the redraw event, so both see
                // the new value. The focus sound branch follows the same order.
                settingModel.useMirrorFront = !settingModel.useMirrorFront
                settingManager.loadSoundsAsync()
                pageContext!!.dispatchScaleEvent()
            }
        } else if (view === getBinding().rlContactUs) {
            if (pageContext != null) {
                val activity = pageContext!!.getActivity()
                if (activity != null) {
                    val dialog = ContactUsDialog(activity)

                    dialog.show()
                }
            }
        } else if (view === getBinding().rlRateUs) {
            if (pageContext != null) {
                val activity = pageContext!!.getActivity()
                if (activity != null) {
                    // Opens the store listing for this app's own package name through AppInfo.
                    AppInfo.openMarket(activity, activity.getPackageName())
                }
            }
        } else if (view === getBinding().rlShareUs) {
            if (pageContext != null) {
                val activity = pageContext!!.getActivity()
                if (activity != null) {
                    // The share text is a string resource formatted with the app name under
                    // Locale.US, followed by a fixed link on a new line. FLAG_ACTIVITY_NEW_TASK is
                    // set on the inner intent, and the chooser is started from the page context's
                    // activity.
                    val s = String.format(Locale.US, activity.getString(2131890373), AppInfo.getAppName()) + "\nhttps://sj.qq.com/myapp/detail.htm?apkName=com.example.camera"
                    val sendIntent = Intent()
                    sendIntent.setAction(Intent.ACTION_SEND)
                    sendIntent.setType("text/plain")
                    if (s.isNotEmpty()) {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, s)
                    }
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(Intent.createChooser(sendIntent, "分享"))
                }
            }
        } else if (view === getBinding().rlAdvancedSetting) {
            if (pageContext != null) {
                val p = pageContext!!.cameraSettingPresenter
                // Sets enabled and calls show only when the panel is closed. Once enabled is true,
                // the render pass inflates the advanced panel.
                if (!p.enabled) {
                    p.enabled = true
                    p.show()
                }
            }
        } else if (view === getBinding().rlCameraQuickStart) {
            if (pageContext != null) {
                Analytics.logEventWithParam("更多设置_相机教程_点击次数")
                pageContext!!.cameraGuideState.pauseGuide()
            }
        } else if (view === getBinding().rlSaveSetting) {
            if (pageContext != null) {
                pageContext!!.saveSettings.enterPage()
            }
        } else if (view === getBinding().rlFocusSound) {
            if (pageContext != null) {
                val settingManager = CameraSettingManager.INSTANCE
                val settingModel = settingManager.settingModel
                settingModel.useFocusSound = !settingModel.useFocusSound
                settingManager.loadSoundsAsync()
                pageContext!!.dispatchScaleEvent()
            }
        } else if (view === getBinding().rlSaveWithWatermark) {
            if (pageContext != null) {
                pageContext!!.watermarkPresenter.takePhoto()
            }
        } else if (view === getBinding().rlPreserveSettings) {
            if (pageContext != null) {
                pageContext!!.preservePresenter.reportEnter()
            }
        } else if (view === getBinding().rlRestoreSettings) {
            if (pageContext != null) {
                val r = pageContext!!.restoreState
                // Setting pendingRestore makes the next render pass inflate the restore dialog.
                // The guard keeps a second tap from dispatching again while a restore is pending.
                if (!r.pendingRestore) {
                    r.pendingRestore = true
                    r.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        } else if (view === getBinding().rlLocationSwitch) {
            if (pageContext != null) {
                // The in-memory flag is first reloaded from storage, so a toggle starts from the
                // saved value rather than a possibly stale one.
                pageContext!!.locationSwitchEnabled = CameraSettings.isCameraLocationSwitch()
                // With permission, the switch flips and is saved. Without it, location permission
                // is requested with code 110 and the instruction dialog is shown. The switch is
                // only turned on later, in onRequestPermissionsResult, after a grant.
                if (pageContext!!.hasLocationPermission()) {
                    pageContext!!.locationSwitchEnabled = !pageContext!!.locationSwitchEnabled
                    StorageBase.saveBoolean(
                        CameraSettings.getPrefs(),
                        "camera_location_switch",
                        pageContext!!.locationSwitchEnabled
                    )
                } else {
                    // Fine and coarse location are requested together. The result handler reads
                    // only the entry for the first of them.
                    PermissionRequester.request(
                        pageContext!!.getActivity()!! as Activity,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), 110
                    )
                    // Marks pageState dirty so the render pass shows the instruction dialog. The
                    // guard avoids a duplicate event when the dialog is already showing.
                    val state = pageContext!!.pageState
                    if (!state.dirty) {
                        state.dirty = true
                        state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
                // Runs on both paths, so the row reflects either the reloaded value or the flipped
                // one.
                pageContext!!.dispatchScaleEvent()
            }
        } else if (view === getBinding().rlBitrate) {
            if (pageContext != null) {
                val p = pageContext!!.videoBitrateController
                // Sets the bitrate panel as pending and notifies once. Further taps while it is
                // pending do nothing.
                if (!p.pendingApply) {
                    p.pendingApply = true
                    p.notifyModeChanged()
                }
            }
        } else if (view === getBinding().rlZebra) {
            if (pageContext != null) {
                val p = pageContext!!.zebraState
                // The zebra entry event is logged only when the panel goes from closed to open.
                if (!p.dirty) {
                    p.dirty = true
                    p.notifyChanged()
                    Analytics.logEventWithParam("相机设置_斑马纹_进入")
                }
            }
        } else if (view === getBinding().rlShutterStyle) {
            if (pageContext != null) {
                val p = pageContext!!.shutterStyleState
                if (!p.visible) {
                    p.visible = true
                    // The selection inside the style panel is seeded from the stored style every
                    // time the panel opens.
                    p.relensSelected = CameraSettings.isUseRelensShutterStyle()
                    p.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        } else if (view === getBinding().rlStartPage) {
            if (pageContext != null) {
                // A new start page context is built on the shared page manager and shown. The
                // start page label here is updated by refreshStartPage on a later render pass.
                StartPagePageContext(pageContext!!.pageManager).showThisPage()
            }
        } else if (view === getBinding().rlLiveSave) {
            if (pageContext != null) {
                // Writes the inverse of the stored flag, read with the same default of true that
                // the render pass uses, so an unwritten key flips to false.
                SpHelper.putValue(!SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true), "SP_KEY_SAVE_LIVE_BOTH")
                pageContext!!.dispatchScaleEvent()
                Analytics.logEventWithParam("Live设置_保存Live及视频_开/关")
            }
        } else if (view === getBinding().rlLiveSound) {
            if (pageContext != null) {
                // Toggling needs RECORD_AUDIO. Without it, the request goes out with code 120, and
                // the flag is set in onRequestPermissionsResult only if the permission is granted.
                if (PermissionUtil.checkSelfPermission(
                        pageContext!!.getActivity()!! as Context,
                        Manifest.permission.RECORD_AUDIO
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    Analytics.logEventWithParam("Live设置_记录原声_开/关")
                    SpHelper.putValue(!SpHelper.spStore.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false), "SP_KEY_OPEN_LIVE_SOUND")
                    pageContext!!.dispatchScaleEvent()
                } else {
                    PermissionRequester.request(
                        pageContext!!.getActivity()!! as Activity,
                        arrayOf(Manifest.permission.RECORD_AUDIO), 120
                    )
                }
            }
        } else if (view === getBinding().rlDslrAnimationNor || view === getBinding().rlDslrAnimationSel) {
            if (pageContext != null) {
                val isDSLRAnimationOpen: Boolean =
                    SpHelper.spStore.getBoolean("SP_KEY_DSLR_ANIMATION_OPEN", true)
                SpHelper.putValue(!isDSLRAnimationOpen, "SP_KEY_DSLR_ANIMATION_OPEN")
                // Only an off-to-on change writes the user-click flag. Turning the animation off
                // leaves that flag untouched, so once it is set it stays true.
                if (!isDSLRAnimationOpen) {
                    // 关->开
                    SpHelper.putValue(
                        true,
                        "SP_KEY_DSLR_USER_CLICK_ANIMATION_OPEN"
                    )
                }
                pageContext!!.dispatchScaleEvent()
            }
        } else if (view === getBinding().rlFrontCameraDefaultModeSel || view === getBinding().rlFrontCameraDefaultModeNor) {
            if (pageContext != null) {
                val isChangeToPortraitMode = CameraSettings.getPrefs()?.getBoolean("CHANGE_TO_PORTRAIT_MODE_WHEN_SWITCH_LENS", true) ?: true
                // Writes the inverse of the value read with the render pass's default. For
                // example, a missing key reads as true and is saved as false.
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "CHANGE_TO_PORTRAIT_MODE_WHEN_SWITCH_LENS", !isChangeToPortraitMode)
                pageContext!!.dispatchScaleEvent()
            }
        }
    }

    /**
     * Handles the results of the location (110) and audio (120) requests raised from
     * onSettingClick, and ignores other codes. Only the first entry of grantResults is checked,
     * and an empty array, as after a cancelled request, counts as denied. For 110, the first entry
     * belongs to ACCESS_FINE_LOCATION, the first permission in that request.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (pageContext == null) {
            return
        }
        when (requestCode) {
            110 -> {
                val permissionGranted: Boolean =
                    grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                val state = pageContext!!.pageState
                if (permissionGranted) {
                    // 打开 位置权限和位置信息开关
                    pageContext!!.locationSwitchEnabled = true
                    // The switch is set on and saved rather than toggled, so a grant leaves it on
                    // whatever its earlier value was.
                    StorageBase.saveBoolean(
                        CameraSettings.getPrefs(),
                        "camera_location_switch",
                        pageContext!!.locationSwitchEnabled
                    )
                    // Location loading runs off the main thread. It starts only after permission
                    // is granted, and DispatchRunnable3 receives the page context.
                    ThreadUtil.runInBackground(DispatchRunnable3(pageContext!!, 24), "load Location")
                    // The usage instruction dialog raised with the request is dismissed on both
                    // grant and denial. The dirty guard fires the scale event only when the
                    // dialog is actually showing.
                    if (state.dirty) {
                        state.dirty = false
                        state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    // Redraws the location row after the dialog-closing event.
                    pageContext!!.dispatchScaleEvent()
                } else {
                    // 拒绝 关闭说明弹窗并提示
                    if (state.dirty) {
                        state.dirty = false
                        state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    // On denial the switch is left unchanged, and a long toast is shown using the
                    // application context.
                    ToastUtils.showLong(AppContextHolder.appContext.getString(2131886630))
                }
            }

            120 -> {
                val isAllow: Boolean = grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (isAllow) {
                    SpHelper.putValue(true, "SP_KEY_OPEN_LIVE_SOUND")
                    pageContext!!.dispatchScaleEvent()
                } else {
                    // 多次拒绝后跳转到系统设置页面
                    val rejectTime =
                        SpHelper.spStore.getInt("SP_KEY_REJECT_AUDIO_PERMISSION_TIME", 0)
                    // Denials are counted. The stored count goes from 0 to 1 on the first denial
                    // and from 1 to 2 on the second. From the third denial on, the count is above
                    // 1, so the app details settings page opens instead and the count is no longer
                    // increased. A later grant does not reset the count.
                    if (rejectTime > 1) {
                        val intent = Intent()
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // If the page context has no activity, nothing is opened.
                        val activity = pageContext!!.getActivity()
                        if (activity != null) {
                            val uri = Uri.fromParts(
                                "package",
                                activity.packageName,
                                null
                            )
                            intent.setData(uri)
                            activity.startActivity(
                                intent
                            )
                        }
                    } else {
                        SpHelper.putValue(rejectTime + 1, "SP_KEY_REJECT_AUDIO_PERMISSION_TIME")
                    }
                }
            }
        }
    }

    /**
     * Does not call super, so back only closes the page if the page context does so. With a null
     * context, back does nothing.
     */
    final override fun onBackPressed() {
        if (pageContext != null) {
            pageContext!!.onBackPressed()
        }
    }

    // region 首页设置
    fun refreshStartPage() {
        // Loads the start page preferences once and caches them on pageContext. If the store
        // returns null, the default label is shown and the method returns without caching, so the
        // lookup is tried again on the next render pass.
        val maybeStartPage =
            if (pageContext!!.preferences == null) {
                val preferences: android.content.SharedPreferences? =
                    KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE")
                if (preferences == null) {
                    getBinding().tvStartPage.setText(2131890360)
                    return
                }
                pageContext!!.preferences = preferences
                preferences
            } else {
                pageContext!!.preferences
            }
        val startPage = maybeStartPage!!.getInt(
            "SP_KEY_START_PAGE_MODE", 0
        )
        // Mode 0, which is also the value for a missing key, shows one label; any non-zero mode
        // shows the other.
        getBinding().tvStartPage.setText(if (startPage != 0) 2131890358 else 2131890360)
    }
    // endregion

    companion object {
        /**
         * Zero, the same value refreshStartPage uses as the default start page mode.
         */
        const val defaultMode: Int = 0
    }
}

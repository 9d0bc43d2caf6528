/*
 * Routes a view click to one of many screens, dialogs and overlays, chosen by an integer branch
 * fixed when the listener is built. Each click casts the stored target to the type tied to its
 * branch, so a target that does not match its branch throws ClassCastException. Most branches
 * forward the view to the target's own click handler. The rest do the work inline: they hide an
 * overlay and dispatch a SCALE event, open a page, send an analytics event, launch an email
 * chooser, or set up and start a test video export. Any branch value not listed falls through to
 * that export path.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import analytics2.Analytics
import app.base.PageNavigator
import app.callback.CallbackHolder
import app.dialogs.EnhanceUploadDialogPage
import app.dispatch6.CommonUtils
import app.media4.GLVideoExporter
import app.media4.VideoRenderer
import app.effect2.AudioPcmInput
import app.peltemex.PelteMexOverlay
import app.page.result.ResultPageActivity
import app.page.wxlogin.WxNotBoundDialog
import privacy.settings.PrivacySettingClickHandler
import app.promo.coupon2.ExpireDialogController
import app.jalnezo.JalneZoDialogHolder
import app.zendatia.ZendaTiaOverlay
import app.lanvavo.LanvaVoMenuController
import tracking.LivePhotoTracker
import app.toast.ToastUtils
import app.util2.ViewUtils
import app.mibetro.MibeTroController
import ads.SettingPageActivity
import guide2.CoverClickForwarder
import guide2.GuideCoverView
import solvovex.GuideTwoOverlay
import mivetix.SolvoVexCategory
import whitebalance.WhiteBalanceHolder
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomeActivity
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.NewYearCouponDialog
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalCouponDialog
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchaseActivity
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.prilaren.vavcomposition.export.ExportConfig
import com.prilaren.vavcomposition.export.TestExportActivity
import com.prilaren.vavcomposition.export.RandomColorFrameSource
import com.prilaren.vavcomposition.export.SineAudioInput
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * One listener class serves many unrelated views, so the constructor pair of target and branch
 * must agree for each view it is set on.
 */
class ActionClickListener(
    val target: Any,
    val branch: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (branch) {
            16 -> (target as PrivacySettingClickHandler).onClick(view)
            9 -> (target as NewYearCouponDialog<*>).onViewClicked(view)
            20 -> (target as ResultPageActivity).onViewClicked(view)
            2 -> {
                val overlay = target as PelteMexOverlay
                // The !! throws if the overlay has no state, and the visible check makes later
                // clicks do nothing, so SCALE is dispatched at most once per showing.
                val st = overlay.state!!
                if (st.visible) {
                    st.visible = false
                    st.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            3 -> {
                val overlay = target as GuideTwoOverlay
                val st = overlay.state
                // The guide flag is saved before the visibility check, so it is written on every
                // click even when the overlay is already hidden.
                SpHelper.putValue(true, "SP_KEY_SMART_RETOUCH_GUIDE_2")
                val pageContext = st.pageContext
                if (st.visible) {
                    st.visible = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                if (pageContext is BaseEditPageContext) {
                    pageContext.serviceManager.solvoVexPage.let { smartPage ->
                        var found: SolvoVexCategory? = null
                        // The loop keeps the first category whose id matches; null entries fail
                        // the safe-call comparison and are skipped.
                        for (cat in smartPage.buildCategories()) {
                            if (cat?.id == "SMART_RETOUCH_REPAIR") {
                                found = cat
                                break
                            }
                        }
                        // If no category has that id, found stays null and the !! throws.
                        smartPage.selectCategory(found!!)
                    }
                }
            }
            24 -> {
                val callback = (target as CallbackHolder).callback
                // A holder with no callback makes the click a no-op.
                callback?.run()
            }
            4 -> {
                if ((target as ZendaTiaOverlay<*>).animator != null) {
                    target.binding.btnCancel
                }
            }
            0 -> ProjectEditSettingPanel.handleClick(target as ProjectEditSettingPanel, view)
            1 -> {
                (target as GuideCoverView).clickListener?.let {
                    (it as CoverClickForwarder).guide.goForward()
                }
            }
            15 -> {
                val activity = target as BasePortfolioActivity
                val pageContext = activity.pageContext
                // Clicks on the camera album tab are ignored; otherwise the view mode and popup
                // are reset before the hint update and the refresh.
                if (!pageContext.isCameraAlbumTab()) {
                    pageContext.viewMode = 0
                    pageContext.albumPopState.hide()
                    pageContext.updatePurchaseHint()
                    pageContext.refreshPage()
                    // The analytics event is sent only after the refresh, and only when category 5
                    // is selected.
                    if (pageContext.selectedCategory == 5) {
                        Analytics.sendEvent("VIP\u6682\u5b58\u751f\u6548_\u56de\u653e\u76f8\u518c_VIP\u5206\u7c7b_\u9009\u4e2d")
                    }
                }
            }
            8 -> {
                val controller = target as ExpireDialogController
                // The coupon page is shown and the event logged before the expiry dialog is
                // dismissed.
                CouponPageContext(PageNavigator.Holder.instance).showThisPage()
                Analytics.sendEvent("\u4f18\u60e0\u5238_\u5230\u671f\u63d0\u793a\u5f39\u7a97_\u70b9\u51fb\u67e5\u770b")
                controller.dismiss()
            }
            17 -> WxNotBoundDialog.onClick(target as WxNotBoundDialog, view)
            23 -> {
                (target as WebDetailActivity).onBackClicked()
            }
            18 -> {
                val holder = target as JalneZoDialogHolder
                holder.flow?.let { flow ->
                    if (view == holder.binding.btnOk && flow.dismissed) {
                        flow.dismissed = false
                        flow.context.dispatchEvent(Event.EventPresets.SCALE)
                        flow.context.refreshIfIdle()
                    }
                }
            }
            12 -> {
                (target as PromotionDialogPresenter<*>).onClick(view)
            }
            14 -> (target as ElvoLiaActivity).onViewClicked(view)
            6 -> (target as EnhanceUploadDialogPage).onViewClick(view)
            13 -> {
                val activity = target as LifetimePurchaseActivity
                val appContext = activity.pageContext.pageManager
                // The check stops a second web detail page from being stacked on top of one
                // already open.
                if (!appContext.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(appContext, 1).showThisPage()
                }
            }
            7 -> {
                val holder = target as WhiteBalanceHolder
                val state = holder.state
                // With no stars given, only a toast is shown and the questionnaire stays open.
                if (state.starCount == 0) {
                    ToastUtils.show(2131889810)
                } else {
                    val pageContext = state.pageContext
                    // The enabled flag is cleared and SCALE is dispatched once, so a repeat click
                    // does not send the event again.
                    if (state.enabled) {
                        state.enabled = false
                        pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    // The rating is logged before the chooser starts, as the submit button does.
                    // If the host activity is null or not a NewHomeActivity, no chooser appears.
                    state.trackStats()
                    // SENDTO with a mailto URI limits the chooser to apps that handle email; the
                    // body is set to an empty string.
                    val intent = Intent("android.intent.action.SENDTO")
                    intent.data = Uri.parse("mailto:support@feedback.example")
                    intent.putExtra("android.intent.extra.SUBJECT", App.instance.getString(2131890088))
                    intent.putExtra("android.intent.extra.TEXT", "")
                    val homeActivity = pageContext.getActivity()
                    homeActivity?.startActivity(Intent.createChooser(intent, ""))
                }
            }
            5 -> {
                (target as MibeTroController).onClick(view)
            }
            19 -> (target as LanvaVoMenuController).onMenuClick(view)
            11 -> {
                val dialog = target as SpringFestivalCouponDialog<*>
                dialog.onButtonClick(view)
            }
            10 -> {
                // The cast checks the target type even though the controller itself is not used
                // after it.
                target as PortraitTipsController
                AlbumPageContext(PageNavigator.Holder.instance, 9).showThisPage()
                // The camera coupon flag is cleared and the spring coupon flag set once the album
                // page is opened.
                LivePhotoTracker.cameraCouponShown = false
                LivePhotoTracker.springCouponShown = true
            }
            21 -> {
                ViewUtils.attachView(target as SettingPageActivity, "this\$0", view, view)
            }
            22 -> {
                (target as SettingActivity).onClick(view)
            }
            else -> {
                val activity = target as TestExportActivity
                // Export is disabled while a run is going, so a second click cannot start another
                // export.
                activity.exportButton.isEnabled = false
                activity.playButton.isEnabled = true
                activity.stopButton.isEnabled = false
                // A random UUID gives each export its own file name under the test_export folder
                // of external storage.
                val outputPath = Environment.getExternalStorageDirectory().toString() + "/test_export/" + UUID.randomUUID().toString() + ".mp4"
                try {
                    // A failure to create the file is only logged, and the export still starts
                    // with the same path.
                    CommonUtils.createFileWithParents(outputPath)
                } catch (e: IOException) {
                    Log.e("TestExportActivity", "onCreate: ", e)
                }
                val source = activity.source
                val config = if (source == null) {
                    // With no source, a fixed preset is used: factor 8, aspect 1.0, a 10-second
                    // duration converted to 10,000,000 microseconds, rate 1.0 and HDR allowed.
                    ExportConfig.ExportConfigFactory.fromPreset(8, 1.0f, outputPath, TimeUnit.SECONDS.toMicros(10L), 1.0f, true)
                } else {
                    val minResolution = Math.min(source.getWidth(), source.getHeight())
                    // The factor steps with the shorter side of the source: 720x1280 gives 8,
                    // 1080x1920 gives 10, 1440x2560 gives 13 and anything above 1440 gives 16.
                    val communal1080pFactor = if (minResolution <= 360) 2 else if (minResolution <= 480) 5 else if (minResolution <= 720) 8 else if (minResolution <= 1080) 10 else if (minResolution <= 1440) 13 else 16
                    val outputAspectRatio = source.getAspectRatio().toFloat()
                    val outputRate = source.frameRate.toFloat()
                    // HDR is allowed only when the source has a video track.
                    val outputAllowHDR = source.hasVideo
                    ExportConfig.ExportConfigFactory.fromPreset(communal1080pFactor, outputAspectRatio, outputPath, source.durationS, outputRate, outputAllowHDR)
                }
                // The exporter is built and configured only on the first click; later clicks reuse
                // it with whatever sources it was first given.
                if (activity.frameSource == null) {
                    if (activity.source == null) {
                        activity.frameSource = GLVideoExporter()
                        // Without a source, a random-colour frame source and a sine audio input
                        // feed the exporter.
                        activity.frameSource!!.configure(RandomColorFrameSource(), SineAudioInput())
                    } else {
                        activity.frameSource = GLVideoExporter()
                        activity.frameSource!!.configure(VideoRenderer(activity.source), AudioPcmInput(activity.source))
                    }
                }
                // Each click starts the exporter with a fresh config and a progress listener bound
                // to the activity.
                activity.frameSource!!.start(config, com.prilaren.vavcomposition.export.ExportProgressListener(activity))
            }
        }
    }
}

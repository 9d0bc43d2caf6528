/*
 * Runs one piece of posted work: on run, it casts the stored target to the class its integer code
 * expects and calls that class's action, so one Runnable class carries many kinds of deferred
 * work. Several branches hand work on instead of finishing it. Code 3 re-posts itself on the main
 * thread, 8 posts a TaskRunnable4, 10 posts a TuneHdActionRunnable, and 28 posts onto each
 * listener's handler. Whoever builds one must pair the code with a target of the matching class.
 */
package app.tasks2

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DelegatingTouchListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionView
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.splash.SplashPageContext
import com.weltetec.depthEditor.app.page.vip.VipViewModel
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.setting.agreement.AgreementDialogHandler
import app.splash.guide.UserInfoProtectionGuideView
import app.dalnoza.DalnoZaUtils
import app.dispatch6.TaskRunnable4
import app.enhance.BelleDorManager
import app.depth.analysis.DepthAnalysisController
import app.preview.PreviewController
import analytics.ThreadUtils
import util.MainThread
import app.media.ImageCache
import app.media5.MediaType2

/**
 * Runs one of several posted actions on [target], chosen by [type].
 */
class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    /**
     * The cast of target must match type, or a ClassCastException is thrown. Any type without its
     * own branch, including 4, 11, 15 and negatives, falls to else.
     */
    override fun run() {
        when (type) {
            0 -> (target as RecipeManager).saveIndex()

            1 -> (target as BaseImageEnhancePageContext).loadTask()

            2 -> {
                val view = target as EnhancePreviewView
                val state = view.state
                // Width and height are copied into the state before SCALE is dispatched, so
                // anything reading the state on that event gets the view's current size.
                state.viewWidth = view.width
                state.viewHeight = view.height
                state.pageContext.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                // The touch listener is replaced only after the event has gone out, with a
                // DelegatingTouchListener built from this view and code 4.
                view.setOnTouchListener(DelegatingTouchListener(view, 4))
            }

            3 -> {
                val view = target as BelleDorManager
                // Once the page is finished nothing runs, which also ends the two-second
                // re-posting loop below.
                if (!view.pageContext.finished) {
                    // SCALE goes out only with a network connection, but the pending-stage check
                    // below runs either way.
                    if (DalnoZaUtils.isNetworkConnected()) {
                        view.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    // Check again in two seconds while the server stage is still pending
                    if (app.enhance.remote.BelleDorManager.hasServerStageTask()) {
                        // A new runnable with the same manager and code 3 repeats this branch
                        // until the page finishes or no server stage task remains.
                        MainThread.postDelayed(2000L, DispatchRunnable(view, 3))
                    }
                }
            }

            5 -> (target as ChristmasPromotionView<*>).refreshTimeText()

            6 -> (target as DepthAnalysisController).scheduleTipRotation()

            7 -> (target as NationalDayPromotionDialog<*>).refreshTimeLeft()

            8 -> {
                val activity = target as ElvoLiaActivity
                // If the activity's pageContext is null, the !! throws a NullPointerException
                // before any lookup.
                val image = ImageCache.Holder.INSTANCE.getMediaInfo(
                    MediaType2.STATIC_IMAGE,
                    FileLocation(activity.pageContext!!.imagePath, 0),
                    Long.MAX_VALUE
                )
                // The looked-up image is not used here; it is passed on with code 24 through a
                // main-thread post.
                MainThread.post(TaskRunnable4(24, activity, image))
            }

            9 -> {
                val pageContext = target as ElvoLiaPageContext
                // The bitmap update goes out as the page's UPDATE_BITMAP event, as its other posters send it.
                pageContext.dispatchEvent(ElvoLiaPageContext.updateBitmapEvent)
            }

            10 -> {
                val pageContext = target as PortfolioPageContext
                // The work is not done inline but posted through ThreadUtils as a
                // TuneHdActionRunnable with code 11.
                ThreadUtils.post(TuneHdActionRunnable(pageContext, 11))
            }

            12 -> {
                // A null state makes this a silent no-op.
                val state = (target as AgreementDialogHandler).state ?: return
                if (state.enabled) {
                    val pageActivity = state.context.pageManager
                    // An existing WebDetailPageContext blocks a second one, so repeated posts open
                    // at most one; this branch passes 0, branch 14 passes 1.
                    if (!pageActivity.hasPage(WebDetailPageContext::class.java)) {
                        WebDetailPageContext(pageActivity, 0).showThisPage()
                    }
                }
            }

            13 -> SplashPageContext.goToNextPage(target as SplashPageContext)

            14 -> {
                // Same pattern as code 12, but gated on awaitingConfirm rather than enabled.
                val state = (target as UserInfoProtectionGuideView).state ?: return
                if (state.awaitingConfirm) {
                    val pageActivity = state.context.pageManager
                    if (!pageActivity.hasPage(WebDetailPageContext::class.java)) {
                        WebDetailPageContext(pageActivity, 1).showThisPage()
                    }
                }
            }

            16 -> {
                val viewModel = target as VipViewModel
                // Info is requested only while activityRef still returns an activity; otherwise
                // the post does nothing.
                if (viewModel.activityRef.get() != null) {
                    viewModel.requestVipInfo()
                }
            }

            28 -> {
                // Posted by the player's stopPlayback after the tick is cancelled: each listener
                // hears the pause on its own handler, as ticks and state changes reach it.
                val player = target as PreviewController
                for (listener in player.listeners) {
                    listener.handler.post { listener.onPaused() }
                }
            }

            else -> (target as PreviewController.PlaybackListener).onEnded()
        }
    }
}

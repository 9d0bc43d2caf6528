/*
 * Runs the album screen on top of an AlbumPageContext that PageNavigator already holds. onCreate
 * finds that context, binds this activity to it and registers with PayManager so billing events
 * reach onReceiveEvent(BillingEvent); onDestroy unregisters. A billing event, if the user is
 * entitled and the page is on top, saves the visible media that used VIP resources in the
 * background and then refreshes the ad banner. Page events from the context copy its draft, filter
 * and size models into the three binders and hide the loading view.
 */
package com.weltetec.depthEditor.app.page.album

import album.AbstractEventPage
import android.os.Bundle
import android.util.Log
import android.view.View
import app.ads.SplashLauncher
import app.ads.ViewActionListener
import app.base.PageNavigator
import app.context.ThreadUtil
import app.entitlement.PayRecordManager
import app.events.PayManager
import app.page.aigc.TermsTipsView
import app.page.albumtips.PortraitTipsView
import app.pagecontrol.ImageDetectFeedbackPanel
import app.preference.PreferenceStore
import billing.BillingEvent
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import org.greenrobot.eventbus.Subscribe
import media.save.MediaSaveTask
import org.greenrobot.eventbus.ThreadMode

open class AlbumActivity : AbstractEventPage() {

    val draftBinder = TermsTipsView()
    val filterBinder = ImageDetectFeedbackPanel()
    val typeBinder = PortraitTipsView()

    public final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val albumContext = PageNavigator.Holder.instance.findPage(AlbumPageContext::class.java)
        // Assigned before the null check, so pageContext is null when no AlbumPageContext exists
        // and the activity closes at once.
        pageContext = albumContext
        if (albumContext == null) {
            finish()
            return
        }
        albumContext.showTabs = true
        albumContext.bindActivity(this, bundle)
        PayManager.Holder.instance.register(this)
    }

    public final override fun onDestroy() {
        super.onDestroy()
        PayManager.Holder.instance.unregister(this)
    }

    public final override fun onPause() {
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(billingEvent: BillingEvent) {
        // Returns when there is neither camera benefit nor a valid "vip" record, and then without
        // reading pageContext; otherwise it also returns when this page is not on top.
        if ((!NewUserBenefitManager.isCameraBenefitActive() &&
                    !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) ||
            !pageContext!!.isTopPage()
        ) {
            return
        }
        val context = pageContext!!
        // The selected tab goes to MediaSaveTask along with the filtered list.
        val tabCount = context.selectedTab
        // Throws if the manager returns a null list, and the loop throws on a null entry.
        val arrayList = CameraMediaManager.getInstance().getVisibleMediaList()!!
        val arrayList2 = ArrayList<CameraMediaBean?>()
        for (next in arrayList) {
            if (next!!.isUseVipResource()) {
                arrayList2.add(next)
            }
        }
        // No task is started when no visible item uses VIP resources, but the banner is refreshed
        // either way.
        if (arrayList2.isNotEmpty()) {
            ThreadUtil.runInBackground(MediaSaveTask(context, arrayList2, tabCount, 1), "")
        }
        refreshAdBanner()
    }

    public final override fun onResume() {
        super.onResume()
    }

    fun refreshAdBanner() {
        // Hidden only when the user is entitled and the feature flag is not unlocked; for example,
        // a valid "vip" record with the flag unlocked still shows the banner.
        if ((NewUserBenefitManager.isCameraBenefitActive() ||
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        ) {
            binding!!.rlAdBanner.visibility = View.GONE
        } else {
            binding!!.rlAdBanner.visibility = View.VISIBLE
            // Cleared before each load so a repeated refresh doesn't leave older ad views beside
            // the new one.
            binding!!.rlAdBanner.removeAllViews()
            SplashLauncher.show(this, object : ViewActionListener {
                override fun onAction(view: View?) {
                    if (view != null) {
                        binding!!.rlAdBanner.addView(view)
                    }
                }

                override fun onClose() {
                    binding!!.rlAdBanner.removeAllViews()
                }
            })
        }
    }

    final override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        val type = event.type
        // Only types 1 and 2 update the draft label and banner; the binder updates below run for
        // every event.
        if (type == 1 || type == 2) {
            binding!!.tvDraft.setVisibility(
                if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) View.GONE
                else View.VISIBLE
            )
            refreshAdBanner()
        }
        // The casts throw if pageContext is not an AlbumPageContext.
        draftBinder.state = (pageContext as AlbumPageContext).draftModel
        draftBinder.updateView(binding!!.root)
        val filterModel = (pageContext as AlbumPageContext).filterModel
        val filterBinder = filterBinder
        filterBinder.state = filterModel
        filterBinder.updateView(binding!!.root)
        Log.e(logTag, "onReceiveEvent: ((AlbumPageContext)---false")
        // The loading view is hidden after any event, including ones that follow a rejected tap.
        binding!!.rlLoading.visibility = View.GONE
        val sizeModel = (pageContext as AlbumPageContext).sizeModel
        val typeBinder = typeBinder
        typeBinder.state = sizeModel
        typeBinder.updateVisibility(binding!!.root)
    }
}

/*
 * Adds entitlement-aware behavior to the camera album screen: it registers with PayManager while
 * the activity lives, reacts to billing events and to page events 1 and 2, and switches between a
 * hidden ad banner and a shown one. Entitlement means either an active camera benefit or a valid
 * "vip" pay record. When a billing event arrives for an entitled user while this page is on top,
 * media flagged as using VIP resources are handed off to be saved, and the banner layout is
 * refreshed.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.ads.SplashLauncher
import app.ads.ViewActionListener
import app.entitlement.PayRecordManager
import org.greenrobot.eventbus.Subscribe
import app.events.PayManager
import app.preference.PreferenceStore
import analytics.ThreadUtils
import billing.BillingEvent
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.VipMediaSaveRunnable
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import util.DensityUtils
import org.greenrobot.eventbus.ThreadMode

class CameraAlbumActivity : BaseCameraAlbumActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so the registration lasts exactly as long as the
        // activity.
        PayManager.Holder.instance.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PayManager.Holder.instance.unregister(this)
    }

    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        when (event.type) {
            // Event types 1 and 2 only refresh the banner layout; every other type is left to the
            // base class.
            1, 2 -> {
                updateAdLayout()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * MAIN delivery matters because this handler dismisses the page switcher and edits views
     * through updateAdLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBillingEvent(event: BillingEvent) {
        val isBenefitUser =
            NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        // Without the benefit or a "vip" record, the event changes nothing.
        if (!isBenefitUser) {
            return
        }
        if (pageContext.isTopPage()) {
            val tab = pageContext.currentTab
            val mediaList = pageContext.mediaList
            val vipList: MutableList<CameraMediaBean> = ArrayList()
            for (mediaBean in mediaList) {
                if (mediaBean.isUseVipResource) {
                    vipList.add(mediaBean)
                }
            }
            // An empty list skips the dismiss and the save, but the layout below is still
            // refreshed.
            if (vipList.isNotEmpty()) {
                val guideController = pageContext.pageSwitcher
                guideController.dismiss()
                val runnable =
                    VipMediaSaveRunnable(vipList, pageContext, tab, 1)
                // The save is passed to ThreadUtils rather than run inline on the main thread.
                ThreadUtils.execute(runnable, "")
            }
            updateAdLayout()
        }
    }

    fun updateAdLayout() {
        val isBenefitUser =
            NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        val isUnLocked = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked
        // The banner is hidden only for benefit true and unlocked false; for example, a benefit
        // user with isUnlocked true still takes the else branch and gets the banner.
        if (isBenefitUser && !isUnLocked) {
            binding.rlAdBanner.removeAllViews()
            binding.rlAdBanner.visibility = View.GONE
            var lp = binding.rlContainer.layoutParams as RelativeLayout.LayoutParams
            lp.bottomMargin = 0
            lp = binding.rlPhotoContainer.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = DensityUtils.dpToPx(10f)
            lp.bottomMargin = 0
        } else {
            binding.rlAdBanner.visibility = View.VISIBLE
            // Clearing before show keeps repeated calls from stacking banner views.
            binding.rlAdBanner.removeAllViews()
            SplashLauncher.show(this@CameraAlbumActivity, object : ViewActionListener {
                override fun onAction(view: View?) {
                    // A null view adds nothing, leaving the banner visible but empty.
                    if (view == null) {
                        return
                    }
                    binding.rlAdBanner.addView(view)
                }

                override fun onClose() {
                    binding.rlAdBanner.removeAllViews()
                }
            })
            val lp = binding.rlPhotoContainer.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = DensityUtils.dpToPx(10f)
            // The 50dp bottom margin leaves space for the banner, against 0 in the hidden case.
            lp.bottomMargin = DensityUtils.dpToPx(50f)
        }
    }
}

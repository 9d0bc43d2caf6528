/*
 * Shutter-sound selection screen bound to a page context found through the page navigator; if none
 * exists, the activity finishes at once. The view is built lazily on the first type 1 or 2 event:
 * the binding is inflated, the adapter is filled with the shutter sounds, and click listeners are
 * attached. Lifecycle callbacks forward to the page context, back press goes through its selection
 * confirmation, and destruction logs the chosen sound id. After every event the VIP icon and
 * banner are shown only when the context needs VIP and the user has neither a benefit nor a valid
 * vip record.
 */
package com.weltetec.depthEditor.app.page.soundeffect

import analytics2.Analytics
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.PageNavigator
import soundeffect2.DelegatingClickListener
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.ActivitySoundEffectBinding
import app.entitlement.PayRecordManager
import app.dialog.ClickListener
import app.dispatch6.SplashCallback
import app.navbar.BasePageActivity
import app.soundeffect.SoundEffectAdapter

open class BaseSoundEffectActivity : BasePageActivity() {
    companion object {
        const val NO_TYPE = 0
    }

    var binding: ActivitySoundEffectBinding? = null
    /**
     * Assigned on the first type 1 or 2 event; type 5 events use it, so they rely on that order.
     */
    lateinit var shutterAdapter: SoundEffectAdapter
    /**
     * Set in onCreate only when a page context is found.
     */
    lateinit var pageContext: BaseSoundEffectPageContext

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context =
            PageNavigator.Holder.instance.findPage(BaseSoundEffectPageContext::class.java)
        if (context != null) {
            pageContext = context

            // The cast means this activity must be a SoundEffectActivity when it is bound.
            pageContext.bindActivity(this as SoundEffectActivity, savedInstanceState)
            Analytics.logEvent("快门音效_进入页面")
        } else {
            finish()
        }
    }

    final override fun onBackPressed() {
        // Back press does not call the default handler; the page context decides whether to open
        // the purchase page or finish.
        pageContext.confirmSelection()
    }

    final override fun onResume() {
        super.onResume()
        pageContext.onResumePage()
    }

    final override fun onStop() {
        super.onStop()
        pageContext.onHidePage()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Only the three known ids produce an event; any other id logs nothing.
        when (CameraSettingManager.INSTANCE.settingModel.shutterSoundEffectId) {
            "None" -> Analytics.logEvent("快门音效_选中应用_off")
            "Standard" -> Analytics.logEvent("快门音效_选中应用_standard")
            "SN2" -> Analytics.logEvent("快门音效_选中应用_SN2")
            else -> {}
        }
    }

    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1, 2 -> {
                // The layout and adapter are created once; later type 1 or 2 events reuse them,
                // only reattaching listeners and forwarding the event.
                if (binding == null) {
                    binding = ActivitySoundEffectBinding.inflate(
                        this.layoutInflater
                    )
                    setContentView(binding!!.getRoot())
                    val adapter = SoundEffectAdapter()
                    shutterAdapter = adapter
                    val soundEffectList: List<CameraSettingManager.ShutterSound> =
                        CameraSettingManager.INSTANCE.getShutterSounds()
                    adapter.items.clear()
                    adapter.items.addAll(soundEffectList)
                    adapter.notifyDataSetChanged()
                    adapter.listener = SplashCallback(this, 7)

                    binding!!.rvShutterSound.setAdapter(adapter)
                    binding!!.rvShutterSound.setLayoutManager(LinearLayoutManager(this))
                }

                if (binding != null) {
                    binding!!.ivBack.setOnClickListener(DelegatingClickListener(this, 0))
                    binding!!.tvGetPro.setOnClickListener(ClickListener(this, 1))
                }

                shutterAdapter.handleEvent(event)
            }

            5 -> shutterAdapter.handleEvent(event)
        }

        val ivVip = binding?.ivVip
        ivVip?.setVisibility(if (pageContext.isNeedsVip) {
            if (!NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            )
                View.VISIBLE
            else
                View.GONE
        } else {
            View.GONE
        })

        val clVipBanner = binding?.clVipBanner
        clVipBanner?.setVisibility(if (pageContext.isNeedsVip) {
            if (!NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            )
                View.VISIBLE
            else
                View.GONE
        } else {
            View.GONE
        })
    }
}

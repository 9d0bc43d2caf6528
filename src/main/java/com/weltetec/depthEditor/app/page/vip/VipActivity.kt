/*
 * Hosts the membership page. It finishes at once when the navigator holds no VipPageContext;
 * otherwise it binds to that context, inflates the layout and wires the listeners. VipViewModel
 * feeds it: itemsState rebuilds the vertical banner column, and bannerItems fills a horizontal
 * list that advances every five seconds. Collectors and the auto-scroll loop run under
 * repeatOnLifecycle(STARTED), so they pause while the page is stopped and resume on start.
 */
package com.weltetec.depthEditor.app.page.vip

import analytics2.Analytics
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.purchase.banner.ActionClickListener
import app.purchase.banner.FeatureBannerView
import app.purchase.banner.FeatureBannerView2
import app.purchase.banner.TabClickListener
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.OverlayClickListener
import com.weltetec.depthEditor.app.page.purchase.mibeTroBanner.FeatureBannerBeanCN86
import com.weltetec.depthEditor.databinding.ActivityVipBinding
import app.page.flare.RunnableDispatcher
import app.branonia.ClickDispatcher
import gesture.GestureAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navbar.BasePageActivity
import app.page.touch.PageTouchListener
import depth.util.DepthUtils

class VipActivity : BasePageActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The viewModels delegate creates this on first access and keeps the same instance across
     * configuration changes.
     */
    val vipViewModel by viewModels<VipViewModel>()

    /**
     * Null until onCreate inflates it, and it stays null when onCreate finishes early, which is
     * why later code reaches it through safe calls.
     */
    var binding: ActivityVipBinding? = null
    var pageContext: VipPageContext? = null

    val dpSizeLazy = lazy {
        DepthUtils.dpToPx(4f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.pageContext = PageNavigator.Holder.instance.findPage<VipPageContext>(VipPageContext::class.java)
        val pageContext = this.pageContext
        if (pageContext == null) {
            finish()
            return
        }
        pageContext.bindActivity(this, savedInstanceState)

        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding?.run {
            clVipTopBannerPurchase.setOnClickListener(ClickDispatcher(this@VipActivity, 28))
            tvYearlyVipBtn.setOnClickListener(ActionClickListener(this@VipActivity, 5))
            tvOtherPlan.setOnClickListener(TabClickListener(this@VipActivity, 3))
            ivTopCancel.setOnClickListener(OverlayClickListener(this@VipActivity, 11))
        }
        binding?.run {
            // View.post queues the runnable on the UI thread, so it runs after onCreate returns
            // rather than during it.
            tvInitTitle.post(RunnableDispatcher(this, 20))
        }

        binding?.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission clears llBanner and rebuilds it. A group list of size one adds
                    // a FeatureBannerView2, size two adds a FeatureBannerView, and any other size
                    // adds nothing, so sizes [1, 3, 2] give two views.
                    vipViewModel.itemsState.collect { list ->
                        llBanner.removeAllViews()
                        for (item in list) {
                            val xx = item as FeatureBannerBeanCN86
                            if (xx.bannerGroupList.size == 1) {
                                llBanner.addView(
                                    FeatureBannerView2(llBanner.context).apply {
                                        setFeatureBannerBean(xx)
                                    })
                            } else if (xx.bannerGroupList.size == 2) {
                                llBanner.addView(
                                    FeatureBannerView(llBanner.context).apply {
                                        setFeatureBannerBean(xx)
                                    })
                            }
                        }
                    }
                }
            }
        }

        binding?.run {
            clVipTopBannerPurchase.post(RunnableTaskDispatcher(this, 13))

            tvOtherPlan.paint.run {
                // Or-ing keeps the paint's existing flags and only adds the underline bit;
                // invalidate then redraws the text.
                flags = flags or Paint.UNDERLINE_TEXT_FLAG
            }
            tvOtherPlan.invalidate()
        }
        lifecycleScope.launch {
            // The two child launches run side by side in lifecycleScope and are cancelled when the
            // activity is destroyed.
            launch { VipStateObserver(this@VipActivity).observe() }
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ProVip.isPro.collectLatest {
                        if (it) {
                            Debug.e("666666 isPro:$it")
                        }
                    }
                }
            }
        }

        binding?.run {
            val adapter = VipBannerAdapter(vipViewModel.bannerItems)
            binding?.rvBanner?.adapter = adapter
            val mLayoutManager = LinearLayoutManager(
                rvBanner.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rvBanner.layoutManager = mLayoutManager
            this.rvBanner.setOnTouchListener(PageTouchListener(1))
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        // repeatOnLifecycle cancels this loop when the page drops below STARTED.
                        // Every 5000 ms it scrolls one list width over 500 ms (a 1080px list moves
                        // 1080px) unless touchGestureListener reports dragging.
                        while (true) {
                            delay(5000)
                            if (!touchGestureListener.dragging) {
                                binding?.rvBanner?.run { smoothScrollBy(width, 0, null, 500) }
                            }
                        }
                    }
                }
            }
        }
        vipViewModel.pendingTask = VipEventRunnable(this)
        // A weak reference lets the view model reach the activity without keeping a destroyed
        // instance from being collected.
        vipViewModel.activityRef = java.lang.ref.WeakReference(this)

        // savedInstanceState is null only on a fresh creation, so the entry event is not sent
        // again when the activity is recreated.
        if (savedInstanceState == null) {
            Analytics.sendEvent("首页_会员页_进入")
        }
    }

    override fun onResume() {
        super.onResume()
        vipViewModel.refreshVipState()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back goes to the page context instead of super; with no context, the press does nothing.
        pageContext?.finish()
    }

    override fun onReceiveEvent(event: Event) {
        val binding = binding ?: return
        val pageContext = pageContext ?: return
        with(binding) {
            // The container receives restoreFlow before the event is applied to its sections.
            jalneZoFlowDialogContainer.setState(pageContext.restoreFlow)
            jalneZoFlowDialogContainer.updateSections(event)
        }
    }

    /**
     * A Kotlin object has a single instance, so dragging is shared by every VipActivity and is
     * read by the auto-scroll loop.
     */
    object touchGestureListener : GestureAdapter() {
        /**
         * Set on down and cleared on both up and cancel, so an interrupted gesture does not leave
         * auto-scroll paused.
         */
        var dragging = false
        override fun onDown(
            startX: Float,
            startY: Float,
            event: MotionEvent,
            view: View?
        ) {
            dragging = true
        }

        override fun onUp(
            view: View?,
            event: MotionEvent,
            distanceX: Float,
            distanceY: Float,
            fling: Boolean
        ) {
            dragging = false
        }

        override fun onCancel(
            startX: Float,
            startY: Float,
            event: MotionEvent?,
            view: View?
        ) {
            dragging = false
        }

        /**
         * Returning false leaves the event unconsumed after the superclass has seen it.
         */
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            super.onTouch(view, event)
            return false
        }
    }


}

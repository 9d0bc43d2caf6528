/*
 * Builds the home page's bottom panel once, inflating it into the given parent and choosing one of
 * two layouts by a feature flag. When the flag is set, the compact low-level panel shows up to two
 * USP tabs taken from the presenter. Otherwise the high-level panel shows up to four top and four
 * bottom USP tabs from UspGroupConfig, plus three entry panels. Each tab gets an asset thumbnail
 * through Glide, a localized label and a click listener that holds its bean, while entry clicks go
 * through the companion onClick. A SwipeListener, created on first touch of the function panel
 * image, expands the function panel on an upward drag or a short tap, at most once per gesture.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.PageNavigator
import app.context.ScreenUtil
import app.preference.PreferenceStore
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.home.HomeContainerConstraintLayout
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean
import com.weltetec.depthEditor.databinding.PageHomeBottomPanelBinding
import gesture.GestureAdapter
import scope.PrjFileHelper

class HomeBottomPanel {

    /**
     * Stays null until setupPanels inflates the layout; once set, it also keeps setupPanels from
     * building twice, and onClick does nothing while it is null.
     */
    var binding: PageHomeBottomPanelBinding? = null

    /**
     * Must be set before setupPanels runs or nothing is built; SwipeListener dereferences it with
     * !!, so it must also stay non-null while touches arrive.
     */
    var presenter: HomeBottomPanelPresenter? = null

    /**
     * Created on the first touch of the function panel image and then reused, so its down time and
     * toggle flag carry across the events of one gesture.
     */
    var swipeListener: SwipeListener? = null

    /** The home page's handler of a tap on a USP entry (the USP click listeners call it). */
    @JvmField
    var listener: Listener? = null

    /**
     * Declared as a fun interface so a Kotlin lambda can be assigned to listener.
     */
    fun interface Listener {
        fun onUspClick(bean: USPBean)
    }

    fun setupPanels(parent: HomeContainerConstraintLayout) {
        // Returning before inflating means a later call, made after the presenter is assigned,
        // still builds the panel.
        val presenter = this.presenter ?: return
        // the panel is only built once
        if (this.binding != null) return

        // inflate
        val binding = PageHomeBottomPanelBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        // Stored before any listener is attached, because onClick matches views against this
        // binding.
        this.binding = binding

        // The flag decides the whole layout: unlocked shows only the low-level panel, and locked
        // shows only the high-level panel.
        val featureUnlock = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        val clLowLevelPanel: View = binding.clLowLevelPanel
        // Visibility is written only when it differs from the target, so a view that already
        // matches is left untouched.
        if (clLowLevelPanel.visibility != View.VISIBLE && featureUnlock) {
            clLowLevelPanel.visibility = View.VISIBLE
        } else if (clLowLevelPanel.visibility != View.GONE && !featureUnlock) {
            clLowLevelPanel.visibility = View.GONE
        }
        val showHighLevelPanel = !featureUnlock
        val clHighLevelPanel: View = binding.clHighLevelPanel
        if (clHighLevelPanel.visibility != View.VISIBLE && showHighLevelPanel) {
            clHighLevelPanel.visibility = View.VISIBLE
        } else if (clHighLevelPanel.visibility != View.GONE && !showHighLevelPanel) {
            clHighLevelPanel.visibility = View.GONE
        }

        if (featureUnlock) {
            @Suppress("UNCHECKED_CAST") val listUspBeans = presenter.uspItems as List<USPBean>
            binding.clLowLevelPanelEdit.setOnClickListener { view -> onClick(this, view) }
            // 首页二级入口 icon
            val ivLowLevelTabs = listOf(binding.ivLowLevelTab1, binding.ivLowLevelTab2)
            // take(size) pairs tabs with beans; with one bean only tab 1 is filled and tab 2 keeps
            // its layout defaults, and beans beyond the second are ignored.
            ivLowLevelTabs.take(listUspBeans.size).forEachIndexed { index, iv ->
                Glide.with(iv.context)
                    .load("file:///android_asset/${listUspBeans[index].thumbnailAssetPath}")
                    .into(iv)
            }
            // 首页二级入口 name
            val tvLowLevelTabs = listOf(binding.tvLowLevelTab1, binding.tvLowLevelTab2)
            tvLowLevelTabs.take(listUspBeans.size).forEachIndexed { index, tv ->
                tv.text = PrjFileHelper.getLocalizedLabel(listUspBeans[index].name)
            }
            // 首页二级入口 click
            val clLowLevelTabs = listOf(binding.clLowLevelTab1, binding.clLowLevelTab2)
            clLowLevelTabs.take(listUspBeans.size).forEachIndexed { index, cl ->
                cl.setOnClickListener(UspMoreClickListener(this, listUspBeans[index]))
            }

            // The float multiply avoids integer division. For example, 1080/2160 = 0.5 passes and
            // gets the 164:72 ratio, while 1080/2400 = 0.45 keeps the default; any exception here
            // is swallowed, which leaves the default ratio.
            try {
                if ((ScreenUtil.getScreenWidth() * 1F) / ScreenUtil.getRealScreenHeight() >= 1F / 2F) {
                    val params = binding.clLowLevelPanelEdit.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "164:72"
                    binding.clLowLevelPanelEdit.layoutParams = params
                }
            } catch (e: Exception) {
            }

        } else {
            // The same width-to-height test as above, but without a try; a screen that passes gets
            // new ratios for both panels and moves the third panel down to a vertical bias of
            // 0.866.
            if ((ScreenUtil.getScreenWidth() * 1F) / ScreenUtil.getRealScreenHeight() >= 1F / 2F) {
                val params = binding.clFirstAndSecondPanelBg.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "375:212"
                binding.clFirstAndSecondPanelBg.layoutParams = params

                val params1 = binding.clFirstAndSecondPanel.layoutParams as ConstraintLayout.LayoutParams
                params1.dimensionRatio = "360:164"
                binding.clFirstAndSecondPanel.layoutParams = params1


                val params2 = binding.clThirdPanel.layoutParams as ConstraintLayout.LayoutParams
                params2.verticalBias = 0.866F
                binding.clThirdPanel.layoutParams = params2
            }

            // 首页二级入口 icon
            val ivFirstAndSecondPanelTabs = listOf(
                binding.ivSecondLevelTab1,
                binding.ivSecondLevelTab2,
                binding.ivSecondLevelTab3,
                binding.ivSecondLevelTab4
            )
            // Top USP beans fill up to four second-level tabs, and each tab's click goes to a
            // UspItemClickListener.
            @Suppress("UNCHECKED_CAST") val listUspBeans: List<USPBean> = UspGroupConfig.topUspItems as List<USPBean>
            ivFirstAndSecondPanelTabs.take(listUspBeans.size).forEachIndexed { index, iv ->
                Glide.with(iv.context)
                    .load("file:///android_asset/${listUspBeans[index].thumbnailAssetPath}")
                    .into(iv)
            }

            // 首页二级入口 name
            val tvFirstAndSecondPanelTabs = listOf(
                binding.tvSecondLevelTab1,
                binding.tvSecondLevelTab2,
                binding.tvSecondLevelTab3,
                binding.tvSecondLevelTab4
            )
            tvFirstAndSecondPanelTabs.take(listUspBeans.size).forEachIndexed { index, tv ->
                tv.text = PrjFileHelper.getLocalizedLabel(listUspBeans[index].name)
            }
            // 首页二级入口 click
            val clFirstAndSecondPanelTabs = listOf(
                binding.clSecondLevelTab1,
                binding.clSecondLevelTab2,
                binding.clSecondLevelTab3,
                binding.clSecondLevelTab4
            )
            clFirstAndSecondPanelTabs.take(listUspBeans.size).forEachIndexed { index, cl ->
                cl.setOnClickListener(UspItemClickListener(this, listUspBeans[index]))
            }


            // 首页3级入口 icon
            val ivThirdPanelTabs = listOf(
                binding.ivThirdPanelTab1,
                binding.ivThirdPanelTab2,
                binding.ivThirdPanelTab3,
                binding.ivThirdPanelTab4
            )

            // Bottom USP beans fill the third-row tabs, but with UspGroupClickListener, so the two
            // rows react to clicks through different listener types.
            @Suppress("UNCHECKED_CAST") val listGroupUspBeans: List<USPBean> = UspGroupConfig.bottomUspItems as List<USPBean>
            ivThirdPanelTabs.take(listGroupUspBeans.size).forEachIndexed { index, iv ->
                Glide.with(iv.context)
                    .load("file:///android_asset/${listGroupUspBeans[index].thumbnailAssetPath}")
                    .into(iv)
            }

            // 首页入口 name
            val tvThirdPanelTabs = listOf(
                binding.tvThirdPanelTab1,
                binding.tvThirdPanelTab2,
                binding.tvThirdPanelTab3,
                binding.tvThirdPanelTab4
            )
            tvThirdPanelTabs.take(listGroupUspBeans.size).forEachIndexed { index, tv ->
                tv.text = PrjFileHelper.getLocalizedLabel(listGroupUspBeans[index].name)
            }

            // 首页入口 click
            val clThirdPanelPanelTabs = listOf(
                binding.clThirdPanelTab1,
                binding.clThirdPanelTab2,
                binding.clThirdPanelTab3,
                binding.clThirdPanelTab4
            )
            clThirdPanelPanelTabs.take(listGroupUspBeans.size).forEachIndexed { index, cl ->
                cl.setOnClickListener(UspGroupClickListener(this, listGroupUspBeans[index]))
            }

            // The Boolean from SwipeListener.onTouch is returned to Android as the flag that says
            // whether the touch was consumed.
            binding.ivFunctionPanel.setOnTouchListener { v, event ->
                val listener = swipeListener ?: SwipeListener(this).also { swipeListener = it }
                listener.onTouch(v, event)
            }

            // 首页入口
            val panels = listOf(binding.clPanelEdit, binding.clPanelShoot, binding.clPanelPortrait)
            // All three entries share onClick, which tells them apart by view identity.
            panels.forEach { it.setOnClickListener { view -> onClick(this, view) } }
        }
    }

    companion object {

        /**
         * Routes a click by comparing the view with the binding's views: both edit entries open
         * the album, and a view that matches none does nothing.
         */
        @JvmStatic
        fun onClick(panel: HomeBottomPanel, view: View) {
            val presenter = panel.presenter ?: return
            val binding = panel.binding ?: return
            when (view) {
                binding.clPanelEdit, binding.clLowLevelPanelEdit -> {
                    presenter.openAlbum()
                }
                binding.clPanelShoot -> {
                    presenter.openCameraPage()
                }
                binding.clPanelPortrait -> {
                    // This case skips the presenter and shows an AlbumPageContext built on the
                    // shared PageNavigator.
                    AlbumPageContext(PageNavigator.Holder.instance, 7).showThisPage()
                }
            }
        }
    }

    class SwipeListener(val panel: HomeBottomPanel) : GestureAdapter() {

        var touchDownTime: Long = 0
        /**
         * Set once the expand path has run for the current gesture and reset on each down, so one
         * gesture can expand the panel at most once.
         */
        var switchAlreadyToggled = false

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            switchAlreadyToggled = false
            // Records the down time in milliseconds so handleToggle can measure how long the touch
            // lasted.
            touchDownTime = System.currentTimeMillis()
        }

        override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, isFling: Boolean) {
            handleToggle()
        }

        override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
            // A cancel goes through the same tap check as an up, so a quick cancelled touch can
            // also expand the panel.
            handleToggle()
        }

        override fun onTransform(
            view: View?,
            event: MotionEvent?,
            dx: Float,
            dy: Float,
            fromX: Float,
            fromY: Float
        ) {
        }

        override fun onSecondUp(view: View?, event: MotionEvent?) {
        }

        override fun onSecondDown(view: View?, event: MotionEvent?) {
        }

        override fun onDrag(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float,
            dx: Float,
            dy: Float
        ) {
            // A drag step with dy below -10 counts as an upward swipe; for example, dy = -12
            // triggers and -8 does not.
            if (dy < -10F && !switchAlreadyToggled) {
                switchAlreadyToggled = true

                val functionPanelState = panel.presenter!!.pageContext.functionPanelState
                // SCALE is dispatched only when the panel is collapsed; this path only ever
                // expands the panel and never collapses it.
                if (!functionPanelState.expanded) {
                    functionPanelState.expanded = true
                    functionPanelState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }

        // a short tap also expands the function panel
        fun handleToggle() {
            // If a drag already expanded the panel during this gesture, the following up or cancel
            // dispatches nothing more.
            if (switchAlreadyToggled) return
            // A tap is a touch shorter than 300 ms since down: releasing at 250 ms expands the
            // panel, while releasing at 400 ms does nothing.
            if (System.currentTimeMillis() - touchDownTime < 300) {
                switchAlreadyToggled = true

                val functionPanelState = panel.presenter!!.pageContext.functionPanelState
                if (!functionPanelState.expanded) {
                    functionPanelState.expanded = true
                    functionPanelState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }

    }


}

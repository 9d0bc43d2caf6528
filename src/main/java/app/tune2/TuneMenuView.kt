/*
 * Binds the common tune menu layout to whichever ParamTuneMenu is the current page. createView
 * inflates the binding and sets the list, ruler and button listeners. handleEvent and refresh then
 * copy the menu's region tabs, parameter list, ruler range and reset button into those views.
 * attachTo removes the root and clears the binding, so the next createView inflates a new layout.
 * dispatchClick matches a clicked view against the binding and calls the matching menu action;
 * every state method returns early while the binding or the menu is null.
 */
package app.tune2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.dispatch6.CallbackAdapter2
import app.listener2.ViewClickListener
import app.listeners3.ClickDispatcher
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneCommonBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import zebra.ZebraClickListener

/**
 * Common second-level tune menu over a ParamTuneMenu: the parameter list, the ruler, reset, cancel
 * and done, and the region tabs. The view is built once and reused until attachTo drops it.
 */
class TuneMenuView : BaseDrateTecView<PanelState>() {

    var binding: PageEditSecondLevelMenuTuneCommonBinding? = null

    @JvmField
    val adapter = TuneParamAdapter()

    /**
     * Menus that show the region tabs keep the full layout height; the others lose the tab row. A
     * 600 px layout with a 180 px MENU_HEIGHT measures 420 px.
     */
    override fun measureHeight(view: View): Int {
        val menu = page as ParamTuneMenu?
        if (menu != null && menu.canShowGuide()) {
            return (view.layoutParams as ViewGroup.MarginLayoutParams).height
        }
        return (view.layoutParams as ViewGroup.MarginLayoutParams).height - MENU_HEIGHT
    }

    override fun createView(root: FrameLayout): View {
        // A binding kept from an earlier call is returned as it is, so listeners are set only once
        // per inflation.
        binding?.let { return it.root }
        val binding = PageEditSecondLevelMenuTuneCommonBinding.inflate(LayoutInflater.from(root.context), root, true)
        this.binding = binding
        adapter.selectListener = CallbackAdapter2(this, 1)
        binding.rvParams.layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL)
        binding.rvParams.adapter = adapter
        // The ruler gets a listener here and another one in each setRange call in handleEvent.
        binding.ruleTuneParams.setCallback(RuleValueListener(this))

        binding.tvReset.setOnClickListener(ClickDispatcher(this, 23))
        binding.ivCancel.setOnClickListener(com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener(this, 21))
        binding.ivDone.setOnClickListener(NewYearClickListener(this, 27))
        binding.regionTabLayout.btnTabRegionAll.setOnClickListener(DispatchingClickListener(this, 24))
        binding.regionTabLayout.btnTabRegionFront.setOnClickListener(PromotionClickHandler(this, 29))
        binding.regionTabLayout.btnTabRegionBack.setOnClickListener(ZebraClickListener(this, 20))
        binding.regionTabLayout.btnTabRegionSky.setOnClickListener(ViewClickListener(this, 16))
        return binding.root
    }

    override fun attachTo(root: ViewGroup) {
        // Before createView, or after an earlier attachTo, there is no view to remove.
        val binding = binding ?: return
        root.removeView(binding.root)
        // With the binding gone, handleEvent, refresh and dispatchClick do nothing until
        // createView inflates again.
        this.binding = null
    }

    override fun handleEvent(event: Event?, state: PanelState) {
        val binding = binding ?: return
        val menu = page as ParamTuneMenu? ?: return
        // Each tab's selected state comes from its own region query on the menu.
        if (menu.canShowGuide()) {
            binding.regionTabLayout.root.visibility = View.VISIBLE
            binding.regionTabLayout.btnTabRegionAll.isSelected = menu.isRegionNone()
            binding.regionTabLayout.btnTabRegionFront.isSelected = menu.isRegionSubject()
            binding.regionTabLayout.btnTabRegionBack.isSelected = menu.isRegionBack()
            binding.regionTabLayout.btnTabRegionSky.isSelected = menu.isRegionSky()
        } else {
            binding.regionTabLayout.root.visibility = View.GONE
        }
        // The adapter reads the menu and the margin when it binds, so the full refresh must come
        // after both are set.
        adapter.tuneMenu = menu
        adapter.itemMargin = menu.getItemWidth()
        adapter.notifyDataSetChanged()

        val rule = binding.ruleTuneParams
        // The pages answer their minimum, maximum and default under different getters (the detail
        // page its maximum from getMaxScale): the ruler spans the outer two from the middle one.
        val (low, start, high) = listOf(menu.getFallbackValue(), menu.getDefaultValue(), menu.getMaxScale()).sorted()
        // Sorting keeps the range valid whatever order the three getters give. A fallback of 100,
        // a default of 0 and a max of -100 give a range of -100..100 with the start point at 0.
        rule.setRange(low, high, menu.getSpanCount().toFloat(), RuleValueListener(this))
        rule.setValue(menu.getSliderRatio())
        rule.setDrawStartPoint(true)
        rule.setStartPointValue(start)

        binding.tvReset.setBackgroundResource(menu.getResetBtnBackgroundRes())
        binding.tvReset.setText(menu.getResetBtnTextRes())
        // The visibility is written only when it would change.
        if (binding.ivVipIcon.visibility != View.GONE) {
            binding.ivVipIcon.visibility = View.GONE
        }
    }

    /** Rebinds the built view to the current menu; does nothing before createView or without one. */
    fun refresh() {
        // The page object also serves as the state argument; without a page nothing is bound.
        val state = page ?: return
        handleEvent(null, state)
    }

    /**
     * MENU_HEIGHT is a getter, so the pixel height is worked out again on every read.
     */
    companion object {
        /** Height of the region tab row, left out of the menu when the tabs are hidden. */
        @JvmStatic
        val MENU_HEIGHT: Int
            get() = ScreenUtil.dpToPx(60f)

        /** Routes a click on one of the menu's buttons to its ParamTuneMenu. */
        @JvmStatic
        fun dispatchClick(view: TuneMenuView, v: View?) {
            // A click that arrives after attachTo finds no binding and is ignored.
            val menu = view.page as ParamTuneMenu? ?: return
            val binding = view.binding ?: return
            // Branches compare against this binding's own views, so a view from another layout
            // matches none of them and nothing runs.
            when (v) {
                binding.tvReset -> menu.resetCurrentParam()
                binding.ivCancel -> menu.commitEdit()
                binding.ivDone -> menu.commitRegionOp()
                binding.regionTabLayout.btnTabRegionAll -> {
                    // Syncs the mask selection before the region type is set to 0.
                    menu.syncMaskSelection()
                    menu.setRegionType(0)
                }
                binding.regionTabLayout.btnTabRegionFront -> menu.selectSubjectRegion()
                binding.regionTabLayout.btnTabRegionBack -> menu.selectBackRegion()
                binding.regionTabLayout.btnTabRegionSky -> menu.selectSkyRegion()
            }
        }
    }
}

/*
 * Builds and refreshes the white balance bottom menu: a horizontal list of parameters, a gradient
 * slider, reset, cancel and done buttons, and a row of region tabs. createView inflates the layout
 * once and wires every control either to onViewClick or to a WhiteBalanceSeekListener. handleEvent
 * then redraws all of these controls from the current WhiteBalancePage state. Clicks only call the
 * page, so the menu keeps no edit state of its own beyond its binding, adapter and layout manager.
 * attachTo tears the view down and drops the binding, after which handleEvent and onViewClick do
 * nothing until createView runs again.
 */
package app.edit.whiteBalance

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.mode.BaseDrateTecView
import app.tune2.TuneParamAdapter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneWhiteBalanceBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

/**
 * 调节-白平衡菜单
 */
class WhiteBalanceMenu : BaseDrateTecView<WhiteBalancePage>() {
    /**
     * Null until createView inflates the layout, and null again after attachTo removes it; the
     * other methods check it before touching any view.
     */
    var binding: PageEditSecondLevelMenuTuneWhiteBalanceBinding? = null
    var adapter: TuneParamAdapter? = null
    var layoutManager: CenterLayoutManager? = null
    /**
     * Height of the region tab row in pixels, subtracted from the menu height whenever the tabs
     * are hidden.
     */
    val regionTabHeight = ScreenUtil.dpToPx(60f)

    /**
     * Mirrors handleEvent, which shows the region tabs only when canShowGuide is true. For
     * example, a 400 px layout height with a 180 px regionTabHeight measures 400 with tabs and 220
     * without. With no page attached, the tabs count as hidden.
     */
    override fun measureHeight(view: View): Int {
        val whiteBalancePage = page
        return if (whiteBalancePage != null && whiteBalancePage.canShowGuide()) {
            (view.getLayoutParams() as ViewGroup.MarginLayoutParams).height
        } else {
            (view.getLayoutParams() as ViewGroup.MarginLayoutParams).height - regionTabHeight
        }
    }

    override fun createView(container: FrameLayout?): View {
        // A repeat call returns the same root instead of inflating a second copy into the
        // container.
        if (binding != null) {
            return binding!!.getRoot()
        }
        // Throws if no container is given on the first call.
        val context = container!!.getContext()
        // attachToParent is true, so the inflated root is added to the container here; attachTo
        // later removes it from whatever container it is given.
        binding = PageEditSecondLevelMenuTuneWhiteBalanceBinding.inflate(
            LayoutInflater.from(context),
            container,
            true
        )
        val manager = CenterLayoutManager()
        manager.setOrientation(RecyclerView.HORIZONTAL)
        layoutManager = manager
        val tuneParamAdapter = TuneParamAdapter()
        // Picking a parameter only tells the page; the list and the slider are redrawn the next
        // time handleEvent runs.
        tuneParamAdapter.selectListener = TuneParamAdapter.OnItemSelectListener { config ->
            page?.setCurrentConfig(config)
        }
        adapter = tuneParamAdapter
        binding?.rvParams?.apply {
            setPadding(ScreenUtil.dpToPx(5f), 0, 0, 0)
            setLayoutManager(this@WhiteBalanceMenu.layoutManager)
            setAdapter(this@WhiteBalanceMenu.adapter)
            // With clipping off, the 5 dp left padding is part of the scroll area, and items draw
            // into it while scrolling.
            setClipToPadding(false)
        }
        binding?.sbWb?.apply {
            seekBarHeight = ScreenUtil.dpToPx(8f)
            seekBarTopMargin = ScreenUtil.dpToPx(12f)
            indicatorTopMargin = ScreenUtil.dpToPx(7f)
            // Slider gestures reach the page through this listener, not through onViewClick.
            gradientSeekBarCallback = WhiteBalanceSeekListener(this@WhiteBalanceMenu)
        }
        // All buttons share one handler, which tells them apart by identity.
        binding?.apply {
            tvReset.setOnClickListener { onViewClick(it) }
            ivCancel.setOnClickListener { onViewClick(it) }
            ivDone.setOnClickListener { onViewClick(it) }
            regionTabLayout.btnTabRegionAll.setOnClickListener { onViewClick(it) }
            regionTabLayout.btnTabRegionFront.setOnClickListener { onViewClick(it) }
            regionTabLayout.btnTabRegionBack.setOnClickListener { onViewClick(it) }
            regionTabLayout.btnTabRegionSky.setOnClickListener { onViewClick(it) }
        }
        return binding!!.getRoot()
    }

    /**
     * Despite its name, this detaches the menu: it removes the root from the container and clears
     * binding, so the next createView inflates afresh. Throws if a binding exists and the
     * container is null.
     */
    override fun attachTo(container: ViewGroup?) {
        if (binding == null) {
            return
        }
        container!!.removeView(binding!!.getRoot())
        binding = null
    }

    /**
     * Redraws the whole menu from page state; the event and state arguments are not read.
     */
    override fun handleEvent(event: Event?, state: WhiteBalancePage) {
        if (binding == null) {
            return
        }
        val tuneMenu = page
        if (tuneMenu != null) {
            // Tab visibility here must agree with measureHeight, which uses the same canShowGuide
            // test.
            if (tuneMenu.canShowGuide()) {
                binding?.regionTabLayout?.root?.setVisibility(View.VISIBLE)
                binding?.regionTabLayout?.btnTabRegionAll?.setSelected(tuneMenu.isRegionNone())
                binding?.regionTabLayout?.btnTabRegionFront?.setSelected(tuneMenu.isRegionSubject())
                binding?.regionTabLayout?.btnTabRegionBack?.setSelected(tuneMenu.isRegionBack())
                binding?.regionTabLayout?.btnTabRegionSky?.setSelected(tuneMenu.isRegionSky())
            } else {
                binding?.regionTabLayout?.root?.setVisibility(View.GONE)
            }
        }
        val paramTuneMenu = page
        if (paramTuneMenu != null) {
            val tuneParamAdapter = adapter
            // The adapter reads its rows from the page, and the full notify rebinds every row with
            // the new item margin.
            tuneParamAdapter?.tuneMenu = paramTuneMenu
            tuneParamAdapter?.itemMargin = paramTuneMenu.getItemWidth()
            tuneParamAdapter?.notifyDataSetChanged()
        }
        val whiteBalancePage = page
        if (whiteBalancePage != null) {
            // The ratio is truncated before the slider receives it, so 63.8 shows as 63.
            binding?.sbWb?.progress = whiteBalancePage.getSliderRatio().toInt().toFloat()
            val seekBar = binding?.sbWb
            if (seekBar != null) {
                // The slider gradient depends on the selected parameter; any key other than Temp
                // gets the same colors as Tint.
                if (KEY_TINT == whiteBalancePage.getCurrentParamKey()) {
                    seekBar.gradientColor = (
                        intArrayOf(
                            Color.parseColor("#ff00C533"),
                            Color.parseColor("#ff686868"),
                            Color.parseColor("#ffCC22C5")
                        )
                    )
                } else if (KEY_TEMP == whiteBalancePage.getCurrentParamKey()) {
                    seekBar.gradientColor = (
                        intArrayOf(
                            Color.parseColor("#ff0022C4"),
                            Color.parseColor("#ff686868"),
                            Color.parseColor("#ffCCC838")
                        )
                    )
                } else {
                    seekBar.gradientColor = (
                        intArrayOf(
                            Color.parseColor("#ff00C533"),
                            Color.parseColor("#ff686868"),
                            Color.parseColor("#ffCC22C5")
                        )
                    )
                }
            }
        }
        val tuneMenu1 = page
        if (tuneMenu1 != null) {
            // The reset button's background and text are taken from the page on every refresh, so
            // they change whenever the page reports new resources.
            binding?.tvReset?.setBackgroundResource(tuneMenu1.getResetBtnBackgroundRes())
            binding?.tvReset?.setText(tuneMenu1.getResetBtnTextRes())
        }
        // The VIP icon is always hidden in this menu; the check only avoids setting a visibility
        // that is already GONE.
        val ivVipIcon: View = binding!!.ivVipIcon
        if (ivVipIcon.getVisibility() != View.GONE) {
            ivVipIcon.setVisibility(View.GONE)
        }
    }

    fun onViewClick(view: View?) {
        // Does nothing until both the page and the binding exist.
        val whiteBalancePage = page ?: return
        val binding = binding ?: return
        if (view == binding.tvReset) {
            whiteBalancePage.resetCurrentParam()
        } else if (view == binding.ivCancel) {
            whiteBalancePage.commitEdit()
        } else if (view == binding.ivDone) {
            // Done goes through commitRegionOp, which opens the purchase page instead of saving
            // when isMibeTroAllowed is false.
            whiteBalancePage.commitRegionOp()
        } else if (view == binding.regionTabLayout.btnTabRegionAll) {
            // The All tab syncs the mask selection before setting region type 0; each of the other
            // tabs calls a single page method.
            whiteBalancePage.syncMaskSelection()
            whiteBalancePage.setRegionType(0)
        } else if (view == binding.regionTabLayout.btnTabRegionFront) {
            whiteBalancePage.selectSubjectRegion()
        } else if (view == binding.regionTabLayout.btnTabRegionBack) {
            whiteBalancePage.selectBackRegion()
        } else if (view == binding.regionTabLayout.btnTabRegionSky) {
            whiteBalancePage.selectSkyRegion()
        }
    }

    companion object {
        /**
         * Must match the parameter keys the page reports, because handleEvent picks the slider
         * gradient by comparing against them.
         */
        private const val KEY_TEMP = "Temp"
        private const val KEY_TINT = "Tint"
    }
}

/*
 * Builds and refreshes a second-level tuning menu for a color tune edit page: a ruler for most
 * parameters, a seek bar for "Hue", reset, cancel and done buttons, and region tabs. createView
 * inflates once, wires every listener and asks the params loader for models. handleEvent reads the
 * page's current parameter, its value, its range and the selected region to update the widgets,
 * and asks for models again each time. handleClick maps a clicked view to a page action, and
 * attachTo removes the view and clears items.
 */
package tallator

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import zebra.ZebraClickListener
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTallaTorBinding
import app.listener2.ViewClickDispatcher
import app.edit.lens.ListResultCallback
import app.listeners3.ClickDispatcher
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.camera.presetfilter.PresetResultDispatcher
import app.beauty.presets.TallaTorParamsLoader
import app.context.ScreenUtil
import app.tune2.TuneMenuView

class TallaTorMenu : BaseDrateTecView<PanelState>() {

    /**
     * Null until createView runs; attachTo sets it back to null.
     */
    var tallaTorBinding: PageEditSecondLevelMenuTallaTorBinding? = null

    /**
     * Emptied whenever attachTo removes the view.
     */
    val items: ArrayList<Any> = arrayListOf()

    override fun createView(root: FrameLayout): View {
        // Repeat calls return the existing root without inflating or fetching again.
        if (tallaTorBinding != null) {
            return tallaTorBinding!!.root
        }
        tallaTorBinding = PageEditSecondLevelMenuTallaTorBinding.inflate(
            LayoutInflater.from(root.context),
            root,
            true
        )
        val binding = tallaTorBinding!!

        TallaTorParamsLoader.INSTANCE.fetchModels(ListResultCallback(this, 1))

        binding.sbHue.setOnSeekBarChangeListener(TuneSeekBarListener(this))
        // Ruler style: 22dp cursor, 14dp short and long ticks, values counted from 0 and a long
        // tick every 10 steps.
        binding.ruleTuneParams.setCursorLineHeight(ScreenUtil.dpToPx(22.0f))
        binding.ruleTuneParams.setShortLineHeight(ScreenUtil.dpToPx(14.0f))
        binding.ruleTuneParams.setScaleColor(Color.parseColor("#555555"))
        binding.ruleTuneParams.setLongLineHeight(ScreenUtil.dpToPx(14.0f))
        binding.ruleTuneParams.setLineValueBase(0)
        binding.ruleTuneParams.setLongLineScaleInterval(10)
        binding.ruleTuneParams.setCallback(AccurateOKRuleListener(this))

        binding.tvReset.setOnClickListener(ClickDispatcher(this, 24))
        binding.ivCancel.setOnClickListener(com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener(this, 22))
        binding.ivDone.setOnClickListener(NewYearClickListener(this, 28))

        binding.regionTabLayout.btnTabRegionAll.setOnClickListener(DispatchingClickListener(this, 25))
        binding.regionTabLayout.btnTabRegionFront.setOnClickListener(SwitchClickListener(this, 0))
        binding.regionTabLayout.btnTabRegionBack.setOnClickListener(ZebraClickListener(this, 21))
        binding.regionTabLayout.btnTabRegionSky.setOnClickListener(ViewClickDispatcher(this, 19))

        return binding.root
    }

    override fun attachTo(root: ViewGroup) {
        // Does nothing when no view is inflated.
        val binding = tallaTorBinding ?: return
        items.clear()
        root.removeView(binding.root)
        tallaTorBinding = null
    }

    override fun measureHeight(view: View): Int {
        val page = page as ColorTuneEditPage?
        if (page != null && page.canShowGuide()) {
            return (view.layoutParams as ViewGroup.MarginLayoutParams).height
        }
        return (view.layoutParams as ViewGroup.MarginLayoutParams).height - TuneMenuView.MENU_HEIGHT
    }

    override fun handleEvent(event: Event, state: PanelState) {
        // state must be a ColorTuneEditPage, or this cast throws ClassCastException.
        val markState = state as ColorTuneEditPage
        // Events that arrive before createView or after attachTo are ignored.
        val binding = tallaTorBinding ?: return

        run {
            val page = page as ColorTuneEditPage?
            if (page != null) {
                // Region tabs appear only when the guide can show, each tab's selection mirroring
                // the page's region predicate.
                if (page.canShowGuide()) {
                    binding.regionTabLayout.root.visibility = View.VISIBLE
                    binding.regionTabLayout.btnTabRegionAll.isSelected = page.isRegionNone()
                    binding.regionTabLayout.btnTabRegionFront.isSelected = page.isRegionSubject()
                    binding.regionTabLayout.btnTabRegionBack.isSelected = page.isRegionBack()
                    binding.regionTabLayout.btnTabRegionSky.isSelected = page.isRegionSky()
                } else {
                    binding.regionTabLayout.root.visibility = View.GONE
                }
            }
        }

        // Every handled event triggers another model fetch.
        scheduleRefresh()

        run {
            val page = page as ColorTuneEditPage?
            if (page != null) {
                // "Hue" shows the seek bar and hides the ruler, and any other key does the
                // reverse; the branches below set the same visibility again.
                binding.rlHueAdjust.visibility =
                    if (TextUtils.equals("Hue", page.getCurrentParamKey())) View.VISIBLE else View.GONE

                if (!TextUtils.equals("Hue", page.getCurrentParamKey())) {
                    binding.ruleTuneParams.visibility = View.VISIBLE
                    val rule = binding.ruleTuneParams
                    // The ruler keeps its existing callback while it takes the page's fallback
                    // value, default value and span count.
                    rule.setRange(
                        page.getFallbackValue(), page.getDefaultValue(),
                        page.getSpanCount().toFloat(), rule.callback
                    )
                    // The stored value is cast to Double, so any other type throws here.
                    rule.setValue(page.getTuneValues().getValue(Any::class.java, page.getCurrentParamKey()) as Double)
                    rule.setDrawStartPoint(true)
                    rule.setStartPointValue(page.getMaxScale())
                } else {
                    binding.ruleTuneParams.visibility = View.GONE
                }

                if (TextUtils.equals("Hue", page.getCurrentParamKey())) {
                    binding.rlHueAdjust.visibility = View.VISIBLE
                    val huePercent = page.getTuneValues().getValue(Any::class.java, page.getCurrentParamKey()) as Double
                    // toInt truncates, so 37.8 sets progress 37.
                    binding.sbHue.progress = huePercent.toInt()
                } else {
                    binding.rlHueAdjust.visibility = View.GONE
                }
            }

            run {
                val p = this.page as ColorTuneEditPage?
                if (p != null) {
                    binding.tvReset.setBackgroundResource(p.getResetBtnBackgroundRes())
                    binding.tvReset.setText(p.getResetBtnTextRes())
                }
            }

            // The VIP icon is hidden on every event, and is written only when it is not already
            // gone.
            if (binding.ivVipIcon.visibility != View.GONE) {
                binding.ivVipIcon.visibility = View.GONE
            }
        }
    }

    fun scheduleRefresh() {
        TallaTorParamsLoader.INSTANCE.fetchModels(
            PresetResultDispatcher(this, 6)
        )
    }

    companion object {
        // Routes a click on one of the menu's buttons to the current page.
        @JvmStatic
        fun handleClick(menu: TallaTorMenu, v: View) {
            // Clicks are dropped when there is no page, and binding is assumed to exist.
            val page = menu.page as ColorTuneEditPage? ?: return
            val binding = menu.tallaTorBinding!!
            // A view matching none of the branches is ignored.
            when (v) {
                binding.tvReset -> page.resetCurrentParam()
                binding.ivCancel -> page.commitEdit()
                binding.ivDone -> page.commitRegionOp()
                binding.regionTabLayout.btnTabRegionAll -> {
                    // The "all" tab syncs the mask selection before setting region type 0.
                    page.syncMaskSelection()
                    page.setRegionType(0)
                }
                binding.regionTabLayout.btnTabRegionFront -> page.selectSubjectRegion()
                binding.regionTabLayout.btnTabRegionBack -> page.selectBackRegion()
                binding.regionTabLayout.btnTabRegionSky -> page.selectSkyRegion()
            }
        }
    }
}

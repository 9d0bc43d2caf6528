/*
 * Binds and refreshes the makeup brush menu. bindView attaches listeners holding the page's
 * MakeupState to four buttons and sets up three identical rulers, one each for opacity, size and
 * hardness. Each ruler callback writes value/100 into the state's map entry for the currently
 * selected index and asks for a redraw. refreshView reads those entries back, fills in defaults
 * for missing ones, converts them to clamped integers from 0 to 100 and pushes them into the
 * rulers, the number labels and the eraser/restore selection. The state is looked up again through
 * getState on every access rather than captured at bind time.
 */
package app.makeup

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.depth.mibetro.ClickDispatcher
import app.depth.mibetro.ViewActionClickListener
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuMakeupBinding
import app.clicks.ClickDispatcher as TargetClickListener
import app.viewholder.PageViewHolder
import androidx.viewbinding.ViewBinding
import util.MathUtil
import app.context.ScreenUtil

class MakeupMenuPage(
    viewModelClass: Class<*>,
) : PageViewHolder<ViewBinding, Any>(viewModelClass) {
    override fun bindView(event: Event, parent: ViewGroup) {
        // A null binding makes the whole bind a no-op.
        val b = binding as PageEditThirdLevelMenuMakeupBinding? ?: return
        val menu = state as MakeupState?
        if (menu != null) {
            b.llCommonRestore.setOnClickListener(ClickDispatcher(menu, 27))
            // ClickHandler code 0 sets the selection to index 0, the entry that refreshView treats
            // as the eraser.
            b.llCommonEraser.setOnClickListener(ClickHandler(menu, 0))
            b.ivCancel.setOnClickListener(ViewActionClickListener(menu, 22))
            b.ivDone.setOnClickListener(TargetClickListener(menu, 1))
        }
        // All three rulers get the same scale setup; only the map their callbacks write differs.
        b.ruleViewBrushPaintOpacity.run {
            setDrawStartPoint(true)
            setCursorLineHeight(ScreenUtil.dpToPx(22f))
            setShortLineHeight(ScreenUtil.dpToPx(14f))
            setScaleColor(Color.parseColor("#555555"))
            setLongLineHeight(ScreenUtil.dpToPx(14f))
            setLineValueBase(0)
            setDrawStartPoint(true)
            setLongLineScaleInterval(10)
            setCallback(object : AccurateOKRuleView.AccurateRuleListener {
                override fun onTouchStart(view: AccurateOKRuleView) {
                    getState(this@MakeupMenuPage)
                }

                override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
                    getState(this@MakeupMenuPage)?.let {
                        // The ruler reports whole units from 0 to 100 while the state keeps
                        // fractions, so a ruler value of 73 stores 0.73 under the selected index
                        // and replaces any earlier value for that index.
                        it.opacities[it.selectedIndex] = value / 100f
                        it.notifyStateUpdated()
                    }
                }

                // Repeats the write made by onValueChanged, so the last value the ruler reports is
                // the one that stays in the map.
                override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
                    getState(this@MakeupMenuPage)?.let {
                        it.opacities[it.selectedIndex] = value / 100f
                        it.notifyStateUpdated()
                    }
                }
            })
        }
        b.ruleViewBrushPaintSize.run {
            setDrawStartPoint(true)
            setCursorLineHeight(ScreenUtil.dpToPx(22f))
            setShortLineHeight(ScreenUtil.dpToPx(14f))
            setScaleColor(Color.parseColor("#555555"))
            setLongLineHeight(ScreenUtil.dpToPx(14f))
            setLineValueBase(0)
            setDrawStartPoint(true)
            setLongLineScaleInterval(10)
            setCallback(object : AccurateOKRuleView.AccurateRuleListener {
                override fun onTouchStart(view: AccurateOKRuleView) {
                    getState(this@MakeupMenuPage)
                }

                override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
                    getState(this@MakeupMenuPage)?.let {
                        // Uses the same value/100 conversion; getSizeRatio reads this map for the
                        // selected index.
                        it.sizes[it.selectedIndex] = value / 100f
                        it.notifyStateUpdated()
                    }
                }

                override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
                    getState(this@MakeupMenuPage)?.let {
                        it.sizes[it.selectedIndex] = value / 100f
                        it.notifyStateUpdated()
                    }
                }
            })
        }
        b.ruleViewBrushPaintHardness.run {
            setDrawStartPoint(true)
            setCursorLineHeight(ScreenUtil.dpToPx(22f))
            setShortLineHeight(ScreenUtil.dpToPx(14f))
            setScaleColor(Color.parseColor("#555555"))
            setLongLineHeight(ScreenUtil.dpToPx(14f))
            setLineValueBase(0)
            setDrawStartPoint(true)
            setLongLineScaleInterval(10)
            setCallback(object : AccurateOKRuleView.AccurateRuleListener {
                override fun onTouchStart(view: AccurateOKRuleView) {
                    getState(this@MakeupMenuPage)
                }

                override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
                    getState(this@MakeupMenuPage)?.let {
                        // Same conversion as above; refreshView falls back to 0.6 while the
                        // selected index has no entry here.
                        it.hardnesses[it.selectedIndex] = value / 100f
                        it.notifyStateUpdated()
                    }
                }

                override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
                    getState(this@MakeupMenuPage)?.let {
                        it.hardnesses[it.selectedIndex] = value / 100f
                        it.notifyStateUpdated()
                    }
                }
            })
        }
    }

    /**
     * Reads every value fresh from the state, so after the selection changes, the rulers and
     * labels show that index's stored values or its defaults.
     */
    override fun refreshView(event: Event, parent: ViewGroup) {
        val b = binding as PageEditThirdLevelMenuMakeupBinding? ?: return
        val opacityState = getState(this)
        val opacity = if (opacityState != null) {
            // A missing entry defaults to 0.8. The product is truncated by toInt and then clamped,
            // so 0.755 gives 75 and a stored 1.2 gives 100. With no state at all the ruler shows
            // 0.
            MathUtil.clamp(((opacityState.opacities[opacityState.selectedIndex] ?: 0.8f) * 100).toInt(), 0, 100)
        } else {
            0
        }
        b.ruleViewBrushPaintOpacity.run {
            // Each ruler's start point marks its default: 80 for opacity, 40 for size and 60 for
            // hardness, matching the fallbacks used when the map has no entry. It is 0 when there
            // is no state.
            setStartPointValue(if (getState(this@MakeupMenuPage) != null) 80 else 0)
            updateRange(2f, 0, 100)
            setValue(opacity)
        }
        b.tvCommonBrushOpacityNumber.text = opacity.toString()

        val sizeState = getState(this)
        val size = if (sizeState != null) {
            // getSizeRatio supplies its own fallback, MakeupState.defaultOpacity (0.4), so a
            // selected index with no size entry shows 40.
            MathUtil.clamp((sizeState.getSizeRatio() * 100).toInt(), 0, 100)
        } else {
            0
        }
        b.ruleViewBrushPaintSize.run {
            setStartPointValue(if (getState(this@MakeupMenuPage) != null) (MakeupState.defaultOpacity * 100).toInt() else 0)
            updateRange(2f, 0, 100)
            setValue(size)
        }
        b.tvCommonBrushSizeNumber.text = size.toString()

        val hardnessState = getState(this)
        val hardness = if (hardnessState != null) {
            MathUtil.clamp(((hardnessState.hardnesses[hardnessState.selectedIndex] ?: 0.6f) * 100).toInt(), 0, 100)
        } else {
            0
        }
        b.ruleViewBrushPaintHardness.run {
            setStartPointValue(if (getState(this@MakeupMenuPage) != null) 60 else 0)
            updateRange(2f, 0, 100)
            setValue(hardness)
        }
        b.tvCommonBrushHardnessNumber.text = hardness.toString()

        val s = getState(this)
        // A missing state counts as eraser, so exactly one of the two toggles ends up selected
        // after every refresh.
        val isEraser = s == null || s.selectedIndex == 0
        val toggleView = { view: View, value: Boolean ->
            if (view.isSelected != value) view.isSelected = value
        }
        toggleView(b.llCommonEraser, isEraser)
        toggleView(b.llCommonRestore, !isEraser)
    }

    companion object {
        @JvmStatic
        fun getState(page: MakeupMenuPage): MakeupState? {
            return page.state as MakeupState?
        }
    }
}

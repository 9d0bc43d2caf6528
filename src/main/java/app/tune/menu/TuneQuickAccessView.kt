/*
 * Shows and hides a bottom panel of quick-access tune tools, grouped into sections, and marks each
 * tool whose edit settings have left their defaults. showOverlay handles both directions and picks
 * one from state.ready: when ready and no panel exists, it inflates the panel and slides it up;
 * when not ready, it slides the panel down, then detaches it and clears binding. A net drag of
 * more than 10 dp on the panel clears state.ready and dispatches SCALE to the page context.
 * GroupAdapter lays out one row per entry of state.sections, and each row holds its own
 * five-column grid driven by ItemAdapter. state is lateinit and must be assigned before
 * showOverlay or any bind runs.
 */
package app.tune.menu

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nordelio.AnimationUtil
import tallator.SwitchClickListener
import app.camera.control.ClickRouter
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.databinding.PageEditOverlayTuneQuickAccessViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditTuneQuickAccessGroupBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditTuneQuickAccessItemBinding
import gesture.GestureAdapter
import tune.quickaccess.TuneQuickAccessGroup
import tune.quickaccess.TuneQuickAccessItem
import app.context.ScreenUtil
import camera.flash.CameraTouchRouter

class TuneQuickAccessView {

    /**
     * Shared menu state. Its ready flag decides whether showOverlay shows or hides the panel, and
     * its sections and pageContext feed both adapters.
     */
    lateinit var state: TuneMenuBuilder
    /**
     * Non-null from inflation until the slide-out animation ends. It also serves as the "panel
     * exists" check, so repeated show calls never inflate a second panel.
     */
    private var binding: PageEditOverlayTuneQuickAccessViewBinding? = null

    private val dragListener = object : GestureAdapter() {
        // Running sum of dy since the last down event. It is reset in onDown, so each gesture
        // starts from zero.
        var dragDistance = 0f
        override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
            dragDistance = 0f
        }

        override fun onDrag(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
            dragDistance += dy
            // Movement in the opposite direction subtracts from the sum, so the gesture fires only
            // once the net travel exceeds 10 dp. For example, at density 3 the threshold is 30 px,
            // so dy steps of 20, -5 and 20 (net 35) trigger it.
            if (dragDistance > ScreenUtil.dpToPx(10f)) {
                // Clearing ready first means later drag frames in the same gesture skip the
                // dispatch, so SCALE is sent once per ready period.
                if (state.ready) {
                    state.ready = false
                    state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }

    /**
     * Runs both the show and the hide path, reading state.ready at call time, so it must be called
     * again after ready changes for the panel to follow.
     */
    fun showOverlay(parent: ViewGroup) {
        if (state.ready) {
            if (binding == null) {
                // A slide-out leaves hiding set to true. Resetting it here lets the next hide
                // request run instead of returning early.
                hiding = false
                // attachToParent is true, so the root joins parent at once; its only removal is in
                // the slide-out end callback below.
                binding = PageEditOverlayTuneQuickAccessViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, true
                ).apply {
                    // Touches on the container reach dragListener through CameraTouchRouter.
                    rlContainer.setOnTouchListener(CameraTouchRouter(dragListener, 3))
                    rvQuickAccess.adapter = GroupAdapter()
                    rvQuickAccess.layoutManager = LinearLayoutManager(rvQuickAccess.context)
                    root.setOnClickListener(SwitchClickListener(this@TuneQuickAccessView, 11))
                    // Slide the panel in from the bottom of the screen
                    val animation = TranslateAnimation(0f, 0f, ScreenUtil.getRealScreenHeight().toFloat(), 0f)
                    // Runs for 300 ms. fillAfter keeps the container at its final zero offset once
                    // the animation ends.
                    animation.duration = 300L
                    animation.fillAfter = true
                    animation.setAnimationListener(null)
                    rlContainer.startAnimation(animation)
                }
            }
        } else {
            // There is nothing to hide when no panel was ever inflated.
            if (binding != null) {
                // Stops a second slide-out from starting while one is running, since both end
                // callbacks would remove the same root.
                if (hiding) {
                    return
                }
                hiding = true
                // Slides out over the real screen height, the same distance the slide-in starts
                // from.
                AnimationUtil.slideOut(binding!!.rlContainer, ScreenUtil.getRealScreenHeight().toFloat(), object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // Removing the root and nulling binding lets the next show call with ready
                        // set inflate a fresh panel. The null check turns the callback into a
                        // no-op if binding is already cleared.
                        binding?.let { binding ->
                            parent.removeView(binding.root)
                            this@TuneQuickAccessView.binding = null
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
        }
    }

    /**
     * Set at the start of a slide-out and not cleared when it ends; only a new inflation in
     * showOverlay resets it.
     */
    private var hiding = false

    private inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

        override fun getItemCount(): Int {
            // Reads state.sections live, so the count and the bound rows always come from the
            // current list.
            return state.sections.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            return GroupViewHolder(
                RecycleItemEditTuneQuickAccessGroupBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            val groupData = state.sections[position]
            holder.binding.tvGroupName.setText(groupData.groupNameResId)

            val list = groupData.itemList
            holder.binding.rvQuickAccessItem.run {
                // A new ItemAdapter and a five-column GridLayoutManager are built on every bind,
                // so a recycled row drops whatever grid it showed before.
                adapter = ItemAdapter(list)
                layoutManager = GridLayoutManager(context, 5)
            }

            // Both branches set bottomMargin, so a recycled row never keeps a stale margin. The
            // last section gets 0 and every other section gets 40 dp. The cast holds because the
            // row was inflated against the RecyclerView parent.
            val layoutParams = holder.binding.root.layoutParams
            if (position == state.sections.size - 1) {
                (layoutParams as RecyclerView.LayoutParams).bottomMargin = 0
            } else {
                (layoutParams as RecyclerView.LayoutParams).bottomMargin = ScreenUtil.dpToPx(40f)
            }
        }

        inner class GroupViewHolder(val binding: RecycleItemEditTuneQuickAccessGroupBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Holds the section's itemList by reference and shows it in order.
     */
    private inner class ItemAdapter(private val items: ArrayList<TuneQuickAccessItem>) :
        RecyclerView.Adapter<ItemViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val itemData = items[position]
            holder.binding.tvItemName.setText(itemData.itemNameResId)
            // iconAssetUrl is a path relative to the app's assets folder. "auto tone" takes its
            // icon from a resource below, so no asset load may replace it later.
            if (itemData.id != "auto tone") {
                Glide
                    .with(holder.binding.ivIcon)
                    .load("file:///android_asset/" + itemData.iconAssetUrl)
                    .into(holder.binding.ivIcon)
            } else {
                // A recycled holder may still carry a Glide request from a previous item. Clearing
                // it keeps that request from landing on this tile.
                Glide.with(holder.binding.ivIcon).clear(holder.binding.ivIcon)
            }
            // true while the item's settings are still at their defaults; the marker is hidden then
            val pageContext = state.pageContext
            // Outside a BaseEditPageContext every item counts as unchanged, so no marker shows.
            val selected = if (pageContext is BaseEditPageContext) {
                val tuneModel = pageContext.renderModel.tuneModel
                val renderModel = pageContext.renderModel
                val tuneFlareModel = renderModel.tuneFlareModel
                val flashModel = renderModel.flashModel
                // Each branch yields true while that tool's settings are unchanged. Ids not listed
                // fall to else and also yield true, so they never show a marker.
                when (itemData.id) {
                    "auto tone" -> {
                        // Set after the Glide clear above, so this resource stays as the tile's
                        // icon.
                        holder.binding.ivIcon.setImageResource(2131231832)
                        tuneModel.solvoVexModel.isNoneEffect()
                    }

                    "local toning" -> {
                        tuneModel.prinoNexModel.isEmpty()
                    }

                    "color grading" -> {
                        TuneModelHelper.isDrateTecDefaultValue(tuneModel)
                    }

                    "filter" -> {
                        TuneModelHelper.isFilterDefaultValue(tuneModel)
                    }

                    "flash" -> {
                        flashModel.type == FLASH_TYPE.NONE
                    }

                    "QUICK_ACCESS_CROP" -> {
                        // Counts as unchanged only when the image is not cropped and the
                        // perspective is also at its default.
                        renderModel.cropModel.isCropped.not() && renderModel.perspectiveModel.isDefaultValue()
                    }

                    "QUICK_ACCESS_FRAME" -> {
                        // The frame counts as unchanged only when frameId is exactly "ORIGINAL".
                        renderModel.frameModel.frameId == "ORIGINAL"
                    }

                    "QUICK_ACCESS_PORTRAIT" -> {
                        renderModel.tuneModel.tuneBeautyModel.isDefaultValue()
                                && renderModel.tuneModel.tuneBodyModel.isDefaultValue()
                    }

                    "light" -> {
                        // For this and the other adjust branches, the global args and every mask's
                        // args must all be default. all() on an empty mask list is true, so with
                        // no masks the global args alone decide.
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isLightDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isLightDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "color" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isColorDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isColorDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "hsl" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        // HSL uses a property on the args rather than a TuneModelHelper check, but
                        // it combines global args and mask args in the same way.
                        adjustRenderArgs.isNewHSLDefaultValue && maskAdjustRenderArgsList.all {
                            it.adjustRenderArgs.isNewHSLDefaultValue
                        }
                    }

                    "curve" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isCurveDafaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isCurveDafaultValue(it.adjustRenderArgs)
                        }
                    }

                    "detail" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isDetailDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isDetailDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "flare" -> {
                        // The flare counts as unchanged only when flareId is exactly "None".
                        tuneFlareModel.flareId == "None"
                    }

                    "QUICK_ACCESS_MASK" -> {
                        // Checks only the masks, never the global args. It is true only when every
                        // mask passes all nine helper checks plus the HSL flag, and it is true
                        // when there are no masks.
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        // The outer all() walks the helper references and the inner all() walks
                        // the masks. Evaluation stops at the first non-default mask found.
                        val isAllMaskDefaultValue = arrayOf(
                            TuneModelHelper::isLightDefaultValue,
                            TuneModelHelper::isColorDefaultValue,
                            TuneModelHelper::isWhiteBalanceDefaultValue,
                            TuneModelHelper::isGlowDefaultValue,
                            TuneModelHelper::isDetailDefaultValue,
                            TuneModelHelper::isGrainDefaultValue,
                            TuneModelHelper::isCurveDafaultValue,
                            TuneModelHelper::isDispersionDefaultValue,
                            TuneModelHelper::isMotionBlurDefaultValue
                        ).all { isDefault ->
                            maskAdjustRenderArgsList.all { isDefault(it.adjustRenderArgs) }
                        } && maskAdjustRenderArgsList.all {
                            it.adjustRenderArgs.isNewHSLDefaultValue
                        }
                        isAllMaskDefaultValue
                    }

                    "grain" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isGrainDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isGrainDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "glow" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isGlowDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isGlowDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "motion" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isMotionBlurDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isMotionBlurDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "dispersion" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isDispersionDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isDispersionDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "vignette" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isVignetteDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isVignetteDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "white balance" -> {
                        val adjustRenderArgs = tuneModel.allAdjustRenderArgs
                        val maskAdjustRenderArgsList = tuneModel.valvoVelModel.valvoVelInfoList
                        TuneModelHelper.isWhiteBalanceDefaultValue(adjustRenderArgs) && maskAdjustRenderArgsList.all {
                            TuneModelHelper.isWhiteBalanceDefaultValue(it.adjustRenderArgs)
                        }
                    }

                    "overlay" -> {
                        TuneModelHelper.isOverlayDefaultValue(tuneModel)
                    }

                    else -> true
                }
            } else {
                true
            }
            holder.binding.vSelected.visibility = if (selected) View.GONE else View.VISIBLE
            holder.binding.root.run {
                // A tap hands this view and the tapped item to ClickRouter.
                setOnClickListener(
                    ClickRouter(
                        12,
                        this@TuneQuickAccessView,
                        itemData
                    )
                )
                // Sets the width in integer pixels as (screen width - 50 dp) / 5, which fits five
                // tiles per row. For example, a 1080 px screen at density 3 gives (1080 - 150) / 5
                // = 186 px.
                layoutParams.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(50f)) / 5
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            // Inflated with attachToParent false because the RecyclerView attaches the holder
            // itself.
            return ItemViewHolder(
                RecycleItemEditTuneQuickAccessItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    class ItemViewHolder(val binding: RecycleItemEditTuneQuickAccessItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Equals 0, the default view type both adapters report, since neither overrides
             * getItemViewType.
             */
            const val VIEW_TYPE_ITEM = 0
        }
    }
}

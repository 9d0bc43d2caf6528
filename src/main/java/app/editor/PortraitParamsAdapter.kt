/*
 * Binds the portrait menu rows. Each row shows an asset icon and a name, and gets start and end
 * margins of half the host's item gap. It also shows a used dot when that tool's tune values
 * differ from their defaults, and a new tag until the tool's tab has been clicked.
 * notifyVisibleItemsChanged posts the REFRESH payload to on-screen rows, and the payload overload
 * of onBindViewHolder then updates only the dot and tag instead of rebinding the icon and name.
 * state must be assigned before any row binds, because binding reads it.
 */
package app.editor

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.ui.ClickDispatcher
import adapter.BaseListAdapter
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomPortraitInfoBinding

/**
 * RecyclerView adapter for the portrait bottom menu items.
 * Each item shows an icon + name, a "used" dot and a "new" tag.
 */
class PortraitParamsAdapter: BaseListAdapter<PortraitParamsListItemInfo>(ArrayList()) {
    /**
     * The portrait menu's state (item spacing and the page's tune models).
     */
    lateinit var state: EditPageHost

    /**
     * viewType is ignored; every row uses the same layout.
     */
    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return ViewHolder(
            RecycleItemEditBottomPortraitInfoBinding.inflate(
                LayoutInflater.from(
                    parent.getContext()
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BaseViewHolder
        holder.bind(position, this.items[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = holder as BaseViewHolder

        // Full rebind when no specific payloads
        if (payloads.isEmpty()) {
            holder.bind(position, items[position])
            return
        }

        // Handle partial updates (used-dot + red badge)
        val realPayloads: List<Any> = payloads.filter { i -> i == PortraitPayloads.REFRESH }
        for (i in realPayloads.indices) {
            if (holder is ViewHolder) {
                holder.updateUsedDot(position)
                holder.updateNewTag(position)
            }
        }
    }

    /**
     * Sends a partial refresh to every currently visible item.
     */
    fun notifyVisibleItemsChanged(lm: LinearLayoutManager) {
        if (itemCount == 0) {
            return
        }
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // The visible positions are -1 when nothing is visible. Clamping first to 0 and last to
        // itemCount - 1 keeps the notifications in range, and when last is -1 the loop never runs.
        // Example: first 2 and last 6 with 5 items notifies positions 2, 3 and 4.
        var position = Math.max(0, first)
        val end = Math.min(itemCount - 1, last)
        while (position <= end) {
            notifyItemChanged(position, PortraitPayloads.REFRESH)
            position++
        }
    }

    /**
     * ViewHolder for a single portrait menu entry (icon + name).
     */
    inner class ViewHolder(val binding: RecycleItemEditBottomPortraitInfoBinding) :
        BaseViewHolder(binding.getRoot()) {
        init {
            // The click listener is attached once per holder, not on each bind.
            this.itemView.setOnClickListener(
                ClickDispatcher(
                    5,
                    this@PortraitParamsAdapter,
                    this
                )
            )
        }

        override fun bind(position: Int, `object`: Any) {
            val item = `object` as PortraitParamsListItemInfo

            // Load icon
            Glide.with(this.binding.ivIcon)
                .load("file:///android_asset/" + item.iconAssetsUrl)
                .into(this.binding.ivIcon)

            // Label
            this.binding.tvParamsName.setText(item.lensName)

            // Existing layout params are reused so the margins below replace earlier ones; new
            // WRAP_CONTENT params are made only when the view has none yet.
            var lp = this.itemView.getLayoutParams() as RecyclerView.LayoutParams?

            if (lp == null) {
                lp = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }

            // Each side gets half the gap from getCurrentState, so two neighbours sit a full gap
            // apart; with a 50px gap, each margin is 25px. Integer division drops an odd pixel.
            lp.setMarginStart(
                this@PortraitParamsAdapter.state.getCurrentState() / 2
            )
            lp.setMarginEnd(
                this@PortraitParamsAdapter.state.getCurrentState() / 2
            )
            this.itemView.setLayoutParams(lp)

            this.updateUsedDot(position)
            this.updateNewTag(position)
        }

        /**
         * Only the seven listed ids can show the new tag. It shows while SpHelper has no true flag
         * under the click prefix plus the id; PortraitMenuState.showToast writes that flag when
         * the tab is tapped. Every other id hides the tag.
         */
        fun updateNewTag(position: Int) {
            val paramsId = items[position].paramsId
            val binding: RecycleItemEditBottomPortraitInfoBinding = this.binding
            val isNew: Boolean
            if (TextUtils.equals(paramsId, "makeup Brush") ||
                TextUtils.equals(paramsId, "Makeup") ||
                TextUtils.equals(paramsId, "body") ||
                TextUtils.equals(paramsId, "body_auto") ||
                TextUtils.equals(paramsId, "body_manual") ||
                TextUtils.equals(paramsId, "skin color") ||
                TextUtils.equals(paramsId, "manual beauty")
            ) {
                isNew = !SpHelper.preferences.getBoolean(
                    "SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_" + paramsId,
                    false
                )
            } else {
                isNew = false
            }

            // Visibility changes only when it differs, so repeated refreshes leave the view
            // untouched.
            if (binding.newTag.getVisibility() != View.VISIBLE && isNew) {
                binding.newTag.setVisibility(View.VISIBLE)
            } else if (binding.newTag.getVisibility() != View.GONE && !isNew) {
                binding.newTag.setVisibility(View.GONE)
            }
        }

        /**
         * Shows the dot when the model behind this id is not at its default, as mapped in the when
         * below. The values are read fresh from the page's tune models on every bind or REFRESH.
         */
        fun updateUsedDot(position: Int) {
            val paramsId = items[position].paramsId
            val tuneModel = this@PortraitParamsAdapter.state.getPageContext().renderModel
                .getTuneModel()
            val beautyModel: TuneBeautyModel = tuneModel.getTuneBeautyModel()
            val bodyModel: TuneBodyModel = tuneModel.getTuneBodyModel()

            val visibility = when (paramsId) {
                "skin" -> {
                    if (BeautyModelHelper.isBeautySkinDefaultValue(beautyModel)) View.GONE else View.VISIBLE
                }

                "shape" -> {
                    if (BeautyModelHelper.isBeautyShapeDefaultValue(beautyModel)) View.GONE else View.VISIBLE
                }

                "thick" -> {
                    if (BeautyModelHelper.isNorbeVoDefaultValue(beautyModel)) View.GONE else View.VISIBLE
                }

                "touch up" -> {
                    if (BeautyModelHelper.isBeautyTouchUpDefaultValue(beautyModel)) View.GONE else View.VISIBLE
                }

                "oc beauty" -> {
                    // oc beauty counts as used whenever the preset mode is anything other than 0.
                    if (beautyModel.beautyPresetModel.mode == 0) View.GONE else View.VISIBLE
                }

                "Makeup" -> {
                    if (beautyModel.makeupModel.isDefValue()) View.GONE else View.VISIBLE
                }

                "makeup Brush" -> {
                    if (beautyModel.portraitMakeupModel.isDef()) View.GONE else View.VISIBLE
                }

                "reshape" -> {
                    if (BeautyModelHelper.isReShapeDefaultValue(beautyModel)) View.GONE else View.VISIBLE
                }

                "skin color" -> {
                    if (beautyModel.skinColorModel.isDef()) View.GONE else View.VISIBLE
                }

                "body" -> {
                    if (bodyModel.isDefParamValue()) View.GONE else View.VISIBLE
                }

                "body_auto" -> {
                    if (bodyModel.isAutoBodyDefaultValue()) View.GONE else View.VISIBLE
                }

                "body_manual" -> {
                    if (bodyModel.isManualBodyDefaultValue()) View.GONE else View.VISIBLE
                }

                else -> {
                    // "manual beauty" and unknown ids never show the used dot
                    View.GONE
                }
            }

            this.binding.ivUsedDot.setVisibility(visibility)
        }
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}

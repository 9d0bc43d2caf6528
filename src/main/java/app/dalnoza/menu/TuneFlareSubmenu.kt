/*
 * Drives the lens flare second-level menu: it inflates a horizontal list of flare presets and an
 * opacity ruler, then refreshes both whenever handleEvent receives the page state. Clicks on the
 * toolbar buttons all go to onViewClicked, which changes the TuneFlareModel and the DalnoZaPanel
 * through the FlareMenuPage held in state, wrapping each change between beginEdit and
 * applyPendingEdit. handleEvent stores that page in presenter, which the adapter reads while
 * binding rows. It then resubmits the cached lens list, scrolls to the selected flare when a
 * change is pending, and updates the ruler, the reset button and the store mask. The flare id
 * "None" means no flare is applied, so the ruler is hidden and the none button is selected.
 */
package app.dalnoza.menu

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import analytics2.Analytics
import app.context.ScreenUtil
import app.lens3.LensParamsPresetConfig
import app.dalnoza.ui.DalnoZaPanel
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.page.tune.DebouncedClickListener
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneFlareBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditTuneFlareListInfoBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import com.prilaren.aecommon.text.AppUILightTextView

class TuneFlareSubmenu : BaseDrateTecView<PanelState>() {

    /**
     * Non-null only between createView and attachTo; handleEvent returns early while it is null.
     */
    @JvmField var binding: PageEditSecondLevelMenuTuneFlareBinding? = null
    /**
     * Set on each handleEvent; until then, row binding leaves the selection views untouched.
     */
    var presenter: FlareMenuPage? = null
    var adapter: TuneFlareAdapter? = null
    /**
     * Assigned in createView together with binding, so the null check on binding in handleEvent
     * also guarantees this is initialized.
     */
    lateinit var layoutManager: CenterLayoutManager
    /**
     * Shared by every adapter that createView builds.
     */
    val diffCallback = TuneFlareDiffCallback()

    /**
     * Handles clicks from the five buttons wired in createView. It does nothing when state is
     * null, any non-FlareMenuPage state makes the cast throw, and binding must be non-null.
     */
    fun onViewClicked(view: View) {
        val page = state as FlareMenuPage? ?: return
        val binding = binding!!
        if (view == binding.ivDone) {
            page.commitRegionOp()
        } else if (view == binding.ivCancel) {
            page.commitEdit()
        } else {
            val tvReset: AppUILightTextView = binding.tvReset
            val model: TuneFlareModel = page.tuneFlareModel
            val pageContext: BaseEditPageContext = page.pageContext
            if (view == tvReset) {
                // Reset is ignored while no flare is applied. Otherwise the panel is reset inside
                // an edit opened with the reset_nor label, the preview is redrawn, and then the
                // edit is applied.
                if (!TextUtils.equals(model.flareId, "None")) {
                    val panel: DalnoZaPanel = pageContext.serviceManager.dalnoZaPanel
                    page.beginEdit(R.string.adjust_panel_btn_reset_nor)
                    panel.resetToDefault()
                    PanelState.refreshPreview()
                    page.applyPendingEdit()
                }
            } else if (view == binding.ivFlareStore) {
                // Logs the store entry event before expanding the lens introduction model.
                Analytics.logEvent("\u7f16\u8f91\u9875_\u955c\u5934\u5149\u6655\u5546\u5e97\u9875_\u8fdb\u5165")
                pageContext.layerManager.lensIntroduceModel.expand()
            } else if (view == binding.ivFlareNone) {
                // Choosing no flare sets the id to "None" and rebuilds the list. This path applies
                // the edit before redrawing the preview, the reverse of the reset order above.
                page.beginEdit(R.string.adjust_panel_btn_reset_prc)
                model.flareId = "None"
                page.reloadFlareList()
                page.applyPendingEdit()
                PanelState.refreshPreview()
            }
        }
    }

    /**
     * Removes the inflated layout from root and clears binding, so handleEvent becomes a no-op and
     * the next createView inflates a fresh layout.
     */
    override fun attachTo(root: ViewGroup) {
        val binding = binding ?: return
        root.removeView(binding.root)
        this.binding = null
    }

    /**
     * While a binding exists this returns the same root instead of inflating a second copy.
     */
    override fun createView(root: FrameLayout): View {
        if (binding != null) {
            return binding!!.root
        }

        // Inflated with attachToRoot true, so the layout is already a child of root when it is
        // returned.
        binding = PageEditSecondLevelMenuTuneFlareBinding.inflate(LayoutInflater.from(root.context), root, true)

        // A new adapter and layout manager are built for each inflation, and both use the shared
        // diffCallback.
        adapter = TuneFlareAdapter(diffCallback)
        layoutManager = CenterLayoutManager()
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        binding!!.rvFlare.setLayoutManager(layoutManager)
        binding!!.rvFlare.setAdapter(adapter)
        binding!!.rvFlare.addOnScrollListener(FlareScrollListener(this))
        // Configures the opacity ruler, converting dp sizes to pixels; RuleViewListener receives
        // this submenu so it can react to value changes.
        binding!!.ruleView.setLineValueBase(0)
        binding!!.ruleView.setLongLineScaleInterval(10)
        binding!!.ruleView.setShortLineHeight(ScreenUtil.dpToPx(14f))
        binding!!.ruleView.setScaleColor(Color.parseColor("#555555"))
        binding!!.ruleView.setLongLineHeight(ScreenUtil.dpToPx(14f))
        binding!!.ruleView.setCursorLineHeight(ScreenUtil.dpToPx(18f))
        binding!!.ruleView.setRange(0, 100, 2f, RuleViewListener(this))

        // All five buttons route through onViewClicked, which tells them apart by view identity.
        binding!!.tvReset.setOnClickListener { onViewClicked(it) }
        binding!!.ivCancel.setOnClickListener { onViewClicked(it) }
        binding!!.ivDone.setOnClickListener { onViewClicked(it) }
        binding!!.ivFlareStore.setOnClickListener { onViewClicked(it) }
        binding!!.ivFlareNone.setOnClickListener { onViewClicked(it) }
        return binding!!.root

    }

    /**
     * state must be a non-null FlareMenuPage, otherwise the cast throws; after it, state is
     * smart-cast to that type for the rest of the method.
     */
    override fun handleEvent(event: Event?, state: PanelState?) {
        state as FlareMenuPage
        val binding = binding ?: return
        presenter = state
        if (adapter != null) {
            // Once an adapter exists, event must be non-null. Any extra stored under the promotion
            // key forces reloadFlareList before the cached items are submitted.
            val forceUpdateExtra = event!!.getExtraInfoAs(Any::class.java, "PROMOTION_UPDATE_ADAPTER_KEY")
            if (forceUpdateExtra != null) { // 强制刷新列表
                state.reloadFlareList()
            }
            adapter!!.submitList(state.lensInfoCache.getItems())
            // The pending flag is read and cleared in one step, so only the first event after a
            // change repositions the list.
            val needPositionTarget = state.hasPendingChange
            state.hasPendingChange = false

            // Example: a target at position 12 with positions 3 to 8 visible schedules a scroll,
            // while a target at 5 does nothing. An id missing from the cache (index -1) is
            // skipped. submitList computes its diff off the main thread, so the scroll is posted
            // 50 ms later instead of running at once.
            if (needPositionTarget) {
                val targetId = state.tuneFlareModel.flareId
                val targetPosition: Int = state.lensInfoCache.indexOf(targetId)
                if (targetPosition >= 0) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val finallyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (targetPosition < firstVisibleItemPosition || targetPosition > finallyVisibleItemPosition) {
                        binding.rvFlare.postDelayed(
                            ScrollToPositionTask(this, targetPosition),
                            50
                        )
                    }
                }
            }
        }


        // The VIP icon is always hidden here; the check only avoids a redundant visibility change.
        if (binding.ivVipIcon.visibility != View.GONE) {
            binding.ivVipIcon.visibility = View.GONE
        }

        (state as FlareMenuPage?)?.let {
            val filmFilterModel: TuneFlareModel = it.tuneFlareModel
            if (!TextUtils.equals(filmFilterModel.flareId, "None")) {
                val filmGrainPanel: DalnoZaPanel? = it.pageContext.serviceManager.dalnoZaPanel
                if (filmGrainPanel != null) {
                    val menuAdjustPanel = filmGrainPanel
                    binding.ruleView.setVisibility(View.VISIBLE)
                    binding.tvRuleValue.setVisibility(View.VISIBLE)
                    // The opacity is scaled by 100 and truncated, so 0.375 gives 37, which both
                    // the ruler and the label show.
                    val progress: Int = (menuAdjustPanel.currentModel().getOpacityProgress()
                            * 100).toInt()
                    binding.ruleView.setValue(progress)
                    binding.ruleView.setDrawStartPoint(true)
                    // The start point marks the preset opacity looked up for the current flare id.
                    binding.ruleView.setStartPointValue(
                        LensParamsPresetConfig.INSTANCE.getPresetValue(filmFilterModel.flareId).dalnoZaOpacity
                    )
                    binding.tvRuleValue.setText(progress.toString())
                    binding.ivFlareNone.setSelected(false)
                }
            } else {
                binding.ruleView.setVisibility(View.INVISIBLE)
                binding.tvRuleValue.setVisibility(View.INVISIBLE)
                binding.ivFlareNone.setSelected(true)
            }
        }


        (state as FlareMenuPage?)?.let {
            val context = binding.root.context
            val filmFilterModel: TuneFlareModel = it.tuneFlareModel
            if (!TextUtils.equals(filmFilterModel.flareId, "None")) {
                val filmFilterPanel: DalnoZaPanel = it.pageContext.serviceManager.dalnoZaPanel
                val menuAdjustPanel = filmFilterPanel
                if (!menuAdjustPanel.currentModel().isTheSameAsAno(menuAdjustPanel.buildPresetModel())) {
                    binding.tvReset.setBackgroundResource(R.drawable.bg_panel_red_conner_15)
                    binding.tvReset.setText(context.getString(R.string.adjust_panel_btn_reset_nor))
                } else {
                    binding.tvReset.setBackground(null)
                    binding.tvReset.setText(context.getString(R.string.adjust_panel_btn_reset_prc))
                }
            } else {
                binding.tvReset.setBackground(null)
                binding.tvReset.setText(context.getString(R.string.adjust_panel_btn_reset_prc))
            }
        }

        //遮罩
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        binding.vStoreMask.setVisibility(if (firstVisibleItemPosition > 0) View.VISIBLE else View.GONE)
    }


    /**
     * Binds LensListItemInfo rows. The callback passed in must be non-null, because it is
     * force-unwrapped.
     */
    inner class TuneFlareAdapter(diffCallback: TuneFlareDiffCallback?) :
        ListAdapter<LensListItemInfo, RecyclerView.ViewHolder>(
            diffCallback!!
        ) {
        /**
         * Selection visuals are updated only after handleEvent has set presenter. Until then,
         * recycled rows keep whatever selection state they last showed.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as TuneFlareViewHolder
            val cur = getItem(position)
            val state = submenu().presenter

            if (state != null) {
                val selected: Boolean = getItem(position).isSelected
                holder.binding.ivEdit.setVisibility(if (selected) View.VISIBLE else View.GONE)
                holder.binding.vMask.setVisibility(if (selected) View.VISIBLE else View.GONE)
                holder.binding.tvLensName.setSelected(selected)
                holder.binding.rlExternalLens.setSelected(selected)
                holder.binding.rlInternalLens.setSelected(selected)
            }

            val data: LensListItemInfo = getItem(position)
            // Downloading shows only the progress icon. Otherwise the download icon appears only
            // for items not yet downloaded, so a downloaded, idle item hides both icons.
            if (data.isDownloading) {
                holder.binding.ivIconDownloading.setVisibility(View.VISIBLE)
                holder.binding.ivIconDownload.setVisibility(View.GONE)
            } else {
                if (data.isDownloaded) {
                    holder.binding.ivIconDownload.setVisibility(View.GONE)
                } else {
                    holder.binding.ivIconDownload.setVisibility(View.VISIBLE)
                }
                holder.binding.ivIconDownloading.setVisibility(View.GONE)
            }

            holder.binding.tvLensName.setText(cur.lensName)

            // The custom logo and lens icon are always hidden. The thumbnail loads through Glide
            // and shows a dark placeholder until the image arrives.
            holder.binding.rlCustomLogo.setVisibility(View.GONE)
            holder.binding.ivLensIcon.setVisibility(View.GONE)

            Glide.with(holder.binding.ivLensThumb).load(cur.glideThumbPathOfNormalItem)
                .placeholder(R.drawable.shape_dark_20).into(holder.binding.ivLensThumb)
            holder.binding.ivLensThumb.setVisibility(View.VISIBLE)

            holder.binding.ivVipLens.setVisibility(if (getItem(position).shouldShowVipIcon()) View.VISIBLE else View.INVISIBLE)
            holder.binding.vNewTag.setVisibility(if (!cur.shouldShowItemNewTag()) View.INVISIBLE else View.VISIBLE)
            // A new debounced listener is set on every bind, so FlareItemCallback always holds
            // this holder and the item currently bound to it.
            holder.itemView.setOnClickListener(
                DebouncedClickListener(
                    FlareItemCallback(
                        holder, cur
                    )
                )
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RecycleItemEditTuneFlareListInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return TuneFlareViewHolder(binding)
        }

        /**
         * Gives nested classes and callbacks access to the enclosing submenu.
         */
        fun submenu(): TuneFlareSubmenu {
            return this@TuneFlareSubmenu
        }

        inner class TuneFlareViewHolder(val binding: RecycleItemEditTuneFlareListInfoBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Exposes the owning adapter to code that holds only the view holder.
             */
            val outerAdapter: TuneFlareAdapter get() = this@TuneFlareAdapter
        }
    }

    /**
     * Items match by id using TextUtils.equals, so two null ids count as the same item; content
     * equality is delegated to LensListItemInfo.
     */
    class TuneFlareDiffCallback : DiffUtil.ItemCallback<LensListItemInfo>() {
        override fun areItemsTheSame(oldItem: LensListItemInfo, newItem: LensListItemInfo): Boolean {
            return TextUtils.equals(oldItem.id, newItem.id)
        }

        override fun areContentsTheSame(oldItem: LensListItemInfo, newItem: LensListItemInfo): Boolean {
            return oldItem.isItemContentsTheSameAsAno(newItem)
        }
    }


}

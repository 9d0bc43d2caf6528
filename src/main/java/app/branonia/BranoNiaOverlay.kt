/*
 * Shows the frame-picker overlay and keeps it in step with a BranoNiaSession. updateView inflates
 * the overlay into a container while the session's active2 flag is set and removes it when it is
 * cleared. On every call it also copies the tab state, the VIP bar, the preview and the selected
 * page from the session into the views. The session's frameList feeds three nested adapters:
 * GroupAdapter draws a row of group chips, PageAdapter gives each group one ViewPager2 page, and
 * each page owns a FrameAdapter for that group's frames. The static onClick routes taps by
 * matching the tapped view against the binding's views.
 */
package app.branonia

import app.blur.settings.ClickRouter
import app.base.PageNavigator
import app.context.AppInfo
import app.context.ScreenUtil
import app.context.ShaderFilters
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.frame.config.FrameListConfig
import app.makeup.ClickHandler
import app.preference.PreferenceStore
import app.camera.control.ClickRouter as CameraClickRouter
import app.clicks.ClickDispatcher as ClickDispatcherClicks
import app.fensatec.ClickDispatcher as ClickDispatcherFensaTec
import app.ixvatec.ClickDispatcher as ClickDispatcherFilter
import scope.PrjFileHelper
import quavara.MmkvHolder
import tracking.PageInfo
import branonia.BranoNiaConfig

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.DiffUtil

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultDispatcher
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.MineGroupCallback
import com.weltetec.depthEditor.app.page.camera.fragment.top.CameraTopClickListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.branoNiaView.model.BranoNiaModel
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditOverlayBranoNiaViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBranoNiaGroupViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBranoNiaPageViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBranoNiaViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

import java.util.Locale

class BranoNiaOverlay {
    /**
     * Session that every adapter and updateView reads through `!!`, so it must be set before
     * updateView runs or any adapter is bound.
     */
    @JvmField var viewModel: BranoNiaSession? = null
    /**
     * Non-null only while the overlay is attached. updateView nulls it on removal, so the next
     * active call inflates a fresh view tree and wires its listeners again.
     */
    @JvmField var binding: PageEditOverlayBranoNiaViewBinding? = null
    /**
     * Assigned only when the binding is inflated, so reading it before the first active updateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pageAdapter: PageAdapter

    /**
     * Attaches, updates or detaches the overlay based on the session. Repeated calls while active
     * skip inflation and only refresh the views from the session.
     */
    fun updateView(uIOverlayContainer: ViewGroup) {
        val viewModel = viewModel ?: return
        // An inactive session detaches the overlay and returns early, before any view state is
        // touched.
        if (!viewModel.active2) {
            binding?.let {
                uIOverlayContainer.removeView(it.root)
                binding = null
            }
            return
        }
        val preferenceStore = PreferenceStore.InstanceHolder.FeatureFlags
        if (binding == null) {
            // attachToParent is true, so the inflated root is added to uIOverlayContainer here,
            // matching the removeView in the inactive branch.
            binding = PageEditOverlayBranoNiaViewBinding.inflate(
                LayoutInflater.from(uIOverlayContainer.context),
                uIOverlayContainer,
                true
            )
            binding?.apply {
                val pageAdapter = GroupAdapter()
                root.context
                val centerLayoutManager = CenterLayoutManager()
                centerLayoutManager.millisecondsPerInch = 10F
                centerLayoutManager.setOrientation(0)
                // The group chip row and the frame pager share frameList indices: chip i and page
                // i stand for the same group.
                rvFrameGroup.setAdapter(pageAdapter)
                rvFrameGroup.setLayoutManager(centerLayoutManager)
                val frameAdapter = PageAdapter()
                this@BranoNiaOverlay.pageAdapter = frameAdapter
                vpFrame.setAdapter(frameAdapter)
                vpFrame.registerOnPageChangeCallback(PageSelectedListener(this@BranoNiaOverlay))
                root.setOnClickListener(ClickRouter(this@BranoNiaOverlay, 2))
                ivBack.setOnClickListener(ClickHandler(this@BranoNiaOverlay, 3))
                llVip.setOnClickListener(ClickRouter(this@BranoNiaOverlay, 7))
                ivVip.setOnClickListener(ClickDispatcher(this@BranoNiaOverlay, 0))
                tvResourceAll.setOnClickListener(ClickDispatcherClicks(this@BranoNiaOverlay, 8))
                tvResourcePro.setOnClickListener(ClickDispatcherFensaTec(this@BranoNiaOverlay, 3))
                // An unlocked user has no separate pro view, so the All/Pro switch is hidden once
                // at inflation.
                if (preferenceStore.isUnlocked()) {
                    llResourceSwitch.setVisibility(8)
                }
            }
        }
        binding?.apply {
            // pendingCount picks the tab: 0 underlines and selects All, 1 underlines and selects
            // Pro, and any other value leaves both tabs as they were.
            val pendingCount = viewModel.pendingCount
            if (pendingCount == 0) {
                vAllUnderline.setVisibility(View.VISIBLE)
                vProUnderline.setVisibility(View.GONE)
                tvResourceAll.setSelected(true)
                tvResourcePro.setSelected(false)
            } else if (pendingCount == 1) {
                vAllUnderline.setVisibility(View.GONE)
                vProUnderline.setVisibility(View.VISIBLE)
                tvResourceAll.setSelected(false)
                tvResourcePro.setSelected(true)
            }
            // Three VIP bar states. It is hidden when VIP was never purchased or the feature flags
            // are unlocked. It shows the free-period text while the new-user camera benefit or a
            // valid "vip" pay record is active. Otherwise it shows the generic free tip.
            if (VipChecker.isVipNeverPurchased() || preferenceStore.isUnlocked()) {
                clVip.setVisibility(View.GONE)
                ivVip.setVisibility(View.GONE)
            } else if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                clVip.setVisibility(View.VISIBLE)
                tvVipText.setText(R.string.camera_free_period_benefits)
            } else {
                clVip.setVisibility(View.VISIBLE)
                tvVipText.setText(R.string.home_free_tips_all)
            }
            val appContext: Context = AppInfo.context
            // Traditional Chinese locales get their own VIP icon variant. A hidden promotion
            // overrides either variant with a fixed drawable resource.
            val vipIcon = if (PrjFileHelper.isTraditionalChinese()) R.drawable.edit_icon_branonia_hkvip else R.drawable.edit_icon_branonia_vip
            MmkvHolder.getInstance()!!
            ivVip.setImageResource(
                if (PromotionConfig.instance.isPromotionHidden()) 2131232549 else vipIcon
            )
            // A full refresh of the pages, so each visible page rebinds and diffs its frames again
            // (see PageAdapter.onBindViewHolder).
            pageAdapter.notifyDataSetChanged()
            // Rebinds every chip so the selected state follows selectedIndex. GroupAdapter has no
            // payload-aware bind, so the payload only affects how the default item animator treats
            // the change, and each chip still goes through the two-argument onBindViewHolder.
            rvFrameGroup.getAdapter()?.notifyItemRangeChanged(0, rvFrameGroup.getAdapter()!!.itemCount, -1)
            // Moves the pager to the same index that GroupAdapter uses to mark the selected chip.
            vpFrame.setCurrentItem(viewModel.selectedIndex)
            // Without pendingRestore the preview is hidden and its image cleared, so a stale frame
            // is not shown when the preview reappears.
            if (!viewModel.pendingRestore) {
                rlPreview.setVisibility(View.GONE)
                ivPreview.clearImage()
            } else {
                rlPreview.setVisibility(View.VISIBLE)
                viewModel.selectedFrameId?.let {
                    // Frame ids and thumbnail URLs are stored encrypted and must go through
                    // ShaderFilters.decryptString before loading.
                    ivPreview.setImageUrlPath(ShaderFilters.decryptString(it))
                }
                // The preview's click listener is set again on every update made while it is
                // visible.
                ivPreview.setOneClickListener(
                    TuneEditDispatchTask(
                        this@BranoNiaOverlay,
                        1
                    )
                )
            }
        }
    }

    /**
     * Horizontal row of group names, one chip per entry in the session's frameList.
     */
    inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {
        val overlay: BranoNiaOverlay get() = this@BranoNiaOverlay

        override fun getItemCount(): Int {
            return viewModel!!.frameList.size
        }

        override fun onBindViewHolder(viewHolder: GroupViewHolder, i: Int) {
            // The nullable cast lets a null entry bind nothing. That holder keeps whatever layout
            // and text it showed before.
            val branoNiaModel = viewModel!!.frameList[i] as BranoNiaModel?
            viewHolder.binding.apply {
                branoNiaModel?.let {
                    (root.layoutParams as RecyclerView.LayoutParams?).apply {
                        val layoutParams = this ?: RecyclerView.LayoutParams(
                            -2, ScreenUtil.dpToPx(
                                32F
                            )
                        )
                        // First chip gets a 23dp start margin and the others 5dp. The last chip
                        // gets a 23dp end margin and the others 5dp.
                        when (i) {
                            0 -> layoutParams.setMarginStart(ScreenUtil.dpToPx(23F))
                            else -> layoutParams.setMarginStart(ScreenUtil.dpToPx(5F))
                        }
                        when (i) {
                            this@GroupAdapter.itemCount - 1 -> layoutParams.setMarginEnd(
                                ScreenUtil.dpToPx(
                                    23F
                                )
                            )

                            else -> layoutParams.setMarginEnd(ScreenUtil.dpToPx(5F))
                        }
                        // Three chips span the screen exactly. Their margins add up to
                        // 23+5+5+5+5+23 = 66dp, so on a 1080px-wide screen at density 3 each chip
                        // is (1080 − 198) / 3 = 294px wide.
                        layoutParams.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(
                            66F
                        )) / 3
                        root.setLayoutParams(layoutParams)
                    }
                    tvName.setText(it.getNameByLan())
                    // Selection comes from the session's selectedIndex, so a chip only changes
                    // highlight after a rebind such as the range update in updateView.
                    root.setSelected(viewHolder.adapterPosition == viewModel!!.selectedIndex)
                    viewHolder.itemView.setOnClickListener(
                        ClickDispatcherFilter(
                            viewHolder,
                            10
                        )
                    )
                }
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): GroupViewHolder {
            val binding = RecycleItemEditBranoNiaGroupViewBinding.inflate(
                LayoutInflater.from(
                    viewGroup.context
                ), viewGroup, false
            )
            return GroupViewHolder(binding)
        }

        inner class GroupViewHolder(val binding: RecycleItemEditBranoNiaGroupViewBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val adapter: GroupAdapter get() = this@GroupAdapter
        }
    }

    /**
     * ViewPager2 adapter with one page per group, each page holding a vertical list of that
     * group's frames.
     */
    inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {
        override fun getItemCount(): Int {
            return viewModel!!.frameList.size
        }

        /**
         * Rebuilds the page's frame list from the group's lens and lets DiffUtil send only the
         * changes to the inner adapter. A null group entry makes the non-null cast throw.
         */
        override fun onBindViewHolder(viewHolder: PageViewHolder, i: Int) {
            val lens = (viewModel!!.frameList[i] as BranoNiaModel).lens
            val newList = ArrayList<BranoNiaModel.Frame>()
            for (frame in lens) {
                // The flag is written onto the group's own frames before they are copied, so the
                // session's models are also changed. It is false while the camera benefit or a
                // valid "vip" record is active.
                frame.showVipIcon =
                    !(NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                newList.add(
                    BranoNiaModel.Frame(
                        frame
                    )
                )
            }
            val frameAdapter = viewHolder.frameAdapter
            // The old contents are copied before frames is cleared. The copy is what DiffUtil
            // compares against.
            val oldList = ArrayList(frameAdapter.frames)
            frameAdapter.frames.clear()
            // frames must hold the new list before dispatchUpdatesTo, because the notifications
            // make the inner adapter rebind from frames straight away.
            frameAdapter.frames.addAll(newList)
            DiffUtil.calculateDiff(FrameDiffCallback(oldList, newList)).dispatchUpdatesTo(frameAdapter)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PageViewHolder {
            val inflate = RecycleItemEditBranoNiaPageViewBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return PageViewHolder(inflate)
        }

        inner class PageViewHolder(binding: RecycleItemEditBranoNiaPageViewBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * One FrameAdapter per page holder. When the pager reuses a holder for another group,
             * onBindViewHolder diffs the new frames into the same adapter.
             */
            val frameAdapter: FrameAdapter
            init {
                frameAdapter = FrameAdapter()
                binding.apply {
                    // One column: the frame cards fill the width and only the last one keeps the
                    // room above the VIP bar (see FrameAdapter.onBindViewHolder).
                    val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                    staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL)
                    root.setAdapter(frameAdapter)
                    root.setLayoutManager(staggeredGridLayoutManager)
                }
            }
        }
    }

    /**
     * Lists the frames of one group as cards with thumbnail, name and a use button. The frames
     * list is filled only by PageAdapter.onBindViewHolder.
     */
    inner class FrameAdapter : RecyclerView.Adapter<FrameAdapter.FrameViewHolder>() {
        val overlay: BranoNiaOverlay get() = this@BranoNiaOverlay

        val frames: ArrayList<BranoNiaModel.Frame> = ArrayList<BranoNiaModel.Frame>()
        override fun getItemCount(): Int {
            return frames.size
        }

        override fun onBindViewHolder(viewHolder: FrameViewHolder, i: Int) {
            val frame = frames[i]
            if (frame != null) {
                val frame2 = frames[viewHolder.adapterPosition]
                viewHolder.binding.apply {
                    frame2?.let {
                        val frameLayoutParams = (ivFrame.layoutParams as ConstraintLayout.LayoutParams?)
                            ?: ConstraintLayout.LayoutParams(
                                -1,
                                -2
                            )
                        // Keeps the thumbnail at the frame's aspect ratio. A frame 3 wide and 4
                        // high gives "3:4". Locale.US keeps the digits ASCII as ConstraintLayout
                        // expects.
                        frameLayoutParams.dimensionRatio =
                            String.format(Locale.US, "%d:%d", it.width, it.height)
                        ivFrame.setLayoutParams(frameLayoutParams)
                    }
                    root.layoutParams.let {
                        (it as RecyclerView.LayoutParams?).apply {
                            val layoutParams =
                                this ?: RecyclerView.LayoutParams(-1, -2)
                            // Every card gets a 21dp bottom margin except the last one, which gets
                            // 113dp. The last card only keeps 21dp when VIP was never purchased.
                            // With 5 frames, positions 0–3 get 21dp and position 4 gets 113dp.
                            if (VipChecker.isVipNeverPurchased() || viewHolder.adapterPosition < frames.size - 1) {
                                layoutParams.bottomMargin = ScreenUtil.dpToPx(21F)
                            } else {
                                layoutParams.bottomMargin = ScreenUtil.dpToPx(113F)
                            }
                            root.setLayoutParams(layoutParams)
                        }
                    }
                    com.bumptech.glide.Glide.with(ivFrame)
                        .load(ShaderFilters.decryptString(frame.thumbnailUrl))
                        .placeholder(R.drawable.common_bg_not_postproc).into(ivFrame)
                    tvName.setText(frame.getNameByLan())
                    val id = frames[i].id
                    // The use button shows the VIP wording and icon only for a pro frame, and only
                    // when the flags are not unlocked and neither the camera benefit nor a valid
                    // "vip" record applies. All other cases show the plain use text with the icon
                    // hidden.
                    if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() && FrameListConfig.getInstance()
                            .isPro(id)
                    ) {
                        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                            tvUse.setText(R.string.camera_camera_use)
                            ivVip.setVisibility(8)
                        } else {
                            tvUse.setText(R.string.camera_camera_use_vip)
                            ivVip.setVisibility(View.VISIBLE)
                        }
                    } else {
                        tvUse.setText(R.string.camera_camera_use)
                        ivVip.setVisibility(8)
                    }
                    ivFrame.setOnClickListener(
                        CameraTopClickListener(
                            4,
                            viewHolder,
                            frame
                        )
                    )
                    // The name selects the frame as its thumbnail does.
                    tvName.setOnClickListener(
                        CameraTopClickListener(
                            4,
                            viewHolder,
                            frame
                        )
                    )
                    // The use button has its own listener, separate from the one shared by the
                    // thumbnail and the name.
                    tvUse.setOnClickListener(
                        CameraClickRouter(
                            11,
                            viewHolder,
                            frame
                        )
                    )
                }
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FrameViewHolder {
            val binding = RecycleItemEditBranoNiaViewBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return FrameViewHolder(binding)
        }

        inner class FrameViewHolder(val binding: RecycleItemEditBranoNiaViewBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val adapter: FrameAdapter get() = this@FrameAdapter

            init {
                // Set once per holder when it is created. Rebinding a reused holder keeps the
                // rounding.
                binding.ivFrame.setRadius(ScreenUtil.dpToPx(5F))
            }
        }
    }

    companion object {
        @JvmStatic
        fun onClick(overlay: BranoNiaOverlay, view: View) {
            overlay.binding!!.apply {
                when {
                    view == ivBack -> {
                        // The back arrow ends the session. The overlay is only removed on a later
                        // updateView that sees active2 cleared.
                        overlay.viewModel!!.endSession()
                    }

                    view == llVip || view == ivVip -> {
                        overlay.viewModel!!.let {
                            // Users who already have the camera benefit or a valid "vip" record
                            // are sent to the lifetime purchase page. Everyone else goes to the
                            // regular purchase page with a page-info label.
                            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                                    "vip"
                                )
                            ) {
                                val lifetimePurchasePageContext = LifetimePurchasePageContext(
                                    PageNavigator.Holder.instance, 2
                                )
                                lifetimePurchasePageContext.showThisPage()
                            } else {
                                val pageInfo = PageInfo("相框商店页_解锁")
                                val holderInstance = PageNavigator.Holder.instance
                                val purchasePageContext = PurchasePageContext(holderInstance, pageInfo)
                                purchasePageContext.showThisPage()
                            }
                        }
                    }

                    view == tvResourceAll -> {
                        overlay.viewModel!!.let {
                            // Reloads all groups only when the All tab is not already current
                            // (pendingCount other than 0).
                            if (it.pendingCount != 0) {
                                BranoNiaConfig.sInstance.load(
                                    ListResultDispatcher(
                                        it,
                                        3
                                    ) as ResultCallback<List<BranoNiaModel>>
                                )
                            }
                        }
                    }

                    view == tvResourcePro -> {
                        overlay.viewModel!!.let {
                            // Switching to Pro is skipped when pendingCount is already 1.
                            // Otherwise the pro-only list is served from cache when possible.
                            if (it.pendingCount != 1) {
                                val config = BranoNiaConfig.sInstance
                                val callback = MineGroupCallback(
                                    it,
                                    5
                                )
                                val models = config.items
                                // With no loaded items, the full list is fetched through
                                // loadInternal with the same callback.
                                if (models != null && !models.isEmpty()) {
                                    // The cast list from items2 is used in place. The copies built
                                    // below are added to it, and a non-empty list is passed
                                    // straight to the callback.
                                    val proModels = config.items2 as ArrayList<BranoNiaModel>
                                    if (!proModels.isEmpty()) {
                                        callback.onResult(proModels)
                                    } else {
                                        // Copy every group with its frames, then keep only the pro frames
                                        for (model in config.items) {
                                            // Each group and frame is copied, and lens is a new
                                            // ArrayList, so removing non-pro frames below does not
                                            // touch the groups in config.items. Only id, name,
                                            // thumbnail URL and size are carried over to each
                                            // copy.
                                            val modelCopy = BranoNiaModel()
                                            val frameCopies = model.lens.map { frame ->
                                                val frameCopy = BranoNiaModel.Frame()
                                                frameCopy.id = frame.id
                                                frameCopy.name = frame.name?.toMap()
                                                frameCopy.thumbnailUrl = frame.thumbnailUrl
                                                frameCopy.width = frame.width
                                                frameCopy.height = frame.height
                                                frameCopy
                                            }
                                            modelCopy.lens = ArrayList(frameCopies)
                                            modelCopy.name = model.name
                                            proModels.add(modelCopy)
                                        }
                                        // Strips non-pro frames from each copied group. A group
                                        // with no pro frames stays in the list with an empty lens.
                                        for (model in proModels) {
                                            val iterator = model.lens.iterator()
                                            while (iterator.hasNext()) {
                                                val frame = iterator.next()
                                                if (!FrameListConfig.getInstance().isPro(frame.id)) {
                                                    iterator.remove()
                                                }
                                            }
                                        }
                                        callback.onResult(proModels)
                                    }
                                } else {
                                    config.loadInternal(callback, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

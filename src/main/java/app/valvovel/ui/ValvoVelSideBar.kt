/*
 * Builds and refreshes a vertical mask side bar over the edit canvas, driven by the
 * ValvoVelController held in state. bindMaskSideBar removes the bar when the tune state is
 * inactive, the active gesture is scaled enough, or the overlay is visible. Otherwise it inflates
 * the bar once and wires its list, drag helper and listeners. It then submits the mask list, with
 * each item's delete flag taken from pendingShow. The swipe listener slides the panel out to a
 * thin hide bar or back in, and records the collapsed state in unusedFlag, which makes
 * bindMaskSideBar skip its slide-in animation.
 */
package app.valvovel.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import clicks.ItemClickListener
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.DelegatingTouchListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.databinding.PageEditOverlayMaskSideBarViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditValvoVelSideBarBinding
import app.dispatch5.DispatchRunnable
import gesture.GestureAdapter
import app.listeners2.TouchDispatcher
import app.context.ScreenUtil

class ValvoVelSideBar {
    /**
     * Reading this lateinit property before it is assigned throws, so the owner must set it before
     * any bind or swipe.
     */
    lateinit var state: ValvoVelController
    /**
     * Null while the bar is not attached. It is cleared after the root view is removed, so the
     * next eligible bind inflates and wires a fresh bar.
     */
    var binding: PageEditOverlayMaskSideBarViewBinding? = null
    var adapter: MaskAdapter? = null
    /**
     * Set when the slide-in starts and checked before starting another, so a bind during a running
     * slide-in does not stack a second animator.
     */
    var animating = false
    /**
     * One instance per bar. Its running distance carries across move events and is reset only by
     * onDown.
     */
    val swipeListener = SideBarSwipeListener()

    fun bindMaskSideBar(container: ViewGroup) {
        val tuneState = state
        val editCtx = tuneState.pageContext
        val gestureController = editCtx.canvasArea
        val gestureState = gestureController.findActiveGesture()
        // Any one of these three conditions is enough to tear the bar down and return before any
        // list or icon update.
        if (!tuneState.isActive ||
            gestureState.isScaledEnough() ||
            editCtx.layerManager.overlayState.visible
        ) {
            binding?.let { b ->
                container.removeView(b.root)
                binding = null
            }
            return
        }
        // Inflating with attachToRoot set to true adds the bar to the container. The layout
        // manager, adapter, drag helper and listeners are set only on this first pass; later binds
        // reuse them.
        if (binding == null) {
            val layoutInflater = LayoutInflater.from(container.context)
            val binding0 = PageEditOverlayMaskSideBarViewBinding.inflate(layoutInflater, container, true)
            binding = binding0
            val binding = binding0
            binding.rvMask.layoutManager = LinearLayoutManager(container.context, RecyclerView.VERTICAL, false)
            adapter = MaskAdapter(ValvoVelDiffCallback())
            binding.rvMask.adapter = adapter
            // With no item animator, list changes from submitList appear immediately, without the
            // default item animations.
            binding.rvMask.itemAnimator = null
            val dragHelper = ItemTouchHelper(ValvoVelDragCallback(this))
            dragHelper.attachToRecyclerView(binding.rvMask)
            binding.ivAddMask.setOnClickListener(UndoClickListener(this, 2))
            binding.ivDelete.setOnClickListener(ClickDispatcher(this, 0))
            binding.root.setOnTouchListener(DelegatingTouchListener(this, 4))
            binding.root.post(DispatchRunnable(binding, 28))
        }
        val adapter = adapter
        // Each entry is copied with showDeleteIcon set from pendingShow, leaving the model's own
        // entries untouched. ListAdapter diffs the new list against the previous one using
        // ValvoVelDiffCallback.
        adapter?.submitList(
            tuneState.valvoVelModel.valvoVelInfoList.map { info ->
                info.copy(showDeleteIcon = tuneState.pendingShow)
            }
        )
        binding?.let { b ->
            if (!tuneState.pendingShow) {
                b.ivDelete.setImageResource(R.drawable.btn_mask_show)
            } else {
                b.ivDelete.setImageResource(R.drawable.btn_mask_hide)
            }
            b.rvMask.requestLayout()
            // Both touch listeners are reassigned on every bind, not only on first inflation.
            val views = listOf(b.vGesture, b.vHideBar)
            for (view in views) {
                view.setOnTouchListener(TouchDispatcher(this, 1))
            }
            // The swipe collapse sets unusedFlag to true. While it is set, a rebind leaves the
            // collapsed panel where it is.
            if (tuneState.unusedFlag) {
                return
            }
            // Slides in only when the hide bar is visible and no slide-in is already running.
            if (b.vHideBar.visibility != View.VISIBLE || animating) {
                return
            }
            animating = true
            val dp54 = ScreenUtil.dpToFloatPx(54f)
            // Animates clPanel from a 54 dp offset back to 0 over 300 ms.
            val animator = ObjectAnimator.ofFloat(b.clPanel, "translationX", dp54, 0f).apply {
                addListener(SideBarHideAnimator(b, this@ValvoVelSideBar))
                duration = 300
            }
            animator.start()
        }
    }

    // Swiping right past 50px collapses the panel, swiping left past 50px expands it again.
    inner class SideBarSwipeListener : GestureAdapter() {
        /**
         * Sum of dx since the last onDown; its sign gives the direction. For example, moves of 20,
         * 20 and 15 reach 55 and trigger a collapse on the third move.
         */
        private var accumulatedDx = 0f
        /**
         * Lets at most one collapse or expand fire per gesture. It is set before the binding and
         * visibility checks, so a gesture that hits one of those early returns also stays spent
         * until the next onDown.
         */
        private var thresholdCrossed = false

        override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
            accumulatedDx = 0f
            thresholdCrossed = false
        }

        override fun onMove(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
            accumulatedDx += dx

            if (accumulatedDx > 50f && !thresholdCrossed) {
                thresholdCrossed = true
                val b = binding ?: return
                // The panel is already collapsed, so nothing animates and unusedFlag is left
                // unchanged.
                if (b.clPanel.visibility == View.INVISIBLE) return
                val dp54 = ScreenUtil.dpToFloatPx(54f)
                val animator = ObjectAnimator.ofFloat(b.clPanel, "translationX", 0f, dp54).apply {
                    addListener(PanelCollapseListener(b))
                    duration = 300
                }
                animator.start()
                // The flag is set as soon as the animation starts, before it ends, so a bind
                // during the slide-out already skips the slide-in.
                state.unusedFlag = true
            } else if (accumulatedDx < -50f && !thresholdCrossed) {
                thresholdCrossed = true
                val b = binding ?: return
                // The hide bar is already hidden, meaning the panel is expanded, so nothing
                // animates.
                if (b.vHideBar.visibility == View.INVISIBLE) return
                val dp54 = ScreenUtil.dpToFloatPx(54f)
                val animator = ObjectAnimator.ofFloat(b.clPanel, "translationX", dp54, 0f).apply {
                    addListener(PanelExpandListener(b))
                    duration = 300
                }
                animator.start()
                state.unusedFlag = false
            }
        }

        /**
         * Visibility is swapped only when the slide-out ends, so the panel stays visible while it
         * moves.
         */
        private inner class PanelCollapseListener(
            private val binding: PageEditOverlayMaskSideBarViewBinding
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.clPanel.visibility = View.INVISIBLE
                binding.vHideBar.visibility = View.VISIBLE
            }
        }

        /**
         * Visibility is swapped at the start, so the panel is visible for the whole slide-in and
         * the hide bar disappears at once.
         */
        private inner class PanelExpandListener(
            private val binding: PageEditOverlayMaskSideBarViewBinding
        ) : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.vHideBar.visibility = View.INVISIBLE
                binding.clPanel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the copied mask entries given to submitList; each row reads its delete and default
     * flags from its entry.
     */
    inner class MaskAdapter(
        diffCallback: ValvoVelDiffCallback,
    ) : ListAdapter<ValvoVelInfo, MaskAdapter.MaskViewHolder>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaskViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemBinding = RecycleItemEditValvoVelSideBarBinding.inflate(inflater, parent, false)
            return MaskViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: MaskViewHolder, position: Int) {
            val item = getItem(position)
            val itemBinding = holder.binding
            // A new ItemClickListener is attached on every bind, carrying code 11, the current
            // item and the side bar.
            itemBinding.root.setOnClickListener(ItemClickListener(11, item, this@ValvoVelSideBar))
            // The delete icon shows only when deletion is toggled on and the item is deletable. An
            // item marked notAllowDelete shows the default-mask badge instead and never a delete
            // icon.
            itemBinding.ivDelete.visibility = if (item.showDeleteIcon && !item.notAllowDelete) View.VISIBLE else View.GONE
            itemBinding.ivDefMask.visibility = if (item.notAllowDelete) View.VISIBLE else View.GONE
            // Glide shows the placeholder drawable while the thumbnail at thumbnailPath loads into
            // the row's image view.
            Glide.with(itemBinding.ivMaskThumbnail)
                .load(item.thumbnailPath)
                .placeholder(R.drawable.ic_edit_mask_bg1)
                .into(itemBinding.ivMaskThumbnail)
        }

        /**
         * Keeps the item binding so onBindViewHolder can reach the row's views directly.
         */
        inner class MaskViewHolder(
            val binding: RecycleItemEditValvoVelSideBarBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }
}

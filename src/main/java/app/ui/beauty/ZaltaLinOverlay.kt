/*
 * Shows the beauty-mode introduction overlay inside a ConstraintLayout, driven by a ZaltaLinState.
 * refreshOverlay is the single entry point. It removes the view when the state is disabled, and it
 * builds a ViewPager2 of modes with a row of indicator dots on the first enabled call. On every
 * call it also syncs the preview block. The adapter reads modes from the same state, and
 * BeautyPageChangeListener writes the page back to it, so state must stay set while the pager is
 * live.
 */
package app.ui.beauty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.camera.control.ClickRouter
import app.context.ScreenUtil
import app.listener3.DispatchClickListener
import app.dispatch6.DispatchRunnable4
import app.ui.click.ClickDispatcher2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureBeautyIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageCameraBeatutyIntroduceBinding

/**
 * 美型介绍 - 引导弹窗
 */
class ZaltaLinOverlay {
    var state: ZaltaLinState? = null

    /**
     * Non-null while the inflated view is attached; cleared on removal so the next enabled refresh
     * inflates the view again.
     */
    var binding: PageCameraOverlayFeatureBeautyIntroduceViewBinding? = null

    /**
     * Holds one dot per mode and is rebuilt on each inflate.
     */
    val indicatorViews = ArrayList<ImageView>()
    fun refreshOverlay(parent: ConstraintLayout) {
        val s = this.state ?: return
        // Disabling removes the view and drops the binding; with no binding, nothing is done.
        if (!s.enabled) {
            if (this.binding != null) {
                parent.removeView(binding!!.getRoot())
                this.binding = null
            }
            return
        }
        // Pager, dots and listeners are built only on the first enabled refresh after a removal.
        if (binding == null) {
            this.binding = PageCameraOverlayFeatureBeautyIntroduceViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding!!.llIndicator.removeAllViews()
            // Cleared first so the dot list matches the new layout and not an earlier one.
            indicatorViews.clear()
            run {
                var i = 0
                val n = state!!.modes.size
                while (i < n) {
                    val dot = ImageView(parent.context)
                    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = ScreenUtil.dpToPx(1f)
                    params.rightMargin = ScreenUtil.dpToPx(1f)
                    params.height = ScreenUtil.dpToPx(6f)
                    // Each dot is 20 by 6 dp, with 1 dp on each side.
                    params.width = ScreenUtil.dpToPx(20f)
                    dot.setLayoutParams(params)
                    dot.setImageResource(2131233099)
                    indicatorViews.add(dot)
                    this.binding!!.llIndicator.addView(dot)
                    ++i
                }
            }
            // Expects at least one mode; an empty list throws here.
            indicatorViews[0].isSelected = true
            this.binding!!.vpBeauty.adapter = BeautyPagerAdapter()
            this.binding!!.vpBeauty.registerOnPageChangeCallback(BeautyPageChangeListener(this))
            // Restores the saved page without smooth scrolling.
            this.binding!!.vpBeauty.setCurrentItem(state!!.currentPage, false)
            this.binding!!.tvUse.setOnClickListener(DispatchClickListener(this, 10))
            this.binding!!.ivCancel.setOnClickListener(ClickDispatcher2(this, 11))
        }
        // 更新预览图
        run {
            // Runs on every refresh, so preview changes in state show without inflating the view
            // again.
            val s = state
            if (s != null) {
                val b = binding ?: return
                b.rlPreview.visibility = if (s.hasPreview) View.VISIBLE else View.GONE
                if (s.hasPreview) {
                    b.ivPreview.setImageResourceId(s.previewImageResId)
                    b.ivPreview.setOneClickListener(DispatchRunnable4(s, 8))
                } else {
                    b.ivPreview.reset()
                }
            }
        }
    }

    /**
     * 轮播
     */
    private inner class BeautyPagerAdapter : RecyclerView.Adapter<BeautyPagerAdapter.BeautyPageHolder>() {
        /**
         * 填充页面内容
         */
        override fun onBindViewHolder(holder: BeautyPageHolder, position: Int) {
            val binding = holder.binding
            // The page position indexes modes directly, so pages follow list order, not the mode
            // numbers.
            val data = state!!.modes[position]
            binding.ivIcon.setImageResource(data.iconResId)
            binding.ivPreview.setImageResource(data.imageResId)
            binding.tvTitle.setText(data.titleResId)
            binding.tvDescription.setText(data.descriptionResId)
            binding.ivPreview.setOnClickListener(ClickRouter(1, this@ZaltaLinOverlay, data))
        }

        /**
         * 引导入口页面
         */
        inner class BeautyPageHolder(val binding: RecycleItemPageCameraBeatutyIntroduceBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyPageHolder {
            /**
             * attachToRoot is false because RecyclerView adds the item view itself.
             */
            val binding = RecycleItemPageCameraBeatutyIntroduceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BeautyPageHolder(binding)
        }

        override fun getItemCount(): Int {
            return state!!.modes.size
        }
    }
}

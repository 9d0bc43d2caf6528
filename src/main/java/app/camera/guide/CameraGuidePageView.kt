/*
 * Builds one guide page as a FrameLayout: it inflates the page layout, fills it from a
 * GuidePageData, and shows either one introduction image or a RecyclerView of sub-items. Its
 * buttons get listener objects built with this view and an integer code, while the public Runnable
 * and Consumer fields are set by other code. Touch interception takes horizontal drags past 8dp
 * away from child views and reports each move's x through interceptCB. When setPageData builds the
 * list, it also stores the data in guideData, and the adapter binds rows from guideData rather
 * than from its own submitted list.
 */
package app.camera.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.melmemex.ViewClickListener
import app.listener.ClickHandler
import app.listener.ViewClickDispatcher
import com.weltetec.depthEditor.app.page.aboutUs.AboutUsClickListener
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.databinding.PageCameraGuidePageDetailBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraGuideDetailBinding
import depth.util.DepthUtils
import pool.Consumer

class CameraGuidePageView(
    context: Context
) : FrameLayout(context, null, 0) {

    var skipTask : Runnable? = null
    var nextTask : Runnable? = null
    var backTask : Runnable? = null
    var backCatalogTask : Runnable? = null

    /**
     * Inflated with attachToRoot true at construction, so the layout is already a child of this
     * view when init wires the buttons.
     */
    var r: PageCameraGuidePageDetailBinding = PageCameraGuidePageDetailBinding.inflate(LayoutInflater.from(getContext()), this, true)
    var adapter: GuideItemAdapter? = null

    private var lastX: Float = 0.0f
    private var dragDelta = 0.0f
    /**
     * Called with the raw x of every ACTION_MOVE that reaches interception, before the threshold
     * check; by default it does nothing.
     */
    var interceptCB: (Float) -> Unit = {
    }

    var guideData : GuidePageData? = null
    var foldTask : Consumer<Pair<Int, Int>>? = null

    init {
        // Each button gets a listener built with this view and an integer code; ivBack and ivNext
        // both use 10 but through different listener classes.
        r.ivBack.setOnClickListener(DepthAnalysisLoadingClickListener(this, 10))
        r.ivNext.setOnClickListener(ViewClickListener(this, 10))
        r.tvEnd.setOnClickListener(AboutUsClickListener(this, 13))
        r.tvSkip.setOnClickListener(ClickHandler(this, 12))
        r.tvBackCatalog.setOnClickListener(ViewClickDispatcher(this, 15))
    }

    fun clipPage(startX : Float, top: Float, endX: Float, bottom: Float) {
        r.clClip.setClipCorners(startX, top, endX, bottom)
    }

    /**
     * 横向移动超过 8dp 时拦截触摸事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture starts from zero, so drift from an earlier gesture never counts
                // toward the threshold.
                this.dragDelta = 0.0f
                this.lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Accumulates the horizontal movement since ACTION_DOWN, so a slow drag also
                // crosses the threshold.
                this.dragDelta += ev.x - this.lastX
                this.lastX = ev.x
                interceptCB(ev.x)
                // Using the absolute value makes left and right drags both count; with 8dp at
                // 16px, moves of +10px and +10px reach 20 and intercept on the second move.
                if (Math.abs(this.dragDelta) > DepthUtils.dpToPx(8.0f)) {
                    return true
                }
            }
        }
        // Until the threshold is passed, this returns the default result, so child views keep
        // receiving the gesture.
        return super.onInterceptTouchEvent(ev)
    }

    fun setPageData(data: GuidePageData?) {
        // A null page leaves the previous content unchanged.
        if (data == null) {
            return
        }
        r.tvIndex.setText(data.index.toString())
        data.titleResId?.let {
            r.tvGuidePageTitle.setText(it.toInt())
        }
        val index = data.index
        // At index 6, tvEnd is shown in place of ivNext; every other index shows ivNext.
        r.tvEnd.visibility = if (index == 6) View.VISIBLE else View.GONE
        r.ivNext.visibility = if (index == 6) View.GONE else View.VISIBLE
        data.introduceThumbResId?.let {
            r.ivIntroduceThumb.setImageResource(it)
        } ?: run {
            this.guideData = data
            // Each call creates a new adapter and layout manager rather than reusing the previous
            // ones.
            this.adapter = GuideItemAdapter(GuideItemDiffCallback())
            r.rvPageItem.setAdapter(this.adapter)
            r.rvPageItem.setLayoutManager(LinearLayoutManager(getContext()))
            this.adapter?.submitList(data.itemList as List<Any>?)
        }
    }

    /**
     * 引导页子项列表的适配器
     */
    inner class GuideItemAdapter(cb: GuideItemDiffCallback)
        : ListAdapter<Any, RecyclerView.ViewHolder>(cb) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = RecycleItemCameraGuideDetailBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GuideItemViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val itemList = this@CameraGuidePageView.guideData?.itemList
            // Reads rows by position from guideData instead of getItem, which matches because both
            // come from the same data.itemList.
            val item = itemList!![position]
            (holder as GuideItemViewHolder).apply {
                binding.tvDescribe.setText(item.describeResId)
                binding.tvTitle.setText(item.subTitleResId)
                item.thumbnailResId?.let {
                    binding.ivThumb.setImageResource(it)
                }
                // A folded item keeps only its title visible.
                binding.ivThumb.visibility = if (item.needFold) View.GONE else View.VISIBLE
                binding.tvDescribe.visibility = if (item.needFold) View.GONE else View.VISIBLE
                // Title and description both get a dispatcher with code 0, this view and the bound
                // item.
                binding.tvTitle.setOnClickListener(ClickDispatcher2(0, this@CameraGuidePageView, item))
                binding.tvDescribe.setOnClickListener(ClickDispatcher2(0, this@CameraGuidePageView, item))
            }
        }

        inner class GuideItemViewHolder(val binding: RecycleItemCameraGuideDetailBinding)
            : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Items are cast to GuidePageItem; equal ids mean the same row, and a row is redrawn only when
     * needFold differs, so other field changes on an item with the same id and needFold are not
     * redrawn.
     */
    class GuideItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as GuidePageItem).id == (newItem as GuidePageItem).id
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as GuidePageItem).needFold == (newItem as GuidePageItem).needFold
        }
    }
}

/*
 * Shows and hides the home function panel, whose open state lives in FunctionPanelState.
 * togglePanel reads expanded: when it is false, any existing panel slides out and its binding is
 * dropped. When it is true, the panel is inflated once, filled with a vertical list of groups,
 * each holding a four-column grid of items, and the groups start loading from UspGroupConfig. The
 * drag listener sets expanded to false and dispatches a SCALE event on the page context. state
 * must be assigned before togglePanel runs or any drag reaches the listener.
 */
package com.weltetec.depthEditor.app.page.home.functionPanel

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.beauty.presets.TaskRunnable
import app.blur.settings.PageClickRouter
import app.context.ScreenUtil
import app.filterbutton.PanelAnimationListener
import app.listeners.ClickDispatcher
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPGroup
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DelegatingTouchListener
import app.page.flare.RunnableDispatcher
import com.weltetec.depthEditor.app.page.home.bottomPanel.UspGroupConfig
import gesture.GestureAdapter
import scope.PrjFileHelper
import util.MiscHelpers
import com.weltetec.depthEditor.databinding.LayoutHomeFunctionPanelBinding
import com.weltetec.depthEditor.databinding.RvItemHomeFunctionBinding
import com.weltetec.depthEditor.databinding.RvItemHomeFunctionPanelUspBinding

// 功能面板
class HomeFunctionPanelController {
    private var binding: LayoutHomeFunctionPanelBinding? = null
    /**
     * Holds 30dp converted to pixels, computed on first use; it is the top gap above every group
     * row except the first.
     */
    private val marginPx: Int by lazy { ScreenUtil.dpToPx(30f) }
    val touchListener = object : GestureAdapter() {
        override fun onDrag(view: View?, event: MotionEvent?, firstX: Float, firstY: Float, x: Float, y: Float) {
            // 向下滑动收起面板
            if (y > 10 && state.expanded) {
                state.expanded = false
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
    lateinit var state: FunctionPanelState


    fun togglePanel(event: Event, parent: ConstraintLayout) {
        if (!state.expanded) {
            binding?.let {
                // 收起面板: 播放动画后移除
                val translationRange = it.clContainer.height.toFloat()
                val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200L
                    addUpdateListener(PanelAnimationListener(it, translationRange, 1))
                    addListener(FunctionPanelRemoveListener(parent, it))
                }
                anim.start()
                // binding is cleared before the 200 ms animation ends, so an expand during it
                // inflates a new panel while FunctionPanelRemoveListener still holds the old one.
                this.binding = null
            }
            return
        }

        // 展开打开
        if (binding == null) {
            // The panel is attached to parent at once but kept INVISIBLE, and a TaskRunnable with
            // code 10 is posted to the root's queue. When expanded is true and a panel already
            // exists, nothing happens.
            binding = LayoutHomeFunctionPanelBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
                it.root.visibility = View.INVISIBLE
            }

            binding?.let { binding ->
                binding.root.post(TaskRunnable(binding, 10))
                // 组别更新
                val adapter = UspGroupAdapter(RvItemHomeFunctionBinding::class.java,
                        { item, listData, position ->

                            val layoutParams = item.root.layoutParams as ViewGroup.MarginLayoutParams
                            // 更新布局 顶部间隔 头部不需要顶部间隔
                            if (layoutParams.topMargin != 0 && position == 0) {
                                // Rows are recycled with their old margins, so both branches are
                                // needed; each sets the margin only when it differs, which avoids
                                // extra requestLayout calls.
                                layoutParams.topMargin = 0
                                item.root.requestLayout()
                            } else if (layoutParams.topMargin != marginPx && position != 0) {
                                layoutParams.topMargin = marginPx
                                item.root.requestLayout()
                            }
                            // Example: with 3 groups, positions 0 and 1 show the line and position
                            // 2 hides it.
                            val group = listData[position]
                            // 底部最后一个不展示line
                            val showLine = position != listData.size - 1
                            // 是否显示底部横线
                            if (item.vLine.visibility != View.VISIBLE && showLine) {
                                item.vLine.visibility = View.VISIBLE
                            } else if (item.vLine.visibility != View.GONE && !showLine) {
                                item.vLine.visibility = View.GONE
                            }
                            // 名字
                            item.tvGroupName.text = PrjFileHelper.getLocalizedLabel(group.groupName)
                            item.tvGroupName.post(RunnableDispatcher(item, 10));
                            // item的usp
                            val adapter = UspItemAdapter(RvItemHomeFunctionPanelUspBinding::class.java,
                                    { item2, listData2, position2 ->
                                        val bean = listData2[position2]
                                        item2.tvName.text = PrjFileHelper.getLocalizedLabel(bean.name)
                                        Glide.with(item2.ivIcon)
                                                .load("file:///android_asset/" + bean.thumbnailAssetPath)
                                                .into(item2.ivIcon)
                                        // 点击监听
                                        item2.root.setOnClickListener(ClickDispatcher(10, this@HomeFunctionPanelController, bean))
                                    }, USPBeanDiffCallback())
                            // A new UspItemAdapter and GridLayoutManager are built each time a
                            // group row binds, and submitList then diffs the group's items with
                            // USPBeanDiffCallback.
                            item.rvUsp.adapter = adapter
                            item.rvUsp.layoutManager = GridLayoutManager(item.rvUsp.context, 4)
                            adapter.submitList(group.uspList)
                            MiscHelpers.logDebug("onBindUSPBeanItem: ", group.uspList.size, "devuser")
                        }, UspGroupDiffCallback())
                binding.rvUspGroup.layoutManager = LinearLayoutManager(binding.rvUspGroup.context)
                // The adapter is attached before the load starts, and ListResultHandler receives
                // this same adapter.
                binding.rvUspGroup.adapter = adapter

                // 加载configs
                UspGroupConfig.instance.load(ListResultHandler(adapter, 11) as ResultCallback<List<USPGroup>>)

                // 手势监听
                binding.vGestureHandler.setOnTouchListener(DelegatingTouchListener(this@HomeFunctionPanelController, 5))

                // Both the gesture strip and the root route their events to this controller,
                // through wrappers with codes 5 and 14.
                binding.root.setOnClickListener(PageClickRouter(this@HomeFunctionPanelController, 14))
            }
        }
    }


}

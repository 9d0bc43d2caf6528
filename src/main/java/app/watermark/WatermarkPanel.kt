/*
 * Shows and updates a watermark editing panel from a WatermarkMenuState held in `state`. bindState
 * is called over and over with the parent layout. On each call it either slides the panel in or
 * out (the animator goes to the shared AnimationQueue, and activity touch is turned off), or,
 * while the panel is visible and already shown, redraws the tab strip, the title, the reset button
 * and the seven sub-editors from `state.previewFrameModel`. Each sub-editor's view is inflated
 * once into the shared editViewParent and removed again when its state is not changed.
 * onPanelClick works on two frame models: `previewFrameModel` holds the edits and `frameModel`
 * gets them on done. The one-shot flags isDirty, dirty and loaded are cleared by the render that
 * uses them.
 */
package app.watermark

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import anim.queue.AnimationQueue
import analytics.ThreadUtils
import app.album.watermark.TabScrollTask
import app.base.PageNavigator
import app.frame.config.FrameListConfig
import app.frame3.ToolTab
import app.listener.ClickHandler
import app.navbar.BasePageActivity
import app.page.panel.PanelState
import app.prefs.ExifHelper
import app.ui.click.ClickDispatcher as IndexedClickListener
import soundeffect2.DelegatingClickListener
import app.dispatch6.DispatchRunnable
import tab.TabClickListener
import thread.factory.FrameModelCache
import tracking.PageInfo
import ui.dateselector.NumberAdapter
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetCacheTask
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher
import app.watermark.ClickDispatcher as WatermarkPanelClickListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameParamTabBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

/**
 * Keeps the panel binding, the tab adapter and the attach flag across calls to bindState. `state`
 * must be set before calling bindState or onPanelClick, or both return at once.
 */
internal class WatermarkPanel {
    /**
     * Stays null until the first inflateView. After that it is reused for every later show and
     * hide, and nothing in this class sets it back to null.
     */
    var binding: PageCameraAlbumSecondLevelMenuWatermarkBinding? = null
    var tabAdapter: TabAdapter? = null
    /**
     * True once a show animation has been queued and false once a hide has been queued. Visible
     * renders check it so the slide-in runs only once, and hidden renders check it so the
     * slide-out runs only once.
     */
    var attached = false
    var state: WatermarkMenuState? = null

    /**
     * Each controller holds its own `state` and `binding`. bindState sets `state` on every visible
     * pass and sets `binding` to null when it removes the editor, so a null binding means that
     * editor is not inflated.
     */
    val bgColorController = FrameBgColorClickListener()
    val coverController = WatermarkCoverClickListener()
    val dateController = WatermarkDateController()
    val deviceController = WatermarkDeviceClickListener()
    val linearController = WatermarkLinerHolder()
    val logoController = FrameLogoMenu()
    val nameController = NameClickHandler()

    /**
     * Inflates lazily. inflate(..., true) attaches the panel to `parent` on the first call only.
     * Later calls return the same root without touching `parent`, even when a different parent is
     * passed.
     */
    fun inflateView(parent: RelativeLayout): ConstraintLayout {
        if (binding == null) {
            binding = PageCameraAlbumSecondLevelMenuWatermarkBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )

            // The adapter is created only here. The `tabAdapter!!` in bindState relies on this
            // branch having run at least once.
            tabAdapter = TabAdapter()
            binding!!.rvTab.adapter = tabAdapter
            binding!!.rvTab.layoutManager =
                LinearLayoutManager(binding!!.rvTab.context, RecyclerView.HORIZONTAL, false)

            // Cancel gets one listener class and done and reset share another, each built with
            // this panel and an integer code. onPanelClick tells the three buttons apart by view
            // identity.
            binding!!.ivCancel.setOnClickListener(ClickDispatcher(this, 3))
            binding!!.ivDone.setOnClickListener(WatermarkPanelClickListener(this, 0))
            binding!!.btnReset.setOnClickListener(WatermarkPanelClickListener(this, 0))
        }

        return binding!!.root
    }

    /**
     * Turns the current `state` into views. It can be called again and again with the same state:
     * apart from the show/hide transitions and the one-shot flags, a repeat call only sets the
     * same values again.
     */
    fun bindState(parent: RelativeLayout) {
        val state = this.state ?: return

        // Visible branch. The first pass after a hidden state queues the slide-in, and every pass
        // then refreshes the content below.
        if (state.visible) {
            ThreadUtils.assertMainThread()
            if (!attached) {
                attached = true

                // On the first show this call also inflates and attaches the panel.
                val containerView = inflateView(parent)
                // The tag lets code that holds the view get back to this panel. A clickable
                // container takes in touches on its empty areas, so they do not reach the views
                // underneath.
                containerView.tag = this
                containerView.isClickable = true

                //显示属性面板
                val lp = containerView.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = (containerView.layoutParams as ViewGroup.MarginLayoutParams).height
                containerView.layoutParams = lp

                // The panel starts moved down by its own height plus its bottom margin. For
                // example, a height of 600 and a bottomMargin of 40 give a start of 640, which
                // puts the panel just below its resting place.
                val start = (lp.height + lp.bottomMargin).toFloat()
                containerView.translationY = start

                // The animator runs a fraction from 0 to 1 over 300 ms. MenuSlideOutListener gets
                // the start offset and the view to apply that fraction to.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.addUpdateListener(MenuSlideOutListener(start, containerView, this))
                // The `!!` throws if no BasePageContext page is found. This method only turns
                // activity touch off; nothing in it turns touch back on.
                val activity = PageNavigator.Holder.instance
                    .findPage(BasePageContext::class.java)!!
                    .activity
                if (activity is BasePageActivity) {
                    activity.setActivityTouchEnabled2(false)
                }
                animator.addListener(WatermarkShowAnimatorListener(containerView, this))
                animator.duration = 300L
                // The animator goes to the shared queue; start() is never called on it here.
                AnimationQueue.InstanceHolder.INSTANCE.enqueue(animator)
            }

            // update
            tabAdapter!!.submitList(state.tabStateMap.items)
            // The title is looked up by frameId. If there is no bean or no name, the title is set
            // to an empty string rather than null.
            binding!!.tvBottomTitle.text =
                FrameListConfig.getInstance().getBeanById(state.previewFrameModel.frameId)?.getName()
                    ?: ""

            // isDirty is cleared before the scroll is posted, so later passes do not scroll again.
            // The 50 ms delay gives the tab list, which ListAdapter applies asynchronously, time
            // to take effect before TabScrollTask runs.
            if (state.isDirty) {
                state.isDirty = false
                val index = state.tabStateMap.indexOf(state.selectedTabId)
                binding!!.rvTab.postDelayed(TabScrollTask(index, 1, this), 50)
            }

            // Reset and the bottom title use the same test with opposite results, so exactly one
            // of the two is visible.
            binding!!.btnReset.visibility =
                if (state.isDateChanged()) View.VISIBLE else View.GONE
            binding!!.tvBottomTitle.visibility =
                if (!state.isDateChanged()) View.VISIBLE else View.GONE

            // All seven editors follow the same pattern. A null sub-state leaves that editor's
            // view as it is. When changed is false, the view is removed and the binding is set to
            // null. When changed is true, the view is inflated once and appended to
            // editViewParent, then refreshed from parentState.previewFrameModel.
            bgColorController.state = state.bgColorState
            val bgColorEditViewParent = binding!!.editViewParent
            val bgColorState = bgColorController.state
            if (bgColorState != null) {
                if (!bgColorState.changed) {
                    bgColorController.binding?.let {
                        bgColorEditViewParent.removeView(it.root)
                        bgColorController.binding = null
                    }
                } else {
                    if (bgColorController.binding == null) {
                        bgColorController.binding = PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding.inflate(
                            LayoutInflater.from(bgColorEditViewParent.context),
                            bgColorEditViewParent,
                            true
                        )
                        // Listeners are attached only when the view is first inflated, so they
                        // last as long as that binding does.
                        bgColorController.binding!!.vWhite.setOnClickListener(ClickDispatcher(bgColorController, 1))
                        bgColorController.binding!!.vBlack.setOnClickListener(ClickHandler(bgColorController, 28))
                    }

                    // frameBgColorModel.type 0 selects black and 1 selects white. Any other type,
                    // or a null model, selects neither.
                    bgColorController.binding!!.vBlack.isSelected =
                        bgColorState.parentState.previewFrameModel.frameBgColorModel?.type == 0
                    bgColorController.binding!!.vWhite.isSelected =
                        bgColorState.parentState.previewFrameModel.frameBgColorModel?.type == 1
                }
            }

            coverController.state = state.coverState
            val coverEditViewParent = binding!!.editViewParent
            val coverState = coverController.state
            if (coverState != null) {
                if (!coverState.changed) {
                    coverController.binding?.let {
                        coverEditViewParent.removeView(it.root)
                        coverController.binding = null
                    }
                } else {
                    if (coverController.binding == null) {
                        coverController.binding =
                            PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding.inflate(
                                LayoutInflater.from(coverEditViewParent.context),
                                coverEditViewParent,
                                true
                            )
                        coverController.binding!!.ivCover.setOnClickListener(CameraAlbumClickListener(coverController, 6))
                        coverController.binding!!.tvCover.setOnClickListener(CameraAlbumActionClickListener(coverController, 5))
                        coverController.binding!!.ivJoint.setOnClickListener(IndexedClickListener(coverController, 29))
                        coverController.binding!!.tvJoint.setOnClickListener(EditClickListener(coverController, 4))
                    }

                    // frameCoverType 0 selects both the cover icon and its label, 1 selects both
                    // the joint icon and its label, and any other value selects none of the four.
                    coverController.binding!!.ivCover.isSelected =
                        coverState.parentState.previewFrameModel.frameCoverType == 0
                    coverController.binding!!.tvCover.isSelected =
                        coverState.parentState.previewFrameModel.frameCoverType == 0
                    coverController.binding!!.ivJoint.isSelected =
                        coverState.parentState.previewFrameModel.frameCoverType == 1
                    coverController.binding!!.tvJoint.isSelected =
                        coverState.parentState.previewFrameModel.frameCoverType == 1
                }
            }

            dateController.dateState = state.dateState
            val dateEditViewParent = binding!!.editViewParent
            val dateState = dateController.dateState
            if (dateState != null) {
                if (!dateState.changed) {
                    dateController.binding?.let {
                        dateEditViewParent.removeView(it.root)
                        dateController.binding = null
                    }
                } else {
                    if (dateController.binding == null) {
                        dateController.binding = PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding.inflate(
                            LayoutInflater.from(dateEditViewParent.context),
                            dateEditViewParent,
                            true
                        )

                        // The six wheels are set up the same way. Each gets a NumberAdapter, a
                        // vertical CenterLayoutManager, and a DateScrollListener that shares that
                        // layout manager and carries a callback for its own field on
                        // dateController. These adapters and managers are created only here, and
                        // the `!!` reads below depend on that.
                        dateController.yearAdapter = NumberAdapter()
                        dateController.yearLayoutManager = CenterLayoutManager(RecyclerView.VERTICAL)
                        WatermarkDateController.bindWheel(
                                dateController.binding!!.rvYear,
                                dateController.yearAdapter!!,
                                dateController.yearLayoutManager!!,
                                WatermarkDateController.DateScrollListener(
                                    dateController.yearLayoutManager!!,
                                    YearSelectCallback(dateController)
                                )
                            )

                        dateController.monthAdapter = NumberAdapter()
                        dateController.monthLayoutManager = CenterLayoutManager(RecyclerView.VERTICAL)
                        WatermarkDateController.bindWheel(
                                dateController.binding!!.rvMonth,
                                dateController.monthAdapter!!,
                                dateController.monthLayoutManager!!,
                                WatermarkDateController.DateScrollListener(
                                    dateController.monthLayoutManager!!,
                                    MonthSelectCallback(dateController)
                                )
                            )

                        dateController.dayAdapter = NumberAdapter()
                        dateController.dayLayoutManager = CenterLayoutManager(RecyclerView.VERTICAL)
                        WatermarkDateController.bindWheel(
                                dateController.binding!!.rvDayOfMonth,
                                dateController.dayAdapter!!,
                                dateController.dayLayoutManager!!,
                                WatermarkDateController.DateScrollListener(
                                    dateController.dayLayoutManager!!,
                                    DaySelectCallback(dateController)
                                )
                            )

                        dateController.hourAdapter = NumberAdapter()
                        dateController.hourLayoutManager = CenterLayoutManager(RecyclerView.VERTICAL)
                        WatermarkDateController.bindWheel(
                                dateController.binding!!.rvHour,
                                dateController.hourAdapter!!,
                                dateController.hourLayoutManager!!,
                                WatermarkDateController.DateScrollListener(
                                    dateController.hourLayoutManager!!,
                                    HourSelectCallback(dateController)
                                )
                            )

                        dateController.minuteAdapter = NumberAdapter()
                        dateController.minuteLayoutManager = CenterLayoutManager(RecyclerView.VERTICAL)
                        WatermarkDateController.bindWheel(
                                dateController.binding!!.rvMin,
                                dateController.minuteAdapter!!,
                                dateController.minuteLayoutManager!!,
                                WatermarkDateController.DateScrollListener(
                                    dateController.minuteLayoutManager!!,
                                    MinuteSelectCallback(dateController)
                                )
                            )

                        dateController.secondAdapter = NumberAdapter()
                        dateController.secondLayoutManager = CenterLayoutManager(RecyclerView.VERTICAL)
                        WatermarkDateController.bindWheel(
                                dateController.binding!!.rvSecond,
                                dateController.secondAdapter!!,
                                dateController.secondLayoutManager!!,
                                WatermarkDateController.DateScrollListener(
                                    dateController.secondLayoutManager!!,
                                    SecondSelectCallback(dateController)
                                )
                            )
                    }

                    val dateModel = dateState

                    // Year, month and day are always shown. Hour and minute are hidden for frame
                    // "w4", and second is hidden for "w4" and "w5". So "w5" shows year through
                    // minute without second, and "w4" shows only the date.
                    dateController.binding!!.rvYear.visibility = View.VISIBLE
                    dateController.binding!!.rvMonth.visibility = View.VISIBLE
                    dateController.binding!!.rvDayOfMonth.visibility = View.VISIBLE
                    dateController.binding!!.rvHour.visibility =
                        if (dateState.parentState.previewFrameModel.frameId != "w4") View.VISIBLE else View.GONE
                    dateController.binding!!.rvMin.visibility =
                        if (dateState.parentState.previewFrameModel.frameId != "w4") View.VISIBLE else View.GONE
                    dateController.binding!!.rvSecond.visibility =
                        if (dateState.parentState.previewFrameModel.frameId != "w4" && dateState.parentState.previewFrameModel.frameId != "w5") View.VISIBLE else View.GONE

                    // All six lists are submitted again on every pass, hidden wheels included.
                    // ListAdapter's diff keeps unchanged lists from rebinding.
                    dateController.yearAdapter!!.submitList(dateModel.yearWheel.items)
                    dateController.monthAdapter!!.submitList(dateModel.monthWheel.items)
                    dateController.dayAdapter!!.submitList(dateModel.dayWheel.items)
                    dateController.hourAdapter!!.submitList(dateModel.hourWheel.items)
                    dateController.minuteAdapter!!.submitList(dateModel.minuteWheel.items)
                    dateController.secondAdapter!!.submitList(dateModel.secondWheel.items)

                    // dirty is one-shot. Each wheel is centred on the index of the model's current
                    // value, and the flag is cleared first, so later passes leave alone any wheel
                    // position the user has scrolled to.
                    if (dateModel.dirty) {
                        dateModel.dirty = false
                        WatermarkDateController.centerWheel(
                                dateController.binding!!.rvYear,
                                dateController.yearLayoutManager!!,
                                dateModel.yearWheel.indexOf(dateModel.model.year)
                            )
                        WatermarkDateController.centerWheel(
                                dateController.binding!!.rvMonth,
                                dateController.monthLayoutManager!!,
                                dateModel.monthWheel.indexOf(dateModel.model.month)
                            )
                        WatermarkDateController.centerWheel(
                                dateController.binding!!.rvDayOfMonth,
                                dateController.dayLayoutManager!!,
                                dateModel.dayWheel.indexOf(dateModel.model.dayOfMonth)
                            )
                        WatermarkDateController.centerWheel(
                                dateController.binding!!.rvHour,
                                dateController.hourLayoutManager!!,
                                dateModel.hourWheel.indexOf(dateModel.model.hourOfDay)
                            )
                        WatermarkDateController.centerWheel(
                                dateController.binding!!.rvMin,
                                dateController.minuteLayoutManager!!,
                                dateModel.minuteWheel.indexOf(dateModel.model.minute)
                            )
                        WatermarkDateController.centerWheel(
                                dateController.binding!!.rvSecond,
                                dateController.secondLayoutManager!!,
                                dateModel.secondWheel.indexOf(dateModel.model.second)
                            )
                    }
                }
            }

            deviceController.state = state.deviceState
            val deviceEditViewParent = binding!!.editViewParent
            val deviceState = deviceController.state
            if (deviceState != null) {
                if (!deviceState.changed) {
                    deviceController.binding?.let {
                        deviceEditViewParent.removeView(it.root)
                        deviceController.binding = null
                    }
                } else {
                    if (deviceController.binding == null) {
                        deviceController.binding = PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding.inflate(
                                LayoutInflater.from(deviceEditViewParent.context),
                                deviceEditViewParent,
                                true
                            )
                        // The content text and the restore button get listeners only when the view
                        // is inflated. The text is updated below on every pass.
                        deviceController.binding!!.tvContent.setOnClickListener(ClickDispatcher(deviceController, 2))
                        deviceController.binding!!.btnRestore.setOnClickListener(DelegatingClickListener(deviceController, 1))
                    }

                    deviceController.binding!!.tvContent.text =
                        deviceState.parentState.previewFrameModel.deviceName
                }
            }

            linearController.state = state.linearState
            val linearEditViewParent = binding!!.editViewParent
            val linearState = linearController.state
            if (linearState != null) {
                if (!linearState.changed) {
                    linearController.binding?.let {
                        linearEditViewParent.removeView(it.root)
                        linearController.binding = null
                    }
                } else {
                    if (linearController.binding == null) {
                        linearController.binding = PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding.inflate(
                                LayoutInflater.from(linearEditViewParent.context),
                                linearEditViewParent,
                                true
                            )
                        // The ruler's range and callback are set only once, when the view is
                        // inflated. Its value and start point are refreshed on every pass.
                        linearController.binding!!.ruleView.updateRange(5.0f, -100, 100)
                        linearController.binding!!.ruleView.setCallback(WatermarkLinerListener(
                                linearController
                            ))
                    }

                    // The `as Int` casts throw ClassCastException if "watermark_liner" or its
                    // default is not an Int. The start point is 100 plus the default: a default of
                    // 0 gives 100, and a default of -20 gives 80.
                    linearController.binding!!.ruleView.setValue(
                        linearState.parentState.previewFrameModel.getValue("watermark_liner") as Int
                    )
                    linearController.binding!!.ruleView.setDrawStartPoint(true)
                    linearController.binding!!.ruleView.setStartPointValue(
                        100 + FrameModelHelper.getDefValue(
                            linearState.parentState.previewFrameModel.frameId,
                            "watermark_liner"
                        ) as Int
                    )
                    // The label shows the stored value as it is, without the +100 added to the
                    // start point above.
                    linearController.binding!!.tvValue.text =
                        (linearState.parentState.previewFrameModel.getValue("watermark_liner") as Int).toString()
                }
            }

            logoController.state = state.logoState
            val logoMenuParent = binding!!.editViewParent
            val logoMenuState = logoController.state
            if (logoMenuState != null) {
                if (!logoMenuState.changed) {
                    logoController.binding?.let {
                        logoMenuParent.removeView(it.root)
                        logoController.binding = null
                    }
                } else {
                    // logoController.adapter is read with `!!` before inflation is checked, so the
                    // adapter must already exist on FrameLogoMenu; this panel never creates one.
                    val logoMenuBinding = logoController.binding
                    val logoMenuAdapter = logoController.adapter!!
                    if (logoMenuBinding == null) {
                        logoController.binding = PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding.inflate(
                                LayoutInflater.from(logoMenuParent.context),
                                logoMenuParent,
                                true
                            )
                        logoController.binding!!.rv.adapter = logoMenuAdapter
                        logoController.binding!!.rv.layoutManager = LinearLayoutManager(
                            logoController.binding!!.rv.context, RecyclerView.HORIZONTAL, false
                        )
                        // With no item animator, list changes redraw without RecyclerView's change
                        // animations.
                        logoController.binding!!.rv.itemAnimator = null
                    }

                    logoMenuAdapter.submitList(logoMenuState.listHelper.items)
                    // loaded is one-shot. It is cleared, and a DispatchRunnable with code 19 is
                    // posted 50 ms later on the logo list, after the list submitted above.
                    if (logoMenuState.loaded) {
                        logoMenuState.loaded = false
                        logoController.binding!!.rv.postDelayed(DispatchRunnable(
                                logoController, 19
                            ), 50L)
                    }
                }
            }

            nameController.state = state.nameState
            val nameEditViewParent = binding!!.editViewParent
            val nameState = nameController.state
            if (nameState != null) {
                if (!nameState.changed) {
                    nameController.binding?.let {
                        nameEditViewParent.removeView(it.root)
                        nameController.binding = null
                    }
                } else {
                    if (nameController.binding == null) {
                        nameController.binding = PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding.inflate(
                                LayoutInflater.from(nameEditViewParent.context),
                                nameEditViewParent,
                                true
                            )
                        nameController.binding!!.tvContent1.setOnClickListener(NewYearClickListener(
                                nameController, 8
                            ))
                        nameController.binding!!.tvContent2.setOnClickListener(DispatchingClickListener(
                                nameController, 8
                            ))
                    }

                    // frameNameModel is read with `!!`, so a changed name state needs a non-null
                    // name model on the preview frame.
                    nameController.binding!!.tvContent1.text =
                        nameState.parentState.previewFrameModel.frameNameModel!!.authorName1
                    nameController.binding!!.tvContent2.text =
                        nameState.parentState.previewFrameModel.frameNameModel!!.authorName2

                    // When wasShown is true, the second label and its field are hidden; otherwise
                    // both are shown.
                    if (nameState.wasShown) {
                        nameController.binding!!.tvLabel2.visibility = View.GONE
                        nameController.binding!!.tvContent2.visibility = View.GONE
                    } else {
                        nameController.binding!!.tvLabel2.visibility = View.VISIBLE
                        nameController.binding!!.tvContent2.visibility = View.VISIBLE
                    }
                }
            }

            // The VIP icon is shown exactly when canUseCurrentFrame is false. That is the same
            // test that sends done to the purchase page.
            binding!!.ivVipIcon.visibility =
                if (!state.canUseCurrentFrame()) View.VISIBLE else View.GONE
        } else {
            // hide
            ThreadUtils.assertMainThread()
            if (attached) {
                // The flag is cleared before the animator is queued, so repeated hidden passes do
                // nothing.
                attached = false
                // binding is already set here, so this returns the existing root without inflating
                // again.
                val containerView = inflateView(parent)

                val lp = containerView.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = (containerView.layoutParams as ViewGroup.MarginLayoutParams).height
                val start = (lp.height + lp.bottomMargin).toFloat()
                // The slide-out starts from the resting position and uses the same start distance
                // as the slide-in. Moving the view out is left to MenuSlideInListener, and
                // detaching it is left to the hide listener, which gets `parent`.
                containerView.translationY = 0f
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.addUpdateListener(MenuSlideInListener(start, containerView, this))
                animator.duration = 300L
                val activity = PageNavigator.Holder.instance
                    .findPage(BasePageContext::class.java)!!
                    .activity
                if (activity is BasePageActivity) {
                    activity.setActivityTouchEnabled2(false)
                }
                animator.addListener(WatermarkHideAnimatorListener(
                        parent,
                        containerView,
                        start,
                        this
                    ))
                animator.duration = 300L
                AnimationQueue.InstanceHolder.INSTANCE.enqueue(animator)
            }
        }
    }

    /**
     * Tells the buttons apart by identity against `binding`, so the panel must already be
     * inflated. Here previewModel is state.frameModel and modelCopy is state.previewFrameModel.
     */
    fun onPanelClick(view: View) {
        val state = this.state ?: return
        val previewModel: FrameModel = state.frameModel
        val modelCopy: FrameModel = state.previewFrameModel
        if (view === binding!!.ivCancel) {
            // cancel
            modelCopy.copyValueFrom(previewModel)
            state.hide()
        } else if (view === binding!!.ivDone) {
            // done
            if (!state.canUseCurrentFrame()) {
                // go to vip
                PurchasePageContext(
                    PageNavigator.Holder.instance,
                    PageInfo("相册页_相框")
                ).showThisPage()
            } else {
                // apply the edited frame
                FrameModelCache.cacheFrameModel(modelCopy)
                FrameModelCache.executor.execute(PresetCacheTask(1))
                previewModel.copyValueFrom(modelCopy)
                state.hide()
            }
        } else if (view === binding!!.btnReset && TextUtils.equals(state.selectedTabId, "TAB_ID_WATERMARK_DATE")) {
            ExifHelper.newDefaultExif()
            // The EXIF date is written into the edited model's date model. The date wheels are
            // rebuilt if a date state exists, and then the preview is refreshed.
            WatermarkMenuState.applyExifDate(modelCopy.frameDateModel)
            state.dateState?.updateWheels()
            PanelState.refreshPreview()
        }
    }

    /**
     * A tab counts as the same item when its tabId matches, and as unchanged when its icon, title
     * and enabled flag match, so changes to other fields cause no rebind.
     */
    internal inner class TabAdapter : ListAdapter<ToolTab, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ToolTab>() {
        override fun areContentsTheSame(
            oldItem: ToolTab,
            newItem: ToolTab
        ): Boolean {
            return oldItem.iconRes == newItem.iconRes && oldItem.titleRes == newItem.titleRes && oldItem.enabled == newItem.enabled
        }

        override fun areItemsTheSame(
            oldItem: ToolTab,
            newItem: ToolTab
        ): Boolean {
            return TextUtils.equals(oldItem.tabId, newItem.tabId)
        }
    }) {

        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The cast works because onCreateViewHolder creates only TabViewHolder and there is
            // just one view type.
            val holder = viewHolder as TabViewHolder
            val item: ToolTab? = getItem(position)
            if (item != null) {
                holder.binding.ivIcon.setImageResource(item.iconRes)
                // enabled sets the selected state of both the icon and the title.
                holder.binding.ivIcon.isSelected = item.enabled
                holder.binding.tvName.setText(item.titleRes)
                holder.binding.tvName.isSelected = item.enabled
                // A new listener is attached on every bind, built with code 7, this panel and the
                // bound tab.
                holder.binding.root.setOnClickListener(TabClickListener(7, this@WatermarkPanel, item))
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds item views itself.
            val binding = RvItemPageEditSecondLevelMenuFrameParamTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TabViewHolder(binding)
        }

        // Holds only the item binding; all data is set in onBindViewHolder.
        internal inner class TabViewHolder(val binding: RvItemPageEditSecondLevelMenuFrameParamTabBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}

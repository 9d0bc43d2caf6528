/*
 * Hosts the frame-editing second-level menu: a bar of parameter tabs, cancel, done and reset
 * buttons, and a stack of sub-panels that each edit one aspect of the current frame. handleEvent
 * redraws everything from a FrameEditState: it fills the tab list, swaps the title for the reset
 * button, and for each sub-panel assigns its state, then inflates, refreshes or removes the
 * panel's view. Clicks on cancel, done and reset go through the static onButtonClick, which
 * reverts, commits or resets edits through the project's OpManager and the frame model. createView
 * must run before handleEvent or onButtonClick, and attachTo removes every view so the next
 * createView inflates afresh.
 */
package app.frame3

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dispatch6.TaskRunnable5
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import billing.BillingManager
import buttonclicks.ButtonDispatcher
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetCacheTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.camera.fragment.top.CameraTopClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseViewActionListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseViewClickListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameBgColorEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameCoverEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameDateEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameDeviceEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameLinearEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameLogoEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameNameEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFramePhotoInfoEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameShadowEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameShapeEditViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameSizeEditViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameParamTabBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import ui.dateselector.NumberAdapter
import app.editor2.PhotoInfoController
import framecolor.FrameBgColorClickHandler
import thread.factory.FrameModelCache
import app.edit.frameCover.FrameCoverClickHandler
import frame.datepicker.DayWheelListener
import frame.datepicker.DateWheelPanel
import frame.datepicker.HourWheelListener
import frame.datepicker.MinuteWheelListener
import frame.datepicker.MonthWheelListener
import frame.datepicker.SecondWheelListener
import frame.datepicker.YearWheelListener
import framedevice.FrameDeviceEditView
import app.watermark2.LinearEditViewHolder
import app.watermark2.WatermarkLinerListener
import app.frame.config.FrameListConfig
import app.ui.logo.FrameLogoMenu
import app.editor.framename.FrameNameClickHandler
import app.edit.frame.FrameEditPanel
import watermark.WatermarkPhotoInfoMenu
import app.framePosition.FramePositionMenu
import app.page.frame.FrameEffectTabs
import app.page.frame.FrameRuleListener
import frameshape.FrameShapeMenu
import framesize.FrameSizePanel
import framesize.RuleViewListener
import app.edit.ops.FrameOp
import app.edit.opHistory.OpManager
import app.base.PageNavigator
import pressclicks.PressDispatcher
import tracking.PageInfo
import app.mode.BaseDrateTecView
import app.album.watermark.TabScrollTask
import tapclicks.TapDispatcher
import app.dispatch6.DispatchRunnable3
import touchclicks.SecondaryTouchDispatcher
import touchclicks.TouchDispatcher
import app.context.DisplayUtil
import config.DebugSettings
import app.listener2.ViewClickDispatcher
import watermarksettings.WatermarkSettings

/**
 * Owns one instance of each sub-panel for its whole life; only their view bindings are created and
 * discarded as the state changes.
 */
class FrameSecondLevelMenu : BaseDrateTecView<FrameEditState>() {
    /**
     * Null before createView and after attachTo; handleEvent, onButtonClick and updateVipIcon
     * dereference it with !!, so they require createView to have run first.
     */
    @JvmField var binding: PageEditSecondLevelMenuFrameBinding? = null
    /**
     * Created together with the binding in createView and fed the state's tab list on every
     * handleEvent.
     */
    var tabAdapter: FrameTabAdapter? = null
    /**
     * Each panel below keeps its own nullable binding; a null binding means the panel's view is
     * not in the layout, and handleEvent inflates it again on the next visible refresh.
     */
    val bgColorEditView = FrameBgColorClickHandler()
    val coverEditView = FrameCoverClickHandler()
    val dateEditView = DateWheelPanel()
    val deviceEditView = FrameDeviceEditView()
    val linearEditView = LinearEditViewHolder()
    val logoEditView = FrameLogoMenu()
    val nameEditView = FrameNameClickHandler()
    val sizeEditView = FrameSizePanel()
    val shadowEditView = FrameEffectTabs()
    /**
     * Two instances of the same panel type: handleEvent gives the first the frame color state and
     * the second the frame background state, the same two states the done button checks before
     * saving.
     */
    val firstOptionEditView = FrameEditPanel()
    val secondOptionEditView = FrameEditPanel()
    val shapeEditView = FrameShapeMenu()
    val photoInfoEditView = WatermarkPhotoInfoMenu()
    val positionEditView = FramePositionMenu()

    companion object {
        // Routes a click to cancel, done or reset by comparing the clicked view by identity with
        // the menu's buttons; any other view, or a page with no state, does nothing.
        @JvmStatic
        fun onButtonClick(page: FrameSecondLevelMenu, view: View) {
            val frameState = page.state
            if (frameState != null) {
                // Must be non-null here, since the buttons only exist after createView.
                val menuBinding = page.binding!!
                val ivCancel = menuBinding.ivCancel
                val prjFileModel = frameState.modelProvider
                if (view === ivCancel) {
                    (prjFileModel.get().opManager as OpManager).revertStack()
                    // Read after revertStack, so the pro check below uses the frame id the model
                    // holds once the edits are undone.
                    val frameId = frameState.getFrameModel().frameId
                    // A pro frame is only restored for users who may use it
                    if (!DebugSettings.Holder.instance.isAllUnlocked() && FrameListConfig.getInstance().isPro(frameId)) {
                        if (NewUserBenefitManager.isCameraBenefitActive() || BillingManager.Holder.instance.isPurchased("vip")) {
                            frameState.frameControllerSupplier.get().applyWatermarkLayout()
                        }
                    } else {
                        // Frames that are not pro, or any frame when everything is unlocked,
                        // always get the layout reapplied.
                        frameState.frameControllerSupplier.get().applyWatermarkLayout()
                    }
                    // Hides the menu on every cancel, whether or not the layout was reapplied.
                    frameState.hide()
                } else if (view === menuBinding.ivDone) {
                    // The three gates are tried in order, and the first inaccessible option opens
                    // the purchase page with the same page info entry and stops there; nothing is
                    // committed or hidden in that case. For example, with the background blocked
                    // and the color allowed, only the first branch runs.
                    if (!frameState.frameBgState.isAccessible()) {
                        val entry = PageInfo("\u7f16\u8f91\u9875_\u76f8\u6846_\u7f16\u8f91\u4fdd\u5b58")
                        val pageContext = PageNavigator.Holder.instance
                        PurchasePageContext(pageContext, entry).showThisPage()
                    } else if (!frameState.frameColorState.isAccessible()) {
                        val entry = PageInfo("\u7f16\u8f91\u9875_\u76f8\u6846_\u7f16\u8f91\u4fdd\u5b58")
                        val pageContext = PageNavigator.Holder.instance
                        PurchasePageContext(pageContext, entry).showThisPage()
                    } else if (!frameState.logoState.canUseCustomLogo()) {
                        val entry = PageInfo("\u7f16\u8f91\u9875_\u76f8\u6846_\u7f16\u8f91\u4fdd\u5b58")
                        val pageContext = PageNavigator.Holder.instance
                        PurchasePageContext(pageContext, entry).showThisPage()
                    } else {
                        (prjFileModel.get().opManager as OpManager).commitStack(2131888617, null, null)
                        // Caches the model held by the render model after the commit, so the
                        // cached copy includes the accepted edits.
                        FrameModelCache.cacheFrameModel(prjFileModel.get().renderModel.frameModel)
                        val cacheTask = PresetCacheTask(1)
                        FrameModelCache.executor.execute(cacheTask)
                        frameState.hide()
                    }
                } else if (view === menuBinding.btnReset) {
                    // Reset records the whole change as one undoable operation: undo data is
                    // captured before any parameter is touched, and the finally block captures
                    // redo data and commits.
                    val dateState = frameState.dateState
                    val model = frameState.getPrjFileModel()
                    // The recorder is stored as currentTabItem so the date branch can reach it and
                    // the finally block can finish it.
                    val builder = FrameOp.FrameRecorder(2131888626, model)
                    builder.captureUndo()
                    frameState.currentTabItem = builder
                    // Only the current tab's parameters are reset; a tab id not matched below
                    // changes nothing, yet an operation is still committed.
                    try {
                        val frameModel = frameState.getFrameModel()
                        // Mode 1 resets the frame size and mode 2 the liner width; any other mode
                        // leaves both unchanged.
                        if (TextUtils.equals(frameState.currentTabId, "TAB_ID_ART_FRAME_SIZE")) {
                            val selectedItem = frameState.sizeState.mode
                            if (selectedItem == 1) {
                                FrameModelHelper.resetParamToDef(frameModel, "frame_size")
                            } else if (selectedItem == 2) {
                                FrameModelHelper.resetParamToDef(frameModel, "frame_liner")
                            }
                        } else if (TextUtils.equals(frameState.currentTabId, "TAB_ID_ART_FRAME_SHADOW")) {
                            val selectedItem = frameState.frameShadowState.effectType
                            if (selectedItem == 1) {
                                FrameModelHelper.resetParamToDef(frameModel, "frame_shadow")
                            } else if (selectedItem == 2) {
                                FrameModelHelper.resetParamToDef(frameModel, "frame_reflection")
                            }
                        } else if (TextUtils.equals(frameState.currentTabId, "TAB_ID_WATERMARK_DATE")) {
                            // The date is reset either to the EXIF date of the photo or to a
                            // freshly constructed FrameDateModel, depending on a global watermark
                            // setting.
                            if (WatermarkSettings.Holder.instance.useExifDate) {
                                FrameModelHelper.setFrameDateModelByExifInfo(frameModel.frameDateModel)
                            } else {
                                frameModel.frameDateModel.copyValueFrom(FrameDateModel())
                            }
                            // The wheels are refreshed from the new date before the operation's
                            // callbacks are attached.
                            dateState.refreshWheels()
                            // Non-null here because it was set a few lines above in this same
                            // call.
                            val pendingOp = frameState.currentTabItem!!
                            val redoTask = DispatchRunnable3(dateState, 27)
                            val batch = pendingOp.op
                            // The date operation carries callbacks built on the date state, run
                            // when the operation is redone or undone.
                            batch.redoCallback = redoTask
                            batch.undoCallback = TaskRunnable5(dateState, 26)
                        } else if (TextUtils.equals(frameState.currentTabId, "TAB_ID_WATERMARK_PHOTO_INFO")) {
                            // Removing the four user overrides lets the EXIF values fill the photo
                            // info again; the null argument is passed as given to the helper.
                            val parameters = frameModel.parameters
                            parameters.remove("watermark_photo_info_aperture")
                            parameters.remove("watermark_photo_info_focal")
                            parameters.remove("watermark_photo_info_iso")
                            parameters.remove("watermark_photo_info_shutter")
                            FrameModelHelper.setFramePhotoInfoDataByExifInfo(frameModel, null)
                        }
                    } finally {
                        val pendingOp = frameState.currentTabItem
                        if (pendingOp != null) {
                            pendingOp.captureRedo()
                            pendingOp.commit()
                            frameState.currentTabItem = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the menu's view and any sub-panel views from the given group and nulls each binding,
     * so a later createView or handleEvent inflates everything again from scratch.
     */
    override fun attachTo(group: ViewGroup) {
        val bgColorBinding = bgColorEditView.binding
        if (bgColorBinding != null) {
            group.removeView(bgColorBinding.root)
            bgColorEditView.binding = null
        }
        val coverBinding = coverEditView.binding
        if (coverBinding != null) {
            group.removeView(coverBinding.root)
            coverEditView.binding = null
        }
        val dateBinding = dateEditView.binding
        if (dateBinding != null) {
            group.removeView(dateBinding.root)
            dateEditView.binding = null
        }
        val deviceBinding = deviceEditView.binding
        if (deviceBinding != null) {
            group.removeView(deviceBinding.root)
            deviceEditView.binding = null
        }
        val linearBinding = linearEditView.binding
        if (linearBinding != null) {
            group.removeView(linearBinding.root)
            linearEditView.binding = null
        }
        val logoBinding = logoEditView.binding
        if (logoBinding != null) {
            group.removeView(logoBinding.root)
            logoEditView.binding = null
        }
        val nameBinding = nameEditView.binding
        if (nameBinding != null) {
            group.removeView(nameBinding.root)
            nameEditView.binding = null
        }
        val sizeBinding = sizeEditView.binding
        if (sizeBinding != null) {
            group.removeView(sizeBinding.root)
            sizeEditView.binding = null
        }
        val shadowBinding = shadowEditView.binding
        if (shadowBinding != null) {
            group.removeView(shadowBinding.root)
            shadowEditView.binding = null
        }
        // These two panels manage their own views, so they are asked to hide instead of being
        // removed here.
        firstOptionEditView.hide(group)
        secondOptionEditView.hide(group)
        val shapeBinding = shapeEditView.binding
        if (shapeBinding != null) {
            group.removeView(shapeBinding.root)
            shapeEditView.binding = null
        }
        val photoInfoBinding = photoInfoEditView.binding
        if (photoInfoBinding != null) {
            group.removeView(photoInfoBinding.root)
            photoInfoEditView.binding = null
        }
        val positionBinding = positionEditView.binding
        if (positionBinding != null) {
            group.removeView(positionBinding.root)
            positionEditView.binding = null
        }
        // The menu's own binding is cleared last, after every sub-panel view it may contain.
        val menuBinding = binding
        if (menuBinding != null) {
            group.removeView(menuBinding.root)
            binding = null
        }
    }

    /**
     * Inflates only when no binding exists, so repeated calls return the same root without adding
     * listeners twice.
     */
    override fun createView(layout: FrameLayout): View {
        if (binding == null) {
            // Inflated with attachToParent true, so the menu's root is added to the given layout
            // here.
            binding = PageEditSecondLevelMenuFrameBinding.inflate(LayoutInflater.from(layout.context), layout, true)
            val adapter = FrameTabAdapter()
            tabAdapter = adapter
            binding!!.rvTab.setAdapter(adapter)
            // Orientation 0 lays the tabs out horizontally, in normal order.
            binding!!.rvTab.setLayoutManager(LinearLayoutManager(layout.context, 0, false))
            // The three buttons get dispatcher objects that hold this page; the numbers passed are
            // selectors read by those dispatchers.
            binding!!.ivCancel.setOnClickListener(ViewClickDispatcher(this, 14))
            binding!!.ivDone.setOnClickListener(PurchaseViewClickListener(this, 16))
            binding!!.btnReset.setOnClickListener(NewYearClickListener(this, 21))
        }
        return binding!!.root
    }

    /**
     * Precondition: createView has run, and menuState is a FrameEditState. Every panel
     * follows the same pattern: assign its state; if hidden, remove its view and null its binding;
     * if visible, inflate it once with listeners and then refresh it from the state on every call.
     * For the first nine panels, a null sub-state skips the panel and leaves any existing view in
     * place. The shape and photo info states are dereferenced directly, so they must be non-null.
     */
    override fun handleEvent(event: Event?, frameState: FrameEditState) {
        val menuBinding = binding!!
        // The tab items are handed to the adapter unchanged; the adapter's diff callback casts
        // each one to ToolTab.
        tabAdapter!!.submitList(frameState.tabList.items as List<Any>)
        val tvBottomTitle = menuBinding.tvBottomTitle
        val bean = FrameListConfig.getInstance().getBeanById(frameState.getFrameModel().frameId)
        // A frame id missing from the frame list config shows an empty title.
        tvBottomTitle.text = if (bean == null) "" else bean.getName()
        // The flag is read and cleared at once, so the tab scroll is requested only once per set
        // of the flag.
        val scrollPending = frameState.scrollToTabPending
        frameState.scrollToTabPending = false
        if (scrollPending) {
            val tabIndex = frameState.tabList.indexOf(frameState.currentTabId)
            // The scroll is posted 50 ms later rather than run during this refresh; the index
            // comes from the current tab id.
            menuBinding.rvTab.postDelayed(TabScrollTask(tabIndex, 2, this), 50L)
        }
        // Exactly one of the reset button and the bottom title is visible: the reset button when
        // the state has a modified value, the title otherwise.
        menuBinding.btnReset.visibility = if (frameState.hasModifiedValue()) View.VISIBLE else View.GONE
        menuBinding.tvBottomTitle.visibility = if (!frameState.hasModifiedValue()) View.VISIBLE else View.GONE

        // Background color
        val bgColorState = frameState.bgColorState
        bgColorEditView.panel = bgColorState
        val editViewParent = menuBinding.editViewParent
        if (bgColorState != null) {
            // The changed flag decides whether this panel is shown: false removes the view, true
            // inflates if needed and refreshes.
            if (!bgColorState.changed) {
                val bgColorBinding = bgColorEditView.binding
                if (bgColorBinding != null) {
                    editViewParent.removeView(bgColorBinding.root)
                    bgColorEditView.binding = null
                }
            } else {
                // Listeners are attached only on first inflation; the selection below is refreshed
                // on every call.
                if (bgColorEditView.binding == null) {
                    bgColorEditView.binding = PageEditSecondLevelMenuFrameBgColorEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent.context), editViewParent, true)
                    bgColorEditView.binding.vWhite.setOnClickListener(PromotionClickHandler(bgColorEditView, 20))
                    bgColorEditView.binding.vBlack.setOnClickListener(PressDispatcher(bgColorEditView, 10))
                }
                // Type 0 selects black and type 1 selects white; any other type selects neither.
                bgColorEditView.binding.vBlack.isSelected = bgColorState.frameModel.frameBgColorModel.type == 0
                bgColorEditView.binding.vWhite.isSelected = bgColorState.frameModel.frameBgColorModel.type == 1
            }
        }

        // Cover
        val coverState = frameState.coverState
        coverEditView.controller = coverState
        val editViewParent1 = menuBinding.editViewParent
        if (coverState != null) {
            if (!coverState.changed) {
                val coverBinding = coverEditView.binding
                if (coverBinding != null) {
                    editViewParent1.removeView(coverBinding.root)
                    coverEditView.binding = null
                }
            } else {
                if (coverEditView.binding == null) {
                    coverEditView.binding = PageEditSecondLevelMenuFrameCoverEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent1.context), editViewParent1, true)
                    coverEditView.binding.ivCover.setOnClickListener(TouchDispatcher(coverEditView, 9))
                    coverEditView.binding.tvCover.setOnClickListener(SecondaryTouchDispatcher(coverEditView, 9))
                    coverEditView.binding.ivJoint.setOnClickListener(PurchaseViewActionListener(coverEditView, 14))
                    coverEditView.binding.tvJoint.setOnClickListener(TapDispatcher(coverEditView, 9))
                }
                // Cover type 0 selects both the cover icon and its label, type 1 the joint icon
                // and label; the pair is kept in step so the icon and text always agree.
                coverEditView.binding.ivCover.isSelected = coverState.frameModel3.frameCoverType == 0
                coverEditView.binding.tvCover.isSelected = coverState.frameModel3.frameCoverType == 0
                coverEditView.binding.ivJoint.isSelected = coverState.frameModel3.frameCoverType == 1
                coverEditView.binding.tvJoint.isSelected = coverState.frameModel3.frameCoverType == 1
            }
        }

        // Date
        val dateState = frameState.dateState
        // Inflation builds six wheels in a fixed pattern: a NumberAdapter, a centering layout
        // manager, and a scroll listener that reports the centered value to the panel.
        dateEditView.controller = dateState
        val editViewParent2 = menuBinding.editViewParent
        if (dateState != null) {
            if (!dateState.changed) {
                val dateBinding = dateEditView.binding
                if (dateBinding != null) {
                    editViewParent2.removeView(dateBinding.root)
                    dateEditView.binding = null
                }
            } else {
                if (dateEditView.binding == null) {
                    dateEditView.binding = PageEditSecondLevelMenuFrameDateEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent2.context), editViewParent2, true)
                    dateEditView.yearAdapter = NumberAdapter()
                    // Each layout manager is stored on the panel so later centering calls scroll
                    // the same manager the wheel uses.
                    val yearManager = CenterLayoutManager(1)
                    dateEditView.yearLayoutManager = yearManager
                    DateWheelPanel.setupWheel(dateEditView.binding.rvYear, dateEditView.yearAdapter, yearManager,
                        DateWheelPanel.WheelScrollListener(yearManager, YearWheelListener(dateEditView)))
                    dateEditView.monthAdapter = NumberAdapter()
                    val monthManager = CenterLayoutManager(1)
                    dateEditView.monthLayoutManager = monthManager
                    DateWheelPanel.setupWheel(dateEditView.binding.rvMonth, dateEditView.monthAdapter, monthManager,
                        DateWheelPanel.WheelScrollListener(monthManager, MonthWheelListener(dateEditView)))
                    dateEditView.dayAdapter = NumberAdapter()
                    val dayManager = CenterLayoutManager(1)
                    dateEditView.dayLayoutManager = dayManager
                    DateWheelPanel.setupWheel(dateEditView.binding.rvDayOfMonth, dateEditView.dayAdapter, dayManager,
                        DateWheelPanel.WheelScrollListener(dayManager, DayWheelListener(dateEditView)))
                    dateEditView.hourAdapter = NumberAdapter()
                    val hourManager = CenterLayoutManager(1)
                    dateEditView.hourLayoutManager = hourManager
                    DateWheelPanel.setupWheel(dateEditView.binding.rvHour, dateEditView.hourAdapter, hourManager,
                        DateWheelPanel.WheelScrollListener(hourManager, HourWheelListener(dateEditView)))
                    dateEditView.minuteAdapter = NumberAdapter()
                    val minuteManager = CenterLayoutManager(1)
                    dateEditView.minuteLayoutManager = minuteManager
                    DateWheelPanel.setupWheel(dateEditView.binding.rvMin, dateEditView.minuteAdapter, minuteManager,
                        DateWheelPanel.WheelScrollListener(minuteManager, MinuteWheelListener(dateEditView)))
                    dateEditView.secondAdapter = NumberAdapter()
                    val secondManager = CenterLayoutManager(1)
                    dateEditView.secondLayoutManager = secondManager
                    DateWheelPanel.setupWheel(dateEditView.binding.rvSecond, dateEditView.secondAdapter, secondManager,
                        DateWheelPanel.WheelScrollListener(secondManager, SecondWheelListener(dateEditView)))
                }
                // Visibility and items are refreshed on every call, independent of whether the
                // wheels were just built.
                val dateBinding = dateEditView.binding
                dateBinding.rvYear.visibility = View.VISIBLE
                dateBinding.rvMonth.visibility = View.VISIBLE
                dateBinding.rvDayOfMonth.visibility = View.VISIBLE
                // Frame w4 hides the hour and minute wheels, showing only year, month and day.
                dateBinding.rvHour.visibility = if (dateState.frameModel.frameId != "w4") View.VISIBLE else View.GONE
                dateBinding.rvMin.visibility = if (dateState.frameModel.frameId != "w4") View.VISIBLE else View.GONE
                val frameModel = dateState.frameModel
                // Seconds are hidden for both w4 and w5, so w5 shows five wheels and other frames
                // all six.
                dateBinding.rvSecond.visibility =
                    if (frameModel.frameId != "w4" && frameModel.frameId != "w5") View.VISIBLE else View.GONE
                // Wheel contents come from the date state's lists on every refresh, so changing
                // ranges, such as days in a month, reach the wheels.
                dateEditView.yearAdapter.submitList(dateState.yearWheel.items)
                dateEditView.monthAdapter.submitList(dateState.monthWheel.items)
                dateEditView.dayAdapter.submitList(dateState.dayWheel.items)
                dateEditView.hourAdapter.submitList(dateState.hourWheel.items)
                dateEditView.minuteAdapter.submitList(dateState.minuteWheel.items)
                dateEditView.secondAdapter.submitList(dateState.secondWheel.items)
                // The dirty flag is consumed here: the wheels are scrolled to the model's date
                // only once after the state marks them dirty, which keeps refreshes from fighting
                // a user's scroll.
                val dateScrollPending = dateState.dirty
                dateState.dirty = false
                if (dateScrollPending) {
                    val dateModel = dateState.dateModel
                    // Each wheel centers on the position of the model's value in its own list; a
                    // value missing from the list gives whatever indexOf returns for it.
                    DateWheelPanel.centerWheelItem(dateBinding.rvYear, dateEditView.yearLayoutManager,
                        dateState.yearWheel.indexOf(dateModel.year))
                    DateWheelPanel.centerWheelItem(dateBinding.rvMonth, dateEditView.monthLayoutManager,
                        dateState.monthWheel.indexOf(dateModel.month))
                    DateWheelPanel.centerWheelItem(dateBinding.rvDayOfMonth, dateEditView.dayLayoutManager,
                        dateState.dayWheel.indexOf(dateModel.dayOfMonth))
                    DateWheelPanel.centerWheelItem(dateBinding.rvHour, dateEditView.hourLayoutManager,
                        dateState.hourWheel.indexOf(dateModel.hourOfDay))
                    DateWheelPanel.centerWheelItem(dateBinding.rvMin, dateEditView.minuteLayoutManager,
                        dateState.minuteWheel.indexOf(dateModel.minute))
                    DateWheelPanel.centerWheelItem(dateBinding.rvSecond, dateEditView.secondLayoutManager,
                        dateState.secondWheel.indexOf(dateModel.second))
                }
            }
        }

        // Device
        val deviceState = frameState.deviceState
        // Tapping the content or the restore button goes to the panel's own handlers; this code
        // only mirrors the device name.
        deviceEditView.state = deviceState
        val editViewParent3 = menuBinding.editViewParent
        if (deviceState != null) {
            if (!deviceState.changed) {
                val deviceBinding = deviceEditView.binding
                if (deviceBinding != null) {
                    editViewParent3.removeView(deviceBinding.root)
                    deviceEditView.binding = null
                }
            } else {
                if (deviceEditView.binding == null) {
                    deviceEditView.binding = PageEditSecondLevelMenuFrameDeviceEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent3.context), editViewParent3, true)
                    deviceEditView.binding.tvContent.setOnClickListener(PressDispatcher(deviceEditView, 11))
                    deviceEditView.binding.btnRestore.setOnClickListener(TouchDispatcher(deviceEditView, 10))
                }
                // Rewritten on every refresh, so an edited device name appears without inflating
                // again.
                deviceEditView.binding.tvContent.text = deviceState.frameModel.deviceName
            }
        }

        // Liner
        val linearState = frameState.linearState
        // The liner ruler runs from -100 to 100; its settings and callback are applied only when
        // first inflated.
        linearEditView.controller = linearState
        val editViewParent4 = menuBinding.editViewParent
        if (linearState != null) {
            if (!linearState.changed) {
                val linearBinding = linearEditView.binding
                if (linearBinding != null) {
                    editViewParent4.removeView(linearBinding.root)
                    linearEditView.binding = null
                }
            } else {
                if (linearEditView.binding == null) {
                    linearEditView.binding = PageEditSecondLevelMenuFrameLinearEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent4.context), editViewParent4, true)
                    linearEditView.binding.ruleView.updateRange(5.0f, -100, 100)
                    linearEditView.binding.ruleView.setCallback(WatermarkLinerListener(linearEditView))
                }
                // The ruler and the label both show the current liner value, which must be stored
                // as an Int for these casts.
                linearEditView.binding.ruleView.setValue(linearState.frameModel2.getValue("watermark_liner") as Int)
                linearEditView.binding.ruleView.setDrawStartPoint(true)
                // The start marker is placed at the frame's default liner value plus 100; for a
                // default of 0 it is set to 100.
                linearEditView.binding.ruleView.setStartPointValue(
                    (FrameModelHelper.getDefValue(linearState.frameModel2.frameId, "watermark_liner") as Int) + 100)
                linearEditView.binding.tvValue.text =
                    (linearState.frameModel2.getValue("watermark_liner") as Int).toString()
            }
        }

        // Logo
        val logoState = frameState.logoState
        // The logo list adapter belongs to the panel and outlives its views; it is attached to
        // each new RecyclerView on inflation.
        logoEditView.presenter = logoState
        val editViewParent5 = menuBinding.editViewParent
        if (logoState != null) {
            if (!logoState.changed) {
                val logoBinding = logoEditView.binding
                if (logoBinding != null) {
                    editViewParent5.removeView(logoBinding.root)
                    logoEditView.binding = null
                }
            } else {
                val logoBinding = logoEditView.binding
                val logoAdapter = logoEditView.adapter
                if (logoBinding == null) {
                    logoEditView.binding = PageEditSecondLevelMenuFrameLogoEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent5.context), editViewParent5, true)
                    logoEditView.binding.rv.setAdapter(logoAdapter)
                    logoEditView.binding.rv.setLayoutManager(LinearLayoutManager(editViewParent5.context, 0, false))
                    // Item animations are turned off for the logo list.
                    logoEditView.binding.rv.setItemAnimator(null)
                }
                // Submitted on every refresh, including the first right after inflation.
                logoAdapter.submitList(logoState.sortedItems.items)
                // The loaded flag is consumed like the other pending flags, so the delayed panel
                // task is posted once per load.
                val logoScrollPending = logoState.loaded
                logoState.loaded = false
                if (logoScrollPending) {
                    logoEditView.binding.rv.postDelayed(DispatchRunnable3(logoEditView, 28), 50L)
                }
            }
        }

        // Author name
        val nameState = frameState.nameState
        // Both author names are rewritten on every refresh; the second name row is shown or hidden
        // by the state's pending change flag.
        nameEditView.model = nameState
        val editViewParent6 = menuBinding.editViewParent
        if (nameState != null) {
            if (!nameState.changed) {
                val nameBinding = nameEditView.binding
                if (nameBinding != null) {
                    editViewParent6.removeView(nameBinding.root)
                    nameEditView.binding = null
                }
            } else {
                if (nameEditView.binding == null) {
                    nameEditView.binding = PageEditSecondLevelMenuFrameNameEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent6.context), editViewParent6, true)
                    nameEditView.binding.tvContent1.setOnClickListener(PromotionClickHandler(nameEditView, 21))
                    nameEditView.binding.tvContent2.setOnClickListener(PressDispatcher(nameEditView, 12))
                }
                nameEditView.binding.tvContent1.text = nameState.frameNameModel.authorName1
                nameEditView.binding.tvContent2.text = nameState.frameNameModel.authorName2
                // When pendingChange is true only the first author line stays visible.
                if (nameState.pendingChange) {
                    nameEditView.binding.tvLabel2.visibility = View.GONE
                    nameEditView.binding.tvContent2.visibility = View.GONE
                } else {
                    nameEditView.binding.tvLabel2.visibility = View.VISIBLE
                    nameEditView.binding.tvContent2.visibility = View.VISIBLE
                }
            }
        }

        // Size and liner width
        val sizeState = frameState.sizeState
        // Inflation sets up four style buttons and a ruler; icons, labels and ruler look are
        // applied once, while selection and values are refreshed below.
        sizeEditView.controller = sizeState
        val editViewParent7 = menuBinding.editViewParent
        if (sizeState != null) {
            if (!sizeState.changed) {
                val sizeBinding = sizeEditView.binding
                if (sizeBinding != null) {
                    editViewParent7.removeView(sizeBinding.root)
                    sizeEditView.binding = null
                }
            } else {
                if (sizeEditView.binding == null) {
                    sizeEditView.binding = PageEditSecondLevelMenuFrameSizeEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent7.context), editViewParent7, true)
                    sizeEditView.binding.btn3x4.setOnClickListener(PurchaseViewActionListener(sizeEditView, 16))
                    sizeEditView.binding.btn1x1.setOnClickListener(TapDispatcher(sizeEditView, 11))
                    sizeEditView.binding.btnDistance.setOnClickListener(ButtonDispatcher(sizeEditView, 14))
                    sizeEditView.binding.btnLinear.setOnClickListener(CameraAlbumClickListener(sizeEditView, 13))
                    sizeEditView.binding.btn3x4.setIcon(2131231616)
                    sizeEditView.binding.btn1x1.setIcon(2131231613)
                    sizeEditView.binding.btnDistance.setIcon(2131231275)
                    sizeEditView.binding.btnDistance.setLabel(2131889255)
                    sizeEditView.binding.btnLinear.setIcon(2131231773)
                    sizeEditView.binding.btnLinear.setLabel(2131889263)
                    // The ruler heights are converted from dp so they scale with screen density.
                    sizeEditView.binding.ruleView.setCursorLineHeight(DisplayUtil.dpToPx(24.0f))
                    sizeEditView.binding.ruleView.setShortLineHeight(DisplayUtil.dpToPx(14.0f))
                    sizeEditView.binding.ruleView.setScaleColor(Color.parseColor("#555555"))
                    sizeEditView.binding.ruleView.setLongLineHeight(DisplayUtil.dpToPx(14.0f))
                    sizeEditView.binding.ruleView.setLineValueBase(0)
                    sizeEditView.binding.ruleView.setLongLineScaleInterval(10)
                    sizeEditView.binding.ruleView.setCallback(RuleViewListener(sizeEditView))
                }
                val sizeBinding = sizeEditView.binding
                // The 3x4 and 1x1 buttons share the hasSizeParam flag and are selected by
                // comparing the size value with the literal text "{3,4}" or "{1,1}".
                if (sizeState.hasSizeParam) {
                    sizeBinding.btn3x4.visibility = View.VISIBLE
                    sizeBinding.btn3x4.setStyleSelected(sizeState.frameModel.getValue("size") == "{3,4}")
                } else {
                    sizeBinding.btn3x4.visibility = View.GONE
                }
                if (sizeState.hasSizeParam) {
                    sizeBinding.btn1x1.visibility = View.VISIBLE
                    sizeBinding.btn1x1.setStyleSelected(sizeState.frameModel.getValue("size") == "{1,1}")
                } else {
                    sizeBinding.btn1x1.visibility = View.GONE
                }
                // The distance button is highlighted when mode is 1.
                if (sizeState.hasFrameSize) {
                    sizeBinding.btnDistance.visibility = View.VISIBLE
                    sizeBinding.btnDistance.setStyleSelected(sizeState.mode == 1)
                    // The value is shown when the button is selected, the size was changed in this
                    // session, or the stored size differs from the default; for example, mode 2
                    // with a default unchanged size shows no value.
                    val showValue = sizeState.mode == 1 || sizeState.sizeChanged ||
                        !FrameModelHelper.isDefValue(sizeState.frameModel, "frame_size")
                    sizeBinding.btnDistance.setProgress(showValue, sizeState.mode == 1,
                        sizeState.frameModel.getValue("frame_size").toString(),
                        sizeState.frameModel.getValueProgress("frame_size"))
                } else {
                    sizeBinding.btnDistance.visibility = View.GONE
                }
                // The liner button follows the same rule with mode 2, the liner changed flag and
                // the liner default.
                if (sizeState.hasFrameLiner) {
                    sizeBinding.btnLinear.visibility = View.VISIBLE
                    sizeBinding.btnLinear.setStyleSelected(sizeState.mode == 2)
                    val showValue = sizeState.mode == 2 || sizeState.linerChanged ||
                        !FrameModelHelper.isDefValue(sizeState.frameModel, "frame_liner")
                    sizeBinding.btnLinear.setProgress(showValue, sizeState.mode == 2,
                        sizeState.frameModel.getValue("frame_liner").toString(),
                        sizeState.frameModel.getValueProgress("frame_liner"))
                } else {
                    sizeBinding.btnLinear.visibility = View.GONE
                }
                // The ruler only appears when the frame has a size or a liner parameter.
                if (!sizeState.hasFrameSize && !sizeState.hasFrameLiner) {
                    sizeBinding.ruleView.visibility = View.GONE
                } else {
                    sizeBinding.ruleView.visibility = View.VISIBLE
                    sizeBinding.ruleView.setDrawStartPoint(true)
                    val startFrameModel = sizeState.frameModel
                    // The ruler's start marker is the default of whichever parameter the mode
                    // selects; any other mode sets it to 0.
                    val startPointValue = if (startFrameModel != null) {
                        when (sizeState.mode) {
                            1 -> FrameModelHelper.getDefValue(startFrameModel.frameId, "frame_size") as Int
                            2 -> FrameModelHelper.getDefValue(startFrameModel.frameId, "frame_liner") as Int
                            else -> 0
                        }
                    } else {
                        0
                    }
                    sizeBinding.ruleView.setStartPointValue(startPointValue)
                    // Modes 1 and 2 give a range of 0 to 100; any other mode collapses the range
                    // to 0 to 0.
                    val maxValue = if (sizeState.frameModel != null) {
                        val selectedItem = sizeState.mode
                        if (selectedItem == 1 || selectedItem == 2) 100 else 0
                    } else {
                        0
                    }
                    // The range is set before the value, so the value below lands inside the new
                    // range.
                    sizeBinding.ruleView.updateRange(2.0f, 0, maxValue)
                    val valueFrameModel = sizeState.frameModel
                    // The value shown follows the same mode choice: size for 1, liner for 2,
                    // otherwise 0.
                    val currentValue = if (valueFrameModel != null) {
                        when (sizeState.mode) {
                            1 -> valueFrameModel.getValue("frame_size") as Int
                            2 -> valueFrameModel.getValue("frame_liner") as Int
                            else -> 0
                        }
                    } else {
                        0
                    }
                    sizeBinding.ruleView.setValue(currentValue)
                }
            }
        }

        // Shadow and reflection
        val shadowState = frameState.frameShadowState
        // Shadow and reflection share one ruler; effectType 1 targets the shadow and 2 the
        // reflection, mirroring the size panel's modes.
        shadowEditView.state = shadowState
        val editViewParent8 = menuBinding.editViewParent
        if (shadowState != null) {
            if (!shadowState.changed) {
                val shadowBinding = shadowEditView.binding
                if (shadowBinding != null) {
                    editViewParent8.removeView(shadowBinding.root)
                    shadowEditView.binding = null
                }
            } else {
                if (shadowEditView.binding == null) {
                    shadowEditView.binding = PageEditSecondLevelMenuFrameShadowEditViewBinding.inflate(
                        LayoutInflater.from(editViewParent8.context), editViewParent8, true)
                    shadowEditView.binding.btnShadow.setOnClickListener(ViewClickDispatcher(shadowEditView, 17))
                    shadowEditView.binding.btnReflection.setOnClickListener(PurchaseViewClickListener(shadowEditView, 17))
                    shadowEditView.binding.btnShadow.setIcon(2131231823)
                    shadowEditView.binding.btnShadow.setLabel(2131889260)
                    shadowEditView.binding.btnReflection.setIcon(2131231266)
                    shadowEditView.binding.btnReflection.setLabel(2131889258)
                    shadowEditView.binding.ruleView.setCursorLineHeight(DisplayUtil.dpToPx(24.0f))
                    shadowEditView.binding.ruleView.setShortLineHeight(DisplayUtil.dpToPx(14.0f))
                    shadowEditView.binding.ruleView.setScaleColor(Color.parseColor("#555555"))
                    shadowEditView.binding.ruleView.setLongLineHeight(DisplayUtil.dpToPx(14.0f))
                    shadowEditView.binding.ruleView.setLineValueBase(0)
                    shadowEditView.binding.ruleView.setLongLineScaleInterval(10)
                    shadowEditView.binding.ruleView.setCallback(FrameRuleListener(shadowEditView))
                }
                val shadowBinding = shadowEditView.binding
                if (shadowState.hasShadow) {
                    shadowBinding.btnShadow.visibility = View.VISIBLE
                    shadowBinding.btnShadow.setStyleSelected(shadowState.effectType == 1)
                    // An unselected shadow button still shows its value when the frame is listed
                    // in shadowFrameIds or its shadow is not the default; for example, an unlisted
                    // frame with default shadow shows no value.
                    val showValue = if (shadowState.effectType != 1) {
                        val frameModel = shadowState.frameModel
                        !(!shadowState.shadowFrameIds.contains(frameModel.frameId) &&
                            FrameModelHelper.isDefValue(frameModel, "frame_shadow"))
                    } else {
                        true
                    }
                    shadowBinding.btnShadow.setProgress(showValue, shadowState.effectType == 1,
                        shadowState.frameModel.getValue("frame_shadow").toString(),
                        shadowState.frameModel.getValueProgress("frame_shadow"))
                } else {
                    shadowBinding.btnShadow.visibility = View.GONE
                }
                if (shadowState.hasReflection) {
                    shadowBinding.btnReflection.visibility = View.VISIBLE
                    shadowBinding.btnReflection.setStyleSelected(shadowState.effectType == 2)
                    // The reflection button uses the same rule with reflectionFrameIds and the
                    // reflection default.
                    val showValue = if (shadowState.effectType != 2) {
                        val frameModel = shadowState.frameModel
                        !(!shadowState.reflectionFrameIds.contains(frameModel.frameId) &&
                            FrameModelHelper.isDefValue(frameModel, "frame_reflection"))
                    } else {
                        true
                    }
                    shadowBinding.btnReflection.setProgress(showValue, shadowState.effectType == 2,
                        shadowState.frameModel.getValue("frame_reflection").toString(),
                        shadowState.frameModel.getValueProgress("frame_reflection"))
                } else {
                    shadowBinding.btnReflection.visibility = View.GONE
                }
                // Without shadow or reflection the ruler is hidden and its start point, range and
                // value are left unchanged.
                if (!shadowState.hasShadow && !shadowState.hasReflection) {
                    shadowBinding.ruleView.visibility = View.GONE
                } else {
                    shadowBinding.ruleView.visibility = View.VISIBLE
                    shadowBinding.ruleView.setDrawStartPoint(true)
                    val selectedItem = shadowState.effectType
                    val startFrameModel = shadowState.frameModel
                    // Start point, range and value follow the selected effect; an effect other
                    // than 1 or 2 gives 0 for each.
                    shadowBinding.ruleView.setStartPointValue(
                        if (selectedItem == 1) FrameModelHelper.getDefValue(startFrameModel.frameId, "frame_shadow") as Int
                        else if (selectedItem == 2) FrameModelHelper.getDefValue(startFrameModel.frameId, "frame_reflection") as Int
                        else 0)
                    val rangeItem = shadowState.effectType
                    // Effects 1 and 2 give a range of 0 to 100.
                    shadowBinding.ruleView.updateRange(2.0f, 0, if (rangeItem == 1 || rangeItem == 2) 100 else 0)
                    val valueItem = shadowState.effectType
                    val valueFrameModel = shadowState.frameModel
                    shadowBinding.ruleView.setValue(
                        if (valueItem == 1) valueFrameModel.getValue("frame_shadow") as Int
                        else if (valueItem == 2) valueFrameModel.getValue("frame_reflection") as Int
                        else 0)
                }
            }
        }

        // Both option panels decide for themselves what to show from their state; each show call
        // is made on every refresh.
        firstOptionEditView.state = frameState.frameColorState
        firstOptionEditView.show(menuBinding.editViewParent)
        secondOptionEditView.state = frameState.frameBgState
        secondOptionEditView.show(menuBinding.editViewParent)

        // Shape
        shapeEditView.state = frameState.watermarkShapeState
        val editViewParent9 = menuBinding.editViewParent
        // Unlike the earlier panels, the shape state is read without a null check, so
        // watermarkShapeState must be set.
        if (!shapeEditView.state.changed) {
            val shapeBinding = shapeEditView.binding
            if (shapeBinding != null) {
                editViewParent9.removeView(shapeBinding.root)
                shapeEditView.binding = null
            }
        } else {
            if (shapeEditView.binding == null) {
                val shapeBinding = PageEditSecondLevelMenuFrameShapeEditViewBinding.inflate(
                    LayoutInflater.from(editViewParent9.context), editViewParent9, true)
                shapeEditView.binding = shapeBinding
                shapeBinding.vRect.setOnClickListener(DispatchingClickListener(shapeEditView, 18))
                shapeBinding.vRoundRect.setOnClickListener(PromotionClickHandler(shapeEditView, 22))
                shapeBinding.vShadowRect.setOnClickListener(PressDispatcher(shapeEditView, 13))
                shapeBinding.vShadowRoundRect.setOnClickListener(TouchDispatcher(shapeEditView, 11))
            }
            val vRect = shapeEditView.binding!!.vRect
            // The shape is stored as a nullable Int; null selects none of the four views, and 0 to
            // 3 select the rect, round rect, shadow rect and shadow round rect views in that
            // order.
            val rectShape = shapeEditView.state.frameModel.getValue("shape") as Int?
            vRect.isSelected = rectShape != null && rectShape == 0
            val vRoundRect = shapeEditView.binding!!.vRoundRect
            val roundRectShape = shapeEditView.state.frameModel.getValue("shape") as Int?
            vRoundRect.isSelected = roundRectShape != null && roundRectShape == 1
            val vShadowRect = shapeEditView.binding!!.vShadowRect
            val shadowRectShape = shapeEditView.state.frameModel.getValue("shape") as Int?
            vShadowRect.isSelected = shadowRectShape != null && shadowRectShape == 2
            val vShadowRoundRect = shapeEditView.binding!!.vShadowRoundRect
            val shadowRoundRectShape = shapeEditView.state.frameModel.getValue("shape") as Int?
            vShadowRoundRect.isSelected = shadowRoundRectShape != null && shadowRoundRectShape == 3
        }

        // Photo info
        photoInfoEditView.state = frameState.photoInfoState
        val editViewParent10 = menuBinding.editViewParent
        // The photo info state is also read without a null check, so photoInfoState must be set.
        if (!photoInfoEditView.state.changed) {
            val photoInfoBinding = photoInfoEditView.binding
            if (photoInfoBinding != null) {
                editViewParent10.removeView(photoInfoBinding.root)
                photoInfoEditView.binding = null
            }
        } else {
            // The new binding is stored only after its four listeners are attached.
            if (photoInfoEditView.binding == null) {
                val photoInfoBinding = PageEditSecondLevelMenuFramePhotoInfoEditViewBinding.inflate(
                    LayoutInflater.from(editViewParent10.context), editViewParent10, true)
                photoInfoBinding.tvApertureContent.setOnClickListener(SecondaryTouchDispatcher(photoInfoEditView, 10))
                photoInfoBinding.tvIsoContent.setOnClickListener(PurchaseViewActionListener(photoInfoEditView, 15))
                photoInfoBinding.tvShutterContent.setOnClickListener(TapDispatcher(photoInfoEditView, 10))
                photoInfoBinding.tvFocalLengthContent.setOnClickListener(ButtonDispatcher(photoInfoEditView, 13))
                photoInfoEditView.binding = photoInfoBinding
            }
            // Each field shows the override stored in the frame model when present, and otherwise
            // a default. The aperture default comes from the photo info controller; ISO, shutter and focal
            // length defaults come from its static defaults. For example, "2.8", "100",
            // "125" and "26" render as "f/2.8", "ISO100", "1/125s" and "26mm".
            val photoInfoBinding = photoInfoEditView.binding
            if (photoInfoBinding != null) {
                val apertureState = photoInfoEditView.state
                val defaultAperture = apertureState.dialogState.get().getApertureText()
                val aperture = apertureState.frameModel.getValue("watermark_photo_info_aperture") as String?
                photoInfoBinding.tvApertureContent.text = "f/" + (aperture ?: defaultAperture)
                val isoState = photoInfoEditView.state
                var iso = isoState.frameModel.getValue("watermark_photo_info_iso") as String?
                if (iso == null) {
                    isoState.dialogState.get()
                    iso = PhotoInfoController.getIsoText()
                }
                photoInfoBinding.tvIsoContent.text = "ISO$iso"
                val shutterState = photoInfoEditView.state
                var shutter = shutterState.frameModel.getValue("watermark_photo_info_shutter") as String?
                if (shutter == null) {
                    shutterState.dialogState.get()
                    shutter = PhotoInfoController.getShutterText()
                }
                photoInfoBinding.tvShutterContent.text = "1/" + shutter + "s"
                val focalState = photoInfoEditView.state
                var focal = focalState.frameModel.getValue("watermark_photo_info_focal") as String?
                if (focal == null) {
                    focalState.dialogState.get()
                    focal = PhotoInfoController.getFocalText()
                }
                photoInfoBinding.tvFocalLengthContent.text = focal + "mm"
            }
        }

        // The position panel receives the event as well and handles its own inflation and removal
        // inside updateView.
        positionEditView.state = frameState.watermarkPositionState
        positionEditView.updateView(event, menuBinding.editViewParent)
        // Runs last, after all panels have been refreshed.
        updateVipIcon(frameState)
    }

    /**
     * Hides the VIP icon when it is not already gone; the frame state argument is not read, so the
     * icon stays gone on every refresh.
     */
    fun updateVipIcon(frameState: FrameEditState) {
        val ivVipIcon: View = binding!!.ivVipIcon
        if (ivVipIcon.visibility != View.GONE) {
            ivVipIcon.visibility = View.GONE
        }
    }

    /**
     * Diffs tab lists so only changed tabs are rebound; every item must be a ToolTab, or the casts
     * in both callbacks throw.
     */
    inner class FrameTabAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
        /**
         * Contents match when icon, title and enabled flag are equal, so toggling enabled rebinds
         * just that tab.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldTab = oldItem as ToolTab
            val newTab = newItem as ToolTab
            return oldTab.iconRes == newTab.iconRes && oldTab.titleRes == newTab.titleRes && oldTab.enabled == newTab.enabled
        }

        /**
         * Tabs are matched by tab id, with two null ids counting as equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldTab = oldItem as ToolTab
            val newTab = newItem as ToolTab
            return TextUtils.equals(oldTab.tabId, newTab.tabId)
        }
    }) {
        // Gives code that holds only the adapter a path back to the menu instance.
        val menu: FrameSecondLevelMenu get() = this@FrameSecondLevelMenu

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tabHolder = holder as TabViewHolder
            // A null item leaves the holder unbound, keeping whatever it showed before.
            val item = getItem(position) as ToolTab?
            if (item != null) {
                val itemBinding = tabHolder.binding
                itemBinding.ivIcon.setImageResource(item.iconRes)
                // The enabled flag drives the selected look of both icon and name, so exactly
                // those two views change together.
                itemBinding.ivIcon.isSelected = item.enabled
                itemBinding.tvName.setText(item.titleRes)
                itemBinding.tvName.isSelected = item.enabled
                // A new listener is set on each bind and carries the holder and the item, so a
                // recycled row reports the tab it currently shows.
                itemBinding.root.setOnClickListener(CameraTopClickListener(3, tabHolder, item))
            }
        }

        // Rows are inflated without attaching to the parent, since the RecyclerView adds them
        // itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = RvItemPageEditSecondLevelMenuFrameParamTabBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return TabViewHolder(itemBinding)
        }

        // Keeps the row binding for onBindViewHolder and exposes the adapter to code that only has
        // the holder, such as the row's click listener.
        inner class TabViewHolder(val binding: RvItemPageEditSecondLevelMenuFrameParamTabBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val adapter: FrameTabAdapter get() = this@FrameTabAdapter
        }
    }
}

/*
 * Runs the frame-editing mode, in which each tab id picks one page from the shared states list.
 * onShown opens a new op stack, builds the tab ids from the frame's list parameters through
 * buildTabIds, fills tabList, makes the first tab current and calls selectTabState. selectTabState
 * calls onEnter on every other page whose changed flag is set, clears that flag, then marks the
 * selected page and calls its onExit. onHidden clears every page the same way. hasModifiedValue
 * compares the current tab's values with defaults, and isFrameUsable drives the VIP trigger
 * through updateSaveButton.
 */
package app.frame3

import android.text.TextUtils
import app.context.ThreadUtil
import app.dispatch5.DispatchRunnable
import app.dispatch6.MultiCallback
import app.dispatch6.SwitchCallbacks
import app.edit.frame.ColorEditState
import app.edit.frame.WallEditState
import app.edit.frameCover.FrameCoverMenuController
import app.edit.opHistory.OpManager2
import app.edit.ops.FrameOp
import app.editor.frame.BaseFrameController
import app.editor.framename.FrameNameController
import app.editor2.Author1NameOption
import app.editor2.Author2NameOption
import app.editor2.DeleteDialogState
import app.editor2.DeviceNameOption
import app.editor2.PhotoInfoController
import app.entitlement.PayRecordManager
import app.framePosition.FramePositionState
import app.frame.config.FrameListConfig
import framecolor.FrameBgColorPanel
import peldanor.ColorSetting
import peldanor.WallSetting
import app.mode.ModeBase
import app.page.frame.FrameEffectState
import app.preference.PreferenceStore
import app.ui.logo.FrameLogoPresenter
import app.zalvavo.BaseVipTrigger
import app.watermark3.WatermarkExifModel
import app.doublebuffer.DoubleBufferList
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import frame.datepicker.DateWheelController
import framesize.FrameSizeController
import pageedit.BaseEditPage
import pool.Supplier2
import watermark.WatermarkMenuState
import app.watermark2.WatermarkEditController
import watermarkdevice.WatermarkDeviceState
import frameshape.FrameShapeMenuState

// Holds the frame and watermark tab states and switches the active one by tab id.
class FrameEditState(
    modelSupplier: Supplier2<PrjFileModel>,
    deviceNameOptionSupplier: Supplier2<DeviceNameOption>,
    deleteDialogSupplier: Supplier2<DeleteDialogState>,
    author1NameOptionSupplier: Supplier2<Author1NameOption>,
    author2NameOptionSupplier: Supplier2<Author2NameOption>,
    colorSettingSupplier: Supplier2<ColorSetting>,
    wallSettingSupplier: Supplier2<WallSetting>,
    vipTriggerSupplier: Supplier2<BaseVipTrigger>,
    photoInfoControllerSupplier: Supplier2<PhotoInfoController>,
    frameControllerSupplier: Supplier2<BaseFrameController>
) : ModeBase(modelSupplier, 1) {

    @JvmField
    var contentChanged = false
    /**
     * Set by onShown to the first tab's id, or to an empty string when there is no usable first
     * tab; hasModifiedValue and selectTabState branch on it by exact string match.
     */
    @JvmField
    var currentTabId: String? = null
    @JvmField
    var currentTabItem: FrameOp.FrameRecorder? = null
    /** Asks the menu to scroll its tab strip to currentTabId on its next update. */
    @JvmField
    var scrollToTabPending = false
    /**
     * Every page appears here once, in the order added in init; selectTabState and onHidden only
     * reset pages in this list, so a page left out would keep its changed flag.
     */
    @JvmField
    val states = ArrayList<BaseEditPage>()
    /**
     * Filled by onShown; setTabEntries changes single entries inside one beginEdit/endEdit batch.
     */
    @JvmField
    val tabList = DoubleBufferList<String, ToolTab?>()
    /**
     * updateSaveButton uses it to show or dismiss the VIP prompt.
     */
    @JvmField
    val vipTriggerSupplier: Supplier2<BaseVipTrigger>
    /**
     * Shared with linearState and used again in onShown for the w13 and w10 frames.
     */
    @JvmField
    val frameControllerSupplier: Supplier2<BaseFrameController>
    @JvmField
    val bgColorState: FrameBgColorPanel
    @JvmField
    val coverState: FrameCoverMenuController
    @JvmField
    val dateState: DateWheelController
    @JvmField
    val deviceState: WatermarkDeviceState
    @JvmField
    val linearState: WatermarkEditController
    @JvmField
    val logoState: FrameLogoPresenter
    @JvmField
    val nameState: FrameNameController
    @JvmField
    val sizeState: FrameSizeController
    @JvmField
    val frameShadowState: FrameEffectState
    @JvmField
    val frameColorState: ColorEditState
    @JvmField
    val frameBgState: WallEditState
    @JvmField
    val watermarkShapeState: FrameShapeMenuState
    @JvmField
    val photoInfoState: WatermarkMenuState
    @JvmField
    val watermarkPositionState: FramePositionState

    /**
     * Each page gets this object as its host; the fields are assigned before the states.add calls
     * because those calls read them.
     */
    init {
        this.vipTriggerSupplier = vipTriggerSupplier
        this.frameControllerSupplier = frameControllerSupplier
        this.bgColorState = FrameBgColorPanel(this)
        this.coverState = FrameCoverMenuController(this)
        this.dateState = DateWheelController(this)
        this.deviceState = WatermarkDeviceState(this, deviceNameOptionSupplier)
        this.linearState = WatermarkEditController(this, frameControllerSupplier)
        this.logoState = FrameLogoPresenter(this, deleteDialogSupplier)
        this.nameState = FrameNameController(this, author1NameOptionSupplier, author2NameOptionSupplier)
        // Mode 1 is the mode that hasModifiedValue checks against the frame_size default.
        this.sizeState = FrameSizeController(this).apply { mode = 1 }
        this.frameShadowState = FrameEffectState(this)
        this.frameColorState = ColorEditState(this, colorSettingSupplier)
        this.frameBgState = WallEditState(this, wallSettingSupplier)
        this.watermarkShapeState = FrameShapeMenuState(this)
        this.photoInfoState = WatermarkMenuState(this, photoInfoControllerSupplier)
        this.watermarkPositionState = FramePositionState(this)

        // This order is the order in which onEnter calls and page events happen during a reset.
        states.add(bgColorState)
        states.add(coverState)
        states.add(dateState)
        states.add(deviceState)
        states.add(linearState)
        states.add(logoState)
        states.add(nameState)
        states.add(sizeState)
        states.add(frameShadowState)
        states.add(frameColorState)
        states.add(frameBgState)
        states.add(watermarkShapeState)
        states.add(photoInfoState)
        states.add(watermarkPositionState)
    }

    /**
     * Looks only at the current tab; tabs without a branch report false. For example, on the size
     * tab with sizeState.mode 2 it returns true only when frame_liner differs from its default,
     * and any mode other than 1 or 2 gives false.
     */
    fun hasModifiedValue(): Boolean {
        val frameModel = getFrameModel()
        if (TextUtils.equals(this.currentTabId, "TAB_ID_ART_FRAME_SIZE")) {
            return when (sizeState.mode) {
                1 -> !FrameModelHelper.isDefValue(frameModel, "frame_size")
                2 -> !FrameModelHelper.isDefValue(frameModel, "frame_liner")
                else -> false
            }
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_ART_FRAME_SHADOW")) {
            return when (frameShadowState.effectType) {
                1 -> !FrameModelHelper.isDefValue(frameModel, "frame_shadow")
                2 -> !FrameModelHelper.isDefValue(frameModel, "frame_reflection")
                else -> false
            }
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_DATE")) {
            // Without EXIF data there is no default to compare with, so the date tab always counts
            // as modified.
            if (!WatermarkExifModel.Holder.INSTANCE.hasExif) {
                return true
            }
            // The reference date is a fresh FrameDateModel filled from the EXIF info, so a date
            // equal to the photo's own counts as unmodified.
            val def = FrameModelHelper.setFrameDateModelByExifInfo(FrameDateModel())
            return !frameModel.getFrameDateModel().isTheSameAsAno(def)
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_PHOTO_INFO")) {
            // The default is a new FrameModel whose photo-info values are filled from EXIF, and
            // the fields are compared one by one with Kotlin equality.
            val def = FrameModel()
            FrameModelHelper.setFramePhotoInfoDataByExifInfo(def, null)
            if (def.getValue("watermark_photo_info_focal") != frameModel.getValue("watermark_photo_info_focal")) {
                return true
            }
            if (def.getValue("watermark_photo_info_iso") != frameModel.getValue("watermark_photo_info_iso")) {
                return true
            }
            if (def.getValue("watermark_photo_info_shutter") != frameModel.getValue("watermark_photo_info_shutter")) {
                return true
            }
            // Aperture is not compared with a default: any non-null value counts as modified.
            if (frameModel.getValue("watermark_photo_info_aperture") != null) {
                return true
            }
        }

        return false
    }

    /**
     * Handles results from pages opened from the logo tab. Each branch that changes the list also
     * posts a page event.
     */
    fun onContextResult(result: BasePageContext<*>) {
        val logo = logoState
        if (result is SelectLogoAlbumPageContext) {
            if (result.selectedLogo != null) {
                logo.rebuildItems()
                val list = logo.sortedItems
                val itemCount = list.getItemCount()
                // Selects the second-to-last item of the rebuilt list: with 5 items this is index
                // 3.
                logo.applySelection(list.getItemAt((itemCount - 1) - 1))
                BaseEditPage.sendPageEvent()
            }
        } else if (result is PurchasePageContext) {
            logo.refreshList()
            BaseEditPage.sendPageEvent()
        }
    }

    /**
     * Two pairs of tab ids share one page and differ only in a flag: the logo ids set includeNone
     * to false or true, and the single-name and two-name ids set nameState.pendingChange to true
     * or false. An id with no match leaves selected null, so every page is reset and none is
     * marked.
     */
    fun selectTabState() {
        var selected: BaseEditPage? = null
        if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_BG_COLOR")) {
            selected = bgColorState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_COVER")) {
            selected = coverState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_DATE")) {
            selected = dateState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_DEVICE")) {
            selected = deviceState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_LINEAR")) {
            selected = linearState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_LOGO")) {
            selected = logoState
            logoState.includeNone = false
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_LOGO_WITH_NONE")) {
            selected = logoState
            logoState.includeNone = true
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_SINGLE_NAME")) {
            selected = nameState
            nameState.pendingChange = true
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_NAME")) {
            selected = nameState
            nameState.pendingChange = false
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_ART_FRAME_SIZE")) {
            selected = sizeState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_ART_FRAME_SHADOW")) {
            selected = frameShadowState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_ART_FRAME_COLOR")) {
            selected = frameColorState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_ART_FRAME_BG")) {
            selected = frameBgState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_SHAPE")) {
            selected = watermarkShapeState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_PHOTO_INFO")) {
            selected = photoInfoState
        } else if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_POSITION")) {
            selected = watermarkPositionState
        }
        for (state in states) {
            // Pages already reset are skipped, so repeated calls do not send extra onEnter calls
            // or events.
            if (state !== selected && state.changed) {
                state.onEnter()
                state.changed = false
                BaseEditPage.sendPageEvent()
            }
        }
        // The changed check makes the selected page's onExit run once, even when the same tab is
        // selected again.
        if (selected != null && !selected.changed) {
            selected.changed = true
            selected.onExit()
            BaseEditPage.sendPageEvent()
        }
    }

    /**
     * Resets each marked page with onEnter and clears its flag, as selectTabState does with no
     * selection, then posts DispatchRunnable(this, 22) to run after 20 ms.
     */
    override fun onHidden() {
        super.onHidden()
        for (item in states) {
            if (item.changed) {
                item.onEnter()
                item.changed = false
                BaseEditPage.sendPageEvent()
            }
        }
        ThreadUtil.postDelayed(20L, DispatchRunnable(this, 22))
    }

    /**
     * Updates two tab entries in one edit batch: tabAId with SwitchCallbacks(9) and tabBId with
     * the watermark menu's selectTabUpdater.
     */
    fun setTabEntries(tabAId: String?, tabBId: String?) {
        val hostEnv = tabList
        hostEnv.beginEdit()
        hostEnv.updateItem(tabAId, SwitchCallbacks(9) as DoubleBufferList.ItemUpdater<ToolTab?>)
        hostEnv.updateItem(tabBId, app.watermark.WatermarkMenuState.selectTabUpdater)
        hostEnv.endEdit()
    }

    /**
     * The order matters: the op stack is pushed first, currentTabId must be set before
     * setTabEntries and selectTabState read it, and updateSaveButton runs after the pages have
     * been switched.
     */
    override fun onShown() {
        super.onShown()
        (modelProvider.get().getOpManager() as OpManager2).pushStack()
        val tabIds = buildTabIds(this.modelProvider.get().getRenderModel().frameModel.getFrameId())
        val arrayList = ArrayList<ToolTab?>()
        // An id with no entry in ToolTab.tabsById adds null, and the null entry stays in the list.
        for (str in tabIds) {
            arrayList.add(ToolTab.tabsById[str])
        }
        tabList.setItems(arrayList, MultiCallback(7) as app.func.Mapper<ToolTab?, ToolTab?>)
        // A null first entry also gives an empty id, and then selectTabState matches no page.
        if (tabList.getItemCount() == 0) {
            this.currentTabId = ""
        } else {
            val toolTab = tabList.getItemAt(0)
            val id = toolTab?.tabId ?: ""
            this.currentTabId = id
        }
        // Passes an empty string as the first id, so only the current tab receives the select
        // updater.
        setTabEntries("", currentTabId)
        // Tells the menu to scroll to the new current tab on its next update.
        scrollToTabPending = true
        selectTabState()
        updateSaveButton()
        val frameModel = this.modelProvider.get().getRenderModel().frameModel
        // Only the w13 and w10 frames get applyWatermarkLayout when the mode is shown.
        if ("w13" == frameModel.frameId || "w10" == frameModel.frameId) {
            frameControllerSupplier.get().applyWatermarkLayout()
        }
    }

    /**
     * A frame fails the first check only when all four conditions hold. For example, a pro frame
     * with a valid "vip" item passes it but still returns false if frameColorState.isAccessible()
     * is false.
     */
    fun isFrameUsable(): Boolean {
        val frameId = this.modelProvider.get().getRenderModel().frameModel.frameId
        if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() && FrameListConfig.getInstance().isPro(frameId) &&
            !NewUserBenefitManager.isCameraBenefitActive() &&
            !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        ) {
            return false
        }
        // Even free frames also need the logo, color and background pages to allow their current
        // choices.
        return logoState.canUseCustomLogo() && frameColorState.isAccessible()
            && frameBgState.isAccessible()
    }

    /**
     * Calls isFrameUsable each time, so it reflects the current frame and page choices; onShown
     * calls it after switching pages.
     */
    fun updateSaveButton() {
        if (isFrameUsable()) {
            vipTriggerSupplier.get().dismiss()
        } else {
            // Shows the VIP trigger with the argument 4.
            vipTriggerSupplier.get().show(4)
        }
    }

    /**
     * Reads through modelProvider on each call, so it always returns the render model's current
     * frame model.
     */
    fun getFrameModel(): FrameModel {
        return modelProvider.get().getRenderModel().frameModel
    }

    fun getPrjFileModel(): PrjFileModel {
        return modelProvider.get()
    }

    companion object {
        // Maps the parameters of the frame's list entry to the tab ids shown for it.
        @JvmStatic
        fun buildTabIds(frameId: String?): ArrayList<String> {
            // The order of the checks fixes the tab order, and each id is added at most once. For
            // example, parameters color, size and date give the size, color and date tabs in that
            // order, whatever order the parameters come in.
            val arrayList = ArrayList<String>()
            // A missing list entry or null parameters leaves the list empty, and onShown then sets
            // an empty currentTabId.
            val beanById = FrameListConfig.getInstance().getBeanById(frameId)
            if (beanById != null && beanById.parameters != null) {
                val list = beanById.parameters
                // The three size-related parameters all lead to the one size tab, and
                // sizeState.mode selects which value hasModifiedValue checks.
                if (list.contains("size") || list.contains("frame_size") || list.contains("frame_liner")) {
                    arrayList.add("TAB_ID_ART_FRAME_SIZE")
                }
                if (list.contains("wall")) {
                    arrayList.add("TAB_ID_ART_FRAME_BG")
                }
                if (list.contains("color")) {
                    arrayList.add("TAB_ID_ART_FRAME_COLOR")
                }
                // The shadow and reflection parameters share one tab, and
                // frameShadowState.effectType selects between them.
                if (list.contains("frame_shadow") || list.contains("frame_reflection")) {
                    arrayList.add("TAB_ID_ART_FRAME_SHADOW")
                }
                if (list.contains("position")) {
                    arrayList.add("TAB_ID_WATERMARK_POSITION")
                }
                if (list.contains("bw")) {
                    arrayList.add("TAB_ID_WATERMARK_BG_COLOR")
                }
                // The logo and logo_with_none parameters are checked separately, so a frame can
                // list both logo tab ids.
                if (list.contains("logo")) {
                    arrayList.add("TAB_ID_WATERMARK_LOGO")
                }
                if (list.contains("logo_with_none")) {
                    arrayList.add("TAB_ID_WATERMARK_LOGO_WITH_NONE")
                }
                if (list.contains("date")) {
                    arrayList.add("TAB_ID_WATERMARK_DATE")
                }
                // The author2 and author parameters lead to the two name tab ids, which share
                // nameState and differ only in its pendingChange flag.
                if (list.contains("author2")) {
                    arrayList.add("TAB_ID_WATERMARK_NAME")
                }
                if (list.contains("author")) {
                    arrayList.add("TAB_ID_WATERMARK_SINGLE_NAME")
                }
                if (list.contains("cover")) {
                    arrayList.add("TAB_ID_WATERMARK_COVER")
                }
                if (list.contains("device")) {
                    arrayList.add("TAB_ID_WATERMARK_DEVICE")
                }
                if (list.contains("shape")) {
                    arrayList.add("TAB_ID_WATERMARK_SHAPE")
                }
                if (list.contains("watermark_liner")) {
                    arrayList.add("TAB_ID_WATERMARK_LINEAR")
                }
                if (list.contains("photo_info")) {
                    arrayList.add("TAB_ID_WATERMARK_PHOTO_INFO")
                }
            }
            return arrayList
        }
    }
}

package app.watermark

import android.util.Log
import androidx.camera.core.impl.v0_2
import app.dispatch6.MultiCallback
import app.dispatch6.SwitchCallbacks
import app.frame3.FrameEditState
import app.frame3.ToolTab
import app.doublebuffer.DoubleBufferList
import app.mode.ModeBase
import app.editor2.DeleteDialogState
import app.device.edit.AuthorOneField
import app.device.edit.AuthorTwoField
import app.device.edit.DeviceNameField
import app.prefs.ExifHelper
import app.prefs.WatermarkPrefs
import app.entitlement.PayRecordManager
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.frame.params.watermark.ExifInfoBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import pool.Supplier
import pool.Supplier2
import thread.factory.FrameModelCache
import ui.dateselector.DateOptions
import util.SwitchDispatcher

/**
 * Holds one child state per watermark tab. frameModel and previewFrameModel both start from
 * createDefaultFrameModel.
 */
class WatermarkMenuState(
    customDeviceNameDialogStateSupplier: Supplier<DeviceNameField>,
    confirmDeleteFrameLogoDialogStateSupplier: Supplier2<DeleteDialogState>,
    customAuthorName1DialogStateSupplier: Supplier2<AuthorOneField>,
    customAuthorName2DialogStateSupplier: Supplier2<AuthorTwoField>
) : ModeBase(null, 0) {
     val childStates: MutableList<EditState> = ArrayList()

     var isDirty: Boolean = false

     val tabStateMap: DoubleBufferList<String?, ToolTab?> =
        DoubleBufferList<String?, ToolTab?>()
     var selectedTabId: String? = null
     val frameModel: FrameModel = createDefaultFrameModel()
     val previewFrameModel: FrameModel = createDefaultFrameModel()
     val bgColorState: FrameBgColorState = FrameBgColorState(this)
     val coverState: WatermarkCoverState = WatermarkCoverState(this)
     val dateState: DateState = DateState(this)
     val deviceState: WatermarkDeviceState = WatermarkDeviceState(
        this,
        customDeviceNameDialogStateSupplier
    )
     val linearState: WatermarkLinerState = WatermarkLinerState(this)
     val logoState: FrameLogoState = FrameLogoState(
        this,
        confirmDeleteFrameLogoDialogStateSupplier
    )
     val nameState: NameEditState = NameEditState(
        this,
        customAuthorName1DialogStateSupplier,
        customAuthorName2DialogStateSupplier
    )

     var hideDateTab: Boolean = false

    init {
        // Date edits write into the preview model's date, not into frameModel.
        dateState.model = previewFrameModel.frameDateModel
        val dateOptions = DateOptions.DateOptionsHolder.INSTANCE
        dateState.yearWheel = DateState.buildWheel(dateOptions.years)
        dateState.monthWheel = DateState.buildWheel(dateOptions.months)
        // The day wheel uses the current month's length. Calendar.MONTH is 0-based, so January is
        // 0.
        val currentMonth = Calendar.getInstance(Locale.US).get(Calendar.MONTH)
        dateState.dayWheel = DateState.buildWheel(dateOptions.getDays(currentMonth))
        dateState.hourWheel = DateState.buildWheel(dateOptions.hours)
        dateState.minuteWheel = DateState.buildWheel(dateOptions.minutes)
        dateState.secondWheel = DateState.buildWheel(dateOptions.seconds)
        // This order is the order in which onHidden and updateSelectedTab visit the children.
        childStates.add(bgColorState)
        childStates.add(coverState)
        childStates.add(dateState)
        childStates.add(deviceState)
        childStates.add(linearState)
        childStates.add(logoState)
        childStates.add(nameState)
    }

     /**
      * Both models take custom data and frameId from a fresh default built from
      * WatermarkPrefs.watermarkId, so a changed stored id reaches both.
      */
     fun syncFrameModels() {
        val defaultModel = createDefaultFrameModel()
        FrameModelHelper.applyCustomData(frameModel, defaultModel)
        FrameModelHelper.applyCustomData(previewFrameModel, defaultModel)
        frameModel.frameId = defaultModel.frameId
        previewFrameModel.frameId = defaultModel.frameId
        PanelState.refreshPreview()
    }

     /** A newly picked frame id is stored; both models follow it. */
     fun onFrameChanged() {
        syncFrameModels()
    }

     override fun getAnimDuration(): Int {
        return 300
    }

     /**
      * Every child still marked changed is cleared, and one edit event is posted per cleared
      * child.
      */
     override fun onHidden() {
        super.onHidden()

        for (state in this.childStates) {
            if (!state.changed) {
                continue
            }

            state.changed = false
            EditState.postEditEvent()
        }
    }

     override fun onShown() {
        super.onShown()

        // Syncs first so the tab list below matches the current frameId.
        syncFrameModels()

        val tabIds: MutableList<String> =
            FrameEditState.buildTabIds(previewFrameModel.frameId).toMutableList()
        val tabs: MutableList<ToolTab?> = ArrayList()
        if (hideDateTab) {
            tabIds.remove("TAB_ID_WATERMARK_DATE")
        }
        if (previewFrameModel.frameId == "w14") {
            tabIds.remove("TAB_ID_WATERMARK_PHOTO_INFO")
        }
        for (tabId in tabIds) {
            // An id missing from tabsById adds a null entry.
            tabs.add(ToolTab.tabsById[tabId])
        }
        tabStateMap.setItems(tabs, MultiCallback(7) as app.func.Mapper<ToolTab?, ToolTab?>)
        // With no tabs, selectedTabId becomes "" and no child is selected, so updateSelectedTab
        // only clears the changed flags.
        val firstTab: ToolTab? = if (tabStateMap.getItemCount() != 0) tabStateMap.getItemAt(0) else null
        val tabId = if (firstTab != null) firstTab.tabId else ""
        this.selectedTabId = tabId
        tabStateMap.beginEdit()
        tabStateMap.updateItem("", SwitchCallbacks(9) as DoubleBufferList.ItemUpdater<ToolTab?>)
        tabStateMap.updateItem(tabId, v0_2(9))
        tabStateMap.endEdit()
        updateSelectedTab()
    }

     /**
      * A tab click: the clicked tab becomes the selected one, its entry and the last one's are
      * updated in one edit, as onShown selects the first tab.
      */
     fun selectTab(tabId: String) {
        val lastId = this.selectedTabId ?: ""
        this.selectedTabId = tabId
        tabStateMap.beginEdit()
        tabStateMap.updateItem(lastId, SwitchCallbacks(9) as DoubleBufferList.ItemUpdater<ToolTab?>)
        tabStateMap.updateItem(tabId, v0_2(9))
        tabStateMap.endEdit()
        updateSelectedTab()
    }

     /**
      * True if the camera benefit is active, if the "vip" item is valid, or if the logo type is
      * not 2.
      */
     fun canUseCurrentFrame(): Boolean {
        return NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
            "vip"
        ) || previewFrameModel.frameLogoModel.type != 2
    }

     /**
      * Only the date tab is compared. The preview date is checked against the date read from the
      * default EXIF, and any other tab gives false.
      */
     fun isDateChanged(): Boolean {
        if ((this.selectedTabId == "TAB_ID_WATERMARK_DATE")) {
            ExifHelper.newDefaultExif()
            val originDateModel = previewFrameModel.frameDateModel
            val newDateModel = FrameDateModel()
            applyExifDate(newDateModel)
            return !originDateModel.isTheSameAsAno(newDateModel)
        }
        return false
    }

     fun onPageResult(result: BasePageContext<*>) {
        if (result is SelectLogoAlbumPageContext) {
            if (result.selectedLogo != null) {
                // The reload runs first so the new logo is in the list before the index is taken.
                // With fewer than two entries the index below is negative.
                logoState.buildItems()
                val logoList = logoState.listHelper
                // Selects the next-to-last entry of the logo list.
                val item: FrameLogoMenu.LogoItem = logoList.getItemAt(logoList.getItemCount() - 2)
                logoState.selectItem(item)
                EditState.postEditEvent()
            }
        } else if (result is PurchasePageContext) {
            logoState.submitItems()
            EditState.postEditEvent()
        }
    }

     /**
      * Each hash case still compares the exact string, since different ids can share a hash. The
      * two name tabs both map to nameState and differ only in wasShown. The two logo tabs differ
      * only in hasNoneOption.
      */
     fun updateSelectedTab() {
        var state: EditState? = null
        val tabId = this.selectedTabId
        if (tabId != null) {
            when (tabId.hashCode()) {
                -1407231605 -> {
                    if (tabId == "TAB_ID_WATERMARK_DEVICE") {
                        state = deviceState
                    }
                }

                -1174746534 -> {
                    if (tabId == "TAB_ID_WATERMARK_LINEAR") {
                        state = linearState
                    }
                }

                -892999490 -> {
                    if (tabId == "TAB_ID_WATERMARK_BG_COLOR") {
                        state = bgColorState
                    }
                }

                -706768371 -> {
                    if (tabId == "TAB_ID_WATERMARK_SINGLE_NAME") {
                        nameState.wasShown = true
                        state = nameState
                    }
                }

                -689735645 -> {
                    if (tabId == "TAB_ID_WATERMARK_DATE") {
                        state = dateState
                    }
                }

                -689484256 -> {
                    if (tabId == "TAB_ID_WATERMARK_LOGO") {
                        logoState.hasNoneOption = false
                        state = logoState
                    }
                }

                -689437952 -> {
                    if (tabId == "TAB_ID_WATERMARK_NAME") {
                        nameState.wasShown = false
                        state = nameState
                    }
                }

                92527042 -> {
                    if (tabId == "TAB_ID_WATERMARK_COVER") {
                        state = coverState
                    }
                }

                1924424626 -> {
                    if (tabId == "TAB_ID_WATERMARK_LOGO_WITH_NONE") {
                        logoState.hasNoneOption = true
                        state = logoState
                    }
                }
            }
        }
        // Other changed children are cleared before the selected one is marked. A selected child
        // that is already changed is not refreshed again, and each flag flip posts one event.
        for (subState in this.childStates) {
            if (subState !== state && subState.changed) {
                subState.changed = false
                EditState.postEditEvent()
            }
        }
        if (state != null && !state.changed) {
            state.changed = true
            state.refresh()
            EditState.postEditEvent()
        }
    }

    companion object {
        @JvmStatic
        fun applyExifDate(dateModel: FrameDateModel) {
            val exifInfoBean: ExifInfoBean = ExifHelper.newDefaultExif()
            Log.e("TAG", "getCurrFrameModel: exifInfoBean == null: " + exifInfoBean.datetime)
            if (exifInfoBean.datetime != null) {
                val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                try {
                    val date = format.parse(exifInfoBean.datetime)
                    val parsedCalendar = Calendar.getInstance()
                    parsedCalendar.time = date
                    Log.e("TAG", "getCurrFrameModel: exifInfoBean == null: $date")
                    dateModel.year = parsedCalendar[Calendar.YEAR]
                    dateModel.month = parsedCalendar[Calendar.MONTH]
                    dateModel.dayOfMonth = parsedCalendar[Calendar.DAY_OF_MONTH]
                    dateModel.hourOfDay = parsedCalendar[Calendar.HOUR_OF_DAY]
                    dateModel.minute = parsedCalendar[Calendar.MINUTE]
                    dateModel.second = parsedCalendar[Calendar.SECOND]
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun createDefaultFrameModel(): FrameModel {
            val watermarkId = WatermarkPrefs.watermarkId
            val frameModel = FrameModel()
            frameModel.frameId = watermarkId
            val mergedFrameModel = FrameModelCache.getMergedFrameModel(watermarkId)
            FrameModelHelper.resetFrameModel(frameModel)
            FrameModelHelper.applyCustomData(frameModel, mergedFrameModel)
            return frameModel
        }
    }
}

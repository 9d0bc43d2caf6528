/*
 * Routes clicks from many screens through one View.OnClickListener. The code picks a branch, and
 * that branch casts target to the type it expects, so the pair given at construction must match or
 * the click throws ClassCastException. Most branches pass the tapped view to a handler on the
 * target. Others do the work inline: they start a background repair of an album item, debounce and
 * start the SelneTro page's task, reset a makeup pen, or gate a beauty jump behind purchase. Codes
 * with no branch of their own, such as 16, 20, 21, 23 and 27, fall to the last branch.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import analytics2.Analytics
import android.content.Intent
import android.view.View
import app.aperture.ApertureMenuPage
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingActivity
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.debugTestVNNUtil.DebugTestVNNUtilActivity
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvInputEditView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import app.album.deleteconfirm.DeleteConfirmDialog
import app.cynevel.CyneVelPage
import app.edit.lens.LensChannelBlurPage
import action.MenuAction
import app.beauty.skin.FaceBeautyMenu
import app.beauty.skin.PortraitSkinPage
import app.edit.panel.FrameEditController
import app.filter.cache.CacheFillTask
import kotlin.jvm.internal.Ref
import app.viewclick.TimestampStore
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroResultCallback
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import dispatch.DispatchCallback
import geometry.PointMath
import java.io.File
import processing.SubmitDataAction
import tracking.PaywallEventLogger
import util.DrmHelper
import util.MainThread
import watermarktip.WatermarkHelper
import app.task4.MediaExporter
import app.page.panel.PanelState
import mivetix.SolvoVexPage2
import mivetix.SolvoVexPage
import app.cyrilix.state.BottomTab
import app.context.ThreadUtil
import tracking.PageInfo
import app.base.PageNavigator
import app.page.tune.FirstLevelMenuTunePage
import app.page.tune.TuneTabController
import app.watermark.WatermarkCoverClickListener
import app.listeners3.WatermarkSettingsView
import zebra.ZebraOverlay

/**
 * target is stored as Any and code never changes, so one instance always takes the same branch.
 * Nothing checks that the pair matches until a click arrives.
 */
class EditClickListener(
    val target: Any,
    val code: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (code) {
            0 -> {
                val self = target as CameraAlbumPreviewPresenter
                Analytics.logAction("\u76f8\u518c\u67e5\u770b_\u8d85\u6e05\u4fee\u590d")
                // The VIP check comes before the empty-list check, so an item that is not free
                // starts applyVipResources even when there is nothing to show.
                if (!self.isCurrentFree()) {
                    self.applyVipResources()
                    return
                }
                // An empty list stops here after the analytics log, so no background task starts.
                if (self.mediaList.isEmpty()) return
                // currentIndex is used as it is. With a non-empty list it must lie in 0 until
                // size, or get throws IndexOutOfBoundsException.
                val media = self.mediaList[self.currentIndex]
                val srcPath = media.path
                // The repair is CacheFillTask 11: the watermark the config asks for is applied to
                // the path on this background thread, then TaskRunnable 9 opens the enhancement on
                // the main thread.
                val pathRef = Ref.ObjectRef<String>()
                // The path is boxed in a Ref.ObjectRef, so the task receives one mutable holder
                // for the path rather than a plain string.
                pathRef.element = srcPath
                ThreadUtil.runInBackground({
                    CacheFillTask(11, media, pathRef).run()
                }, "")
            }

            1 -> {
                val self = target as WatermarkHelper
                // Only the cancel button does anything here. The exporter is cancelled only in
                // mode 1, but reset runs in every mode.
                // The holder is the album page's video save panel; its handler's export runs on the
                // shared MediaExporter, and reset is the handler's dismiss.
                if (v == self.binding?.tvCancel) {
                    // handler is asserted non-null only after the cancel view matches. A null
                    // binding makes the comparison fail, and the click then does nothing.
                    val handler = self.handler!!
                    if (handler.mode == 1) {
                        MediaExporter.INSTANCE.videoExporter?.cancel()
                    }
                    handler.dismiss()
                }
            }

            // This branch and the other one-line ones pass the clicked view to the target's own
            // handler. Where v!! is used, a null view throws NullPointerException; codes 8, 11 and
            // 26 and the last branch pass v through as given.
            2 -> {
                (target as DeleteConfirmDialog).onClick(v!!)
            }

            3 -> {
                (target as WatermarkSettingsView).handleClick(v!!)
            }

            4 -> {
                val listener = target as WatermarkCoverClickListener
                listener.onCoverClick(v!!)
            }

            5 -> {
                // The colour tab of the camera-edit bottom bar (its ADJUST tab).
                val panel = target as CyriLixBottomFragment
                // The tap goes through the view model as a menu action and ignores which view was
                // clicked.
                panel.viewModel.handleMenuAction(MenuAction.OnUserClickBottomTab(BottomTab.ADJUST))
            }

            6 -> {
                (target as BaseCameraSettingActivity).onSettingClick(v!!)
            }

            7 -> {
                (target as ZebraOverlay).handleClick(v!!)
            }

            8 -> {
                BottomMenuView.handleClick(target as BottomMenuView, v)
            }

            9 -> {
                val activity = target as DebugTestVNNUtilActivity
                val intent = Intent("android.intent.action.PICK")
                intent.setType("image/*")
                activity.startActivityForResult(intent, 200)
            }

            10 -> {
                (target as DemoSelectView<*>).onViewClicked(v!!)
            }

            11 -> {
                ApertureMenuPage.onMenuItemClick(target as ApertureMenuPage, v)
            }

            12 -> {
                val tuneView = target as FirstLevelMenuTunePage
                // page is cast without a null check. A page of another type throws
                // ClassCastException, and a null page throws NullPointerException.
                val aiMenu = tuneView.page as TuneTabController
                aiMenu.selectCategory("ai_enhance")
            }

            13 -> {
                val hexView = target as EditRgbHexView
                // The clicked view is ignored: every tap sends the same key, "B", to the hex
                // editor.
                hexView.onKeyInput("B", false)
            }
            14 -> {
                val editor = target as HsvInputEditView
                // A null page makes the tap do nothing, while a non-null page of another type
                // throws ClassCastException. Views other than ivCancel and ivDone are ignored.
                val ctrl = editor.page as FrameEditController?
                if (ctrl != null) {
                    if (v == editor.binding.ivCancel) {
                        ctrl.onCancel()
                    } else if (v == editor.binding.ivDone) {
                        ctrl.onDone()
                    }
                }
            }
            15 -> {
                val menu = target as SelneTroMenu
                // Ignore taps that come within one second of the previous one.
                val now = System.currentTimeMillis()
                // The time is shared through TimestampStore under the key "clSelneTro". A missing
                // entry counts as 0, so the first tap always passes. Taps at 0 ms and 800 ms run
                // once; a third tap at 1001 ms runs again.
                val lastClickTimes = TimestampStore.timestamps
                val lastClick = lastClickTimes["clSelneTro"]
                if (now - (lastClick ?: 0L) > 1000L) {
                    // The time is stored before the mode checks. A tap in a mode other than 1 to 3
                    // therefore still starts a new one-second window, though it does nothing else.
                    lastClickTimes["clSelneTro"] = now
                    val page = menu.page!!
                    val mode = page.currentMode()
                    val tracker = PaywallEventLogger.instance
                    // currentMode() chooses the run: 1 submits the source image to selneTroNode, 2
                    // and 3 call startRemove, and any other value does nothing.
                    if (mode == 1) {
                        tracker.logEditSelneTroApplied("\u57fa\u7840")
                        page.showLoading(2131888543, SelneTroTaskRunnable(page, 0), true)
                        val pageContext = page.pageContext
                        val taskState = pageContext.serviceManager.editService
                        val prjFileModel = pageContext.prjFileModel
                        val id = prjFileModel.id
                        val separator = File.separator
                        // Output goes under the project folder's origImage directory, named by a
                        // fresh timestamp, e.g. <project folder>/origImage/<millis>.jpg. This
                        // timestamp is read separately from now and can differ from it.
                        val path = "${PointMath.getPrjFolderPath(id)}${separator}origImage$separator${System.currentTimeMillis()}.jpg"
                        val location = FileLocation(path, 0)
                        // sourceFile() wins when it is non-null; otherwise the project's original
                        // file is used. If both are null, the later origFile!! throws
                        // NullPointerException.
                        val origFile = if (page.sourceFile() == null) {
                            prjFileModel.origFile
                        } else {
                            page.sourceFile()!!
                        }
                        val app = PageNavigator.Holder.instance
                        MainThread.check()
                        val engine = app.settingsPanel
                        // begin() runs on the edit service before the submit, and the same
                        // taskState is then handed to SelneTroResultCallback.
                        taskState.begin()
                        val processor = engine.selneTroNode
                        val inFile = origFile!!
                        // The submit carries the data action and a DispatchCallback built from the
                        // same processor, location and input file. The result listener is attached
                        // only after this call returns.
                        processor.runTask(
                            "submitData",
                            SubmitDataAction(processor, location, inFile),
                            DispatchCallback(processor, 4, location, inFile)
                        )
                        val callback = SelneTroResultCallback(location, page, engine, prjFileModel, taskState)
                        engine.selneTroNode.addListener(callback)
                    } else if (mode == 2) {
                        tracker.logEditSelneTroApplied("AI\u6d88\u9664")
                        page.startRemove()
                    } else if (mode == 3) {
                        tracker.logEditSelneTroApplied("\u667a\u80fd\u8bc6\u522b")
                        // Mode 3 differs from mode 2 only in its analytics label and in this extra
                        // debug log when the mask has a detect brush; both then call startRemove.
                        if (page.maskModel().hasDetectBrush) {
                            DrmHelper.logDebug(
                                "\u7f16\u8f91\u9875_AI\u6d88\u9664_\u667a\u80fd\u8bc6\u522b_\u5e94\u7528_\u624b\u52a8\u6d82\u62b9",
                                "action",
                                "\u7f16\u8f91\u9875_AI\u6d88\u9664_\u667a\u80fd\u8bc6\u522b_\u5e94\u7528_\u624b\u52a8\u6d82\u62b9",
                                "GACN4_8",
                                "\u7f16\u8f91\u9875_AI\u6d88\u9664_\u667a\u80fd\u8bc6\u522b_\u5e94\u7528_\u624b\u52a8\u6d82\u62b9: "
                            )
                        }
                        page.startRemove()
                    }
                }
            }
            17 -> {
                LensChannelBlurPage.onClick(target as LensChannelBlurPage, v!!)
            }
            18 -> {
                val menu = target as PortraitMakeupMenu
                (menu.page as MakeupMenuPage).toggleAltCategory()
            }
            19 -> {
                val menu = target as MakeupPenAdapter
                val panel = menu.page as MakeupPenPanel
                // The dropper is switched off on every tap, before any opacity handling.
                panel.isDropperEnabled = false
                val needReset = panel.needResetOpacity
                if (needReset) {
                    // The flag is cleared before the write, so only the first tap after
                    // needResetOpacity was set restores full strength; later taps keep the current
                    // strength.
                    panel.needResetOpacity = false
                    // The pen's opacity is its alpha-mode strength (manualStrengths in the new
                    // range, the legacy map otherwise); full is the brush's scale limit.
                    if (panel.isNewRangeMode()) {
                        panel.manualStrengths[panel.currentType] = panel.getScaleLimit()
                    } else {
                        panel.legacyManualStrengths[panel.currentType] = panel.getScaleLimit()
                    }
                }
                // The current type is marked selected whether or not the opacity was reset, and
                // only then is the preview refreshed.
                panel.selectedFlags[panel.currentType] = true
                Analytics.logAction("\u7f16\u8f91\u9875_\u7f8e\u989c_\u7f8e\u5986\u7b14_\u8c03\u8272\u76d8_\u70b9\u51fb")
                PanelState.refreshPreview()
            }
            22 -> {
                val menu = target as PortraitSkinPage
                val panel = menu.state as FaceBeautyMenu
                // A locked feature opens the purchase page with this page's source info and leaves
                // the menu as it is.
                if (!panel.isUnlocked()) {
                    val source = PageInfo("\u7f16\u8f91\u9875_\u7f8e\u989c_\u9762\u90e8")
                    val app = PageNavigator.Holder.instance
                    PurchasePageContext(app, source).showThisPage()
                } else {
                    // The menu's one-shot jump flag is dirty: its refresh after the hide opens the
                    // next module.
                    panel.dirty = true
                    Analytics.logAction("\u7f16\u8f91\u9875_\u7f8e\u989c_\u9762\u90e8_\u8df3\u8f6c\u624b\u52a8\u7f8e\u989c")
                    panel.hide()
                }
            }
            24 -> {
                (target as TuneRenvoVoPage).onClick(v!!)
            }
            25 -> {
                HslTuneMenu.onViewClick(target as HslTuneMenu, v!!)
            }
            26 -> {
                (target as CyneVelPage).onClick(v)
            }
            28 -> {
                val menu = target as SolvoVexPage2
                val panel = menu.page
                // The model flag is set before refreshing the render and notifying
                // the preview, so both see the updated model.
                panel.beginEdit(2131889584)
                panel.pageContext.renderModel.tuneModel.solvoVexModel.useSolvoVexEffect = true
                panel.applyPendingEdit()
                PanelState.refreshPreview()
            }

            else -> {
                // Every code not matched above lands here, including mistyped ones. These then
                // fail the HsvPickerMenu cast unless target happens to be one.
                HsvPickerMenu.onButtonClick(target as HsvPickerMenu, v)
            }
        }
    }
}

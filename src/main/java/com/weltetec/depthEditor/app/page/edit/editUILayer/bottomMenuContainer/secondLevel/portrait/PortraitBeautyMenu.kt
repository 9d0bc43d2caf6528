/*
 * Runs the portrait beauty menu's show flow. It checks the shared beauty model in the render model
 * for faces, and if detection has not run yet it detects faces off the main thread, filling the
 * face point and per-face arg lists. It then looks for a face box on the canvas before showing the
 * base menu, taking snapshots into tuneModel and positionModel, pushing history and opening the
 * panel. The order of calls is show2, then refreshUIWhenMenuShowing, then detectFacesAndRefresh if
 * needed, then selectFaceIfNeed. Subclasses supply isUnlocked, which decides whether switchPanel
 * shows or dismisses the purchase tip.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait

import android.graphics.Bitmap
import android.util.Log
import androidx.emoji2.text.EmojiCompat
import analytics2.Analytics
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import coroutine.CoroutineLauncher
import tracking2.FrameSequence
import kotlinx.coroutines.Dispatchers
import util.MessageHelper
import app.edit.opHistory.OpManager2
import app.page.panel.PanelState
import scope.ScopeFactory
import app.toast.ToastUtils
import app.tune2.BaseTuneMenu

abstract class PortraitBeautyMenu(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    override fun onHidden() {
        super.onHidden()
        // 免责提示只弹一次
        if (!SpHelper.sp.getBoolean("SP_KEY_HAS_SHOW_PORTRAIT_DISCLAIMER_TOAST", false)) {
            SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_DISCLAIMER_TOAST")
            ToastUtils.showShort(App.context.getString(R.string.portrait_disclaimer_toast))
        }
    }

    /**
     * Runs on a Main-dispatcher scope, so toasts and panel changes stay on the main thread. The
     * hasDetected check stops detection from running again on every show once an image is known to
     * have no faces.
     */
    private fun refreshUIWhenMenuShowing() = CoroutineLauncher.launch(ScopeFactory.create(Dispatchers.Main)) {
        MessageHelper.logInt("refreshUIWhenMenuShowing1:onUserClickFace: ", getTuneBeautyModel().faceCount, "TAG")
        if (getTuneBeautyModel().faceCount == 0) {
            Log.e("TAG", "refreshUIWhenMenuShowing2 ")
            if (getTuneBeautyModel().hasDetected) {
                // 检测过了，但是没有人像
                ToastUtils.show(R.string.face_no_face_warning_single)
            } else {
                detectFacesAndRefresh()
            }
        } else {
            selectFaceIfNeed()
        }
    }

    /**
     * Does not call the base show2 directly; selectFaceIfNeed calls it only after a usable face
     * box is found.
     */
    override fun show2() {
        refreshUIWhenMenuShowing()
    }

    /**
     * The crop controller is active only while loading and detecting, and it is deactivated on
     * each of the three exit paths.
     */
    private suspend fun detectFacesAndRefresh() {
        Log.e("TAG", "refreshUIWhenMenuShowing3 ")
        pageContext.editPageController.cropController.activate()
        // Loading and detection run on IO, and execution comes back to the caller's Main context
        // after each withContext.
        val resultBitmap: Bitmap? = CoroutineLauncher.withContext(Dispatchers.IO) { loadPortraitBitmapCoroutine() }

        // Returns without a toast and leaves hasDetected false, so the next show tries detection
        // again.
        if (resultBitmap == null) {
            pageContext.editPageController.cropController.deactivate()
            return
        }
        // 检测人脸
        val model: FrameSequence? = CoroutineLauncher.withContext(Dispatchers.IO) { detectPortraitFaces(resultBitmap) }
        Log.e("TAG", "refreshUIWhenMenuShowing4 ")
        // hasDetected is not set here either, so a failed detection is retried on the next show.
        if (model == null) {
            pageContext.editPageController.cropController.deactivate()
            ToastUtils.show(R.string.face_no_face_warning_single)
            return
        }
        Log.e("TAG", "refreshUIWhenMenuShowing5 ")
        // 加载faceList
        val beautyModel = getTuneBeautyModel()
        beautyModel.faceCount = model.count
        beautyModel.hasDetected = true
        // Both lists are cleared and refilled together, so facePoint[i] and beautyArgs[i] always
        // refer to frame i.
        beautyModel.facePoint.clear()
        beautyModel.beautyArgs.clear()
        model.frames.forEach {
            val indexBox = 0
            val oneOfPointBegin = 4
            // Layout is 4 values from extra followed by pointCount x,y pairs; for example,
            // pointCount 3 gives 10 floats, with extra in 0..3 and the points in 4..9.
            val facePoint = FloatArray(it.pointCount * 2 + oneOfPointBegin)
            System.arraycopy(it.extra, indexBox, facePoint, indexBox, oneOfPointBegin)
            System.arraycopy(it.points, indexBox, facePoint, oneOfPointBegin, it.pointCount * 2)
            beautyModel.facePoint.add(facePoint)
            beautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
        }

        // A count of zero logs neither event.
        if (model.count == 1) {
            Analytics.logEvent("编辑页_美颜_单人脸识别")
        } else if (model.count > 1) {
            Analytics.logEvent("编辑页_美颜_多人脸识别")
        }
        pageContext.editPageController.apply {
            cropController.deactivate()
            resultView.hide()
        }

        selectFaceIfNeed()
    }

    /**
     * The first face box that passes the range test runs the whole show sequence and returns; if
     * no box passes, only the no-face toast is shown. A box passes when index 0 or 2 lies strictly
     * inside (0,1) and index 1 or 3 does too. For example, [-0.2, 0.3, 0.4, 1.2] passes, while
     * [-0.1, -0.1, 1.1, 1.1] fails because no edge lies inside.
     */
    fun selectFaceIfNeed() {
        // 检测人脸判断逻辑
        Log.e("TAG", "selectFaceIfNeed: ${isAutoBeautyMode()}")
        pageContext.canvasArea.tuneFaceState.getFaceBoxes().forEach {
            if (
                ((it[0] > 0f && it[0] < 1f) ||
                        (it[2] > 0f && it[2] < 1f)) &&
                ((it[1] > 0f && it[1] < 1f) ||
                        (it[3] > 0f && it[3] < 1f))
            ) {
                // 找到脸
                super.show2()
                // refresh model and panel
                tuneModel = TuneBeautyModel(getTuneBeautyModel())

                // The position snapshot and the history push come before the panel opens, so the
                // panel starts from the state captured here.
                positionModel.copyValueFrom(pageContext.renderModel.getPositionTransformModel())
                (pageContext.prjFileModel.opManager as OpManager2).pushStack()
                openBeautyPanel()

                // With several faces and none picked yet (faceIndex is -1), the user is asked to
                // choose; a single face is picked automatically; several faces with an index
                // already set leave the selection alone.
                if (isAutoBeautyMode()) {
                    // 选中人脸
                    if (getTuneBeautyModel().faceCount > 1 && faceIndex < 0) {
                        ToastUtils.show(R.string.beauty_hint_face)
                    } else if (getTuneBeautyModel().faceCount == 1) {
                        selectFace(0)
                    }
                }
                return
            }
        }
        ToastUtils.show(R.string.face_no_face_warning_single)
    }

    open fun openBeautyPanel() {
        switchPanel(22)
    }

    /**
     * False only for the ManualBeautyPage subclass, and true for every other subclass.
     */
    open fun isAutoBeautyMode(): Boolean {
        return this !is ManualBeautyPage
    }

    /**
     * -1 means no face has been chosen; it is clamped only when read through getSafeFaceIndex.
     */
    var faceIndex = -1
    open fun selectFace(index: Int) {
        faceIndex = index
        Log.e(
            "TAG",
            "refreshUIWhenMenuShowing:onUserClickFace: ${getSafeFaceIndex()}"
        )
        PanelState.refreshPreview()
    }

    /**
     * Clamps faceIndex and writes it back, so with faceCount 3 an index of 5 becomes 2, and with
     * faceCount 0 it becomes -1 and then 0.
     */
    fun getSafeFaceIndex(): Int {
        if (getTuneBeautyModel().faceCount <= faceIndex) {
            faceIndex = getTuneBeautyModel().faceCount - 1
        }
        if (faceIndex < 0) {
            faceIndex = 0
        }
        return faceIndex
    }

    var tuneModel: TuneBeautyModel
    val positionModel = PositionTransformModel()

    /**
     * While the menu's edit is locked, the VIP tip shows with the given feature type; once it is
     * unlocked the tip is dismissed. The preview is refreshed either way.
     */
    fun switchPanel(type: Int) {
        if (!isUnlocked()) {
            if (!pageContext.purchaseHelper.active)
                EmojiCompat.get()
            pageContext.purchaseHelper.show(type)
        } else {
            pageContext.purchaseHelper.dismiss()
        }
        PanelState.refreshPreview()
    }

    /**
     * Read through the render model on each call, so it always reflects the current model rather
     * than the tuneModel snapshot.
     */
    fun getTuneBeautyModel(): TuneBeautyModel = pageContext.renderModel.getTuneModel().getTuneBeautyModel()

    /** The live beauty model, as the menus read it; tuneModel is the copy taken when shown. */
    val tuneBeautyModel2: TuneBeautyModel get() = getTuneBeautyModel()

    abstract fun isUnlocked(): Boolean

    /**
     * Reads the render model during construction, so pageContext's render model must be ready
     * before a subclass is created; faceIndex and positionModel are already set because they are
     * declared above this block.
     */
    init {
        tuneModel = TuneBeautyModel()
        tuneModel = TuneBeautyModel(getTuneBeautyModel())
    }
}

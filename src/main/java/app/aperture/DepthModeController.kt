/*
 * Runs the aperture and depth tool of an edit page: it switches the DepthModel between depth modes
 * 0 and 1, turns subject protection on and off, and records aperture edits for undo. Each depth or
 * subject change is wrapped in a DepthFlagOp recorder: capture undo, change the model, capture
 * redo, commit. A server task that belongs to the current image and has processState 10 is applied
 * at once. Otherwise the controller checks the network and WeChat binding, starts
 * depthModeLoadingState and asks for access, and observeTask registers a DepthTaskCallback and
 * starts the task. switchTarget and the running loading state together decide whether
 * switchDepthMode commits a pending switch.
 */
package app.aperture

import android.text.TextUtils
import androidx.activity.UiActionTask
import album.CensorCheckConsumer
import analytics2.Analytics
import app.base.PageNavigator
import app.camera.tasks.DispatchingConsumer
import pool.Consumer
import task.loader.LoadProgress
import app.dispatch6.CommonUtils
import app.dispatch6.DispatchRunnable4
import app.dispatch6.TaskRunnable6
import app.context.ThreadUtil
import app.edit.opHistory.OpManager2
import app.edit.ops.ApertureOp
import app.edit.ops.DepthFlagOp
import app.events.WxLoginManager
import app.dalnoza.DalnoZaUtils
import network.ApiClient
import app.page.panel.EditorStateSupplier
import app.page.panel.PanelState
import app.page.panel.UsingMibeTroDialogServiceState
import pagetool.PageToolBase
import app.serviceapi.ApiFlagPaths
import app.serviceapi.BoardType
import app.serviceapi.InferenceApi
import util.MainThread
import app.toast.ToastUtils
import app.entitlement.VipChecker
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.ResultConsumer
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateCallback
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthModel
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.tencent.mmkv.MMKV
import app.common2.EditModeController
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Supplier2

/**
 * The base tool is built from two suppliers, both made from the page context with kind 1: one cast
 * to a PrjFileModel supplier and one to an EditModeController supplier.
 */
class DepthModeController(pageDirectory: BaseEditPageContext) : PageToolBase(
    EditorStateSupplier(pageDirectory, 1) as Supplier2<PrjFileModel>,
    UsingMibeTroDialogServiceState(pageDirectory, 1) as Supplier2<EditModeController>
) {
    /**
     * The page this tool edits, assigned in init; its layerManager, canvasArea and renderModel are
     * read on demand by every handler.
     */
    @JvmField val pageContext: BaseEditPageContext

    /**
     * The current sub-panel: show2 sets 1, onShapeClick sets 4 and onDepthBlockClick sets 5.
     * Change it through setEditState, which refreshes the preview only when the value really
     * changes.
     */
    @JvmField
    var editState = 0

    var pendingSwitchMode = 0
    /**
     * The aperture focus read from the model each time show2 opens the tool.
     */
    @JvmField var apertureFocus = 0f
    @JvmField var pendingDepthOp: DepthFlagOp.DepthFlagRecorder? = null
    /**
     * Taken once in init from the page's renderModel, like depthModel below; the handlers write
     * mode and subject flags straight into these instances.
     */
    @JvmField val apertureModel: ApertureModel
    @JvmField val depthModel: DepthModel
    @JvmField var hasPendingSwitch = false

    // 景深模式相关
    @JvmField var switchTarget = 1
    @JvmField var hasPendingSave = false
    @JvmField var hasPendingTask = false
    var hasPendingCancel = false
    var firstPass = true
    @JvmField var hasPendingRestore = false
    // The lens layout's aperture, blur, focus and depth animations: nothing in the program runs them.
    var isApertureAnimating = false
    var isBlurAnimating = false
    var isFocusAnimating = false
    var isDepthAnimating = false
    /** The shape last chosen in the shape list (its callback sets it); nothing reads it yet. */
    var selectedShapeId = 0
    /**
     * The aperture edit opened by beginApertureChange, which commitApertureChange pushes and
     * clears; it is null when no edit is open.
     */
    var apertureOp: ApertureOp.ApertureRecorder? = null

    init {
        this.pageContext = pageDirectory
        apertureModel = pageDirectory.renderModel.apertureModel
        depthModel = pageDirectory.renderModel.depthModel
    }

    /**
     * True when any of the three VipChecker tests fails, for the aperture model itself, its size,
     * or its shape id, so a single locked feature is enough to make it true.
     */
    val isApertureUnsupported: Boolean
        get() {
            val vipChecker = VipChecker.VipCheckerHolder.INSTANCE
            return !vipChecker.canUseAperture(pageContext.renderModel.apertureModel) || !vipChecker.canUseApertureSize(
                pageContext.renderModel.apertureModel
            ) || !vipChecker.canUseShape(
                pageContext.renderModel.apertureModel.shapeId
            )
        }

    /**
     * Commits a pending switch only when switchTarget equals nextDepthMode and the loading state
     * is still running. Example: onDepthModeSelected sets switchTarget to 1 and starts loading,
     * then calls switchDepthMode(1, false); mode 1 is written and subject protection is left as it
     * was. A value of 2 means turning subject protection on without touching the mode. The preview
     * and edit tip are refreshed on every path.
     */
    fun switchDepthMode(nextDepthMode: Int, canUseSubject: Boolean) {
        val baseEditPageContext = pageContext
        val controller = baseEditPageContext.layerManager
        if (switchTarget == nextDepthMode && controller.depthModeLoadingState.running) {
            // needUpdateDepthAfterImageChange is cleared between captureUndo and captureRedo, so
            // undo and redo restore it together with the depth flags.
            if (nextDepthMode == 2) {
                val depthFlagRecorder = DepthFlagOp.DepthFlagRecorder(
                    2131888738,
                    modelProvider.get()
                )
                depthFlagRecorder.captureUndo()
                modelProvider.get().needUpdateDepthAfterImageChange = false
                depthModel.isSubjectSave = true
                depthFlagRecorder.captureRedo()
                depthFlagRecorder.commit()
            } else {
                val depthFlagOp = DepthFlagOp.DepthFlagRecorder(
                    2131888739,
                    modelProvider.get()
                )
                depthFlagOp.captureUndo()
                modelProvider.get().needUpdateDepthAfterImageChange = false
                // Subject protection is cleared only when the caller says so; switchSubjectSave
                // passes false, because there the subject result has just been prepared for this
                // mode.
                if (canUseSubject) {
                    depthModel.isSubjectSave = false
                }
                depthModel.setMode(if (nextDepthMode == 1) 1 else 0)
                depthFlagOp.captureRedo()
                depthFlagOp.commit()
            }
            // The loading state is stopped only after the op is committed. A later call for the
            // same mode therefore falls into the else branch instead of committing twice.
            controller.depthModeLoadingState.stop()
            val processContext = PageNavigator.isDebug
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            val panel = navigator.settingsPanel
            if (panel != null) {
                // The edit page's main preview reports the render progress to the controller.
                @Suppress("UNCHECKED_CAST")
                panel.editPagePreviewNode.notifyUnknownResult(DispatchingConsumer(this, 3) as Consumer<LoadProgress>)
            }
            // For mode 1 the hint that may still be on screen from an earlier non-pending call is
            // cleared.
            if (nextDepthMode == 1) {
                controller.calvoLioState.resetHint()
            }
        } else {
            // Reached when no switch to this mode is pending. Mode 1 then only shows the hint and
            // leaves the model unchanged, mode 0 is committed directly, and 2 does nothing here.
            if (nextDepthMode == 1) {
                val hint = controller.calvoLioState
                hint.visible = true
                hint.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                // The hint is shown at once and hidden again 3000 ms later.
                ThreadUtil.postDelayed(3000L, Runnable { controller.calvoLioState.resetHint() })
            } else if (nextDepthMode == 0) {
                val recorder = DepthFlagOp.DepthFlagRecorder(
                    2131888739,
                    modelProvider.get()
                )
                recorder.captureUndo()
                modelProvider.get().needUpdateDepthAfterImageChange = false
                depthModel.setMode(0)
                recorder.captureRedo()
                recorder.commit()
                val processContext = PageNavigator.isDebug
                val navigator = PageNavigator.Holder.instance
                MainThread.check()
                val panel = navigator.settingsPanel
                // The preview is reloaded only when the depth preview is active; otherwise the
                // refresh at the end is all that happens.
                if (panel != null && baseEditPageContext.canvasArea.depthPreviewState.active) {
                    // The reload's progress needs no answer here (the first commit's reset task).
                    @Suppress("UNCHECKED_CAST")
                    panel.editPagePreviewNode.notifyUnknownResult(EmptyResultConsumer() as Consumer<LoadProgress>)
                }
            }
        }
        PanelState.refreshPreview()
        pageContext.layerManager.editTip.refresh()
    }

    /**
     * Does nothing if mode 1 is already set. Until the agreement flag is stored in spStore, the
     * agreement panel is shown for this mode and the tap ends there. The analytics event at the
     * end is logged only when a switch or a request actually starts.
     */
    fun onDepthModeSelected() {
        if (depthModel.mode == 1) {
            return
        }
        val controller = pageContext.layerManager
        if (!controller.depthModeAgreementState.spStore.decodeBool("SP_NAME_DEPTH_MODE_AGREEMENT", false)) {
            val agreement = controller.depthModeAgreementState
            agreement.visible = true
            agreement.forExtremeMode = true
            agreement.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            return
        }
        switchTarget = 1
        // An existing depth task is reused only if the image it was made from matches the image in
        // use now; an empty recorded map image stands for the initial file. After the image
        // changes, serverTask is null and a new request follows.
        val serverTask = if (TextUtils.equals(
                if (TextUtils.isEmpty(depthModel.depthServerMapImage)) (modelProvider.get().initFile.path) else depthModel.depthServerMapImage,
                modelProvider.get().curUsedImagePath
            )
        ) {
            this.depthServerTask
        } else {
            null
        }
        val state = controller.depthModeLoadingState
        // processState 10 marks a finished task. With subject protection on, the switch goes
        // through switchSubjectSave so that the subject result matches mode 1.
        if (serverTask != null && serverTask.processState == 10) {
            state.start()
            if (depthModel.isSubjectSave) {
                switchSubjectSave(1, false)
            } else {
                switchDepthMode(1, false)
            }
        } else {
            if (!DalnoZaUtils.isNetworkConnected()) {
                ToastUtils.showLong(CommonUtils.baseContext!!.getString(2131887217))
                Analytics.logEvent("景深_极致模式_处理失败_网络问题")
                return
            }
            if (!WxLoginManager.isWeixinBound()) {
                controller.promotionPopup.activate()
                return
            }
            // Loading starts before the access check. CensorCheckConsumer receives the possibly
            // null serverTask and the layer manager to carry on once the check answers.
            state.start()
            ApiClient.Holder.instance.getFromUrl(
                "https://api.example",
                ApiFlagPaths.apiFlagPath,
                InferenceApi.ApiCallback(
                    BoardType(),
                    CensorCheckConsumer(this, 1, serverTask, controller)
                )
            )
        }
        Analytics.logEvent("景深_极致模式_选中点击")
    }

    /**
     * A first tap on a protected image turns protection off as one recorded op. Otherwise z is
     * true when the subject map was made for a different image. A new subject result is needed if
     * z is true, or if the current mode lacks its subject path: the server path in extreme mode,
     * the local path otherwise.
     */
    fun onSubjectProtectClick() {
        if (depthModel.isSubjectSave) {
            val depthFlagRecorder = DepthFlagOp.DepthFlagRecorder(
                2131888737,
                modelProvider.get()
            )
            depthFlagRecorder.captureUndo()
            depthModel.isSubjectSave = false
            depthFlagRecorder.captureRedo()
            depthFlagRecorder.commit()
            PanelState.refreshPreview()
            Analytics.logEvent("光圈_主体保护_关闭")
            return
        }
        val z = !TextUtils.equals(
            if (TextUtils.isEmpty(depthModel.subjectServerMapImage)) modelProvider.get().initFile.path else depthModel.subjectServerMapImage,
            modelProvider.get().curUsedImagePath
        )
        if (z || !(depthModel.isExtremeMode && !TextUtils.isEmpty(depthModel.serverSubjectPath) || !depthModel.isExtremeMode && !TextUtils.isEmpty(
                depthModel.localSubjectPath
            ))
        ) {
            // The same agreement gate as onDepthModeSelected, except that forExtremeMode is false
            // here.
            val controller = pageContext.layerManager
            if (!controller.depthModeAgreementState.spStore.decodeBool("SP_NAME_DEPTH_MODE_AGREEMENT", false)) {
                val agreement = controller.depthModeAgreementState
                agreement.visible = true
                agreement.forExtremeMode = false
                agreement.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                return
            }
            switchTarget = 2
            val subjectSaveServerTaskId = modelProvider.get().renderModel.depthModel.subjectSaveServerTaskId
            // A task is looked up by its id only when the image matches; findTaskById may still
            // return null, and that leads to a new request.
            val subjectServerTask = if (z) {
                null
            } else {
                DepthServerTaskManager.findTaskById(subjectSaveServerTaskId)
            }
            val state = controller.depthModeLoadingState
            if (subjectServerTask != null && subjectServerTask.processState == 10) {
                Analytics.logEvent("光圈_主体保护_开启")
                state.start()
                // Passes mode 2, so runSubjectSaveTask takes its extreme flag from the depth
                // model.
                runSubjectSaveTask(subjectServerTask, this.depthServerTask, 2)
                return
            } else if (!DalnoZaUtils.isNetworkConnected()) {
                ToastUtils.showLong(CommonUtils.baseContext!!.getString(2131887217))
                return
            } else {
                if (!WxLoginManager.isWeixinBound()) {
                    controller.promotionPopup.activate()
                    return
                }
                Analytics.logEvent("光圈_主体保护_开启")
                state.start()
                ApiClient.Holder.instance.getFromUrl(
                    "https://api.example",
                    ApiFlagPaths.apiFlagPath,
                    InferenceApi.ApiCallback(
                        BoardType(),
                        ResultConsumer(this, 1, subjectServerTask, controller)
                    )
                )
                return
            }
        }
        // Reached when the matching subject path already exists, so protection is switched on
        // directly as one recorded op without a server round trip.
        Analytics.logEvent("光圈_主体保护_开启")
        val recorder = DepthFlagOp.DepthFlagRecorder(
            2131888738,
            modelProvider.get()
        )
        recorder.captureUndo()
        depthModel.isSubjectSave = true
        recorder.captureRedo()
        recorder.commit()
        PanelState.refreshPreview()
    }

    /**
     * Ignored if the depth block is already open. Otherwise it replaces the position transform
     * with a fresh PositionTransformModel, switches the depth preview off, enters edit state 5,
     * and then posts an update with the preview set to mode 1.
     */
    fun onDepthBlockClick() {
        if (editState == 5) {
            return
        }
        val baseEditPageContext = pageContext
        val model = baseEditPageContext.renderModel
        model.positionTransformModel.copyValueFrom(PositionTransformModel())
        val editorStateController = baseEditPageContext.canvasArea
        editorStateController.depthPreviewState.active = false
        Analytics.logEvent("光圈_景深版块_点击")
        setEditState(5)
        val editorStateModel = editorStateController.depthPreviewState
        editorStateModel.mode = 1
        editorStateModel.postUpdateEvent()
    }

    /**
     * Enters edit state 4 and logs the event only when not already in it.
     */
    fun onShapeClick() {
        if (editState == 4) {
            return
        }
        Analytics.logEvent("底部栏功能_光圈_shape")
        setEditState(4)
    }

    // 光圈相关
    fun commitApertureChange() {
        // Snapshots the model after the edit as a copy and pushes the op only if that snapshot
        // differs from the one taken before. An edit that ends where it began leaves no history
        // entry. The recorder is cleared in both cases.
        val recorder = apertureOp ?: return
        val projectSup = recorder.fileModel
        val afterModel = ApertureModel(projectSup.renderModel.apertureModel)
        recorder.op.redoModel = afterModel
        val op = recorder.op
        if (!op.undoModel.isTheSameAsAno(op.redoModel)) {
            (projectSup.opManager as OpManager2).pushOp(recorder.op)
        }
        recorder.op = null
        apertureOp = null
    }

    /**
     * Takes a copy of the current aperture model as the undo snapshot and installs undo and redo
     * callbacks built from this controller with kinds 20 and 27. An open apertureOp is replaced
     * without being pushed, so pair each call with commitApertureChange.
     */
    fun beginApertureChange(opType: Int) {
        val projectSup = pageContext.prjFileModel
        val op = ApertureOp.ApertureRecorder(opType, projectSup)
        val data2 = UiActionTask(this, 20)
        op.op.undoCallback = data2
        op.op.redoCallback = DispatchRunnable4(this, 27)
        val beforeModel = ApertureModel(projectSup.renderModel.apertureModel)
        op.op.undoModel = beforeModel
        apertureOp = op
    }

    /**
     * For nowDepthMode 1 a result is needed when serverSubjectPath is empty, and for 0 when
     * localSubjectPath is empty. Any other mode always needs one, as does a subject map made for
     * another image or a true serverTaskId. Example: mode 1, same image, server path set and
     * serverTaskId false leads straight to switchDepthMode(1, false).
     */
    fun switchSubjectSave(nowDepthMode: Int, serverTaskId: Boolean) {
        val flagTask = !TextUtils.equals(
            if (TextUtils.isEmpty(depthModel.subjectServerMapImage)) modelProvider.get().initFile.path else depthModel.subjectServerMapImage,
            modelProvider.get().curUsedImagePath
        )
        if (flagTask || (nowDepthMode != 1 || TextUtils.isEmpty(depthModel.serverSubjectPath)) && (nowDepthMode != 0 || TextUtils.isEmpty(
                depthModel.localSubjectPath
            )) || serverTaskId
        ) {
            val subjectSaveServerTaskId = modelProvider.get().renderModel.depthModel.subjectSaveServerTaskId
            val subjectServerTask = if (flagTask) {
                null
            } else {
                DepthServerTaskManager.findTaskById(subjectSaveServerTaskId)
            }
            // A found task that is not yet at state 10 is observed as kind 2 until it finishes;
            // with no task, an access check is made, and a granted check starts a new subject save
            // task.
            if (subjectServerTask != null) {
                if (subjectServerTask.processState == 10) {
                    runSubjectSaveTask(subjectServerTask, this.depthServerTask, nowDepthMode)
                } else {
                    observeTask(subjectServerTask, 2, nowDepthMode)
                }
            } else {
                ApiClient.Holder.instance.getFromUrl(
                    "https://api.example",
                    ApiFlagPaths.apiFlagPath,
                    InferenceApi.ApiCallback(
                        BoardType(),
                        RateCallback(SubjectSaveRequest(this, nowDepthMode), 1)
                    )
                )
            }
        } else {
            switchDepthMode(nowDepthMode, false)
        }
    }

    /**
     * The depth map image is set to the current image path, which onDepthModeSelected later
     * compares before reusing this task. When the current image is the initial file, the id is
     * also kept as the original depth task id.
     */
    fun startDepthServerTask() {
        val task = DepthServerTaskManager.createTask()
        task.filePath = modelProvider.get().origFileMmd.filePath
        if (TextUtils.equals(modelProvider.get().curUsedImagePath, modelProvider.get().initFile.path)) {
            modelProvider.get().renderModel.depthModel.setOrigDepthServerTaskId(task.id)
        }
        modelProvider.get().renderModel.depthModel.setDepthServerTaskId(task.id)
        modelProvider.get().renderModel.depthModel.setDepthServerMapImage(modelProvider.get().curUsedImagePath)
        DepthServerTaskManager.addTask(task)
        observeTask(task, 1, 1)
    }

    fun startSubjectSaveTask(operation: Int) {
        val task = DepthServerTaskManager.createTask()
        task.filePath = modelProvider.get().origFileMmd.filePath
        modelProvider.get().renderModel.depthModel.setSubjectSaveServerTaskId(task.id)
        // When the subject map came from another image, both subject paths are cleared so that no
        // older mask is used with the new task.
        if (depthModel.subjectServerMapImage != modelProvider.get().curUsedImagePath) {
            depthModel.setLocalSubjectPath("")
            depthModel.setServerSubjectPath("")
            modelProvider.get().renderModel.depthModel.setSubjectServerMapImage(modelProvider.get().curUsedImagePath)
        }
        DepthServerTaskManager.addTask(task)
        observeTask(task, 2, operation)
    }

    fun setEditState(editState: Int) {
        if (this.editState == editState) {
            return
        }
        this.editState = editState
        PanelState.refreshPreview()
    }

    /**
     * Ignored when the tool is already visible. Otherwise it shows the base tool, stores the
     * current focus and enters edit state 1.
     */
    override fun show2() {
        if (visible) {
            return
        }
        super.show2()
        val baseEditPageContext = pageContext
        val dataModel = baseEditPageContext.renderModel
        val apertureModel = dataModel.apertureModel
        apertureFocus = apertureModel.focus
        Analytics.logEvent("底部栏功能_光圈_size")
        setEditState(1)
        RenderModel(dataModel)
        return
    }

    /**
     * Clears firstPass on the first reset; any later reset changes nothing.
     */
    override fun onReset() {
        if (firstPass) {
            this.firstPass = false
        }
    }

    /**
     * The extreme flag passed to SubjectResultRunnable is true for mode 1, follows
     * depthModel.isExtremeMode for mode 2, and stays false for any other mode. The work runs off
     * the main thread, labelled "subjectSave".
     */
    fun runSubjectSaveTask(task: DepthServerTask, depthTask: DepthServerTask?, mode: Int) {
        var flag = false
        if (mode == 1) {
            flag = true
        } else if (mode == 2) {
            flag = depthModel.isExtremeMode
        }
        ThreadUtil.runInBackground(
            SubjectResultRunnable(
                this,
                flag,
                depthTask,
                task,
                mode
            ),
            "subjectSave"
        )
    }

    /**
     * Posts a TaskRunnable6 of kind 15 to the settings panel; nothing happens when there is no
     * panel.
     */
    fun requestRender() {
        val processContext = PageNavigator.isDebug
        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        val panel = navigator.settingsPanel ?: return
        panel.postTask(
            0,
            TaskRunnable6(15, this, panel),
            false
        )
    }

    /**
     * Looked up again from the recorded depthServerTaskId on each read, and null when the manager
     * holds no task with that id.
     */
    val depthServerTask: DepthServerTask?
        get() = DepthServerTaskManager.findTaskById(
            modelProvider.get().renderModel.depthModel.depthServerTaskId
        )

    /**
     * i2 is 1 for depth tasks and 2 for subject tasks, and i3 is the depth mode that the callback
     * applies. The listener is registered before processTask starts, and processTask gets true
     * only for depth tasks.
     */
    fun observeTask(task: DepthServerTask, i2: Int, i3: Int) {
        val controller = pageContext.layerManager
        DepthServerManager.registerListener(
            task,
            DepthTaskCallback(this, i2, task, i3, controller)
        )
        DepthServerManager.processTask(task, i2 == 1)
    }

    /**
     * The answer to the background-removal access check (TaskRunnable kind 14) for a subject
     * save: granted starts the subject save task in the given depth mode; refused does nothing.
     */
    class SubjectSaveRequest(
        private val controller: DepthModeController,
        private val mode: Int
    ) : callback.Acceptor {
        override fun accept(value: Boolean) {
            if (value) {
                controller.startSubjectSaveTask(mode)
            }
        }
    }
}

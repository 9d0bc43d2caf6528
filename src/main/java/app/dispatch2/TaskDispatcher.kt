/*
 * Runs one of several small UI, model and render-node tasks, chosen by the integer kind, on two
 * untyped values captured when it is built. Each branch casts first and second to the types it
 * expects, so a kind paired with the wrong values fails with a ClassCastException only when run()
 * executes, not at construction. Several branches detach a holder's view from its parent, copy
 * model values onto render nodes, or forward a captured value to a callback. The secondary
 * constructor builds the latch-releasing kind, and any kind not matched by a branch is treated as
 * a finished download.
 */
package app.dispatch2

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.selneTro.SelneTroMaskNode
import animation.PerspectiveRenderNode
import app.velvanix.node.EditFlashNode
import app.base.PageNavigator
import app.camera.resolution.CameraResolutionHolder
import app.camera.topmore.DslrCameraTopMoreHolder
import app.context.AppInfo
import app.dispatch7.SharedConstants
import app.edit.opHistory.OpManager2
import app.zenrador.RenvoVoProgressPresenter
import app.listeners2.CameraIntroducePage
import app.pagecontrol.FeedbackState
import app.toast.ToastUtils
import assets.DownloadCallback
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumActivity
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.album.entity.ImageDetectFeedbackResponse
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu
import selneTro.SelneTroLoadingPresenter
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import util.FlashHelper
import java.util.Locale
import java.util.Objects
import java.util.Timer
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import elvolia.ElvoLiaPaths
import pool.Consumer
import mivetix.SceneMode
import mivetix.SolvoVexPage
import mivetix.SolvoVexPresets
import app.context.ThreadUtil
import timer.RecordTimerConfig
import timer.RecordTimerPresenter

/**
 * Runnable that performs one of several small tasks, selected by [kind],
 * on the two values it was created with.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                // The focus is read from the project's aperture model at run time, not when the
                // task was built.
                val pageContext = (first as DepthAnalysisLoader).pageContext as BaseEditPageContext
                val prjFile = second as PrjFileModel
                prjFile.renderModel.apertureModel.getFocus()
            }
            6 -> {
                val state = first as FeedbackState
                val it = second as ImageDetectFeedbackResponse?
                state.isSubmitting = false
                ToastUtils.show(R.string.tt_thanks_for_your_feedback)
                val albumCtx = state.pageContext as AlbumPageContext
                // Flags the album draft to refresh its HD status when the page next resumes,
                // rather than refreshing now.
                albumCtx.draftModel.isRefreshHdStatusOnPageResume = true
                FeedbackState.hideKeyboard(albumCtx.activity as AlbumActivity)
                // The panel's shown flag is cleared before dispatching, so the panel closes with
                // one SCALE event.
                if (state.isLoading) {
                    state.isLoading = false
                    state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                it?.submitDetectResultSuc
            }
            7 -> {
                val holder = first as RecordTimerPresenter
                val timer = second as Timer
                val mode = RecordTimerConfig.mode
                // A null binding means the view is gone: cancelling the Timer stops any further
                // scheduled runs, and the state is marked not running so it can be started again.
                if (holder.binding == null) {
                    timer.cancel()
                    holder.getState().running = false
                } else {
                    Log.e("TAG", "run:schedule " + System.currentTimeMillis())
                    val binding = holder.binding
                    // Each run flips the dot between VISIBLE and INVISIBLE, so the visible phase
                    // lasts one timer period. INVISIBLE keeps the dot's layout space, so
                    // surrounding views do not shift.
                    binding!!.recordDot.setVisibility(if (binding.recordDot.getVisibility() == View.VISIBLE) View.INVISIBLE else View.VISIBLE)
                }
            }
            8 -> {
                val root = first as ViewGroup
                val page = second as CameraIntroducePage
                // Requires a non-null binding, since the !! throws otherwise. After the root is
                // removed, the binding is set to null, so this branch is meant to run once per
                // inflated binding.
                root.removeView(page.viewBinding!!.getRoot())
                page.viewBinding = null
            }
            9 -> {
                val root = first as ViewGroup
                val holder = second as DslrCameraTopMoreHolder
                // Same detach pattern as kind 8: remove the binding's root from the parent, then
                // drop the binding.
                root.removeView(holder.binding!!.getRoot())
                holder.binding = null
            }
            10 -> {
                val root = first as ViewGroup
                val holder = second as CameraResolutionHolder
                // Same detach pattern for the resolution holder, using the binding's root
                // property.
                root.removeView(holder.binding!!.root)
                holder.binding = null
            }
            11 -> {
                val count = first as Int?
                val callback = second as Consumer<Boolean>
                // Null, zero and negative counts all report false. For example, 3 gives true,
                // while 0 or null gives false.
                if (count != null && count > 0) {
                    callback.accept(true)
                } else {
                    callback.accept(false)
                }
            }
            12 -> {
                val page = first as ManualBeautyPage
                val location = second as FileLocation
                // The file location is stored on the model first, so the render node submitted
                // below works from the model's current origFile.
                page.modelProvider.get().origFile = location
                val isDebug = PageNavigator.isDebug
                val navigator = PageNavigator.Holder.instance
                // The submit to the settings panel's render node must happen on the main thread,
                // which ThreadUtil checks here.
                ThreadUtil.assertMainThread()
                // The import node receives the value just stored on the model, read back through the
                // provider.
                navigator.settingsPanel.tuneHdrRenderNode2.submitImage(page.modelProvider.get().origFile)
            }
            13 -> {
                val page = first as SolvoVexPage
                val model = second as SolvoVexModel
                val ctx = page.pageContext
                (ctx.prjFileModel.getOpManager() as OpManager2).pushStack()
                // The effect is switched on only when the model currently has none. An already
                // active effect keeps its scene mode and parameters.
                if (model.isNoneEffect()) {
                    page.beginEdit(R.string.enhance_sky)
                    model.useSolvoVexEffect = true
                    // A PORTRAIT_NIGHT default is mapped to Portrait, and any other default scene
                    // mode is used as is.
                    if (ctx.renderModel.tuneModel.getDefaultSceneMode() === SceneMode.PORTRAIT_NIGHT) {
                        model.sceneMode = SceneMode.Portrait
                    } else {
                        model.sceneMode = ctx.renderModel.tuneModel.getDefaultSceneMode()
                    }
                    // The first preset whose scene mode matches is used. If no preset matches, the
                    // parameters become null.
                    model.sceneModeParams = SolvoVexPresets.sceneModeParams.firstOrNull { it.sceneMode === model.sceneMode }
                    page.applyPendingEdit()
                    // The pending toast is shown once, then the flag is cleared. The message is
                    // formatted with the title of the item whose scene and custom mode match the
                    // model, or with an empty string when no item matches.
                    if (SolvoVexPage.pendingApplyToast) {
                        var s = App.context.getString(R.string.apply_hardness_toast)
                        val target = page.items.firstOrNull { it != null && it.sceneMode === model.sceneMode && it.customMode === model.customMode }
                        s = String.format(Locale.US, s, target?.let { App.context.getString(it.titleResId) } ?: "")
                        ToastUtils.showLong(s)
                        page.items.firstOrNull { it != null && it.sceneMode === model.sceneMode && it.customMode === model.customMode }?.let { SolvoVexPage.logItemSelected(it) }
                        SolvoVexPage.pendingApplyToast = false
                    }
                }
                val sp = SpHelper.mmkv
                // The guide step runs while either guide flag is still unset. Only the
                // SMART_RETOUCH_PORTRAIT category records the first flag here.
                if (!sp.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_1", false) || !sp.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_2", false)) {
                    if (page.selectedCategoryId == "SMART_RETOUCH_PORTRAIT") {
                        SpHelper.putValue(true, "SP_KEY_SMART_RETOUCH_GUIDE_1")
                    }
                    val guide = ctx.layerManager.guideOneState
                    // The visible check makes the guide show and dispatch SCALE only once while it
                    // stays visible.
                    if (!guide.visible) {
                        guide.visible = true
                        val snapPage = guide.pageContext
                        if (snapPage is BaseEditPageContext) {
                            val appContext = AppInfo.appContext
                        }
                        snapPage.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
                // These last two calls run on every path, even when no effect was applied and no
                // guide was shown.
                page.refreshVipState()
                ctx.dispatchEvent(page.resetEvent)
            }
            14 -> {
                val presenter = first as HsvPickerMenu
                val hsv = second as FloatArray
                val b = presenter.binding
                if (b != null) {
                    // Only the saturation and value entries (indices 1 and 2) are used, so the
                    // array needs at least three elements. The hue entry is ignored. Nothing
                    // happens when the menu has no binding.
                    b.svPickerView.setColor(hsv[1], hsv[2])
                }
            }
            15 -> {
                val node = first as EditFlashNode
                val flash = second as FlashModel
                // The flash values are copied and the preset is applied first. The beauty and
                // shape settings are then reset and overwritten below, so any values the preset
                // set on them are replaced.
                node.flashModel.copyValueFrom(flash)
                node.applyFlashPreset()
                val beautyInfo = node.beautyInfo
                beautyInfo.reset()
                val current = node.flashModel
                val t = Pair(current.type, current.power)
                // Digital flash types at powers 0 to 2, or when FlashHelper.isFlashPair matches
                // with 3, get fixed beauty intensities. For example, DARK_DIGITAL gives smooth 0.2
                // and matte 0.3.
                when {
                    t == Pair(FLASH_TYPE.DARK_DIGITAL, 0) ||
                    t == Pair(FLASH_TYPE.DARK_DIGITAL, 1) ||
                    t == Pair(FLASH_TYPE.DARK_DIGITAL, 2) ||
                    FlashHelper.isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, t) -> {
                        beautyInfo.smoothIntensity = (20.0 / 100).toFloat()
                        beautyInfo.matteIntensity = (30.0 / 100).toFloat()
                    }
                    t == Pair(FLASH_TYPE.BRIGHT_DIGITAL, 0) ||
                    t == Pair(FLASH_TYPE.BRIGHT_DIGITAL, 1) ||
                    t == Pair(FLASH_TYPE.BRIGHT_DIGITAL, 2) ||
                    FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, t) -> {
                        // BRIGHT_DIGITAL adds face plump to the dark-digital recipe and uses a
                        // stronger matte: smooth 0.2, matte 0.4, plump 0.25.
                        beautyInfo.smoothIntensity = (20.0 / 100).toFloat()
                        beautyInfo.matteIntensity = (40.0 / 100).toFloat()
                        beautyInfo.facePlumpIntensity = (25.0 / 100).toFloat()
                    }
                    else -> {
                        // Every other type uses smooth 0.15. NIGHT uses plump 0.3 and matte 0.35,
                        // and the rest copy plump into matte, so both are 0.25.
                        beautyInfo.smoothIntensity = (15.0 / 100).toFloat()
                        if (current.type === FLASH_TYPE.NIGHT) {
                            beautyInfo.facePlumpIntensity = (30.0 / 100).toFloat()
                            beautyInfo.matteIntensity = (35.0 / 100).toFloat()
                        } else {
                            beautyInfo.facePlumpIntensity = (25.0 / 100).toFloat()
                            beautyInfo.matteIntensity = beautyInfo.facePlumpIntensity
                        }
                    }
                }
                val shapeInfo = node.shapeInfo
                shapeInfo.reset()
                val f = Pair(current.type, current.power)
                // This uses the same type and power pair as the beauty block, but here both
                // digital types share one shape recipe. Each value has the form (v + 100) / 200,
                // which maps v in the range -100..100 onto 0..1.
                when {
                    f == Pair(FLASH_TYPE.BRIGHT_DIGITAL, 0) ||
                    f == Pair(FLASH_TYPE.BRIGHT_DIGITAL, 1) ||
                    f == Pair(FLASH_TYPE.BRIGHT_DIGITAL, 2) ||
                    FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, f) ||
                    f == Pair(FLASH_TYPE.DARK_DIGITAL, 0) ||
                    f == Pair(FLASH_TYPE.DARK_DIGITAL, 1) ||
                    f == Pair(FLASH_TYPE.DARK_DIGITAL, 2) ||
                    FlashHelper.isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, f) -> {
                        // Digital values: 10 gives 0.55 for ids 600 and 100, and 20 gives 0.6 for
                        // id 203.
                        shapeInfo.updateIntensity(600, ((10.0 + 100) / 200).toFloat())
                        shapeInfo.updateIntensity(100, ((10.0 + 100) / 200).toFloat())
                        shapeInfo.updateIntensity(203, ((20.0 + 100) / 200).toFloat())
                    }
                    else -> {
                        // Other values: 5 gives 0.525 for id 100, 10 gives 0.55 for id 203, and 20
                        // gives 0.6 for id 600.
                        shapeInfo.updateIntensity(100, ((5.0 + 100) / 200).toFloat())
                        shapeInfo.updateIntensity(203, ((10.0 + 100) / 200).toFloat())
                        shapeInfo.updateIntensity(600, ((20.0 + 100) / 200).toFloat())
                    }
                }
            }
            16 -> {
                val node = first as PerspectiveRenderNode
                val model = second as PerspectiveModel
                // The node's own model instance is updated in place from the given model, and the
                // reference is not replaced.
                node.perspectiveModel.copyValueFrom(model)
            }
            17 -> {
                val node = first as SelneTroMaskNode
                val tune = second as TuneSelneTroModel
                // As in kind 16, the values are copied into the node's existing tune model.
                node.tuneModel.copyValueFrom(tune)
            }
            18 -> {
                val controller = first as SelneTroLoadingPresenter
                val textView = second as TextView
                // The text view is refreshed through the loading presenter, with the flag passed
                // as true.
                controller.updateText(textView, true)
            }
            19 -> {
                val presenter = first as RenvoVoProgressPresenter
                val textView = second as TextView
                presenter.updateUploadingText(textView)
            }
            20 -> {
                val presenter = first as Function1<Any?, Any?>
                val ref = second as Ref.ObjectRef<*>
                val workerThread = ElvoLiaPaths.workerThread
                // The callback receives ref.element as it is when the task runs, not when the task
                // was created, so later writes to the shared Ref are seen.
                presenter.invoke(ref.element)
            }
            21 -> {
                // runs the task and always releases the latch
                val task = second as Runnable
                // The latch is counted down even if the task throws, so a thread waiting on it is
                // released. The exception still propagates out of run() after the count down.
                val latch = first as CountDownLatch
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
            }
            else -> {
                val callback = first as DownloadCallback
                val assetName = second as String
                // Any kind without its own branch lands here, so the two values must be a
                // DownloadCallback and a String asset name, which is removed from the manager's
                // pending downloads.
                callback.manager.pendingDownloads.remove(assetName)
            }
        }
    }

    /**
     * The latch goes into first and the task into second, matching the casts in kind 21 even
     * though the parameters are passed in the opposite order.
     */
    constructor(task: Runnable, latch: CountDownLatch) : this(21, latch, task)
}

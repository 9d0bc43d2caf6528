/*
 * Wraps many unrelated actions behind one Runnable so they can be posted or scheduled as plain
 * tasks, with kind choosing the action and target supplying the object it runs against. Nothing
 * here switches threads except kind 6's executor and the posts of TabConfigLoadEnd, so every other
 * action runs on whatever thread runs this runnable. Three branches (23, 25 and 26) read a JSON
 * tab config from filesDir or the bundled assets and hand the result back through
 * ThreadUtils.post. The optional second and third arguments are read only by kind 1.
 */
package app.dispatch6

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.HandlerThread
import android.text.TextUtils
import torlaRex.SelneTroTouchPage
import app.beauty.presets.TabConfigLoadEnd
import app.beauty.presets.TallaTorParamsLoader
import app.beauty.presets.TuneFilterCategoryConfig
import app.beauty.presets.TuneGlowParamsLoader
import app.beauty.presets.TuneLightConfigRepository
import app.camera.preview.BindPreviewListener
import app.camera.preview.CameraView
import app.camera.preview.ZoomAssistView
import app.colorpicker.ColorPickerModel
import app.context.AssetHelper
import app.edit.frame.BaseFrameEditState
import app.base.PageNavigator
import app.page.panel.PanelState
import textspan.RecyclerScrollUtil
import app.toast.ToastUtils
import app.watermark.FrameLogoMenu
import app.watermark13.WatermarkPrompt
import analytics.ThreadUtils
import pageedit.BaseEditPage
import checks.Checks
import util.MessageHelper
import util2.FileUtils2
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionIconController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumActivity
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tallaTor._2ndLMenuTallaTorParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGlow._2ndLMenuTuneGlowParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneLight._2ndLMenuTuneLightParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import preview2.PreviewSurfaceView

/**
 * Runs one deferred action picked by kind. Target is cast to the type that kind expects, so a
 * mismatched pair throws ClassCastException when run. No branch handles 4 or 5, so those kinds fall
 * to the else branch.
 */
class DispatchRunnable @JvmOverloads constructor(val target: Any, val kind: Int, val second: Any? = null, val third: Any? = null) : Runnable {
    override fun run() {
        when (kind) {
            // A video shot with VIP resources: its frames are saved as a premium capture with the stamp pairs.
            1 -> (target as com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2)
                .saveVideoFrames(second as com.weltetec.ccd.model.CameraMediaBean, true, true, third as List<android.util.Pair<String, String>>)
            // shutdown stops new submissions while letting already queued tasks run; it returns
            // without waiting for them.
            2 -> {
                val receiver = target as ExecutorService
                receiver.shutdown()
                return
            }
            3 -> {
                // quitSafely lets messages already due be handled before the looper ends; messages
                // scheduled for later are dropped.
                val receiver = target as HandlerThread
                receiver.quitSafely()
                return
            }
            6 -> {
                val receiver = target as Context
                // With a core size of 0, one maximum thread and an unbounded queue, the pool
                // starts a single worker for the task and lets it end right after going idle,
                // since the keep-alive is 0 ms.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()).execute(DispatchRunnable3(receiver, 5))
                return
            }
            7 -> {
                // The function receives null as its Unit argument and its return value is dropped.
                val receiver = target as Function1<in Unit?, Unit?>
                receiver.invoke(null)
                return
            }
            8 -> {
                // The variable is typed as the base context while the cast still demands an
                // AlbumPageContext; kind 17 sends the same SCALE event from the camera album
                // context.
                val receiver: BasePageContext<*> = target as AlbumPageContext
                receiver.dispatchEvent(Event.EventPresets.SCALE)
                return
            }
            9 -> {
                target as WatermarkPrompt
                return
            }
            10 -> {
                val receiver = target as BeautyPalettePanel
                receiver.updateSeekLayout()
                return
            }
            11 -> {
                val receiver = target as NewYearPromotionDialog
                // The countdown is written only while both binding and state are set, so a run
                // after either is cleared changes nothing.
                val binding = receiver.binding
                if (binding != null && receiver.state != null) {
                    binding.tvTimeLeft.text = NewYearPromo.getDiscountCountdownText()
                }
                return
            }
            12 -> {
                val receiver = target as PromotionIconController
                // Same guard as kind 11, but on binding and dispatcher, with the spring festival
                // countdown text.
                val binding = receiver.binding
                if (binding != null && receiver.dispatcher != null) {
                    binding.tvTimeLeft.text = SpringFestivalPromotion.getCountdownText()
                }
                return
            }
            13 -> {
                val receiver = target as CameraFloatView
                // Forwards FloatViewClickAction to the view's view model rather than acting on the
                // view itself.
                receiver.viewModel.handleAction(CameraAction3.FloatViewClickAction)
                return
            }
            14 -> {
                val receiver = target as PageCameraAlbumPurchaseViewBinding
                // The shader spans y 0 to the text view's current height, so the view must already
                // be laid out; a height of 0 collapses the gradient. CLAMP repeats the end colours
                // past that span, and invalidate makes the view redraw with the new shader.
                val paint = receiver.tvRemoveWatermark.getPaint()
                paint.setShader(LinearGradient(0.0f, 0.0f, 0.0f, receiver.tvRemoveWatermark.getHeight().toFloat(), Color.parseColor("#FFFBF0"), Color.parseColor("#FFDB84"), Shader.TileMode.CLAMP))
                receiver.tvRemoveWatermark.invalidate()
                return
            }
            15 -> {
                val receiver = target as ZoomAssistView
                val zoomContainer = receiver.zoomContainer
                // The fade-out starts only when the container and animator exist and no pinch is
                // under way, so a run during a pinch does nothing.
                if (zoomContainer != null) {
                    val animator = receiver.zoomFadeOutAnimator
                    if (animator != null && !receiver.pinching) {
                        animator.start()
                    }
                }
                return
            }
            16 -> {
                val receiver = target as CameraView
                // A surface provider is attached only when renderView exists, but preview is
                // asserted with !! inside that check, so it must be set whenever renderView is.
                val renderView = receiver.renderView
                if (renderView != null) {
                    val preview = receiver.preview!!
                    preview.setSurfaceProvider(BindPreviewListener(renderView))
                }
                // The camera is unbound before the use cases are bound again, capabilities are
                // loaded before flashMode is read from the same config, and stateCallback hears
                // 1004 last, after the rebind. getCameraConfig() must be non-null or the !!
                // throws.
                receiver.unbindCamera()
                receiver.bindUseCases()
                receiver.getCameraConfig()!!.loadCameraCapabilities(receiver)
                receiver.setFlashMode(receiver.getCameraConfig()!!.flashMode)
                val state = receiver.stateCallback
                if (state != null) {
                    state.onStateChange(1004)
                }
                return
            }
            17 -> {
                val receiver = target as CameraAlbumPageContext
                // The activity is checked for null, finishing and destroyed before anything runs,
                // so a run after the page closes hides nothing, shows no toast and sends no event;
                // the cast means the activity must be a CameraAlbumActivity.
                if (receiver.getActivity() != null && !(receiver.getActivity() as CameraAlbumActivity).isFinishing() && !(receiver.getActivity() as CameraAlbumActivity).isDestroyed()) {
                    receiver.loadingState.hide()
                    ToastUtils.show(R.string.tips_purchase_success)
                    receiver.dispatchEvent(Event.EventPresets.SCALE)
                }
                return
            }
            18 -> {
                val receiver = target as CameraAlbumPreviewPresenter
                // Both edit flags are cleared before postDefaultEvent, so it runs with neither
                // set.
                receiver.editStarted = false
                receiver.editRequested = false
                receiver.postDefaultEvent()
                return
            }
            19 -> {
                val receiver = target as FrameLogoMenu
                if (receiver.binding != null) {
                    val frameLogoState = receiver.state
                    // A negative selected index means nothing is scrolled. state must be non-null
                    // whenever binding is set.
                    if (frameLogoState!!.getSelectedIndex() >= 0) {
                        // binding and state are read again here, each with !!, instead of reusing
                        // the values checked above.
                        val recyclerView = receiver.binding!!.rv
                        val frameLogoState2 = receiver.state
                        RecyclerScrollUtil.scrollIntoView(recyclerView, frameLogoState2!!.getSelectedIndex())
                    }
                }
                return
            }
            20 -> {
                val receiver = target as BaseEditPageContext
                PreviewSurfaceView.refreshPreview(receiver)
                return
            }
            21 -> {
                val receiver = target as FlashTuneMenu
                // Values are copied into the type's model first, so the preview refresh and event
                // 26 that follow see the current values.
                val flashModel = receiver.getModelForType()
                flashModel.copyValueFrom(receiver.currentModel)
                PanelState.refreshPreview()
                receiver.notifyEvent(26)
                return
            }
            22 -> {
                val receiver = target as BaseFrameEditState
                receiver.refreshTextureList()
                // Style keys that are colour strings leave scrollTexturePending unchanged; any
                // other key sets it. The page event is sent after both steps either way.
                if (!FrameModelHelper.isColorStr(receiver.getStyleKey())) {
                    receiver.scrollTexturePending = true
                }
                BaseEditPage.sendPageEvent()
                return
            }
            23 -> {
                val receiver = target as TallaTorParamsLoader
                // Nothing is read or posted when loaded is already true; this branch itself never
                // sets loaded.
                if (!receiver.loaded) {
                    val builder = StringBuilder()
                    // configPath is built from filesDir, File.separator and the same relative name
                    // that the asset fallback opens.
                    val configPath = MessageHelper.appendBoth(builder.append(PageNavigator.Holder.instance.application.filesDir), File.separator, "config/second_level_menu_tune_color_params_tab_list_config.json")
                    var content: String? = null
                    try {
                        // Prefer the downloaded config in filesDir, fall back to the bundled asset
                        if (File(configPath).exists()) {
                            content = FileUtils2.readFile(configPath)
                        }
                        // content stays null when the file is absent, and TextUtils.isEmpty treats
                        // null and "" alike, so a missing file and an empty one both fall back to
                        // the asset.
                        if (TextUtils.isEmpty(content)) {
                            val stream = AssetHelper.INSTANCE.open2("config/second_level_menu_tune_color_params_tab_list_config.json")
                            content = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        // Each entry is indexed by paramKey; when two entries share a key the map
                        // keeps the later one, while the parsed list keeps both, e.g. keys a, b, a
                        // give three list items and two map entries.
                        val hashMap = HashMap<String, _2ndLMenuTuneBaseParamsTabConfigModel>()
                        val parseArray = JSON.parseArray(content, _2ndLMenuTallaTorParamsTabConfigModel::class.java)
                        val tabConfigModelIterator = parseArray.iterator()
                        while (tabConfigModelIterator.hasNext()) {
                            val tabConfigModel: _2ndLMenuTuneBaseParamsTabConfigModel = tabConfigModelIterator.next()
                            hashMap[tabConfigModel.paramKey] = tabConfigModel
                        }
                        // The list and map go back together on success; any exception from reading
                        // or parsing is printed and a TabConfigLoadEnd carrying only the receiver
                        // is posted instead, so the loader hears back either way.
                        ThreadUtils.post(TabConfigLoadEnd(receiver, parseArray, hashMap))
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        ThreadUtils.post(TabConfigLoadEnd(receiver))
                    }

                }
                return
            }
            24 -> {
                val receiver = target as TuneFilterCategoryConfig
                // The work is done by a static call on the class with receiver passed in; this
                // branch adds nothing around it.
                TuneFilterCategoryConfig.filterOutUnsupported(receiver)
                return
            }
            25 -> {
                val receiver = target as TuneGlowParamsLoader
                // Same steps as kind 23: skip when loaded, prefer the filesDir copy, fall back to
                // the asset, index by paramKey, then post; only the config name and the parsed
                // model class differ.
                if (!receiver.loaded) {
                    val builder2 = StringBuilder()
                    val configPath2 = MessageHelper.appendBoth(builder2.append(PageNavigator.Holder.instance.application.filesDir), File.separator, "config/second_level_menu_tune_glow_params_tab_list_config.json")
                    var content2: String? = null
                    try {
                        // Prefer the downloaded config in filesDir, fall back to the bundled asset
                        if (File(configPath2).exists()) {
                            content2 = FileUtils2.readFile(configPath2)
                        }
                        if (TextUtils.isEmpty(content2)) {
                            val stream2 = AssetHelper.INSTANCE.open2("config/second_level_menu_tune_glow_params_tab_list_config.json")
                            content2 = FileUtils2.readStream(stream2)
                            stream2.close()
                        }
                        val hashMap2 = HashMap<String, _2ndLMenuTuneBaseParamsTabConfigModel>()
                        // Parsed as the glow model class but stored in a map typed by the shared
                        // base model, which the loop's declared element type relies on.
                        val parseArray2 = JSON.parseArray(content2, _2ndLMenuTuneGlowParamsTabConfigModel::class.java)
                        val tabConfigModelIterator2 = parseArray2.iterator()
                        while (tabConfigModelIterator2.hasNext()) {
                            val tabConfigModel2: _2ndLMenuTuneBaseParamsTabConfigModel = tabConfigModelIterator2.next()
                            hashMap2[tabConfigModel2.paramKey] = tabConfigModel2
                        }
                        ThreadUtils.post(TabConfigLoadEnd(receiver, parseArray2, hashMap2))
                    } catch (exception2: Exception) {
                        exception2.printStackTrace()
                        ThreadUtils.post(TabConfigLoadEnd(receiver))
                    }

                }
                return
            }
            26 -> {
                val receiver = target as TuneLightConfigRepository
                // Same load sequence again for the light config, parsed with the light model
                // class.
                if (!receiver.loaded) {
                    val builder3 = StringBuilder()
                    val configPath3 = MessageHelper.appendBoth(builder3.append(PageNavigator.Holder.instance.application.filesDir), File.separator, "config/second_level_menu_tune_light_params_tab_list_config.json")
                    var content3: String? = null
                    try {
                        // Prefer the downloaded config in filesDir, fall back to the bundled asset
                        if (File(configPath3).exists()) {
                            content3 = FileUtils2.readFile(configPath3)
                        }
                        if (TextUtils.isEmpty(content3)) {
                            val stream3 = AssetHelper.INSTANCE.open2("config/second_level_menu_tune_light_params_tab_list_config.json")
                            content3 = FileUtils2.readStream(stream3)
                            stream3.close()
                        }
                        val hashMap3 = HashMap<String, _2ndLMenuTuneBaseParamsTabConfigModel>()
                        val parseArray3 = JSON.parseArray(content3, _2ndLMenuTuneLightParamsTabConfigModel::class.java)
                        val tabConfigModelIterator3 = parseArray3.iterator()
                        while (tabConfigModelIterator3.hasNext()) {
                            val tabConfigModel3: _2ndLMenuTuneBaseParamsTabConfigModel = tabConfigModelIterator3.next()
                            hashMap3[tabConfigModel3.paramKey] = tabConfigModel3
                        }
                        // On success or failure this branch posts exactly one TabConfigLoadEnd, as
                        // kinds 23 and 25 do.
                        ThreadUtils.post(TabConfigLoadEnd(receiver, parseArray3, hashMap3))
                    } catch (exception3: Exception) {
                        exception3.printStackTrace()
                        ThreadUtils.post(TabConfigLoadEnd(receiver))
                    }

                }
                return
            }
            27 -> {
                val receiver = target as FilterCollectManager
                // Likewise delegates to a static loader with receiver as its argument.
                FilterCollectManager.loadFromFile(receiver)
                return
            }
            28 -> {
                val receiver = target as ColorPickerModel
                receiver.refresh()
                return
            }
            else -> {
                val receiver = target as SelneTroTouchPage
                // Kind 0 and every kind above 28 also land here; the runnable only raises
                // hasEffectLayoutPending and does no layout itself.
                receiver.hasEffectLayoutPending = true
                return
            }
        }
    }
}

/*
 * Runs one of many small UI, config-loading and video-rendering tasks, chosen by the integer code
 * a, on the object b. b is cast to the type that code expects. Codes 1 to 28 that have their own
 * branch each touch a single target object. Every other code, including 2, 4, 5 and 27, falls to
 * the last branch, which casts b to BaseHsvMenu. Code 19 renders one camera frame into the
 * encoder's EGL surface: aspect crop, rotation, mirroring, one of three effect chains, an optional
 * snapshot readback, then timestamp and swap. Several branches hand follow-up work to other
 * runnables through ThreadUtils or ThreadUtil.
 */
package androidx.activity

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.base.PageNavigator
import app.callback.FilterIntroduceConfig
import app.callback.FilterListSorter
import app.callback2.DispatchConsumer
import app.camera.assistant.AssistantState
import app.camera.control.CameraZoomHelper
import app.camera.download.SurfaceRequestHolder
import app.camera.preview.CameraView
import app.camera.tasks.DispatchingConsumer
import app.camera.tasks.TaskDispatcher
import app.context.AssetHelper
import app.context.ThreadUtil
import app.beauty.presets.TuneFlashParamsLoader
import app.beauty.render.BeautyRenderer
import app.dispatch5.DispatchRunnable
import app.dispatch5.TagDispatchRunnable
import app.dispatch6.TaskRunnable6
import app.edit.hsvMenu.BaseHsvMenu
import app.edit.lens.CalvaVoEditorBase
import app.filterbutton.FilterButtonOverlay
import app.filterbutton.HideEndListener
import app.filterbutton.OverlayAnimationListener
import app.gl.filter5.PassthroughProgram
import app.gl6.GlTexture
import app.media3.GeometryUtils
import app.page.panel.PanelState
import app.page.tune.TuneTabController
import app.preview3.PreviewController
import app.render3.AudioEncoder
import app.task.FlagHolder
import app.task.dispatch.TuneParamsManager
import app.text.StringUtil
import app.tune2.BaseTuneMenu
import gl.util.GlUtil
import nordelio.DeviceMemoryInfo
import analytics.ThreadUtils
import app.func.Utils2
import pool.DetectResult2
import mivetix.SolvoVexPage
import util2.FileUtils2
import util2.JsonUtils
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.commonViews.ViewPagerSelectedPageIndicator
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import app.beauty.presets.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.CameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasIconHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.IconTimerTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.IconRefreshTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash._2ndLMenuTuneFlashParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview.SceneDetectAction
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import java.io.File

/**
 * b is the target object and a is the task code; nothing else is stored, so one instance always
 * runs the same task on the same target. A b of the wrong type for its code fails at the cast with
 * ClassCastException.
 */
class UiTaskRunnable(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    override fun run() {
        // Each branch casts b before using it, so adding a code means adding a branch above else;
        // otherwise the new code reaches the BaseHsvMenu cast.
        when (a) {
            1 -> {
                b as SurfaceRequestHolder
            }

            3 -> {
                val holder = b as FlagHolder
                holder.triggered = true
            }

            6 -> {
                val indicator = b as ViewPagerSelectedPageIndicator
                ViewPagerSelectedPageIndicator.initialPage
                indicator.invalidate()
            }

            7 -> {
                val helper = b as CameraZoomHelper
                // The zoom tip stays up until at least 2000 ms have passed since lastUpdateTime.
                // For example, with lastUpdateTime at 10,000 and now at 11,500, elapsed is 1500
                // and nothing happens. A pending reset also keeps the tip.
                val elapsed = System.currentTimeMillis() - helper.lastUpdateTime
                if (elapsed >= 2000 && !helper.resetPending) {
                    // Setting lastStepIndex to -1 before dismissing means the next zoom step is
                    // treated as new. The bottom-params event is sent after the tip state changes.
                    helper.lastStepIndex = -1
                    helper.pageContext.serviceStates.zoomTipState.dismiss()
                    helper.sendBottomParamsEvent()
                }
            }

            8 -> {
                val areaView = b as CameraAreaView2
                CameraAreaView2.SIZE_LABEL_MAP
                // The capture-start UI change and shutter sound happen before the capture call.
                // cameraController is asserted non-null, so a missing controller throws
                // NullPointerException here, after the sound has played.
                areaView.onPhotoCaptureStart()
                CameraSettingManager.INSTANCE.playShutterSound()
                System.currentTimeMillis()
                val controller = areaView.cameraController
                controller!!.takePhotoByCaputre(DispatchingConsumer(areaView, 0))
            }

            9 -> {
                val holder = b as AssistantState
                val tipState = holder.state.menuState.pageContext.serviceStates.cameraGuideView2ServiceState
                tipState.visible = true
                tipState.notifyChanged()
            }

            10 -> {
                val overlay = b as FilterButtonOverlay
                val binding = overlay.binding
                if (binding != null) {
                    // The view starts at scale 0.51891893, which is 1 minus 0.48108107, so startY
                    // is the bottom bar's top raised by half the height the scale removes. For
                    // example, a height of 370 gives 370 × 0.48108107 / 2 = 89, so startY is top
                    // minus 89.
                    val startY = binding.clBottomBar.top - binding.clManualMode.height * 0.48108107f / 2.0f
                    binding.clManualMode.visibility = View.VISIBLE
                    binding.clManualMode.scaleY = 0.51891893f
                    binding.clManualMode.scaleX = 0.51891893f
                    // The animator runs from 0 to 1 over 300 ms. OverlayAnimationListener receives
                    // each value together with startY, and HideEndListener is attached for the end
                    // of the animation. With no binding, nothing is shown or animated.
                    val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    animator.duration = 300
                    animator.addUpdateListener(OverlayAnimationListener(overlay, startY))
                    animator.addListener(HideEndListener(overlay))
                    animator.start()
                }
            }

            11 -> {
                val loader = b as FilterIntroduceConfig
                FilterIntroduceConfig.INSTANCE
                val items = loader.configItems
                // Models are requested only when configItems is non-null. FilterListSorter gets
                // mode 0 and those items.
                if (items != null) {
                    TuneFilterParamsLoader.INSTANCE.getModels(FilterListSorter(0, items))
                }
            }

            12 -> {
                val callback = b as ResultCallback<List<BraviNorModel>?>
                BraviNorConfig.instance
                // Reads the changed preset config from the app files directory. The result
                // replaces BraviNorConfig.presets before the callback is posted.
                val configPath = "${App.instance.getFilesDir().absolutePath}/config/camera/filter/camera_preset_model_config_change.json"
                val json = FileUtils2.readFile(configPath)
                val list = JsonUtils.deserialize(List::class.java, json, BraviNorModel::class.java)
                // Nothing in this branch catches exceptions. A missing file, malformed JSON, or a
                // deserialized list that is not an ArrayList stops run here, and the callback is
                // never posted.
                BraviNorConfig.presets = list as ArrayList<BraviNorModel>
                ThreadUtils.post(DispatchRunnable(callback, 8))
            }

            13 -> {
                val fragment = b as CameraBottomMenuFragment
                // recording is cleared before the album name and remind time are refreshed, so
                // both updates see the non-recording state.
                fragment.recording = false
                fragment.updateAlbumName()
                fragment.updateRemindTime()
            }

            14 -> {
                val holder = b as ChristmasIconHolder
                IconTimerTask.PRIORITY
                val binding = holder.binding
                // The countdown text is written only while both the view binding and the promotion
                // state exist, so a tick arriving after teardown does nothing.
                if (binding != null && holder.promotionState != null) {
                    val countdown = ChristmasPromo.getCountdownText()
                    binding.tvTimeLeft.text = countdown
                }
            }

            15 -> {
                val icon = b as NewYearPromotionIcon
                val binding = icon.binding
                // This follows the same guard as the Christmas icon: both binding and uiState must
                // be present before the countdown label changes.
                if (binding != null && icon.uiState != null) {
                    val countdown = NewYearPromotionConfig.instance.getCountdownText()
                    binding.tvTimeLeft.text = countdown
                }
            }

            16 -> {
                val controller = b as CameraGuideController
                controller.animateForward()
            }

            17 -> {
                val fragment = b as DslrTopAreaFragment
                fragment.binding.recordDot.alpha = 1.0f
            }

            18 -> {
                CameraView.enableFocusPoint(b as CameraView)
            }

            19 -> {
                val encoder = b as AudioEncoder
                // When ignoreLowMemory is off and available memory is at or below the threshold,
                // the frame is not rendered. Instead DispatchRunnable(encoder, 15) is posted, and
                // frameCount and presentationTimeNs stay unchanged.
                if (!encoder.ignoreLowMemory && DeviceMemoryInfo.availableMemory() <= 838860800L) {
                    ThreadUtils.post(DispatchRunnable(encoder, 15))
                    return
                }
                // Without a surfaceTexture there is no frame to consume, so the method returns
                // before any counter changes.
                val texture = encoder.surfaceTexture
                if (texture == null) {
                    return
                }
                // updateTexImage latches the newest camera frame. It must come before
                // getTransformMatrix below, which reads the matrix for that frame.
                texture.updateTexImage()
                // Only the first frames of each cycle are rendered
                if (encoder.frameCount % encoder.frameCycle == 0) {
                    encoder.cycleFrameIndex = 0
                }
                // frameCycle must be non-zero, because Int % 0 throws. Example with frameCycle 3
                // and renderedFramesPerCycle 2: frames 0 and 1 render, frame 2 is skipped, and
                // frame 3 resets the index and renders again.
                val index = encoder.cycleFrameIndex
                val shouldRender = index < encoder.renderedFramesPerCycle
                encoder.cycleFrameIndex = index + 1
                // Skipped frames still advance frameCount, so the cycle keeps counting.
                // presentationTimeNs is not advanced, so the timestamps of encoded frames stay
                // evenly spaced.
                if (encoder.eglSurface == null || !shouldRender) {
                    encoder.frameCount = encoder.frameCount + 1
                    return
                }
                // transformMatrix is reused each frame and overwritten in place by
                // getTransformMatrix.
                val read = encoder.transformMatrix
                texture.getTransformMatrix(read)
                var width = encoder.videoWidth
                var height = encoder.videoHeight
                val ratioMode = encoder.aspectMode
                var coords: FloatArray
                // Modes other than 1103 to 1108 use the default coordinates and keep the full
                // videoWidth × videoHeight size.
                if (ratioMode != 1103 && ratioMode != 1104 && ratioMode != 1105 && ratioMode != 1107 && ratioMode != 1108 && ratioMode != 1106) {
                    coords = encoder.defaultTextureCoords
                } else {
                    // Crops the texture coordinates to the selected aspect ratio
                    val smaller = Math.min(width, height)
                    val bigger = Math.max(width, height)
                    var ratioW: Int
                    var ratioH: Int
                    var ratio: Float
                    // Mode 1103 is a square of the shorter side. For a 1920×1080 video that is
                    // 1080×1080 with ratio 1.
                    if (ratioMode == 1103) {
                        ratioW = smaller
                        ratioH = smaller
                        ratio = 1.0f
                    } else if (ratioMode == 1104) {
                        ratioW = if (encoder.isLandscape()) (smaller * 1.5f).toInt() else smaller
                        ratioH = if (!encoder.isLandscape()) (smaller * 1.5f).toInt() else smaller
                        ratio = (ratioH * 1.0f) / ratioW
                    } else if (ratioMode == 1105) {
                        ratioW = if (encoder.isLandscape()) bigger else (bigger / 2.35f).toInt()
                        ratioH = if (encoder.isLandscape()) (bigger / 2.35f).toInt() else bigger
                        ratio = (ratioH * 1.0f) / ratioW
                    } else if (ratioMode == 1107) {
                        ratioW = if (encoder.isLandscape()) (smaller / 16.0f * 9.0f).toInt() else smaller
                        ratioH = if (!encoder.isLandscape()) (smaller / 16.0f * 9.0f).toInt() else smaller
                        ratio = (ratioH * 1.0f) / ratioW
                    } else if (ratioMode == 1108) {
                        ratioW = if (encoder.isLandscape()) (smaller / 3.0f * 2.0f).toInt() else smaller
                        ratioH = if (!encoder.isLandscape()) (smaller / 3.0f * 2.0f).toInt() else smaller
                        ratio = (ratioH * 1.0f) / ratioW
                    } else if (ratioMode == 1106) {
                        ratioW = if (encoder.isLandscape()) (smaller / 4.0f * 3.0f).toInt() else smaller
                        ratioH = if (!encoder.isLandscape()) (smaller / 4.0f * 3.0f).toInt() else smaller
                        ratio = (ratioH * 1.0f) / ratioW
                    } else {
                        ratioW = width
                        ratioH = height
                        ratio = 1.0f
                    }
                    // ratio and videoRatio are both height over width. The branch choice decides
                    // which axis is trimmed, and factor is the fraction cut from each side of that
                    // axis.
                    val videoRatio = (encoder.videoHeight * 1.0f) / encoder.videoWidth
                    if (ratio > videoRatio) {
                        val videoWidthRatio = (encoder.videoWidth * 1.0f) / encoder.videoHeight
                        // Example: a 1920×1080 video in square mode gives videoRatio 0.5625 < 1.
                        // videoWidthRatio is then 1.778, and factor = ((1.778 − 1) / 2) / 1.778 =
                        // 0.21875. So u runs from 0.21875 to 0.78125, which is 1080 of 1920
                        // pixels.
                        val factor = ((videoWidthRatio - 1.0f / ratio) / 2.0f) / videoWidthRatio
                        // With rotation at 0 or 180 the trim goes on the first coordinate of each
                        // pair. At 90 or 270 it moves to the second, because the frame is turned
                        // later.
                        coords = if (encoder.rotationDegrees % 180 == 0) {
                            floatArrayOf(
                                0.0f + factor, 1.0f,
                                1.0f - factor, 1.0f,
                                0.0f + factor, 0.0f,
                                1.0f - factor, 0.0f
                            )
                        } else {
                            floatArrayOf(
                                0.0f, 1.0f - factor,
                                1.0f, 1.0f - factor,
                                0.0f, 0.0f + factor,
                                1.0f, 0.0f + factor
                            )
                        }
                    } else {
                        // Example: a 1080×1920 video in square mode gives videoRatio 1.778 ≥ 1.
                        // factor = ((1.778 − 1) / 2) / 1.778 = 0.21875, so v runs from 0.21875 to
                        // 0.78125.
                        val factor = ((videoRatio - ratio) / 2.0f) / videoRatio
                        coords = if (encoder.rotationDegrees % 180 == 0) {
                            floatArrayOf(
                                0.0f, 1.0f - factor,
                                1.0f, 1.0f - factor,
                                0.0f, 0.0f + factor,
                                1.0f, 0.0f + factor
                            )
                        } else {
                            floatArrayOf(
                                0.0f + factor, 1.0f,
                                1.0f - factor, 1.0f,
                                0.0f + factor, 0.0f,
                                1.0f - factor, 0.0f
                            )
                        }
                    }
                    // From here on, width and height are the cropped size. They size every
                    // intermediate texture and the final viewport.
                    width = ratioW
                    height = ratioH
                }
                // The OES camera frame is drawn through frameBufferProgram, using the crop
                // coordinates and the frame's transform, into a texture from fboAdapter. Each
                // later stage repeats the same obtain, attach, draw and bindFramebuffer steps.
                var sourceTex = encoder.fboAdapter.obtainTexture(width, height)
                encoder.fboAdapter.attachTexture(sourceTex)
                encoder.frameBufferProgram.setTextureCoords(coords)
                encoder.frameBufferProgram.setTextureMatrix(read)
                encoder.frameBufferProgram.applyDarkColor(encoder.oesTextureId)
                encoder.fboAdapter.bindFramebuffer()
                // Rotated output keeps the same width and height as its source texture. Only the
                // texture matrix changes.
                val degree = encoder.rotationDegrees
                if (degree == 90 || degree == 270 || degree == 180) {
                    val rotated = encoder.fboAdapter.obtainTexture(width, height)
                    encoder.fboAdapter.attachTexture(rotated)
                    val degree2 = encoder.rotationDegrees
                    if (degree2 == 90) {
                        encoder.glProgram.setTextureMatrix(GlUtil.ROTATE_90_MATRIX)
                    } else if (degree2 == 270) {
                        encoder.glProgram.setTextureMatrix(GlUtil.ROTATE_270_MATRIX)
                    } else if (degree2 == 180) {
                        encoder.glProgram.setTextureMatrix(GlUtil.ROTATE_180_MATRIX)
                    }
                    encoder.glProgram.drawTexture(sourceTex.textureId)
                    encoder.fboAdapter.bindFramebuffer()
                    encoder.fboAdapter.releaseTexture(sourceTex)
                    // The rotation matrix is reset because glProgram also draws the final frame
                    // below. The previous texture is released once its rotated copy exists.
                    encoder.glProgram.resetTextureMatrix()
                    sourceTex = rotated
                }
                val setting = CameraSettingManager.INSTANCE
                // The mirror pass runs only for the front camera with front mirroring turned off.
                // A PassthroughProgram is created and released within the same frame.
                if (setting.useFrontCamera && !setting.settingModel.useMirrorFront) {
                    val mirrored = encoder.fboAdapter.obtainTexture(width, height)
                    encoder.fboAdapter.attachTexture(mirrored)
                    val program = PassthroughProgram()
                    program.setTextureMatrix(GlUtil.MIRROR_MATRIX)
                    program.drawTexture(sourceTex.textureId)
                    encoder.fboAdapter.bindFramebuffer()
                    encoder.fboAdapter.releaseTexture(sourceTex)
                    program.release()
                    sourceTex = mirrored
                }
                // start and end bracket only the effect chain, not the crop, rotation or mirror
                // passes.
                val start = System.currentTimeMillis()
                val mode = encoder.renderMode
                val h = sourceTex.height
                val w = sourceTex.width
                val effect: GlTexture
                // renderMode picks the chain. Mode 0 uses pipeline, mode 1 uses effectRenderer,
                // and any other value uses overlayRenderer. Each of these is asserted non-null, so
                // the matching renderer must be set before frames arrive.
                if (mode == 0) {
                    val pipeline = encoder.pipeline!!
                    var current = pipeline.applyColorGrade(sourceTex)
                    val params = pipeline.renderModel
                    // When renderWatermark is set, smoothRender is created on first use and draws
                    // the graded texture into a new w × h texture. That texture replaces current
                    // for the passes below.
                    if (params.renderWatermark) {
                        if (pipeline.smoothRender == null) {
                            pipeline.smoothRender = DetectResult2()
                        }
                        val adapter = pipeline.fboAdapter
                        val mask = adapter.obtainTexture(w, h)
                        adapter.attachTexture(mask)
                        val detector = pipeline.smoothRender
                        if (detector != null) {
                            detector.draw(current, true)
                        }
                        adapter.bindFramebuffer()
                        current = mask
                    }
                    val sharpened = pipeline.applySharpen(current)
                    val hueShifted = pipeline.applyHue(sharpened)
                    val tinted = pipeline.applyTint(hueShifted)
                    val grained = pipeline.applyGrain(tinted)
                    val filtered = pipeline.applyCameraFilter(w, h, grained)
                    // The preset LUT is applied only when cameraShootMode is 0. Otherwise the
                    // filtered texture passes through unchanged.
                    val afterPreset = if (params.cameraShootMode == 0) pipeline.applyPresetLut(w, h, filtered) else filtered
                    System.currentTimeMillis()
                    // processFace runs on afterPreset before applyBeauty and applyShape, and both
                    // of those receive that same texture.
                    pipeline.processFace(afterPreset, 1)
                    System.currentTimeMillis()
                    val beautified = pipeline.applyBeauty(afterPreset, params.videoBeautyInfo)
                    val shaped = pipeline.applyShape(beautified, params.videoShapeInfo)
                    val lutApplied = pipeline.applyLut(w, h, shaped)
                    effect = lutApplied
                } else if (mode == 1) {
                    val effects = encoder.effectRenderer!!
                    // releaseCache is called at the start of every frame, before any pass of this
                    // chain.
                    effects.releaseCache()
                    // The capture pipeline's passes (PhotoCapturePipeline), frame by frame.
                    val outlined = effects.applyFilterPass(sourceTex)
                    val brightened = effects.applyTone(outlined)
                    val magicBrushed = effects.applyGrain(brightened)
                    val focusApplied = effects.applyContrast(magicBrushed)
                    val allApplied = effects.applySharpen(focusApplied)
                    val sized = effects.applyTextureLut(w, h, allApplied)
                    // Face detection runs on the LUT output, ahead of makeup, beauty and shape.
                    // cheek.first and cheek.second from prepareBeautyArgs are passed together to
                    // the blush, beauty and shape passes.
                    effects.detectFace(sized, 1)
                    val params = effects.renderModel
                    val cheek = effects.prepareBeautyArgs(params.beautyCustomArgs, false)
                    var input = sized
                    // Makeup is applied only when makeupOpen is set. Otherwise the LUT output goes
                    // straight to the lipstick and blush pass.
                    if (params.makeupOpen) {
                        input = effects.applyMakeup(sized, params.makeupArgs)
                    }
                    val makeupInput = input
                    val cheekProcessed = effects.applyBeauty(effects.applyLipstickBlush(makeupInput, cheek.first), cheek.first, cheek.second)
                    val slimmed = effects.applyShape(cheekProcessed, cheek.first, cheek.second)
                    val acned = effects.applyAdjust(slimmed, params.adjustArgs)
                    val measured = effects.applySoftenLut(w, h, acned)
                    val resized = effects.applyMasterAdjust(w, h, measured)
                    effect = effects.applySkin(resized)
                } else {
                    val overlay = encoder.overlayRenderer!!
                    System.currentTimeMillis()
                    // The first five passes of the render chain, in the order the DSLR photo
                    // renderer (PhotoRenderer) runs them: colour grade, sharpen, grain, tint, hue.
                    val toned = overlay.applyColorGrade(sourceTex)
                    val exposed = overlay.applySharpen(toned)
                    val colored = overlay.applyGrain(exposed)
                    val grained = overlay.applyTint(colored)
                    var working = overlay.applyHue(grained)
                    // The DSLR settings the overlay renderer holds (BeautyRenderer.dslrModel, copied in
                    // by updateLuts), read as PhotoRenderer reads them: the beauty args, the star
                    // image and the smart-beautify switch (useSolvoVex).
                    val model = overlay.dslrModel
                    // The face pass runs when any beauty arg is non-zero, a star image path is
                    // set, or useSolvoVex is on. Makeup, beauty and shape run only in the first of
                    // those cases, so a star image alone gives face processing with no beauty
                    // passes.
                    if (BeautyRenderer.hasNonZeroValue(model.beautyCustomArgs) || !TextUtils.isEmpty(model.starModel.starImgPath) || model.useSolvoVex) {
                        overlay.processFace(working, 1)
                        if (BeautyRenderer.hasNonZeroValue(model.beautyCustomArgs)) {
                            val beautyPair = overlay.adjustBeautyArgs(model.beautyCustomArgs, false, true)
                            val smoothed = overlay.applyMakeup(working, beautyPair.first)
                            val beauty = overlay.applyBeauty(smoothed, beautyPair.first, beautyPair.second)
                            val pair = overlay.applyShape(beauty, beautyPair.first, beautyPair.second)
                            working = pair
                        }
                    }
                    // The passes after the face, in PhotoRenderer's photo order: the DSLR LUT, the
                    // chain filter and the style, then the effects (applyEffects) for video.
                    val distorted = overlay.applyTertiaryLut(working)
                    val shapeAdjusted = overlay.applyChainFilter(distorted)
                    val adjusted = overlay.applyStyle(shapeAdjusted)
                    val textured = adjusted
                    // overlayFilter is created on the first frame that reaches this chain, then
                    // reused on later frames.
                    if (overlay.overlayFilter == null) {
                        overlay.overlayFilter = PassthroughProgram()
                    }
                    // Zoom below 1 is clamped to 1, so the coordinates never leave the texture.
                    // Example: scale 2 gives textureRatio 0.5, wide 0.25 and offset 0.75, so
                    // the centre half is sampled and drawn at full size.
                    val textureRatio = 1.0f / GeometryUtils.maxFloat(model.scale, 1.0f)
                    val offset = (1.0f + textureRatio) / 2.0f
                    val wide = (1.0f - textureRatio) / 2.0f
                    // The overlay renderer's texture coordinate buffer (eight floats).
                    val tc = overlay.texCoords
                    // The pairs are (wide, offset), (offset, offset), (wide, wide) and (offset,
                    // wide). With scale 1 they become (0, 1), (1, 1), (0, 0) and (1, 0), the full
                    // texture.
                    tc[0] = wide
                    tc[1] = offset
                    tc[2] = offset
                    tc[3] = offset
                    tc[4] = wide
                    tc[5] = wide
                    tc[6] = offset
                    tc[7] = wide
                    overlay.overlayFilter!!.resetTextureCoords()
                    overlay.overlayFilter!!.setTextureCoords(tc)
                    val expandedWidth = textured.width
                    val adapter = overlay.fboAdapter
                    // The zoomed texture keeps the size of the style output. Only the sampled
                    // region shrinks.
                    val expandedTex = adapter.obtainTexture(expandedWidth, textured.height)
                    adapter.attachTexture(expandedTex)
                    overlay.overlayFilter!!.drawTexture(textured.textureId)
                    adapter.bindFramebuffer()
                    // The style output is released once it has been drawn into expandedTex.
                    // applyEffects then receives the zoomed copy.
                    textured.release()
                    val resultTex = overlay.applyEffects(expandedTex!!, false, true)
                    effect = resultTex
                }
                val end = System.currentTimeMillis()
                // The elapsed milliseconds of the effect chain and the render mode are logged at
                // error level on every rendered frame.
                Log.e("test", "onRenderVideo: " + (end - start) + ",  " + mode)
                // The viewport uses the cropped width and height. The final texture is drawn with
                // glProgram and then returned to fboAdapter.
                GLES20.glViewport(0, 0, width, height)
                encoder.glProgram.drawTexture(effect.textureId)
                encoder.fboAdapter.releaseTexture(effect)
                // snapshotFile is cleared before reading pixels, so each request produces at most
                // one bitmap. The request stays cleared even if the readback throws.
                val snapshot = encoder.snapshotFile
                if (snapshot != null) {
                    val path = snapshot.path
                    encoder.snapshotFile = null
                    try {
                        // The snapshot sizes repeat the crop rules above. For modes outside 1103
                        // to 1108, width and height already equal videoWidth and videoHeight. Any
                        // change to the crop sizes must be made in both places.
                        val smaller = Math.min(encoder.videoWidth, encoder.videoHeight)
                        val bigger = Math.max(encoder.videoWidth, encoder.videoHeight)
                        val bitmap: Bitmap
                        if (ratioMode == 1103) {
                            bitmap = GlUtil.readBitmap(smaller, smaller)
                        } else if (ratioMode == 1104) {
                            val ratioW = if (encoder.isLandscape()) (smaller * 1.5f).toInt() else smaller
                            val ratioH = if (!encoder.isLandscape()) (smaller * 1.5f).toInt() else smaller
                            bitmap = GlUtil.readBitmap(ratioW, ratioH)
                        } else if (ratioMode == 1105) {
                            val ratioW = if (encoder.isLandscape()) bigger else (bigger / 2.35f).toInt()
                            val ratioH = if (encoder.isLandscape()) (bigger / 2.35f).toInt() else bigger
                            bitmap = GlUtil.readBitmap(ratioW, ratioH)
                        } else if (ratioMode == 1107) {
                            val ratioW = if (encoder.isLandscape()) (smaller / 16.0f * 9.0f).toInt() else smaller
                            val ratioH = if (!encoder.isLandscape()) (smaller / 16.0f * 9.0f).toInt() else smaller
                            bitmap = GlUtil.readBitmap(ratioW, ratioH)
                        } else if (ratioMode == 1108) {
                            val ratioW = if (encoder.isLandscape()) (smaller / 3.0f * 2.0f).toInt() else smaller
                            val ratioH = if (!encoder.isLandscape()) (smaller / 3.0f * 2.0f).toInt() else smaller
                            bitmap = GlUtil.readBitmap(ratioW, ratioH)
                        } else if (ratioMode == 1106) {
                            val ratioW = if (encoder.isLandscape()) (smaller / 4.0f * 3.0f).toInt() else smaller
                            val ratioH = if (!encoder.isLandscape()) (smaller / 4.0f * 3.0f).toInt() else smaller
                            bitmap = GlUtil.readBitmap(ratioW, ratioH)
                        } else {
                            bitmap = GlUtil.readBitmap(encoder.videoWidth, encoder.videoHeight)
                        }
                        // The bitmap and path are handed to TaskRunnable6 code 12 through
                        // ThreadUtils.execute, so nothing after this waits for the file to be
                        // written.
                        ThreadUtils.execute(TaskRunnable6(12, bitmap, path), "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The timestamp is set on the surface before the swap that submits the frame. It
                // then advances by frameIntervalNs only for rendered frames. For example, with an
                // interval of 33,333,333 ns the timestamps go 0, 33,333,333, 66,666,666.
                val presentationTime = encoder.presentationTimeNs
                EGLExt.eglPresentationTimeANDROID(encoder.glContext.eglCore.core.display, encoder.eglSurface, presentationTime)
                EGL14.eglSwapBuffers(encoder.glContext.eglCore.core.display, encoder.eglSurface)
                encoder.presentationTimeNs = encoder.presentationTimeNs + encoder.frameIntervalNs
                encoder.frameCount = encoder.frameCount + 1
            }

            20 -> {
                val controller = b as PreviewController
                PreviewController.DEBUG
                try {
                    // A failure while setting up the audio mixer is logged and swallowed, so run
                    // returns normally.
                    controller.initAudioMixer()
                } catch (e: Exception) {
                    Log.e("PreviewController", "init: ", e)
                }
            }

            21 -> {
                val controller = b as TuneTabController
                val sceneState = controller.editContext.layerManager.sceneDetectLoadingViewModel
                // The second loading animation is shown first. TagDispatchRunnable code 26 is then
                // posted to the main thread and runs after this branch returns.
                sceneState.dispatch(SceneDetectAction.ShowSecondAnimateAction)
                ThreadUtil.postOnMain(TagDispatchRunnable(controller, 26))
            }

            22 -> {
                val manager = b as TuneParamsManager
                // Clearing loadScheduled allows a later load to be scheduled again.
                manager.loadScheduled = false
            }

            23 -> {
                val page = b as SelneTroPage
                // Only the flag on the page's model is cleared; nothing else is refreshed in this
                // branch.
                page.selneTroModel.isDetectRemoved = false
            }

            24 -> {
                val paramEditor = b as CalvaVoEditorBase
                // The refresh runs only while the editor is visible, so a delayed task for a
                // hidden editor does nothing.
                if (paramEditor.visible) {
                    paramEditor.refreshAfterEdit()
                }
            }

            25 -> {
                val loader = b as TuneFlashParamsLoader
                // Once the loader is marked loaded, this branch does nothing.
                if (!loader.loaded) {
                    val sb = StringBuilder()
                    PageNavigator.isDebug
                    val path = StringUtil.appendParts(
                        sb.append(PageNavigator.Holder.instance.application.filesDir),
                        File.separator,
                        "config/second_level_menu_tune_flash_params_tab_list_config.json"
                    )
                    try {
                        var json: String? = null
                        // A copy in the app files directory takes priority. When that file is
                        // missing or empty, the bundled asset with the same relative path is read
                        // instead.
                        if (File(path).exists()) {
                            json = FileUtils2.readFile(path)
                        }
                        if (TextUtils.isEmpty(json)) {
                            val stream = AssetHelper.INSTANCE.open2("config/second_level_menu_tune_flash_params_tab_list_config.json")
                            json = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        val map = HashMap<String, _2ndLMenuTuneFlashParamsTabConfigModel?>()
                        val list = JSON.parseArray(json, _2ndLMenuTuneFlashParamsTabConfigModel::class.java)
                        // Every parsed model is passed to DispatchConsumer code 9 together with
                        // the map. TaskDispatcher code 3 then receives both the list and the
                        // filled map.
                        Utils2.forEach(list, DispatchConsumer(map, 9))
                        ThreadUtils.post(TaskDispatcher(loader, 3, list, map))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any failure while reading or parsing is reported through MultiActionRunnable(loader,
                        // 25).
                        ThreadUtils.post(MultiActionRunnable(loader, 25))
                    }
                }
            }

            26 -> {
                val menu = b as BaseTuneMenu
                // Region visualizer opacity is set to 0 before onPageEnter runs, so entering the
                // page starts with the overlay hidden.
                menu.pageContext.renderModel.getTuneModel().getTuneRegionVisualizerModel().setOpacity(0.0f)
                menu.onPageEnter()
            }


            28 -> {
                val page = b as SolvoVexPage
                // The page's own resetEvent is dispatched through its page context.
                page.pageContext.dispatchEvent(page.resetEvent)
            }

            else -> {
                val menu = b as BaseHsvMenu
                // HSV values are loaded from the colour before PanelState.refreshPreview, so the
                // preview shows the updated values.
                menu.loadHsvFromColor()
                PanelState.refreshPreview()
            }
        }
    }
}

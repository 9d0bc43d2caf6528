/*
 * Drives one overlay whose meaning is set by type. For type 0 it shows a loading view while the
 * camera's recent-media capture runs. Other types show brush size or hardness feedback as an image
 * sequence with a tip while the bottom menu is dragged or pinched. The untyped state and view
 * fields carry different objects in each role, and each method casts them to the objects its role
 * expects. applyDalnoZa reuses the same two fields to pick, set up, draw and release a lens-flare
 * group for one input texture.
 */
package app.loading2

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.blur.settings.RealTimeResponseState
import app.camera.state.CameraPageModules
import app.dispatch6.TaskRunnable2
import app.fx.params.FxBean
import app.gl3.GlUtil
import app.lighting.GlowGroup
import app.lighting.GlowRingGroup
import app.lighting.RaysGroup
import app.lighting.RingGroup
import app.lighting.RingSpotGroup
import app.lighting.SpotGroup
import app.lighting.StarGroup
import app.lighting.SunGroup
import app.media3.GeometryUtils
import app.responseimage.RealTimeResponseImageSequence
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.ralriLio.RalriLioPageContext
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.BaseBottomMenu
import com.weltetec.depthEditor.databinding.PageCameraZenteRioContinuousShootLoadingViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioPresetSaveBinding
import com.weltetec.depthEditor.databinding.PageRalriLioRealTimeResponseViewContentBinding
import gl2.Texture
import effects.BaseEffectGroup

/**
 * The meaning of state and view depends on use: type 0 holds CameraPageModules and a loading
 * binding, other types a RealTimeResponseState and a response binding, and applyDalnoZa a flare
 * group and its name string.
 */
class OverlayController(val type: Int) {
    var state: Any? = null
    /**
     * A null view means nothing is inflated; update and inflateView test it before inflating, so
     * repeated calls add a layout to the container at most once.
     */
    var view: Any? = null
    /**
     * Inflates with attach-to-parent set, so the layout is added to the container right away. The
     * non-zero branch inflates the preset-save layout and hands its root a TaskRunnable2 built
     * from this controller.
     */
    fun inflateView(container: ConstraintLayout) {
        when (type) {
            0 -> {
                if (view == null) {
                    view = PageCameraZenteRioContinuousShootLoadingViewBinding
                        .inflate(LayoutInflater.from(container.context), container, true)
                }
            }

            else -> {
                if (view == null) {
                    view = PageCameraZenteRioPresetSaveBinding
                        .inflate(LayoutInflater.from(container.context), container, true).apply {
                            root.task = TaskRunnable2(this@OverlayController, 11)
                        }
                }
            }
        }
    }

    fun update(event: Event?, container: ConstraintLayout) {
        when (type) {
            0 -> {
                // A null state makes the update a no-op.
                val state = state as CameraPageModules? ?: return
                // Old camera page (nothing opens it): the continuous shoot's capture flag stands for the progress loading.
                if (!state.pageContext.recentMediaController.captureInProgress) {
                    (view as? PageCameraZenteRioContinuousShootLoadingViewBinding)?.apply {
                        // Pending callbacks and messages on the loading view's handler are cleared
                        // before the view is detached, so nothing queued on it runs after removal.
                        vShootLoadingView.handler.removeCallbacksAndMessages(null)
                        container.removeView(root)
                        // Clearing view lets the next update during a capture inflate a fresh
                        // loading view.
                        view = null
                    }
                    return
                }
                // Repeated calls while capture runs inflate only once, since inflateView checks
                // view first.
                inflateView(container)
            }

            else -> {
                val context = container.context
                // The state is expected to be set before the first update
                val responseState = (state
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property state has not been initialized")) as RealTimeResponseState
                // These defaults stay when neither gesture is active; a null tipSignal then leads
                // to the response view being removed below.
                var shapePercent = 0F
                var tipStr = ""
                var tipSignal: String? = null
                val bottomMenu = (responseState.pageContext as RalriLioPageContext).bottomMenu
                val mode = bottomMenu.mode
                // While dragging, mode 2 reads the live slider value and every other mode reads
                // the previous slider value.
                if (bottomMenu.isDragging) {
                    tipSignal = "fixPaintSize"
                    tipStr = context.getString(R.string.brush_size)
                    val sliderValue = when (mode) {
                        2 -> bottomMenu.sliderValue
                        3 -> bottomMenu.previousSlider
                        else -> bottomMenu.previousSlider
                    }
                    // Normalizes the size against the range 1 to MENU_SIZE_DP for the frame view's
                    // progress.
                    shapePercent = GeometryUtils.normalizeFloat(sliderValue,
                        1F,
                        BaseBottomMenu.MENU_SIZE_DP.toFloat())
                }
                // This check runs after the dragging one, so when both flags are set the hardness
                // tip, signal and percent replace the size ones. Mode 2 uses zoomLevel, mode 3
                // uses maxZoom, and other modes use a fixed 1, normalized over 0 to 1.
                if (bottomMenu.isPinching) {
                    tipSignal = "fixPaintHardness"
                    tipStr = context.getString(R.string.brush_hardness)
                    val normalV = when (mode) {
                        2 -> bottomMenu.zoomLevel
                        3 -> bottomMenu.maxZoom
                        else -> 1F
                    }
                    shapePercent =
                        GeometryUtils.normalizeFloat(normalV, 0F, 1F)
                }
                // The response view shows only when a signal is set and either the shared
                // real-time image check or this state's image assets accept it. Otherwise any
                // shown response view is removed at the end.
                val response = RealTimeResponseState.hasRealTimeImage(tipSignal)
                val responseSource = responseState.hasImageAssets(tipSignal)
                if ((response || responseSource) && tipSignal != null) {
                    if (view == null) {
                        view = PageRalriLioRealTimeResponseViewContentBinding
                            .inflate(LayoutInflater.from(container.context), container, true)
                    }
                    (view as PageRalriLioRealTimeResponseViewContentBinding).serialFrameView.apply {
                        // The model is replaced only when empty or when its id differs from the
                        // signal, so a continuing gesture keeps its sequence and only seeks.
                        // Assets take priority: an asset sequence is built with false, while a
                        // real-time one gets true only for hardness, plus a third argument of 0.
                        val frameModel = model
                        if (frameModel == null) {
                            if (responseState.hasImageAssets(tipSignal)) {
                                setModel(RealTimeResponseImageSequence(tipSignal,
                                    false), false)
                            } else if (RealTimeResponseState.hasRealTimeImage(tipSignal)) {
                                setModel(RealTimeResponseImageSequence(tipSignal,
                                    TextUtils.equals(tipSignal, "fixPaintHardness"), 0),
                                    false)
                            }
                        } else {
                            if (!TextUtils.equals(frameModel.id(), tipSignal)) {
                                if (responseState.hasImageAssets(tipSignal)) {
                                    setModel(RealTimeResponseImageSequence(tipSignal,
                                        false), false)
                                } else if (RealTimeResponseState.hasRealTimeImage(tipSignal)) {
                                    setModel(RealTimeResponseImageSequence(tipSignal,
                                        TextUtils.equals(tipSignal, "fixPaintHardness"), 0),
                                        false)
                                }
                            }
                        }
                        // Runs on every update, including ones that keep the existing model.
                        seekToFraction(shapePercent)
                    }
                    (view as PageRalriLioRealTimeResponseViewContentBinding).tvTip.text =
                        tipStr
                    // Returning here means the removal below runs only when no tip is shown.
                    return
                }
                (view as? PageRalriLioRealTimeResponseViewContentBinding)?.apply {
                    container.removeView(root)
                    view = null
                }
            }
        }
    }

    /**
     * state must be null or a BaseEffectGroup here, otherwise the cast throws. The group is
     * released and dropped, and view is cleared in every case.
     */
    fun release() {
        (state as BaseEffectGroup?)?.let {
            it.release()
            state = null
        }
        view = null
    }

    fun applyDalnoZa(width: Int, height: Int, input: Texture, id: Int, fxBean: FxBean) {
        // Maps effect ids 13 to 20 to group names; for example id 17 gives lens_flare_glow and so
        // a GlowGroup. Any other id gives a name that matches no branch below, so state keeps its
        // current value.
        val newDalnoZa = when (id) {
            13 -> "lens_flare_group1"
            14 -> "lens_flare_group2"
            17 -> "lens_flare_glow"
            18 -> "lens_flare_group4"
            19 -> "lens_flare_group5"
            15 -> "lens_flare_group6"
            20 -> "lens_flare_group7"
            16 -> "lens_flare_group9"
            else -> ""
        }
        // view holds the name of the group now in state, and a new group is built only when the
        // name changes. Because release at the end clears both fields, view is null on entry after
        // any earlier call, so each call builds, initializes, draws and releases a fresh group.
        if (!TextUtils.equals(view as String?, newDalnoZa)) {
            when (newDalnoZa) {
                "lens_flare_group1" -> {
                    state = SunGroup()
                }

                "lens_flare_group2" -> {
                    state = RingSpotGroup()
                }

                "lens_flare_group6" -> {
                    state = SpotGroup()
                }

                "lens_flare_glow" -> {
                    state = GlowGroup()
                }

                "lens_flare_group9" -> {
                    state = RingGroup()
                }

                "lens_flare_group7" -> {
                    state = GlowRingGroup()
                }

                "lens_flare_group4" -> {
                    state = RaysGroup()
                }

                "lens_flare_group5" -> {
                    state = StarGroup()
                }
            }
            (state as BaseEffectGroup?)?.initialize()
            view = newDalnoZa
        }
        (state as BaseEffectGroup?)?.setSize(width, height)
        (state as BaseEffectGroup?)?.setParams(fxBean)
        (state as BaseEffectGroup?)?.draw(input.id(),
            GlUtil.VERTEX_COORDS,
            GlUtil.TEXTURE_COORDS)
        // Frees the group right after its single draw, which leaves state and view null for the
        // next call.
        release()
    }
}

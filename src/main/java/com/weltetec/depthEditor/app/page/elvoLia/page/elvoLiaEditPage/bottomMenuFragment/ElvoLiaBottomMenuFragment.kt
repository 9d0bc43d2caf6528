/*
 * Builds the bottom menu of an editing screen and keeps its views in step with a shared view
 * model. onCreateView inflates the binding and picks three preset slots based on whether the
 * current project found faces; onViewCreated attaches click listeners and starts two coroutines
 * tied to the view lifecycle. One collects viewModel.bottomState and redraws either the preset row
 * or the selected tab with its slider, label and reset button. The other collects
 * viewModel.animProgress to slide the second-level panel and report the resulting bottom inset
 * back through getPanelHeight. Slider drags flow back to the view model as
 * BottomAction.ValueChange.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment

import editaction.BottomAction
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.context.AppInfo
import app.media3.GeometryUtils
import app.viewstate.AnimationType
import app.viewstate.BottomLevel
import app.viewstate.Tab
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.databinding.FragmentElvoLiaBottomMenuBinding
import editor.action.PreviewAction
import editor.action.UserAction
import kotlinx.coroutines.launch
import kotlin.math.ceil

class ElvoLiaBottomMenuFragment : Fragment() {

    /**
     * One preset slot. presetType is 1–3 when the project has faces and 4–6 when it has none, and
     * the bottomState collector maps type N and N+3 to the same slot.
     */
    data class PresetUIBean(
        val presetType: Int,
        @StringRes val nameRes: Int,
        @DrawableRes val iconRes: Int,
    )

    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * explicit getViewModel() declared below. activityViewModels scopes the instance to the host
     * activity, so sibling fragments see the same state.
     */
    @get:JvmName("viewModelValue")
    val viewModel: ElvoLiaEditPageViewModel by activityViewModels()

    lateinit var binding: FragmentElvoLiaBottomMenuBinding

    /**
     * Filled in onCreateView and read by index 0–2 to fill the three slot views, so its order is
     * the slot order.
     */
    val presetItems = mutableListOf<PresetUIBean>()

    /**
     * Every in-progress slider value is forwarded to the view model, whichever tab is active; the
     * view model decides what the value means.
     */
    val scrollListener = object : ScrollOperateView.ValueChangeListener {
        override fun onValueChanging(value: Float) {
            viewModel.handleBottomAction(BottomAction.ValueChange(value))
        }

        override fun onValueReleased(value: Float) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned here, before onViewCreated and the collectors touch it.
        binding = FragmentElvoLiaBottomMenuBinding.inflate(inflater)

        // preset && tune list
        presetItems.clear()
        val app = AppInfo.appContext
        // Read from the project's render model at view creation; the face branch and the no-face
        // branch each add exactly three items.
        val hasFace =
            viewModel.currentPrjFile().renderModel.tuneModel.tuneBeautyModel.faceCount > 0
        if (hasFace) {
            presetItems.add(
                PresetUIBean(1, R.string.basic_aieffect, R.drawable.icon_ic_smart_effect_89549))
            presetItems.add(
                PresetUIBean(2, R.string.effects_effecteffect, R.drawable.icon_ic_preview_85306))
            presetItems.add(
                PresetUIBean(3, R.string.effects_athemost, R.drawable.icon_ic_max_1_85705))
        } else {
            presetItems.add(
                PresetUIBean(4, R.string.magic_studio_iscenes, R.drawable.icon_ic_bg_98601))
            presetItems.add(
                PresetUIBean(5, 2131887621, 2131231153))
            presetItems.add(
                PresetUIBean(6, R.string.magic_studio_ipreview, R.drawable.icon_ic_zoom_1))
        }

        val presetImageViews = listOf(
            binding.ivPresetFace01,
            binding.ivPresetFace02,
            binding.ivPresetFace03,
        )
        // The size guard skips slots that have no item; with the three items added above, all
        // three icons and labels are filled.
        for (i in presetImageViews.indices) {
            if (presetItems.size <= i) continue
            presetImageViews[i].setImageResource(presetItems[i].iconRes)
        }
        val presetTextViews = listOf(
            binding.tvPreset1,
            binding.tvPreset2,
            binding.tvPreset3,
        )
        for (i in presetTextViews.indices) {
            if (presetItems.size <= i) continue
            presetTextViews[i].setText(presetItems[i].nameRes)
        }
        // post defers the highlight colour until after onCreateView returns and the view is queued
        // for layout, when the slider view exists in the returned hierarchy.
        binding.root.post {
            initOverlayView()
        }
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener is built with this fragment as its first argument and its own integer
        // code; the same listener class is paired with different codes elsewhere in this method.
        binding.clBlurTab.setOnClickListener(app.blur.settings.PageClickRouter(this, 21))
        binding.clSkinTab.setOnClickListener(app.fensatec.ClickDispatcher(this, 21))
        binding.clColorTab.setOnClickListener(app.ixvatec.ClickDispatcher(this, 29))
        binding.clAigcBubble.setOnClickListener(app.clicks.ClickDispatcher2(this, 21))
        binding.ivCancel.setOnClickListener(
            tallator.SwitchClickListener(
                this,
                28
            )
        )
        binding.ivDone.setOnClickListener(
            com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener(
                this,
                16
            )
        )
        binding.clBottomPanel.setOnTouchListener(BottomMenuTouchBlocker())
        binding.clSecondLevelBottomPanel.setOnTouchListener(BottomMenuTouchBlocker())
        binding.clPreset1.setOnClickListener(db.ClickDispatcher(this, 21))
        binding.clPreset2.setOnClickListener(
            app.editor.devicename.ClickListener(
                this,
                16
            )
        )
        binding.clPreset3.setOnClickListener(
            app.makeup.ClickHandler(
                this,
                22
            )
        )
        binding.tvReset.setOnClickListener(app.branonia.ClickDispatcher(this, 13))
        binding.llAiText.setOnClickListener(app.clicks.ClickDispatcher(this, 22))

        // repeatOnLifecycle starts collecting when the view reaches STARTED and cancels it when
        // the view stops, then restarts it on the next start, so the latest state is redrawn after
        // returning to the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bottomState.collect { viewState ->
                    // update preset layer
                    val tab = viewState.tab
                    val bottomLevel = viewState.bottomLevel
                    // All three slots are first reset to unselected, with masks and edit icons
                    // hidden and grey text, so at most one slot ends up highlighted. A presetType
                    // outside 1–6 leaves all three unselected.
                    if (bottomLevel == BottomLevel.MainLevel) {
                        binding.clPreset1.isSelected = false
                        binding.clPreset2.isSelected = false
                        binding.clPreset3.isSelected = false
                        binding.vMask1.visibility = View.INVISIBLE
                        binding.vMask2.visibility = View.INVISIBLE
                        binding.vMask3.visibility = View.INVISIBLE
                        binding.ivPresetEditIcon1.visibility = View.INVISIBLE
                        binding.ivPresetEditIcon2.visibility = View.INVISIBLE
                        binding.ivPresetEditIcon3.visibility = View.INVISIBLE
                        binding.tvPreset1.setTextColor(Color.parseColor("#555555"))
                        binding.tvPreset2.setTextColor(Color.parseColor("#555555"))
                        binding.tvPreset3.setTextColor(Color.parseColor("#555555"))
                        val presetType = viewState.presetType
                        // Types 1 and 4 share slot 1, 2 and 5 share slot 2, 3 and 6 share slot 3,
                        // matching the order in which onCreateView added them for the face and
                        // no-face cases.
                        if (presetType == 1 || presetType == 4) {
                            binding.clPreset1.isSelected = true
                            binding.vMask1.visibility = View.VISIBLE
                            binding.ivPresetEditIcon1.visibility = View.VISIBLE
                            binding.tvPreset1.setTextColor(Color.WHITE)
                        } else if (presetType == 2 || presetType == 5) {
                            binding.clPreset2.isSelected = true
                            binding.vMask2.visibility = View.VISIBLE
                            binding.ivPresetEditIcon2.visibility = View.VISIBLE
                            binding.tvPreset2.setTextColor(Color.WHITE)
                        } else if (presetType == 3 || presetType == 6) {
                            binding.clPreset3.isSelected = true
                            binding.vMask3.visibility = View.VISIBLE
                            binding.ivPresetEditIcon3.visibility = View.VISIBLE
                            binding.tvPreset3.setTextColor(Color.WHITE)
                        }
                    } else if (bottomLevel == BottomLevel.SecondaryLevel) {
                        // All three tab labels go white and all icons unselected before the active
                        // tab is highlighted in orange, so exactly one tab looks selected for the
                        // three known tabs and none for any other tab value.
                        binding.tvBlur.setTextColor(Color.WHITE)
                        binding.tvColor.setTextColor(Color.WHITE)
                        binding.tvSkin.setTextColor(Color.WHITE)
                        binding.clBlurIcon.isSelected = false
                        binding.clSkinIcon.isSelected = false
                        binding.clColorIcon.isSelected = false
                        when (tab) {
                            // PrimaryTab drives the blur views, SecondaryTab the colour views and
                            // TertiaryTab the skin views.
                            Tab.PrimaryTab -> {
                                binding.tvBlur.setTextColor(Color.parseColor("#EEA135"))
                                binding.clBlurIcon.isSelected = true
                                val intensity = viewState.apertureIntensity

                                // Both ends bypass the piecewise mapping: 0 shows the autofocus
                                // label with the slider at 0, and 33 or more shows F1.4 with the
                                // slider at 100.
                                if (intensity == 0) {
                                    binding.tvProgress.setText(R.string.scenes_autofocus)
                                    binding.sv.setup(0.0f, scrollListener)
                                } else if (intensity >= 33) {
                                    binding.tvProgress.setText("F1.4")
                                    binding.sv.setup(100.0f, scrollListener)
                                } else {
                                    // piecewise mapping of the aperture step to
                                    // (f-number fraction, slider position)
                                    val f = when {
                                        intensity <= 5 -> {
                                            val normalized =
                                                GeometryUtils.normalizeFloat(intensity.toFloat(), 0f, 5f)
                                            GeometryUtils.mapValueToRange(
                                                normalized,
                                                0f,
                                                30 / 93.0f
                                            ) to (30 * normalized).toFloat()
                                        }

                                        intensity <= 10 -> {
                                            val normalized =
                                                GeometryUtils.normalizeFloat(intensity.toFloat(), 5f, 10f)
                                            GeometryUtils.mapValueToRange(
                                                normalized,
                                                30 / 93.0f,
                                                60 / 93.0f
                                            ) to (30 + 30 * normalized).toFloat()
                                        }

                                        intensity <= 15 -> {
                                            val normalized =
                                                GeometryUtils.normalizeFloat(intensity.toFloat(), 10f, 15f)
                                            GeometryUtils.mapValueToRange(
                                                normalized,
                                                60 / 93.0f,
                                                70 / 93.0f
                                            ) to (60 + 10 * normalized).toFloat()
                                        }

                                        intensity <= 20 -> {
                                            val normalized =
                                                GeometryUtils.normalizeFloat(intensity.toFloat(), 15f, 20f)
                                            GeometryUtils.mapValueToRange(
                                                normalized,
                                                70 / 93.0f,
                                                80 / 93.0f
                                            ) to (70 + 10 * normalized).toFloat()
                                        }

                                        intensity <= 25 -> {
                                            val normalized =
                                                GeometryUtils.normalizeFloat(intensity.toFloat(), 20f, 25f)
                                            GeometryUtils.mapValueToRange(
                                                normalized,
                                                80 / 93.0f,
                                                85 / 93.0f
                                            ) to (80 + 5 * normalized).toFloat()
                                        }

                                        intensity <= 30 -> {
                                            val normalized =
                                                GeometryUtils.normalizeFloat(intensity.toFloat(), 25f, 30f)
                                            GeometryUtils.mapValueToRange(
                                                normalized,
                                                85 / 93.0f,
                                                90 / 93.0f
                                            ) to (85 + 5 * normalized).toFloat()
                                        }

                                        intensity <= 33 -> {
                                            val normalized =
                                                GeometryUtils.normalizeFloat(intensity.toFloat(), 30f, 33f)
                                            GeometryUtils.mapValueToRange(
                                                normalized,
                                                90 / 93.0f,
                                                93 / 93.0f
                                            ) to (90 + 10 * normalized).toFloat()
                                        }

                                        else -> 0f to 0f
                                    }
                                    // Turns the fraction into an f-number with one decimal. With a
                                    // fraction of 30/93, 200 − 60 = 140, ceil keeps 140, and
                                    // dividing by 10 gives F14.0. A fraction of 1 gives 14, so
                                    // F1.4, and a fraction of 0 gives F20.0.
                                    val fNumber =
                                        ceil(((200 - f.first * 186) / 10.0f * 10.0f).toDouble()) / 10.0f
                                    binding.sv.setup(f.second, scrollListener)
                                    binding.tvProgress.text = "F$fNumber"
                                }

                                // tvReset is hidden while the aperture equals the default:
                                // the portrait default if faces were found, else the scene default
                                val faceCount = viewModel.currentPrjFile().renderModel.tuneModel
                                    .tuneBeautyModel.faceCount
                                // The reset button and the bottom title are always swapped:
                                // exactly one of them is visible, and the reset button shows only
                                // when the value differs from the default.
                                val isApertureDefault = if (faceCount != 0) {
                                    intensity == ElvoLiaModel.PortraitApertureSizeDef.toInt()
                                } else {
                                    faceCount == 0 && intensity == ElvoLiaModel.SceneApertureSizeDef.toInt()
                                }
                                if (isApertureDefault) {
                                    binding.tvReset.visibility = View.INVISIBLE
                                    binding.tvBottomTitle.visibility = View.VISIBLE
                                } else {
                                    binding.tvReset.visibility = View.VISIBLE
                                    binding.tvBottomTitle.visibility = View.INVISIBLE
                                }
                            }

                            // Colour intensity is shown as a raw number and fed straight to the
                            // slider; 80 counts as the default that hides the reset button.
                            Tab.SecondaryTab -> {
                                binding.tvColor.setTextColor(Color.parseColor("#EEA135"))
                                binding.clColorIcon.isSelected = true
                                binding.tvProgress.text = viewState.colorIntensity.toString()
                                binding.sv.setup(viewState.colorIntensity.toFloat(), scrollListener)
                                if (viewState.colorIntensity != 80) {
                                    binding.tvReset.visibility = View.VISIBLE
                                    binding.tvBottomTitle.visibility = View.INVISIBLE
                                } else {
                                    binding.tvReset.visibility = View.INVISIBLE
                                    binding.tvBottomTitle.visibility = View.VISIBLE
                                }
                            }

                            // Same scheme as the colour tab, applied to the beauty intensity,
                            // again with 80 as the default.
                            Tab.TertiaryTab -> {
                                binding.tvSkin.setTextColor(Color.parseColor("#EEA135"))
                                binding.clSkinIcon.isSelected = true
                                binding.tvProgress.text = viewState.beautyIntensity.toString()
                                binding.sv.setup(viewState.beautyIntensity.toFloat(), scrollListener)
                                if (viewState.beautyIntensity != 80) {
                                    binding.tvReset.visibility = View.VISIBLE
                                    binding.tvBottomTitle.visibility = View.INVISIBLE
                                } else {
                                    binding.tvReset.visibility = View.INVISIBLE
                                    binding.tvBottomTitle.visibility = View.VISIBLE
                                }
                            }

                            else -> {}
                        }
                    }

                    // The debug label is forced to GONE on every emission; the visibility check
                    // avoids setting it again once hidden.
                    if (binding.tvDebugSize.visibility != View.GONE) {
                        binding.tvDebugSize.visibility = View.GONE
                    }

                    // hide skin tab if no face
                    if (!viewState.hasFace && binding.clSkinTab.visibility != View.GONE) {
                        binding.clSkinTab.visibility = View.GONE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.animProgress.collect { containerState ->
                    val progress = containerState.progress
                    // animationRunning selects the direction: when true the panel is moved and the
                    // preview inset updated, and when false it is hidden or left alone, depending
                    // on animationType.
                    val isTo = containerState.animationRunning

                    // While Running, 1 − (1 − progress) equals progress, so the panel moves down
                    // by progress × height. With a height of 400 and a progress of 0.25,
                    // translationY is 100. The preview inset is updated on each frame.
                    if (containerState.animationType == AnimationType.Running) {
                        val bottomPanel = binding.clSecondLevelBottomPanel

                        if (isTo) {
                            bottomPanel.translationY = (1.0f - (1.0f - progress)) * bottomPanel.height
                            viewModel.handlePreviewAction(PreviewAction.SetPreviewBottomAction(getPanelHeight()))
                        } else {
                            // When the panel is not moving toward its target, it is only hidden;
                            // its translation is left as it was.
                            if (bottomPanel.visibility != View.INVISIBLE) {
                                bottomPanel.visibility = View.INVISIBLE
                            }
                        }
                    } else if (containerState.animationType == AnimationType.Idle) {
                        val bottomPanel = binding.clSecondLevelBottomPanel

                        // In the Idle state, a not-running animation leaves the panel untouched.
                        if (!isTo) {
                            return@collect
                        }

                        // A hidden panel is first placed fully below its own height before it is
                        // shown, so it appears from off-screen rather than at its last offset.
                        if (bottomPanel.visibility == View.INVISIBLE) {
                            bottomPanel.translationY = bottomPanel.height.toFloat()
                            bottomPanel.visibility = View.VISIBLE
                        }
                        // Here the offset is (1 − progress) × height, so progress 1 puts the panel
                        // at 0 and progress 0 at its full height; the new inset is then sent to
                        // the preview.
                        bottomPanel.translationY = (1.0f - progress) * bottomPanel.height
                        viewModel.handlePreviewAction(PreviewAction.SetPreviewBottomAction(getPanelHeight()))
                    }
                }
            }
        }
    }

    private fun initOverlayView() {
        binding.sv.setHighlightColor(ContextCompat.getColor(requireContext(), R.color.rgb_49B9B1))
    }

    var lastTouchTime = 0L
    var touchDownTime = 0L

    /**
     * Returns the bottom inset the preview should leave free. When the second-level panel is
     * visible, it passes GeometryUtils.maxInt the main panel height and the distance from the
     * second panel's top to the root bottom, with that distance first clamped at 0 by maxFloat;
     * otherwise it uses the main panel height alone.
     */
    fun getPanelHeight(): Int {
        return if (binding.clSecondLevelBottomPanel.visibility == View.VISIBLE) {
            GeometryUtils.maxInt(
                *intArrayOf(
                    binding.clBottomPanel.height,
                    GeometryUtils.maxFloat(
                        *floatArrayOf(
                            binding.root.height.toFloat() - binding.clSecondLevelBottomPanel.y,
                            0f
                        )
                    ).toInt()
                )
            )
        } else {
            binding.clBottomPanel.height
        }
    }

    /**
     * Exposes the shared view model through a plain method, whose name is why the property's
     * getter carries a different JvmName.
     */
    fun getViewModel(): ElvoLiaEditPageViewModel {
        return viewModel
    }
}

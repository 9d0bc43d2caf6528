/*
 * Shows and hides a beauty palette panel inside a camera layout, driven by view states passed to
 * render and by actions sent to the view model. The first visible state inflates the panel
 * binding, slides it up and wires the controls, whose touches and clicks only forward BeautyAction
 * values. Each later state refreshes the palette list, seek bar, face/shape pad and buttons from
 * that state. A hidden state slides the root down, removes it and clears binding, so the next
 * visible state inflates a new one.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.manager.BeautyPaletteDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyAction
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBeautyPaletteViewState
import com.weltetec.depthEditor.app.page.camera.view.CameraBeautyPaletteColorSeekView
import com.weltetec.depthEditor.app.page.camera.view.SmileyControlView
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyPaletteBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import kotlinx.coroutines.Job
import app.context.ScreenUtil

class BeautyPalettePanel {

    /**
     * How far the panel slides: rlContainer starts this far below its place when shown, and the
     * root moves this far down before removal.
     */
    private val panelHeight: Int = ScreenUtil.dpToPx(288.0f)

    /**
     * Must be assigned before a visible state is rendered, since every listener wired in
     * initPanelInteraction sends actions to it.
     */
    lateinit var viewModel: BeautyPaletteViewModel
    /**
     * Non-null only while the panel view is attached; render creates it and onExitComplete clears
     * it.
     */
    var binding: PageCameraBeautyPalettePanelViewBinding? = null
    /**
     * Both adapter and layoutManager are assigned in initPanelInteraction, so render reads them
     * only after that call.
     */
    private lateinit var adapter: BeautyPaletteAdapter
    lateinit var layoutManager: CenterLayoutManager
    /**
     * Last state handed to render; updateSeekLayout reads its needToActivation flag when an
     * animation ends.
     */
    var state = PCameraBeautyPaletteViewState()
    var thumbJob: Job? = null
    var pendingJob: Job? = null


    /**
     * Runs once per inflation, right after binding is set, because it also builds the adapter and
     * layout manager that render uses next.
     */
    private fun initPanelInteraction() {
        val binding = binding ?: return

        binding.scView.setOnValueChangedListener(object : SmileyControlView.OnValueChangedListener {
            override fun onValueChanged(valueX: Float, valueY: Float) {
                    // The pad's Y axis runs opposite to shape intensity, so 1 - valueY is sent;
                    // render applies the same flip when placing the thumb.
                    viewModel.handleAction(BeautyAction.ChangeBeautyAction(valueX, 1 - valueY))
                }
        })
        binding.scView.setOnTouchEventChangeListener(object : SmileyControlView.OnTouchEventListener {
            override fun onTouch(event: MotionEvent) {
                when (event.actionMasked) {
                    // The sculpted and exquisite hints are visible only while a finger is on the
                    // pad.
                    MotionEvent.ACTION_DOWN -> {
                        val currentBinding = this@BeautyPalettePanel.binding ?: return
                        currentBinding.bgSculpted.visibility = View.VISIBLE
                        currentBinding.tvSculpted.visibility = View.VISIBLE
                        currentBinding.tvExquisite.visibility = View.VISIBLE
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.bgSculpted.visibility = View.GONE
                        binding.tvSculpted.visibility = View.GONE
                        binding.tvExquisite.visibility = View.GONE
                    }
                }
            }
        })
        binding.seekColor.setOnSliderChangeListener(object : CameraBeautyPaletteColorSeekView.ProgressListener {
            override fun onProgressChanged(progress: Int) {
                    viewModel.handleAction(BeautyAction.ChangeLutIntensityAction(progress))
                }
        })

        layoutManager = CenterLayoutManager()
        layoutManager.orientation = RecyclerView.HORIZONTAL

        binding.rvBeauty.apply {
            layoutManager = this@BeautyPalettePanel.layoutManager
            adapter = BeautyPaletteAdapter(PaletteDiffCallback()).also { this@BeautyPalettePanel.adapter = it }
        }

        binding.rlResultThumbnail.setOnClickListener { onClick() }
        binding.btnBack.setOnClickListener { back() }
        // Tapping the activation overlay only dismisses it.
        binding.clActivation.setOnClickListener { binding.clActivation.visibility = View.GONE }
        binding.btnReset.setOnClickListener { onClick() }
        binding.ivShootCamera.setOnClickListener { takePicture() }
        binding.btnContrast.setOnTouchListener { _, event -> compareTouch(event) }
        binding.btnDefaultSettingHelp.setOnClickListener { showDefaultSettingHelp() }
        binding.btnDefaultSetting.setOnClickListener { btnDefaultSetting() }
    }

    /** Y offset of the color seek bar relative to the panel root. */
    fun computeSeekColorTop(): Float {
        val panel = binding ?: return 0f
        var top = 0f
        var view: View = panel.seekColor
        // Adds each view's y within its parent while climbing to the root; e.g. seekColor at y 40
        // in a parent at y 100 under the root gives 140. If a parent is not a View the sum so far
        // is returned.
        while (view != panel.root) {
            top += view.y
            val parent = view.parent as? View ?: return top
            view = parent
        }
        return top
    }

    fun hideThumb() {
        // Cancels thumbJob as well, so a running delayed hide stops along with this one.
        thumbJob?.cancel()
        binding?.flThumb?.visibility = View.GONE
    }

    /**
     * A visible state creates the panel if needed and refreshes every control from the state; a
     * hidden state starts the exit slide.
     */
    fun render(container: ConstraintLayout, newState: PCameraBeautyPaletteViewState) {
        state = newState
        if (state.show) {
            if (binding == null) {
                val newBinding = PageCameraBeautyPalettePanelViewBinding.inflate(
                    LayoutInflater.from(container.context),
                    container,
                    true
                )
                binding = newBinding
                // After a long click the slide-in is posted to the new root, so it starts on a
                // later pass of the message queue; otherwise it starts at once. Both paths slide
                // rlContainer from panelHeight to 0 in 300 ms, then run updateSeekLayout.
                if (state.isFromLongClick) {
                    newBinding.root.post { onCameraFrameReady(newBinding) }
                } else {
                    newBinding.rlContainer.run {
                        translationY = panelHeight.toFloat()
                        animate()
                            .translationY(0f)
                            .setDuration(300)
                            .withEndAction { updateSeekLayout() }
                            .start()
                    }
                }
                // Must follow the binding assignment, because it returns early while binding is
                // null, and must precede submitList, which needs the adapter it creates.
                initPanelInteraction()
            } else {
                // A visible state arriving during the exit slide cancels it; withEndAction runs
                // only when an animation ends normally, so onExitComplete does not remove the
                // view, and the root is put back in place.
                binding?.root?.animate()?.cancel()
                binding?.root?.translationY = 0f
            }

            val panel = binding ?: return

            // Fresh copies of the shared palette models, each marked selected when its mode equals
            // the state's mode, so this code leaves the shared models unchanged and the diff sees
            // the changed isSelected.
            val colorList = CameraBeautyPaletteData.paletteModels.map { model ->
                model.copy().apply { isSelected = mode == state.cameraBeautyPaletteModel.mode }
            }

            adapter.submitList(colorList)

            val selectedIndex = colorList.indexOfFirst { it.isSelected }
            Log.d("TAG", "refreshViewState: $selectedIndex")
            // Scrolls only when an entry matched, and posts the scroll so it runs after the work
            // already queued for the list.
            if (selectedIndex > -1) {
                panel.rvBeauty.post {
                    layoutManager.smoothScrollToPosition(panel.rvBeauty, RecyclerView.State(), selectedIndex)
                }
            }

            val mode = state.cameraBeautyPaletteModel.mode
            val storedDefaults = BeautyPaletteDefaultSettingConfig.instance.findByMode(mode)
            // Each intensity takes the state's value for this mode first, then the saved default
            // for the mode, then the model's built-in default; e.g. with no state entry but a
            // saved lutIntensity of 60, the seek bar shows 60.
            val lutIntensity = state.mapLutIntensity[mode]
                ?: storedDefaults?.lutIntensity
                ?: state.cameraBeautyPaletteModel.defaultLutIntensity
            val faceIntensity = state.mapFaceIntensity[mode]
                ?: storedDefaults?.faceIntensity
                ?: state.cameraBeautyPaletteModel.defaultFaceIntensity
            val shapeIntensity = state.mapShapeIntensity[mode]
                ?: storedDefaults?.shapeIntensity
                ?: state.cameraBeautyPaletteModel.defaultShapeIntensity

            // The model's gradient is used only when both its colors are non-empty; otherwise a
            // fixed pair is applied.
            if (!TextUtils.isEmpty(state.cameraBeautyPaletteModel.startColor) && !TextUtils.isEmpty(state.cameraBeautyPaletteModel.endColor)) {
                panel.seekColor.setGradientColors(
                    Color.parseColor(state.cameraBeautyPaletteModel.startColor),
                    Color.parseColor(state.cameraBeautyPaletteModel.endColor)
                )
            } else {
                panel.seekColor.setGradientColors(
                    Color.parseColor("#5F87EC"),
                    Color.parseColor("#05EDC661")
                )
            }
            panel.seekColor.setProgress(lutIntensity)

            val scView = panel.scView
            val faceValue = faceIntensity.coerceIn(0f, 1f)
            // Face maps to X and shape to an inverted Y, both clamped to 0..1; e.g. shapeIntensity
            // 0.3 puts the thumb at valueY 0.7. The thumb is moved only when a value differs.
            val shapeValue = (1f - shapeIntensity).coerceIn(0f, 1f)
            if (faceValue != scView.valueX || shapeValue != scView.valueY) {
                scView.valueX = faceValue
                scView.valueY = shapeValue
                scView.updateThumbPosition()
            }

            // When settings differ from the default, the reset button appears and the list gets a
            // 6 dp end margin; otherwise the margin is 0.
            panel.btnReset.visibility = if (state.hasChangedFromDefault()) View.VISIBLE else View.GONE
            val params = panel.rvBeauty.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = if (state.hasChangedFromDefault()) ScreenUtil.dpToPx(6.0f) else 0
            panel.rvBeauty.layoutParams = params

            panel.btnContrast.visibility = if (state.isShowCompareIcon) View.VISIBLE else View.GONE
            panel.btnMakeup.visibility = View.GONE

            val defaultSettingCount = state.beautyPaletteSetDefaultPhotoCountMap[mode] ?: 0
            // The set-default row appears once the count stored for this mode reaches 3; a missing
            // entry counts as 0.
            panel.llSetDefault.visibility = if (defaultSettingCount >= 3) View.VISIBLE else View.GONE

            // The shutter style icon is hidden during live recording, and its visibility is
            // written only when it must change.
            val showShutterStyle = state.isShowShutterStyle && !state.isRecordingLive

            if (panel.ivShutterStyle.visibility != View.VISIBLE && showShutterStyle) {
                panel.ivShutterStyle.visibility = View.VISIBLE
            } else if (panel.ivShutterStyle.visibility != View.GONE && !showShutterStyle) {
                panel.ivShutterStyle.visibility = View.GONE
            }
        } else {
            hideThumb()
            // With no binding the chained calls are skipped; otherwise the root slides down by
            // panelHeight over 300 ms before being removed.
            binding?.root?.animate()
                ?.translationY(panelHeight.toFloat())
                ?.setDuration(300)
                ?.withEndAction { onExitComplete(container) }
                ?.start()
        }
    }

    /**
     * Copies the size and top offset of the real controls onto vSc and vSeekbar. It reads measured
     * widths, so it is called from animation end actions, and it does nothing unless needToActivation.
     */
    fun updateSeekLayout() {
        val panel = binding
        if (panel == null || !state.needToActivation) return

        val seekTopMargin = computeSeekColorTop().toInt()

        panel.apply {
            val scParams = vSc.layoutParams as ConstraintLayout.LayoutParams
            scParams.width = scView.width
            scParams.height = scView.height
            scParams.topMargin = seekTopMargin

            val sliderParams = vSeekbar.layoutParams as ConstraintLayout.LayoutParams
            sliderParams.width = seekColor.width
            sliderParams.height = seekColor.height
            sliderParams.topMargin = seekTopMargin

            vSc.requestLayout()
            vSeekbar.requestLayout()
            // The overlay seek bar also takes the real bar's current progress.
            vSeekbar.setProgress(seekColor.getCurrentProgress())

            clActivation.requestLayout()
            clActivation.post { clActivation.invalidate() }
        }
    }

    /**
     * Detaches the panel view and drops the binding so the next visible render inflates a new one.
     */
    private fun onExitComplete(container: ConstraintLayout) {
        val panel = binding ?: return
        container.removeView(panel.root)
        binding = null
    }

    private fun onClick() {
        viewModel.handleAction(BeautyAction.ReloadBeautyAction)
    }

    private fun showDefaultSettingHelp() {
        viewModel.handleAction(BeautyAction.ShowDefaultSettingHelpAction)
    }

    private fun back() {
        viewModel.handleAction(BeautyAction.ClosePanelAction)
    }

    /**
     * Sends true on press and false on release or cancel; returning true consumes the press so the
     * button keeps getting the later events.
     */
    private fun compareTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> viewModel.handleAction(BeautyAction.ComparePreviewAction(true))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                viewModel.handleAction(BeautyAction.ComparePreviewAction(false))
        }
        return true
    }

    private fun takePicture() {
        viewModel.handleAction(BeautyAction.TakePhotoAction)
    }

    private fun btnDefaultSetting() {
        viewModel.handleAction(BeautyAction.SaveDefaultSettingAction)
    }

    private fun onCameraFrameReady(panel: PageCameraBeautyPalettePanelViewBinding) {
        panel.rlContainer.apply {
            translationY = panelHeight.toFloat()
            animate()
                .translationY(0f)
                .setDuration(300)
                .withEndAction { updateSeekLayout() }
                .start()
        }
    }

    /**
     * Inner so its view holders can reach the panel's viewModel.
     */
    inner class BeautyPaletteAdapter(callback: PaletteDiffCallback) :
        ListAdapter<CameraBeautyPaletteModel, BeautyPaletteAdapter.ViewHolder>(callback) {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = getItem(position)
            val itemBinding = holder.itemBinding
            // The camera icon is shown only for entries with a non-empty cameraThumbnail and
            // hidden otherwise, which also covers rows recycled from entries that had one.
            if (!TextUtils.isEmpty(model.cameraThumbnail)) {
                itemBinding.ivCamera.visibility = View.VISIBLE
                Glide.with(itemBinding.root.context).load(model.cameraThumbPath).into(itemBinding.ivCamera)
            } else {
                itemBinding.ivCamera.visibility = View.GONE
            }
            itemBinding.tvName.setText(model.name)
            // Selection is shown through the row root's selected state.
            itemBinding.root.isSelected = model.isSelected
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = RvItemCameraBeautyPaletteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(itemBinding)
        }

        inner class ViewHolder(val itemBinding: RvItemCameraBeautyPaletteBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            init {
                itemBinding.root.setOnClickListener {
                    // layoutPosition is NO_POSITION while the holder is not laid out, and the
                    // click is then ignored; otherwise the tapped model is sent as the new mode.
                    val position = layoutPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    viewModel.handleAction(BeautyAction.ChangeModeAction(getItem(position)))
                }
            }
        }
    }
}

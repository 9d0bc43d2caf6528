package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondTimerViewBinding

class CameraTopMenuFragment : BaseFragment() {

    private val MVI: CameraViewModel by activityViewModels()

    /**
     * Suspends for as long as timerMode keeps emitting, redrawing the panel on each state.
     */
    private suspend fun collectTimerState() {
        MVI.timerMode
            .collect {
                val flContainer2 = binding.flContainer2
                // The state is stored before any view work, so listeners built from moreBinder see
                // the latest state.
                moreBinder.stateModel = it
                if (moreBinder.stateModel.show) {
                    // Inflating only while the binding is null keeps each emission from adding a
                    // second panel or stacking listeners.
                    if (moreBinder.binding == null) {
                        // create view and bind click event
                        LayoutCameraTopSecondTimerViewBinding.inflate(
                            LayoutInflater.from(flContainer2.context),
                            flContainer2,
                            true
                        ).also { moreBinder.binding = it }?.run {
                            arrayOf(
                                ivTimer0s, ivTimer3s, ivTimer5s, ivTimer10s, ivTimer15s,
                                tvTimer0s, tvTimer3s, tvTimer5s, tvTimer10s, tvTimer15s,
                                ivTimerBack
                            ).forEach {
                                it.setOnClickListener(
                                    PresetPanelClickListener(
                                        6,
                                        this,
                                        moreBinder
                                    )
                                )
                            }
                        }
                    }

                    // highlight the option matching the current timer mode
                    moreBinder.binding?.let { vb ->
                        mapOf(
                            vb.ivTimer0s to 0,
                            vb.tvTimer0s to 0,
                            vb.ivTimer3s to 1,
                            vb.tvTimer3s to 1,
                            vb.ivTimer5s to 2,
                            vb.tvTimer5s to 2,
                            vb.ivTimer10s to 3,
                            vb.tvTimer10s to 3,
                            vb.ivTimer15s to 4,
                            vb.tvTimer15s to 4,
                        ).forEach { (key, value) ->
                            key.isSelected = moreBinder.stateModel.timerMode == value
                        }
                    }
                } else {
                    // Hiding removes the panel and clears the binding, so the next shown state
                    // inflates it again and re-attaches the listeners.
                    moreBinder.binding?.run {
                        flContainer2.removeView(root)
                        moreBinder.binding = null
                    }
                }
            }
    }

    private suspend fun collectAuxiliaryState() {
        MVI.auxiliaryState
            .collect {
                val flContainer2 = binding.flContainer2
                // The state is stored before any view work, so listeners built from liveBinder see
                // the latest state.
                liveBinder.stateHolder = it
                if (liveBinder.stateHolder.show) {
                    if (liveBinder.binding == null) {
                        // create view and bind click event
                        LayoutCameraTopSecondAuxiliaryViewBinding.inflate(
                            LayoutInflater.from(flContainer2.context),
                            flContainer2,
                            true
                        ).also { liveBinder.binding = it }?.run {
                            arrayOf(
                                clAuxiliaryGolden, clAuxiliaryDiagonal, clAuxiliaryGrid, clAuxiliarySymmetry,
                                ivFibonacci1, ivFibonacci2, ivFibonacci3, ivFibonacci4, ivAuxiliaryLineBack,
                                clAuxiliaryFibonacci, clAuxiliaryStraighten
                            ).forEach {
                                it.setOnClickListener(CameraTopClickListener(2, this, liveBinder))
                            }
                        }
                        liveBinder.binding?.scrollView?.let {
                            it.post {
                                // Posted so the scroll runs after the freshly inflated panel is
                                // laid out. Converts 60 dp to pixels, e.g. density 3.0 gives 180
                                // px. Because it sits inside the null check, it runs only when the
                                // panel is first created.
                                it.smoothScrollBy(0, (60 * it.resources.displayMetrics.density).toInt())
                            }
                        }
                    }

                    // highlight the option matching the current auxiliary line mode
                    liveBinder.binding?.let { vb ->
                        mapOf(
                            vb.clAuxiliaryGrid to 1,
                            vb.clAuxiliaryDiagonal to 3,
                            vb.ivFibonacci1 to 6,
                            vb.ivFibonacci2 to 7,
                            vb.ivFibonacci3 to 8,
                            vb.ivFibonacci4 to 9,
                            vb.clAuxiliaryGolden to 5,
                            vb.clAuxiliarySymmetry to 2
                        ).forEach { (key, value) ->
                            key.isSelected = value == liveBinder.stateHolder.selectMode
                        }

                        // modes 6..9 are the Fibonacci variants
                        vb.ivAuxiliaryFibonacci.isSelected = arrayOf(6, 7, 8, 9).contains(liveBinder.stateHolder.selectMode)
                        vb.tvAuxiliaryFibonacci.isSelected = vb.ivAuxiliaryFibonacci.isSelected
                        // Straighten is a separate toggle, so it can stay selected alongside any
                        // line mode.
                        vb.clAuxiliaryStraighten.isSelected = liveBinder.stateHolder.useStraightenLine
                        // The Fibonacci sub-row's visibility follows its own flag, separate from
                        // which mode is selected.
                        vb.llFibonacci.visibility = if (liveBinder.stateHolder.unfoldFibonacciView) View.VISIBLE else View.GONE
                    }
                } else {
                    // Hiding removes the panel and clears the binding, so the next shown state
                    // inflates it again and re-attaches the listeners.
                    liveBinder.binding?.run {
                        flContainer2.removeView(root)
                        liveBinder.binding = null
                    }
                }
            }
    }
}

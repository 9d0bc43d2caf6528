package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraBottomParamsBinding

/**
 * The portrait camera page's bottom params bar: noise suppression on and off, the white balance
 * modes, lighting and mood light. Every button goes through ParamsClickListener kind 0 to the
 * activity-scoped portrait view model.
 */
class PortraitCameraBottomParamsFragment : Fragment() {

    val viewModel: BeautyPaletteViewModel by activityViewModels()

    lateinit var binding: FragmentPortraitCameraBottomParamsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPortraitCameraBottomParamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = ParamsClickListener(0, binding, this)
        with(binding) {
            arrayOf<View>(llNs, llAwb, llLighting, llMoodLight, btnNsOn, btnNsOff, ivAwbAuto, ivAwbManual, ivAwbCool, ivAwbWarmLight)
                .forEach { it.setOnClickListener(listener) }
        }
    }
}

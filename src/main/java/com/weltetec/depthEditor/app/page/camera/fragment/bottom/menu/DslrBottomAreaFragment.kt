/*
 * Runs the camera's bottom control bar: it inflates the layout and wires each button either to a
 * DslrCameraViewModel action, a mode switch, state-store calls or the activity's shutter. Clicks
 * on a button go through ViewClickUtil.canTriggerClick before anything else. The binding must be
 * inflated in onCreateView before onViewCreated attaches listeners and launches the three
 * collectors. AnimateMediaBeanJob works on this fragment's binding and mediaBeanAnimator.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.FragmentDslrBottomAreaBinding
import app.context.AppInfo
import app.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.view.BlankCanvasView

class DslrBottomAreaFragment : Fragment() {

    /**
     * Set in onCreateView; AnimateMediaBeanJob reaches its views through this, so it must not run
     * before the view is inflated.
     */
    lateinit var binding: FragmentDslrBottomAreaBinding

    var isInitialized = false
    var transitionAnimator: ValueAnimator? = null
    /**
     * Written and started by AnimateMediaBeanJob.run.
     */
    var mediaBeanAnimator: ValueAnimator? = null
    var job: Job? = null

    /**
     * Scoped to the activity, so this fragment shares one DslrCameraViewModel with the activity
     * and its other fragments.
     */
    val dslrViewModel by activityViewModels<DslrCameraViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDslrBottomAreaBinding.inflate(inflater, container, false)
        // The view is constructed here but not kept
        BlankCanvasView(binding.root.context, null, 0)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = AppInfo.appContext

        binding.ivBack.setOnClickListener{
            // Each listener returns early when ViewClickUtil.canTriggerClick is true for its view
            // and the given number; for back, that number is the edit fade-out duration plus 100.
            if (ViewClickUtil.canTriggerClick(binding.ivBack,(DslrConstant.Animation.EDIT_ACTIVITY_FADE_OUT_DURATION + 100L))) return@setOnClickListener
            dslrViewModel.handleAction(AlbumAction.BackPressedAction)
        }

        binding.clProject.setOnClickListener{
            if (ViewClickUtil.canTriggerClick(binding.clProject, 400L)) return@setOnClickListener
            // Cleared before the album opens; as the album click handler does, a scaled project button asks for the first media item.
            dslrViewModel.editMenuFullyTransform = false
            dslrViewModel.handleAction(AlbumAction.JumpToAlbumPageAction(binding.clProject.scaleX != 1.0f))
        }

        //模式切换
        binding.clModeSwitch.setOnClickListener {
            if (ViewClickUtil.canTriggerClick(binding.clModeSwitch, 200)) return@setOnClickListener
            // Every click raises the click count. setModeSwitchOnlySwitchMenu(true) is called only
            // while modeClickSwitch is still false, and the flag is set to true right after, so
            // only the first such click makes that call.
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrMode().setModeSwitchClickCount()
            if (CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrMode().modeClickSwitch.not()) {
                CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrMode().setModeSwitchOnlySwitchMenu(true)
            }
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrMode().modeClickSwitch = true
        }

        binding.ivShoot.setOnClickListener {
            // Guards run in this order: repeat click, camera switch in progress, timer ready, then
            // the front portrait lens check, which also shows a toast when the immersion level is
            // not Alpha.
            if (ViewClickUtil.canTriggerClick(binding.ivShoot, 600)) return@setOnClickListener
            if (dslrViewModel.isSwitchingCamera) return@setOnClickListener
            if (dslrViewModel.isTimerReady()) return@setOnClickListener
            if (ChooseFrontPortraitMode(dslrViewModel.curLensParams).test() && dslrViewModel.findImmersionViewState() != ImmersionViewLevel.Alpha) {
                ToastUtils.showLong(requireContext().getString(R.string.img_portrait_shoot_limit_toast))
                return@setOnClickListener
            }
            (activity as NewCameraActivity).triggerShutter()
        }
        binding.llPhotoMode.setOnClickListener{
            if (ViewClickUtil.canTriggerClick(binding.llPhotoMode, 200)) return@setOnClickListener
            // The menu-only flag is cleared before the mode changes, as in the video and portrait
            // listeners.
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrMode().setModeSwitchOnlySwitchMenu(false)
            dslrViewModel.switchMode(Mode.FOCUS)
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrCamera().operateClickButton("ClickFocusButton")
        }
        binding.llVideoMode.setOnClickListener{
            if (ViewClickUtil.canTriggerClick(binding.llVideoMode, 200)) return@setOnClickListener
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrMode().setModeSwitchOnlySwitchMenu(false)
            dslrViewModel.switchMode(Mode.VIDEO)
            // Video mode also vibrates; focus mode does not.
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).vibration().vibFor40ms()
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrCamera().operateClickButton("ClickVideoButton")
        }

        binding.ivCamera.setOnClickListener{
            if (ViewClickUtil.canTriggerClick(binding.ivCamera, 400)) return@setOnClickListener
            dslrViewModel.handleAction(AlbumAction.ToggleCameraAction)
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrCamera().operateClickButton("ClickSwitchCameraButton")
        }

        binding.ivVipIcon.setOnClickListener{
            // The VIP check comes before the repeat-click check, so VIP users return without
            // calling canTriggerClick.
            if (dslrViewModel.vip) return@setOnClickListener
            if (ViewClickUtil.canTriggerClick(binding.ivVipIcon, 300)) return@setOnClickListener
            dslrViewModel.handleAction(AlbumAction.VipIconClickAction)
        }

        binding.clPortraitMode.setOnClickListener{
            if (ViewClickUtil.canTriggerClick(binding.clPortraitMode, 200)) return@setOnClickListener
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrMode().setModeSwitchOnlySwitchMenu(false)
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrSPAccess().setFrontVideoPhotoAlbumRemind()
            CallPageStateStoreHolderService.to(AppInfo.appContext,dslrViewModel.stickyLifecycle).dslrCamera().operateClickButton("ClickVideoPhotoAlbumButton")
            val mPortraitMode = PortraitMode.FRONT_VIDEO_PHOTO_ALBUM
            // The mode is switched to PORTRAIT before portraitMode is set to
            // FRONT_VIDEO_PHOTO_ALBUM.
            dslrViewModel.switchMode(Mode.PORTRAIT)
            dslrViewModel.portraitMode = mPortraitMode
        }

        binding.ivShootVideo.setOnClickListener{
            // Both video buttons fire the same shutter as ivShoot but skip its camera-switch,
            // timer and portrait guards.
            if (ViewClickUtil.canTriggerClick(binding.ivShootVideo, 200)) return@setOnClickListener
            (activity as NewCameraActivity).triggerShutter()
        }

        binding.ivVideoCapture.setOnClickListener{
            if (ViewClickUtil.canTriggerClick(binding.ivVideoCapture, 200)) return@setOnClickListener
            (activity as NewCameraActivity).triggerShutter()
        }

        // Launched in the view lifecycle's scope, so all three collectors are cancelled when
        // the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { StartedLifecycleCollector(this@DslrBottomAreaFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { BottomMenuStateCollector(this@DslrBottomAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { VipIconLifecycleCollector(this@DslrBottomAreaFragment).collect() }
    }
}

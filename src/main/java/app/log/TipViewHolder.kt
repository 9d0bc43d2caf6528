/*
 * Shows, refreshes and removes a tip overlay inside a parent view group, inflating its binding
 * lazily and dropping it when the state says to hide. Callers store a state first, through
 * setElvoLiaState, updatePermissionTip or the state field, and update then reads its show or
 * pending flag to choose between inflating and removing. Kind 0 drives a filter-name tip; any
 * other kind drives the permission tip or a detect dialog with a Lottie animation. The three log
 * methods pass the action name to the matching Analytics call.
 */
package app.log

import analytics2.Analytics
import app.context.AppInfo
import app.page.overlay.OneShotEventTrigger
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterNameTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterNameTipViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioPermissionTipViewBinding
import com.weltetec.depthEditor.databinding.PageEditTuneBeautyBodyDetectDialogBinding

// Shared holder: `binding` is a view binding and `state` its state;
// `kind` selects which view is handled.
open class TipViewHolder(val kind: Int) {
    var binding: Any? = null
    var state: Any? = null

    /**
     * With no argument, kind is 3, so every non-zero branch below applies.
     */
    constructor() : this(3) {
        binding = null
        state = null
    }

    /**
     * Inflates and attaches to parent (attachToRoot true) only while binding is null, so a
     * repeated call keeps the existing view; kind 0 gets the filter-name layout and every other
     * kind gets the permission layout.
     */
    fun inflateTip(parent: ViewGroup) {
        when (kind) {
            0 -> {
                if (binding == null)
                    binding = PageCameraZenteRioFilterNameTipViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            }
            else -> {
                if (binding == null)
                    binding = PageCameraZenteRioPermissionTipViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            }
        }
    }

    /**
     * Nothing happens while state is null. A hidden or non-pending state detaches the root view
     * and clears binding, so the next visible state inflates a fresh view.
     */
    fun update(event: Event, parent: ViewGroup) {
        when (kind) {
            0 -> {
                (state as CameraFilterNameTipsViewState?)?.let {
                    if (!it.show) {
                        (binding as PageCameraZenteRioFilterNameTipViewBinding?)?.let { tipBinding ->
                            parent.removeView(tipBinding.root)
                            binding = null
                        }
                        return
                    }
                    // On repeat calls inflateTip does nothing, so only the tip text is replaced.
                    inflateTip(parent)
                    (binding as PageCameraZenteRioFilterNameTipViewBinding).tvTip.setText(it.filterName)
                }
            }
            else -> {
                (state as OneShotEventTrigger?)?.let {
                    // A trigger that is no longer pending stops the animation before its view is
                    // removed.
                    if (!it.pending) {
                        (binding as PageEditTuneBeautyBodyDetectDialogBinding?)?.let { dialogBinding ->
                            dialogBinding.lottieAnimView.cancelAnimation()
                            parent.removeView(dialogBinding.root)
                            binding = null
                        }
                        return
                    }
                    if (binding == null)
                        // The animation starts only on first inflation; later pending updates
                        // leave the running dialog untouched.
                        binding = PageEditTuneBeautyBodyDetectDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                            this.lottieAnimView.playAnimation()
                        }
                }
            }
        }
    }

    fun logActionPrimary(action: String) {
        Analytics.logPrimary(action)
    }

    fun logActionSecondary(action: String) {
        Analytics.logSecondary(action)
    }

    fun logActionTertiary(action: String) {
        Analytics.logTertiary(action)
    }

    /**
     * Only stores the trigger; nothing on screen changes until update reads it.
     */
    fun setElvoLiaState(elvoLiaState: OneShotEventTrigger) {
        state = elvoLiaState
    }

    fun updatePermissionTip(
        parent: ConstraintLayout,
        state: CameraPermissionTipsViewState
    ) {
        // Keeps the latest state in the shared field.
        this.state = state
        if (state.show) {
            inflateTip(parent)
            val permissionTipBinding: PageCameraZenteRioPermissionTipViewBinding? = binding as PageCameraZenteRioPermissionTipViewBinding?
            if (permissionTipBinding != null) {
                permissionTipBinding.tvPermissionTipsTitle.setText(state.titleResId)
                // The contentResId string is used as a format pattern with the app name as its
                // only argument, so a single %s in it becomes the app name.
                permissionTipBinding.tvPermissionTipsContent.text = String.format(parent.context.getString(state.contentResId), AppInfo.getAppName())
            }
        } else {
            // Hiding removes the root view and clears binding; if nothing was inflated, this does
            // nothing.
            val permissionTipBinding: PageCameraZenteRioPermissionTipViewBinding? = binding as PageCameraZenteRioPermissionTipViewBinding?
            if (permissionTipBinding != null) {
                parent.removeView(permissionTipBinding.root)
                binding = null
            }
        }
    }

}

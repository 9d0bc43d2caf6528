/*
 * Builds and refreshes the edit screen's bottom menu of tool entries, each keyed by an integer
 * mode. createView inflates the layout once, reorders the entries from the controller's
 * pendingModes, widens them when the feature flag is not unlocked, and gives every entry a
 * PromotionClickHandler. handleEvent treats the state as an EditModeController: it clears all
 * selection marks, shows only allowed modes, marks the current one, and sets the preset new tag
 * and the VIP entry. The binding field is the shared state; attachTo clears it so the next
 * createView inflates fresh views.
 */
package app.common2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.entitlement.PayRecordManager
import app.page.panel.Panel
import app.page.panel.PanelState
import app.preference.PreferenceStore
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditMainBottomMenuBinding
import depth.util.DepthUtils

class BottomMenuPage : Panel<PanelState>() {
    /**
     * Null until createView inflates the layout, and reset to null by attachTo; handleEvent does
     * nothing while it is null.
     */
    @JvmField
    var binding: PageEditMainBottomMenuBinding? = null
    /**
     * Removes the current root from the given parent and drops the binding, so a later createView
     * builds a new view tree.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun createView(parent: FrameLayout): View {
        // Returns the existing root so repeated calls don't inflate and add a second copy to the
        // parent.
        if (binding != null) {
            return binding!!.root
        }
        // attachToParent is true, so the inflated root is already added to parent here.
        binding =
            PageEditMainBottomMenuBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        (page as EditModeController?)?.pendingModes?.let {
            binding?.let { b ->
                val scroll = b.root
                // Entries are rearranged inside the root's first child; if that child is not a
                // LinearLayout, reordering is skipped.
                val container = scroll?.getChildAt(0) as? LinearLayout ?: return@let
                
                // Map of mode to view (first level menu)
                val viewMap = mapOf(
                    11 to b.rlVip,
                    9 to b.rlPreset,
                    1 to b.rlAperture,
                    2 to b.rlLens,
                    4 to b.rlTune,
                    12 to b.rlFace,
                    13 to b.rlBody,
                    8 to b.rlFrame,
                    5 to b.rlCrop,
                    6 to b.rlLowLevelAperture,
                    7 to b.rlEvlaVel
                )

                // These modes are skipped in the loop because they get fixed positions, first and
                // last. Example: pendingModes [1, 6, 9] gives the order 11, 1, 9, 6, 7.
                val lowModes = setOf(11, 6, 7)
                
                // Modes missing from pendingModes are left out of the container, except 11, 6 and
                // 7, which are always added back. Each mode may appear only once in pendingModes,
                // since adding a view that already has a parent throws.
                container.removeAllViews()

                // VIP first
                viewMap[11]?.let { container.addView(it) }
                
                // Others from configuration
                for (mode in it) {
                    if (mode in lowModes) continue
                    viewMap[mode]?.let { v -> container.addView(v) }
                }

                // Low level last
                viewMap[6]?.let { container.addView(it) }
                viewMap[7]?.let { container.addView(it) }
            }
        }
        // Each listed entry becomes screen width * 2 / 13 wide, truncated, but never less than
        // dpToPx(56). Example: a width of 1080 gives 166; if minWidth is 168, the width is 168.
        // Entries 6 and 7 keep their layout width.
        if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            binding?.let {
                listOf(
                    it.rlVip,
                    it.rlPreset,
                    it.rlAperture, it.rlLens, it.rlTune, it.rlFace,it.rlBody,
                    it.rlFrame,
                    it.rlCrop,
                ).apply {
                    val screenDpWidth = DepthUtils.getScreenWidth()
                    val minWidth = DepthUtils.dpToPx(56f)
                    for (i in this.indices) {
                        (this[i].layoutParams as ViewGroup.LayoutParams).apply {
                            // Setting layoutParams again after the change makes the view apply the
                            // new width.
                            width = (screenDpWidth * 2f / 13f).toInt().coerceAtLeast(minWidth)
                        }.also { param ->
                            this[i].layoutParams = param
                        }
                    }
                }
            }
        }
        binding?.let {
            listOf(
                it.rlVip,
                it.rlPreset,
                it.rlAperture, it.rlLens, it.rlTune, it.rlFrame, it.rlCrop,
                it.rlLowLevelAperture, it.rlEvlaVel,
                it.rlFace, it.rlBody
            ).apply {
                // Each entry gets its own handler built from this page and 17, which replaces any
                // listener set earlier.
                forEach { view ->
                    view.setOnClickListener(
                        PromotionClickHandler(
                            this@BottomMenuPage,
                            17
                        )
                    )
                }
            }
        }
        return binding!!.root
    }

    override fun handleEvent(event: Event?, state: PanelState) {
        // Throws ClassCastException if the state is not an EditModeController; after this line,
        // state is smart-cast.
        state as EditModeController
        binding?.apply {
            // Every mark is cleared first so only the current mode ends up selected. Crop (5) and
            // VIP (11) have no selected or point views here.
            ivAperture.isSelected = false
            tvAperture.isSelected = false
            ivLowLevelAperture.isSelected = false
            tvLowLevelAperture.isSelected = false
            ivEvlaVel.isSelected = false
            tvEvlaVel.isSelected = false

            ivLens.isSelected = false
            tvLens.isSelected = false
            ivTune.isSelected = false
            tvTune.isSelected = false
            tvFrame.isSelected = false
            ivFrame.isSelected = false
            tvPreset.isSelected = false
            ivPreset.isSelected = false
            ivFace.isSelected = false
            tvFace.isSelected = false
            ivBody.isSelected = false
            tvBody.isSelected = false

            vAperturePoint.visibility = View.GONE
            vLowLevelAperturePoint.visibility = View.GONE
            vEvlaVelPoint.visibility = View.GONE
            vLensPoint.visibility = View.GONE
            vTunePoint.visibility = View.GONE
            vFramePoint.visibility = View.GONE
            vPresetPoint.visibility = View.GONE
            vFacePoint.visibility = View.GONE
            vBodyPoint.visibility = View.GONE

            // Visibility is checked per mode and doesn't depend on the order set in createView.
            rlAperture.isVisible = state.isModeAllowed(1)
            rlLowLevelAperture.isVisible = state.isModeAllowed(6)
            rlEvlaVel.isVisible = state.isModeAllowed(7)
            rlLens.isVisible = state.isModeAllowed(2)
            rlTune.isVisible = state.isModeAllowed(4)
            rlCrop.isVisible = state.isModeAllowed(5)
            rlFrame.isVisible = state.isModeAllowed(8)
            rlPreset.isVisible = state.isModeAllowed(9)
            rlVip.isVisible = state.isModeAllowed(11)
            rlFace.isVisible = state.isModeAllowed(12)
            rlBody.isVisible = state.isModeAllowed(13)

            // Modes without a branch, such as 5 or 11, leave every entry unselected.
            when (state.currentMode) {
                1 -> {
                    ivAperture.isSelected = true
                    tvAperture.isSelected = true
                    vAperturePoint.visibility = View.VISIBLE
                }

                6 -> {
                    ivLowLevelAperture.isSelected = true
                    tvLowLevelAperture.isSelected = true
                    vLowLevelAperturePoint.visibility = View.VISIBLE
                }
                7 -> {
                    ivEvlaVel.isSelected = true
                    tvEvlaVel.isSelected = true
                    vEvlaVelPoint.visibility = View.VISIBLE
                }
                2 -> {
                    ivLens.isSelected = true
                    tvLens.isSelected = true
                    vLensPoint.visibility = View.VISIBLE
                }
                8 -> {
                    ivFrame.isSelected = true
                    tvFrame.isSelected = true
                    vFramePoint.visibility = View.VISIBLE
                }
                4 -> {
                    ivTune.isSelected = true
                    tvTune.isSelected = true
                    vTunePoint.visibility = View.VISIBLE
                }
                9 -> {
                    ivPreset.isSelected = true
                    tvPreset.isSelected = true
                    vPresetPoint.visibility = View.VISIBLE
                }
                12 -> {
                    ivFace.isSelected = true
                    tvFace.isSelected = true
                    vFacePoint.visibility = View.VISIBLE
                }
                13 -> {
                    ivBody.isSelected = true
                    tvBody.isSelected = true
                    vBodyPoint.visibility = View.VISIBLE
                }
            }

            // Show the new tag while any new preset has not been marked as seen
            tvPresetNewTag.visibility =
                if (
                    EditPresetConfig.instance.dataList?.any { model ->
                        model.presetList!!.any { params ->
                            params.newTag &&
                                    SpHelper.prefs.getBoolean(
                                        "Preset_newTag_id_${params.presetId}",
                                        false
                                    ).not()
                        }
                    } == true
                ) {
                    // Shown when at least one preset has newTag set and its
                    // Preset_newTag_id_<presetId> flag is false or absent; a null dataList gives
                    // GONE.
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The VIP entry is wanted only when the camera benefit is inactive, no valid "vip"
            // record exists and the feature flag is not unlocked.
            val showVip = !(NewUserBenefitManager.isCameraBenefitActive() ||
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                    PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked())
            rlVip.apply {
                // This runs after rlVip got its visibility from isModeAllowed(11), so showVip
                // wins. Example: mode 11 not allowed but showVip true makes the entry visible.
                // Visibility is written only when it actually changes.
                if (this.visibility != View.VISIBLE && showVip) {
                    visibility = View.VISIBLE

                } else if (this.visibility != View.GONE && !showVip) {
                    visibility = View.GONE
                }

            }
        }
    }
}

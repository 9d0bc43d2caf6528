/*
 * Sends a click either to a banner adapter's listener (action 0) or to a preset panel. For a panel
 * click, a preset that is already selected, or a pro preset never clicked and not yet unlocked,
 * dispatches ClickPresetItemAction at once, provided it is found in the current group. In every
 * other case, the click first animates the panel height if the panel has a binding and the preset
 * is not the selected one, and then dispatches the same action.
 */
package app.commonui

import android.view.View
import androidx.activity.LayoutTaskRunnable
import androidx.media3.exoplayer.DecodeLoopRunnable
import app.album.AlbumBanner
import app.dispatch6.CameraTaskRunnable
import com.weltetec.depthEditor.app.commonViews.BannerView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent2
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.entitlement.PayRecordManager

/**
 * Action 0 expects a BannerAdapter and an AlbumBanner; any other action expects a
 * BraviNorPanel and a BraviNorListBean2. A mismatch throws ClassCastException.
 */
class PresetClickListener(val target: Any, val data: Any, val index: Int, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                with (target as BannerView.BannerAdapter) {
                    (data as AlbumBanner).apply {
                        // The listener is nullable, and when it is null the click is simply
                        // dropped.
                        listener?.onBannerClick(this)
                    }
                }
            }
            else -> {
                with (target as BraviNorPanel) {
                    (data as BraviNorListBean2).apply {
                        val groupId = uiState.braviNorPanelViewState.groupId
                        val isSelected = uiState.braviNorPanelViewState.presetId == this.id
                        val mmkv = SpHelper.mmkv
                        // This is true only if neither the global clicked flag nor the per-preset
                        // clicked flag is set, the id is not -1, the preset's config marks it pro,
                        // no camera benefit is active, and no valid vip record exists.
                        val isUnclickedVipPreset = !mmkv.getBoolean("SP_KEY_HAS_CLICK_VIP_PRESET", false) &&
                            !mmkv.getBoolean("SP_KEY_HAS_CLICK_VIP_PRESET_" + this.id, false) &&
                            this.id != -1 &&
                            BraviNorConfig.instance.getPresetById(this.id)?.pro == true &&
                            !NewUserBenefitManager.isCameraBenefitActive() &&
                            !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") &&
                            !NewUserBenefitManager.isCameraBenefitActive() &&
                            !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        // 已选中或未点击过的会员预设：在当前分组中找到时直接派发点击
                        if (isSelected || isUnclickedVipPreset) {
                            // The match needs both the group and the id, so a preset id that
                            // appears only in another group yields -1 and falls through to the
                            // animation path.
                            val position = viewModel.presetPanelPresetViewState.value.presets.indexOfFirst { it.groupId == groupId && it.id == this.id }
                            if (position != -1) {
                                viewModel.dispatch(CameraIntent2.ClickPresetItemAction(this, uiState.braviNorPanelViewState.groupId))
                                // Returning here skips the height animation, so each click
                                // dispatches exactly once.
                                return
                            }
                        }
                        if (binding != null){
                            if (uiState.braviNorPanelViewState.presetId != this.id){
                                binding?.run {
                                    // Here this@with is the panel and this is the binding; index
                                    // is passed into two of the three runnables.
                                    animatePanelHeight(CameraTaskRunnable(2), DecodeLoopRunnable(this@with, this, index, 1), LayoutTaskRunnable(this@with, this, index))
                                }
                            }
                        }
                        // This is reached for non-selected presets, for shortcut cases whose
                        // position lookup failed, and when binding is null.
                        viewModel.dispatch(CameraIntent2.ClickPresetItemAction(this, uiState.braviNorPanelViewState.groupId))
                    }
                }
            }
        }
    }
}

package app.listeners3

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.context.AssetPathUtil
import app.context.ScreenUtil
import app.dalnoza.DalnoZaUtils
import app.prefs.ExifHelper
import app.watermark.WatermarkParamsFiller
import analytics2.Analytics
import thread.factory.FrameModelCache

import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import com.weltetec.depthEditor.databinding.PageCameraAlbumWatermarkSettingViewBinding
import com.weltetec.frame.params.watermark.WatermarkParams

/**
 * Renders the watermark settings panel into a host RelativeLayout. state is lateinit, so it must
 * be assigned before render or handleClick runs.
 */
class WatermarkSettingsView {
    var binding: PageCameraAlbumWatermarkSettingViewBinding? = null
    lateinit var state: WatermarkSettingsState

    /**
     * When watermarking is disabled, this removes the panel and returns. Otherwise it inflates the
     * panel on first use and refreshes the preview and selection marks on every call.
     */
    fun render(event: Event, root: RelativeLayout) {
        if (!state.watermarkEnabled) {
            // binding?.run only runs while a panel is attached, so the removal and its logging
            // happen once per teardown, not on every disabled render.
            binding?.run {
                // Inside run, this.root is the inflated panel, not the root parameter.
                root.removeView(this.root)
                binding = null
                if (state.prefs.autoSaveWithWatermark) {
                    Analytics.logEvent("相机水印设置_默认带水印")
                }
                DalnoZaUtils.logWatermarkUsage(state.prefs.watermarkId)
            }
            return
        }
        // Inflation, listener wiring and thumbnail loading happen once per attached panel. Later
        // renders reuse the binding.
        if (binding == null) {
            // attachToRoot is true, so the panel is added to root here, which is why teardown
            // removes it with removeView.
            binding = PageCameraAlbumWatermarkSettingViewBinding.inflate(
                LayoutInflater.from(root.context), root, true
            )
            binding!!.apply {
                optionSaveWithWatermark.setOnClickListener { handleClick(this@apply.optionSaveWithWatermark) }
                btnCancel.setOnClickListener { handleClick(this@apply.btnCancel) }
                btnSave.setOnClickListener { handleClick(this@apply.btnSave) }
                ivW14.setOnClickListener { handleClick(this@apply.ivW14) }
                ivW1.setOnClickListener { handleClick(this@apply.ivW1) }
                ivW2.setOnClickListener { handleClick(this@apply.ivW2) }
                ivW3.setOnClickListener { handleClick(this@apply.ivW3) }
                tvW14.setOnClickListener { handleClick(this@apply.tvW14) }
                tvW1.setOnClickListener { handleClick(this@apply.tvW1) }
                tvW2.setOnClickListener { handleClick(this@apply.tvW2) }
                tvW3.setOnClickListener { handleClick(this@apply.tvW3) }
                Glide.with(root.context).load(AssetPathUtil.toAssetPath("frame/common/thumbnail/w14.jpg")).placeholder(2131234151).into(ivW14)
                Glide.with(root.context).load(AssetPathUtil.toAssetPath("frame/common/thumbnail/w1.jpg")).placeholder(2131234151).into(ivW1)
                Glide.with(root.context).load(AssetPathUtil.toAssetPath("frame/common/thumbnail/w2.jpg")).placeholder(2131234151).into(ivW2)
                Glide.with(root.context).load(AssetPathUtil.toAssetPath("frame/common/thumbnail/w3.jpg")).placeholder(2131234151).into(ivW3)
                switchView.setShowText(false)
            }
            Analytics.logEvent("相机水印设置_进入页面")
        }
        // Posted so the size is recomputed after the container has been laid out.
        binding!!.previewContainer.post { state.updatePreviewSize() }

        binding!!.optionSaveWithWatermark.isSelected = state.prefs.autoSaveWithWatermark
        binding!!.switchView.isSelected = state.prefs.autoSaveWithWatermark
        // Preview content is rebuilt only for event types 1, 2 and 5. Other events only update the
        // selection marks.
        if (event.type == 1 || event.type == 2 || event.type == 5) {
            binding!!.previewView.setPathOfImgWithoutWatermark(state.imagePath)
            // Missing media info yields 0x0 and a zero file size instead of failing.
            val w = state.mediaInfo?.width ?: 0
            val h = state.mediaInfo?.height ?: 0
            val fileSize = state.mediaInfo?.fileSize ?: 0L
            val params = WatermarkParams()
            val frameId = state.prefs.watermarkId
            // The host page's own frame model is reused when there is one, so its state shows in
            // the preview. Other contexts build a fresh model from the cache.
            val frameModel = if (state.pageContext is BaseSaveWithWatermarkPageContext) {
                (state.pageContext as BaseSaveWithWatermarkPageContext).tipProvider.frameModel
            } else if (state.pageContext is BaseCameraSettingPageContext) {
                (state.pageContext as BaseCameraSettingPageContext).watermarkPanel.frameState.frameModel
            } else {
                FrameModel().apply {
                    setFrameId(frameId)
                    copyValueFrom(FrameModelCache.getMergedFrameModel(frameId))
                }
            }
            // For w14 the four photo-info entries are removed from the model before filling. When
            // the model is page-owned, this changes the shared instance.
            if (frameId == "w14") {
                frameModel.parameters.remove("watermark_photo_info_focal")
                frameModel.parameters.remove("watermark_photo_info_aperture")
                frameModel.parameters.remove("watermark_photo_info_shutter")
                frameModel.parameters.remove("watermark_photo_info_iso")
            }
            WatermarkParamsFiller.fill(params, frameModel, ExifHelper.newDefaultExif(), null, w, h)
            // Written after fill from the raw media values, e.g. a 4000x3000 image gives width
            // 4000 and height 3000.
            params.sizeStrInfoBean.apply {
                width = w
                height = h
                this.fileSize = fileSize
                orientation = w
                bitDepth = h
            }
            binding!!.previewView.setWatermarkParams(params)
            binding!!.previewView.requestRender()
        }

        // The marks follow the stored id on every render. An id outside the four known ones
        // selects no label and hides the marker.
        val frameId = state.prefs.watermarkId
        binding!!.tvW14.isSelected = frameId == "w14"
        binding!!.tvW1.isSelected = frameId == "w1"
        binding!!.tvW2.isSelected = frameId == "w2"
        binding!!.tvW3.isSelected = frameId == "w3"
        var selectedViewId = View.NO_ID
        when (frameId) {
            "w14" -> selectedViewId = binding!!.ivW14.id
            "w1" -> selectedViewId = binding!!.ivW1.id
            "w2" -> selectedViewId = binding!!.ivW2.id
            "w3" -> selectedViewId = binding!!.ivW3.id
        }
        // Layout params may be absent, so a 50dp square default is created.
        var lp = binding!!.ivSelected.layoutParams as ConstraintLayout.LayoutParams?
        if (lp == null) {
            lp = ConstraintLayout.LayoutParams(
                ScreenUtil.dpToPx(50.0f),
                ScreenUtil.dpToPx(50.0f)
            )
        }
        // If no thumbnail matches, the marker is hidden and keeps its previous anchors.
        if (selectedViewId == View.NO_ID) {
            binding!!.ivSelected.visibility = View.GONE
        } else {
            binding!!.ivSelected.visibility = View.VISIBLE
            lp.topToTop = selectedViewId
            lp.startToStart = selectedViewId
        }
        // Reassigning the params makes the marker relayout against the new anchor.
        binding!!.ivSelected.layoutParams = lp
    }

    /**
     * Clicks are matched by identity against the current binding. Clicks that arrive after
     * teardown are ignored.
     */
    fun handleClick(view: View) {
        if (this.binding == null) {
            return
        }
        val binding = this.binding!!
        // The toggle updates the preference and recomputes previewRect before SCALE is dispatched,
        // so handlers see the new size.
        if (view == binding.optionSaveWithWatermark) {
            if (!state.watermarkEnabled) {
                return
            }
            state.prefs.apply {
                autoSaveWithWatermark = !autoSaveWithWatermark
            }
            state.updatePreviewSize()
            state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            return
        }
        // Cancel and save close the panel the same way: they finish the save page or hide the
        // camera setting panel. Any other context does nothing.
        if (view == binding.btnCancel) {
            if (!state.watermarkEnabled) {
                return
            }
            when (state.pageContext) {
                is BaseSaveWithWatermarkPageContext -> {
                    (state.pageContext as BaseSaveWithWatermarkPageContext).finish()
                }
                is BaseCameraSettingPageContext -> {
                    (state.pageContext as BaseCameraSettingPageContext).watermarkPanel.hide()
                }
            }
            return
        }
        if (view == binding.btnSave) {
            if (!state.watermarkEnabled) {
                return
            }
            when (state.pageContext) {
                is BaseSaveWithWatermarkPageContext -> {
                    (state.pageContext as BaseSaveWithWatermarkPageContext).finish()
                }
                is BaseCameraSettingPageContext -> {
                    (state.pageContext as BaseCameraSettingPageContext).watermarkPanel.hide()
                }
            }
            return
        }
        // The image and the label of each frame pick the same id.
        if (view == binding.ivW14 || view == binding.tvW14) {
            state.selectFrame("w14")
        } else if (view == binding.ivW1 || view == binding.tvW1) {
            state.selectFrame("w1")
        } else if (view == binding.ivW2 || view == binding.tvW2) {
            state.selectFrame("w2")
        } else if (view == binding.ivW3 || view == binding.tvW3) {
            state.selectFrame("w3")
        }
    }
}

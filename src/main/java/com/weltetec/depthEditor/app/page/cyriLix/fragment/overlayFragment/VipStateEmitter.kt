/*
 * Mirrors each MibeTroState onto the overlay's root view through fragment.overlayController, which
 * keeps the latest state and the panel binding between emissions; a non-null binding means the
 * panel is attached.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.context.AppInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.databinding.PageCyriLixMibeTroViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import kotlinx.coroutines.flow.FlowCollector
import app.cyrilix.state.MibeTroState
import app.depth.mibetro.ClickDispatcher

// Adds the VIP feature panel to the overlay root when shown and removes it when hidden.
internal class VipStateEmitter(private val fragment: CyriLixOverlayFragment) : FlowCollector<MibeTroState> {
  override suspend fun emit(value: MibeTroState) {
    val binding = fragment.binding ?: return
    val root = binding.root
    val vipOverlay = fragment.overlayController
    // Stored on every emission that gets past the binding check, even when the view needs no
    // change.
    vipOverlay.state = value
    // Repeated show emissions while the panel exists only update the stored state and do not
    // inflate it again.
    if (value.show && vipOverlay.binding == null) {
      // Passing true attaches the new view to root at once, so hiding has to remove it explicitly.
      vipOverlay.binding = PageCyriLixMibeTroViewBinding.inflate(LayoutInflater.from(root.context), root, true)
      vipOverlay.binding?.apply {
        tvRemove.text = SpannableString(AppInfo.appContext.getString(R.string.depth_page_camera_edit_adjust_mask_clear)).apply {
          // Underlines the whole label, from index 0 to its length.
          setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        rvItem.adapter = vipOverlay.MibeTroAdapter()
        rvItem.layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL)
        tvRemove.setOnClickListener(CameraAlbumClickListener(vipOverlay, 8))
        ivCancel.setOnClickListener(CameraAlbumActionClickListener(vipOverlay, 6))
        tvUpgrade.setOnClickListener(ClickDispatcher(vipOverlay, 0))
      }
    } else if (!value.show) {
      if (vipOverlay.binding != null) {
        root.removeView(vipOverlay.binding!!.root)
        // Clearing the reference lets the next show emission inflate a fresh panel.
        vipOverlay.binding = null
      }
    }
  }
}
